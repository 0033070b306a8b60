/*
 * Gson targets for the server's category and stream lists, each with a toModel that turns one
 * entry into the app's model. A CategoryResponse becomes a CategoryModel tagged with the requested
 * type. A StreamResponse becomes a StreamDataModel, filling missing values from related fields and
 * reducing backdrop_path, which may be an array, a string or absent, to one string.
 */
package com.velbevel.devplayer.models

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** One entry of the server's get_live/vod/series_categories answer. */
class CategoryResponse {
    @SerializedName("category_id") var categoryId: String? = null
    @SerializedName("category_name") var categoryName: String? = null

    /**
     * Only id, name and categoryType are set; every other CategoryModel field keeps its default,
     * e.g. locked false and count 0.
     */
    fun toModel(type: String): CategoryModel = CategoryModel().also {
        it.categoryId = categoryId
        it.categoryName = categoryName
        it.categoryType = type
    }
}

/** One entry of the server's get_live_streams, get_vod_streams or get_series answer. */
class StreamResponse {
    /**
     * num is the only numeric field; Gson keeps the others as text even when the server sends
     * numbers, such as a stream_id of 123 read as "123".
     */
    @SerializedName("num") var num: Int = 0
    @SerializedName("name") var name: String? = null
    @SerializedName("stream_type") var streamType: String? = null
    @SerializedName("stream_id") var streamId: String? = null
    @SerializedName("series_id") var seriesId: String? = null
    @SerializedName("stream_icon") var streamIcon: String? = null
    @SerializedName("epg_channel_id") var epgChannelId: String? = null
    @SerializedName("added") var added: String? = null
    @SerializedName("category_id") var categoryId: String? = null
    @SerializedName("tv_archive") var tvArchive: String? = null
    @SerializedName("container_extension") var containerExtension: String? = null
    @SerializedName("rating") var rating: String? = null
    @SerializedName("rating_5based") var ratingBasedStar: String? = null
    @SerializedName("cover") var cover: String? = null
    @SerializedName("plot") var plot: String? = null
    @SerializedName("cast") var cast: String? = null
    @SerializedName("director") var director: String? = null
    @SerializedName("genre") var genre: String? = null
    @SerializedName("releaseDate") var releaseDate: String? = null
    @SerializedName("last_modified") var lastModified: String? = null
    @SerializedName("youtube_trailer") var youtubeTrailer: String? = null
    @SerializedName("episode_run_time") var duration: String? = null
    /** A list of image URLs for series, absent for the other types. */
    @SerializedName("backdrop_path") var backdropPath: JsonElement? = null

    /** The row StreamDatabase stores; a series keeps the series type and its first backdrop. */
    fun toModel(type: String): StreamDataModel = StreamDataModel().also {
        it.num = num
        it.name = name
        // The entry's own stream_type wins; the passed type fills in only when it is absent, so a
        // typeless entry read with "series" gets "series".
        it.streamType = streamType ?: type
        it.streamId = streamId
        it.seriesId = seriesId
        // An entry without stream_icon uses its cover as the icon.
        it.streamIcon = streamIcon ?: cover
        it.epgChannelId = epgChannelId
        it.added = added
        // Without last_modified the added time stands in, so sorting by it still has a value.
        it.lastModified = lastModified ?: added
        it.categoryId = categoryId
        it.tvArchive = tvArchive
        it.containerExtension = containerExtension
        it.rating = rating
        it.ratingBasedStar = ratingBasedStar
        it.cover = cover
        it.plot = plot
        // The JSON "cast" goes into casts; actors is left unset.
        it.casts = cast
        it.director = director
        it.genre = genre
        it.releaseDate = releaseDate
        it.youtubeTrailer = youtubeTrailer
        it.duration = duration
        val backdrop = backdropPath
        // JSON null or absent gives null; ["a.jpg","b.jpg"] gives "a.jpg", an empty array gives
        // null, and a plain "x.jpg" is kept as it is.
        it.backdropPath = when {
            backdrop == null || backdrop.isJsonNull -> null
            backdrop.isJsonArray -> backdrop.asJsonArray.firstOrNull()?.asString
            else -> backdrop.asString
        }
    }
}
