/*
 * Holds one VOD item as decoded by Moshi, each @Json name fixing its JSON key, with images and
 * movie_propeties nesting further records.
 */
package com.velvenor.app.data.model.SingleVodItem

import com.squareup.moshi.Json

data class Data(
    @Json(name = "allow_record")
    val allow_record: Int,
    @Json(name = "category_id")
    val category_id: String?=null,
    @Json(name = "cmd")
    val cmd: Any,
    @Json(name = "epg_id")
    val epg_id: String,
    @Json(name = "genre")
    val genre: String,
    @Json(name = "has_epg")
    val has_epg: Boolean,
    @Json(name = "id")
    val id: Int,
    @Json(name = "images")
    val images: Array<Images>,
    @Json(name = "movie_propeties")
    val movie_propeties: MoviePropeties,
    @Json(name = "stream_display_name")
    val stream_display_name: String,
    @Json(name = "stream_url")
    val stream_url: String,
    @Json(name = "target_container")
    val target_container: List<String>,
    @Json(name = "tmdb_id")
    val tmdb_id: String,
    @Json(name = "type")
    val type: Int
)
