/*
 * Builds SQL query strings for the stream, favourite, playlist, recent-watch and backdrop tables,
 * and returns them without touching a database. Each builder escapes categoryId with escapeLiteral
 * and picks a table through getTableName. It reads the current user id and a sort code from
 * AppPrefs.prefs, with the sort code coming from getSortOrder. Sort codes "1" to "5" become date,
 * name or numeric ORDER BY clauses, and other codes either drop the ORDER BY or fall back to id
 * DESC. The category id "-1" removes the category filter, and "all" or "-3" switch some branches
 * to other tables or users. The only shared state is the preferences, so the methods can be called
 * in any order.
 */
package app.query

/**
 * A stateless singleton: each call builds a new string from its arguments and the preferences it
 * reads at that moment.
 */
object QueryBuilder {

    // ─── CREATE TABLE ───

    fun createTableSql(tableName: String): String {
        // Every column except id is TEXT, so numbers such as num and flags such as tv_archive are
        // stored and compared as strings. That is why the queries test tv_archive='1' and order by
        // cast(num as REAL). IF NOT EXISTS lets this statement run on every start without failing
        // when the table already exists. tableName is inserted unquoted, so it has to be a plain
        // identifier.
        return "CREATE TABLE IF NOT EXISTS $tableName" +
                "(" +
                "id INTEGER PRIMARY KEY," +
                "num TEXT," +
                "userid TEXT," +
                "name TEXT," +
                "stream_type TEXT," +
                "stream_id TEXT," +
                "series_id TEXT," +
                "last_modified TEXT," +
                "stream_icon TEXT," +
                "added TEXT," +
                "category_id TEXT," +
                "category_name TEXT," +
                "container_extension TEXT," +
                "plot TEXT," +
                "casts TEXT," +
                "director TEXT," +
                "genre TEXT," +
                "releaseDate TEXT," +
                "rating TEXT," +
                "rating_based_star TEXT," +
                "youtube_trailer TEXT," +
                "actors TEXT," +
                "cover TEXT," +
                "cover_big TEXT," +
                "movie_image TEXT," +
                "backdrop_path TEXT," +
                "description TEXT," +
                "epg_channel_id TEXT," +
                "tv_archive TEXT " +
                ",duration TEXT)"
    }

    // ─── PREVIEW QUERY (first 4 rows) ───

    fun buildHomeQuery(categoryId: String?, categoryName: String, type: String): String {
        // Doubling single quotes keeps the id inside its quoted literal, so "a'b" becomes "a''b".
        // The "-1" check below compares the escaped value, which is unchanged because "-1"
        // contains no quote. A null categoryId stays null and never equals "-1", and a Kotlin
        // string template renders it as the text null.
        val categoryId = categoryId?.let { escapeLiteral(it) }
        // Every branch ends in LIMIT 4, giving the preview rows, and buildCountQuery uses the same
        // filters without the limit. The user id comes from the "userId" preference. It defaults
        // to "-1" when the key is missing or AppPrefs.prefs is null.
        return when (categoryName) {
            "tv_archive" -> {
                // "-1" drops the category filter. Rows must have tv_archive='1' and a non-null
                // epg_channel_id, and an empty epg_channel_id still matches here.
                if (categoryId == "-1") {
                    "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL LIMIT 4"
                } else {
                    "SELECT * FROM table_live_stream WHERE category_id='$categoryId' AND tv_archive='1' AND epg_channel_id IS NOT NULL LIMIT 4"
                }
            }
            "favourite" -> when (type) {
                "live", "movie", "series" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' LIMIT 4"
                else -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' LIMIT 4"
            }
            "playlist" -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='$categoryId' LIMIT 4"
            else -> {
                // getTableName maps the name, and an unknown name reads table_movies_stream. For
                // example, ("5", "live", any type) gives SELECT * FROM table_live_stream WHERE
                // category_id='5' LIMIT 4.
                if (categoryId == "-1") {
                    "SELECT * FROM ${getTableName(categoryName)} LIMIT 4"
                } else {
                    "SELECT * FROM ${getTableName(categoryName)} WHERE category_id='$categoryId' LIMIT 4"
                }
            }
        }
    }

    // ─── GET ALL QUERY (with sort order) ───

