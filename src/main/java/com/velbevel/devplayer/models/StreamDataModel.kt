package com.velbevel.devplayer.models

/**
 * One stream row (live channel, movie, series, favourite, playlist or recent entry), as
 * StreamDatabase stores and reads it. Java callers read the fields directly. Screens pass it on
 * as the "model" extra, so it is Serializable.
 */
class StreamDataModel : java.io.Serializable {
    /**
     * The channel number. The live player shows it before the name, e.g. 12 and "News" show as "12
     * News". It stays 0 when unset.
     */
    @JvmField var num: Int = 0
    @JvmField var name: String? = null
    @JvmField var streamType: String? = null
    /**
     * Text. The series player parses it with parseIntSafe to look up the watch time, and compares
     * it as text with the episode ids.
     */
    @JvmField var streamId: String? = null
    @JvmField var seriesId: String? = null
    @JvmField var streamIcon: String? = null
    @JvmField var added: String? = null
    /**
     * The live player compares it with the categoryId of each category to choose the menu's
     * starting category.
     */
    @JvmField var categoryId: String? = null
    /** Set when a stream belongs to several categories; it is then stored once per id. */
    @JvmField var categoryIds: ArrayList<Int>? = null
    @JvmField var categoryName: String? = null
    @JvmField var containerExtension: String? = null
    @JvmField var plot: String? = null
    @JvmField var casts: String? = null
    @JvmField var actors: String? = null
    @JvmField var director: String? = null
    @JvmField var genre: String? = null
    @JvmField var releaseDate: String? = null
    @JvmField var rating: String? = null
    @JvmField var ratingBasedStar: String? = null
    @JvmField var youtubeTrailer: String? = null
    @JvmField var cover: String? = null
    @JvmField var coverBig: String? = null
    @JvmField var movieImage: String? = null
    @JvmField var backdropPath: String? = null
    @JvmField var description: String? = null
    @JvmField var duration: String? = null
    @JvmField var lastModified: String? = null
    @JvmField var epgChannelId: String? = null
    @JvmField var tvArchive: String? = null
    @JvmField var userId: String? = null
    @JvmField var playlistCategoryId: String? = null
    @JvmField var packageName: String? = null
    /**
     * Text here, while EpisodeSeasonModel keeps its watch time as a Long.
     */
    @JvmField var watchTime: String? = null
    @JvmField var episodeNum: Int = 0
    /** A recent series entry: the episode and season last played. */
    @JvmField var episodeId: Int = 0
    @JvmField var seasonNumber: Int = 0
    @JvmField var poster: String? = null
    @JvmField var backdrop: String? = null
    @JvmField var thumbnail: String? = null
    /** The movie's or series' id at the movie database (TMDB), from the server's info of it. */
    @JvmField var tmdbId: String? = null
}