    fun buildListQuery(categoryId: String?, categoryName: String, type: String?): String {
        // The sort preference is looked up by type. A null type becomes "", which
        // getSortOrder maps to "0". Every when(sort) below then takes its else branch.
        val sort = getSortOrder(type ?: "")
        // Escaped as in buildHomeQuery. The "all", "-1" and "-3" comparisons below see the escaped
        // value, and none of those contains a quote.
        val categoryId = categoryId?.let { escapeLiteral(it) }

        // The sort codes shared by the branches are: "1" newest first, "2" name A to Z, "3" name Z
        // to A, and "4" or "5" num ascending or descending. Codes "4" and "5" cast num to REAL so
        // that "10" sorts after "9" rather than between "1" and "2". This method adds no LIMIT, so
        // the whole matching set is returned.
        return when (categoryName) {
            "tv_archive" -> {
                // Unlike buildHomeQuery and buildCountQuery, every archive query here also
                // excludes rows whose epg_channel_id is the empty string.
                if (categoryId == "-1") {
                    // With sort "0" or an unmatched code, the all-category archive list keeps the
                    // same filters and only drops ORDER BY.
                    when (sort) {
                        "1" -> "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  added DESC"
                        "2" -> "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  name ASC"
                        "3" -> "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  name DESC"
                        "4" -> "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  cast(num as REAL) ASC"
                        "5" -> "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  cast(num as REAL) DESC"
                        else -> "SELECT * FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!=''"
                    }
                } else {
                    // Same five orders, limited to one category_id. Sort "1" orders live rows by
                    // added.
                    when (sort) {
                        "1" -> "SELECT * FROM table_live_stream WHERE category_id='$categoryId' AND tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!=''  ORDER BY  added DESC "
                        "2" -> "SELECT * FROM table_live_stream WHERE category_id='$categoryId' AND tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!=''  ORDER BY  name ASC "
                        "3" -> "SELECT * FROM table_live_stream WHERE category_id='$categoryId' AND tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  name DESC "
                        "4" -> "SELECT * FROM table_live_stream WHERE category_id='$categoryId' AND tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  cast(num as REAL) ASC "
                        "5" -> "SELECT * FROM table_live_stream WHERE category_id='$categoryId' AND tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!='' ORDER BY  cast(num as REAL) DESC "
                        else -> "SELECT * FROM table_live_stream WHERE category_id='$categoryId' AND tv_archive='1' AND epg_channel_id IS NOT NULL AND epg_channel_id!=''"
                    }
                }
            }

            "favourite" -> {
                // The type "all" returns favourites of every user, with no userid filter and no
                // sort preference.
                if (type == "all") {
                    "SELECT * FROM table_favorite ORDER BY id  DESC"
                } else when (type) {
                    "live", "movie", "series" -> when (sort) {
                        "1" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY id DESC"
                        "2" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY name ASC"
                        "3" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY name DESC"
                        "4" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY cast(num as REAL) ASC"
                        "5" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY cast(num as REAL) DESC"
                        else -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY id DESC"
                    }
                    else -> when (sort) {
                        "1" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id DESC"
                        "2" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY name ASC"
                        "3" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY name DESC"
                        "4" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY cast(num as REAL) ASC"
                        "5" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY cast(num as REAL) DESC"
                        else -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id DESC"
                    }
                }
            }

            "recent_watch_movie" -> {
                // "all" lists the recent watches of every user. Any other id, including null,
                // lists only the current user's rows and is not itself used as a filter. The sort
                // preference is ignored, and the order is always newest id first.
                if (categoryId == "all") {
                    "SELECT * FROM table_recent_watches ORDER BY id DESC"
                } else {
                    "SELECT * FROM table_recent_watches WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id DESC"
                }
            }

            "recent_watch_series" -> {
                // Same rule as the movie branch, applied to the series recent-watch table.
                if (categoryId == "all") {
                    "SELECT * FROM table_series_recent_watch ORDER BY id DESC"
                } else {
                    "SELECT * FROM table_series_recent_watch WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id DESC"
                }
            }

            "playlist" -> {
                // A playlist list has three scopes. "all" returns every user's entries, "-1"
                // returns the current user's entries across all playlist categories, and any other
                // id returns one playlist category.
                if (categoryId == "all") {
                    "SELECT * FROM table_playlist_stream ORDER BY id DESC"
                } else if (categoryId == "-1") {
                    // Only codes "1" to "3" are honoured. "4", "5" and "0" fall to else, which
                    // orders by id DESC just like "1".
                    when (sort) {
                        "1" -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id DESC"
                        "2" -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY name ASC"
                        "3" -> "SELECT * FROM table_playlist_stream  WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY name DESC"
                        else -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id DESC"
                    }
                } else {
                    // Playlist entries are grouped by playlist_category_id rather than
                    // category_id, still scoped to the current user.
                    when (sort) {
                        "1" -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='$categoryId' ORDER BY id DESC"
                        "2" -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='$categoryId' ORDER BY name ASC"
                        "3" -> "SELECT * FROM table_playlist_stream  WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='$categoryId' ORDER BY name DESC"
                        else -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='$categoryId' ORDER BY id DESC"
                    }
                }
            }

            "backdrop" -> "SELECT * FROM table_back_drop"

            else -> {
                // Series rows are dated by last_modified and all other tables by added, so sort
                // "1" puts the newest of each kind first. For example, ("-1", "movie", "movie")
                // with VODSort unset reads sort "1" and gives SELECT * FROM table_movies_stream
                // ORDER BY added DESC.
                val dateCol = if (categoryName == "series") "last_modified" else "added"
                // "-1" means no category filter. With sort "0" the SELECT has no ORDER BY, so the
                // database decides the row order.
                if (categoryId == "-1") {
                    when (sort) {
                        "1" -> "SELECT * FROM ${getTableName(categoryName)} ORDER BY $dateCol DESC"
                        "2" -> "SELECT * FROM ${getTableName(categoryName)} ORDER BY name ASC"
                        "3" -> "SELECT * FROM ${getTableName(categoryName)} ORDER BY name DESC"
                        "4" -> "SELECT * FROM ${getTableName(categoryName)} ORDER BY cast(num as REAL) ASC "
                        "5" -> "SELECT * FROM ${getTableName(categoryName)} ORDER BY cast(num as REAL) DESC "
                        else -> "SELECT * FROM ${getTableName(categoryName)} "
                    }
                } else if (categoryId == "-3") {
                    // "-3" turns the request into the current user's favourites whose stream_type
                    // equals categoryName. categoryName is escaped here because it is inserted as
                    // a quoted value, not as a table name. Both the default and "1" order by id
                    // DESC.
                    when (sort) {
                        "1" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='${escapeLiteral(categoryName)}' ORDER BY id  DESC"
                        "2" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='${escapeLiteral(categoryName)}' ORDER BY name  ASC"
                        "3" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='${escapeLiteral(categoryName)}' ORDER BY name  DESC"
                        "4" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='${escapeLiteral(categoryName)}' ORDER BY  cast(num as REAL) ASC "
                        "5" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='${escapeLiteral(categoryName)}' ORDER BY  cast(num as REAL) DESC "
                        else -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='${escapeLiteral(categoryName)}' ORDER BY id  DESC"
                    }
                } else {
                    // Any other id filters category_id in the mapped table and uses the same sort
                    // codes as the "-1" branch.
                    when (sort) {
                        "1" -> "SELECT * FROM ${getTableName(categoryName)} WHERE category_id='$categoryId' ORDER BY $dateCol DESC "
                        "2" -> "SELECT * FROM ${getTableName(categoryName)} WHERE category_id='$categoryId' ORDER BY name ASC "
                        "3" -> "SELECT * FROM ${getTableName(categoryName)} WHERE category_id='$categoryId' ORDER BY name DESC "
                        "4" -> "SELECT * FROM ${getTableName(categoryName)} WHERE category_id='$categoryId' ORDER BY cast(num as REAL) ASC "
                        "5" -> "SELECT * FROM ${getTableName(categoryName)} WHERE category_id='$categoryId' ORDER BY cast(num as REAL) DESC "
                        else -> "SELECT * FROM ${getTableName(categoryName)} WHERE category_id='$categoryId'"
                    }
                }
            }
        }
    }

    // ─── LIMITED QUERY (with sort order) ───

    fun buildPagedQuery(limit: Int, categoryId: String?, categoryName: String, type: String?): String {
        // Here the sort preference is looked up by categoryName, not by type as in
        // buildListQuery. So "favourite" reads favoriteSort, "playlist" reads playListSubCatSort,
        // and "movie"/"series" read VODSort/SeriesSort.
        val sort = getSortOrder(categoryName)
        // Escaped the same way as in the other builders. limit is an Int, so it is inserted
        // without quotes and needs no escaping.
        val categoryId = categoryId?.let { escapeLiteral(it) }

        // Every branch except "backdrop" ends in LIMIT $limit, while "backdrop" returns all rows
        // whatever the limit. This method has no tv_archive, recent-watch or "-3" branch, so those
        // names reach the else branch and go through getTableName.
        return when (categoryName) {
            "favourite" -> {
                // Only "live", "movie" and "series" filter by stream_type. Any other type,
                // including null, returns all of the user's favourites.
                when (type) {
                    "live", "movie", "series" -> when (sort) {
                        "1" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY id DESC LIMIT $limit"
                        "2" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY name ASC LIMIT $limit"
                        "3" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY name DESC LIMIT $limit"
                        "4" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY cast(num as REAL) ASC LIMIT $limit"
                        "5" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY cast(num as REAL) DESC LIMIT $limit"
                        else -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type' ORDER BY id DESC LIMIT $limit"
                    }
                    else -> when (sort) {
                        "1" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id  DESC LIMIT $limit"
                        "2" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY name  ASC LIMIT $limit"
                        "3" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY name  DESC LIMIT $limit"
                        "4" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY cast(num as REAL) ASC LIMIT $limit"
                        "5" -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY cast(num as REAL) DESC LIMIT $limit"
                        else -> "SELECT * FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id  DESC LIMIT $limit"
                    }
                }
            }

            "playlist" -> {
                // "-1" returns the current user's entries across all playlist categories. Here
                // "all" is not a special value: it filters playlist_category_id='all'.
                if (categoryId == "-1") {
                    // As in buildListQuery, codes above "3" fall back to id DESC.
                    when (sort) {
                        "1" -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id DESC LIMIT $limit"
                        "2" -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY name ASC LIMIT $limit"
                        "3" -> "SELECT * FROM table_playlist_stream  WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY name DESC LIMIT $limit"
                        else -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' ORDER BY id DESC LIMIT $limit"
                    }
                } else {
                    // Filters one playlist category for the current user, with the same three
                    // orders and the limit.
                    when (sort) {
                        "1" -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='$categoryId' ORDER BY id DESC LIMIT $limit"
                        "2" -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='$categoryId' ORDER BY name ASC LIMIT $limit"
                        "3" -> "SELECT * FROM table_playlist_stream  WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='$categoryId' ORDER BY name DESC LIMIT $limit"
                        else -> "SELECT * FROM table_playlist_stream WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='$categoryId' ORDER BY id DESC LIMIT $limit"
                    }
                }
            }

            "backdrop" -> "SELECT * FROM table_back_drop"

            else -> {
                // Resolved once and reused by every branch below. An unknown name gives
                // table_movies_stream.
                val tableName = getTableName(categoryName)
                // Same date-column rule as buildListQuery, so sort "1" on series orders by
                // last_modified.
                val dateCol = if (categoryName == "series") "last_modified" else "added"
                // For "-1" with sort "0" or an unmatched code, the query has no ORDER BY but keeps
                // the LIMIT.
                if (categoryId == "-1") {
                    // For example, limit 20 with categoryName "live" and LiveSort unset reads sort
                    // "0" and gives SELECT * FROM table_live_stream LIMIT 20.
                    when (sort) {
                        "1" -> "SELECT * FROM $tableName ORDER BY $dateCol DESC LIMIT $limit"
                        "2" -> "SELECT * FROM $tableName ORDER BY name ASC LIMIT $limit"
                        "3" -> "SELECT * FROM $tableName  ORDER BY name DESC LIMIT $limit"
                        "4" -> "SELECT * FROM $tableName  ORDER BY cast(num as REAL) ASC LIMIT $limit"
                        "5" -> "SELECT * FROM $tableName  ORDER BY cast(num as REAL) DESC LIMIT $limit"
                        else -> "SELECT * FROM $tableName LIMIT $limit"
                    }
                } else {
                    // For example, limit 50, id "12", categoryName "series" and SeriesSort "3"
                    // give SELECT * FROM table_series_stream WHERE category_id='12' ORDER BY  name
                    // DESC LIMIT 50.
                    when (sort) {
                        "1" -> "SELECT * FROM $tableName WHERE category_id='$categoryId' ORDER BY  $dateCol DESC LIMIT $limit"
                        "2" -> "SELECT * FROM $tableName WHERE category_id='$categoryId' ORDER BY  name ASC LIMIT $limit"
                        "3" -> "SELECT * FROM $tableName WHERE category_id='$categoryId' ORDER BY  name DESC LIMIT $limit"
                        "4" -> "SELECT * FROM $tableName WHERE category_id='$categoryId' ORDER BY  cast(num as REAL) ASC LIMIT $limit"
                        "5" -> "SELECT * FROM $tableName WHERE category_id='$categoryId' ORDER BY  cast(num as REAL) DESC LIMIT $limit"
                        else -> "SELECT * FROM $tableName WHERE category_id='$categoryId' LIMIT $limit"
                    }
                }
            }
        }
    }

    // ─── COUNT QUERY ───

    fun buildCountQuery(categoryId: String?, categoryName: String, type: String): String {
        // Escaped as in the other builders before it is compared to "-1" or inserted into the
        // query.
        val categoryId = categoryId?.let { escapeLiteral(it) }
        // Each query returns one row holding a single number, which is 0 when nothing matches. The
        // filters mirror buildHomeQuery branch for branch, so the total fits the preview rows.
        return when (categoryName) {
            "tv_archive" -> {
                // As in buildHomeQuery, rows with an empty epg_channel_id are counted, though
                // buildListQuery leaves them out.
                if (categoryId == "-1") {
                    "SELECT COUNT(*) FROM table_live_stream WHERE tv_archive='1' AND epg_channel_id IS NOT NULL"
                } else {
                    "SELECT COUNT(*) FROM table_live_stream WHERE category_id='$categoryId' AND tv_archive='1' AND epg_channel_id IS NOT NULL"
                }
            }
            "favourite" -> when (type) {
                "live", "movie", "series" -> "SELECT COUNT(*) FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND stream_type='$type'"
                else -> "SELECT COUNT(*) FROM table_favorite WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}'"
            }
            "playlist" -> "SELECT COUNT(*) FROM table_playlist_stream WHERE userid='${AppPrefs.prefs?.getString("userId", "-1") ?: "-1"}' AND playlist_category_id='$categoryId'"
            else -> {
                // "-1" counts the whole mapped table. Any other id counts only that category_id.
                if (categoryId == "-1") {
                    "SELECT COUNT(*) FROM ${getTableName(categoryName)}"
                } else {
                    "SELECT COUNT(*) FROM ${getTableName(categoryName)} WHERE category_id='$categoryId'"
                }
            }
        }
    }

    // ─── HELPERS ───

    private fun escapeLiteral(value: String): String = value.replace("'", "''")

    /**
     * Picks a preference key by name and returns the stored code as it is. "movie", "series" and
     * "type_EPISODE" default to "1" and the rest to "0", and the same defaults apply when
     * AppPrefs.prefs is null. A stored code outside "0" to "5" makes the builders take their else
     * branches.
     */
    fun getSortOrder(categoryName: String): String {
        // "live" and "tv_archive" share the LiveSort key, so one setting orders both the live
        // lists and the archive lists. Any name not listed, including "", gets "0".
        return when (categoryName) {
            "live", "tv_archive" -> AppPrefs.prefs?.getString("LiveSort", "0") ?: "0"
            "movie" -> AppPrefs.prefs?.getString("VODSort", "1") ?: "1"
            "series" -> AppPrefs.prefs?.getString("SeriesSort", "1") ?: "1"
            "series_category" -> AppPrefs.prefs?.getString("seriesCatSort", "0") ?: "0"
            "favourite" -> AppPrefs.prefs?.getString("favoriteSort", "0") ?: "0"
            "movie_category" -> AppPrefs.prefs?.getString("movieCatSort", "0") ?: "0"
            "playlist_category" -> AppPrefs.prefs?.getString("playListCatSort", "0") ?: "0"
            "playlist" -> AppPrefs.prefs?.getString("playListSubCatSort", "0") ?: "0"
            "live_category" -> AppPrefs.prefs?.getString("liveCatSort", "0") ?: "0"
            "type_EPISODE" -> AppPrefs.prefs?.getString("episodeSort", "1") ?: "1"
            else -> "0"
        }
    }

    /**
     * The result is inserted into SQL unquoted. "live", "radio" and "radio_streams" all map to
     * table_live_stream.
     */
    fun getTableName(categoryName: String): String {
        // Names not listed fall back to table_movies_stream, so an unexpected name reads movie
        // rows instead of failing.
        return when (categoryName) {
            "live" -> "table_live_stream"
            "radio" -> "table_live_stream"
            "radio_streams" -> "table_live_stream"
            "series" -> "table_series_stream"
            "movie" -> "table_movies_stream"
            "backdrop" -> "table_back_drop"
            "recent_added_movie" -> "table_recent_watches"
            "favourite" -> "table_favorite"
            "playlist" -> "table_playlist_stream"
            else -> "table_movies_stream"
        }
    }
}
