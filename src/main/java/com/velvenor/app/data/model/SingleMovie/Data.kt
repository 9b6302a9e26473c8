/*
 * Moshi-mapped record for one stream entry; each @field:Json names the JSON key that fills its
 * field, and movie details nest in MoviePropeties.
 */
package com.velvenor.app.data.model.SingleMovie

import com.squareup.moshi.Json

/**
 * Only category_id may be null, and it defaults to null; cmd is typed Any, so its value keeps
 * whatever JSON shape arrives.
 */
data class Data(
    @field:Json(name="allow_record")
    val allow_record: Int,
    @field:Json(name="category_id")
    val category_id: Int? = null,
    @field:Json(name="cmd")
    val cmd: Any,
    @field:Json(name="epg_id")
    val epg_id: String,
    @field:Json(name="genre")
    val genre: List<String>,
    @field:Json(name="has_epg")
    val has_epg: Boolean,
    @field:Json(name="id")
    val id: Int,
    @field:Json(name="movie_propeties")
    val movie_propeties: MoviePropeties,
    @field:Json(name="stream_display_name")
    val stream_display_name: String,
    @field:Json(name="stream_url")
    val stream_url: String,
    @field:Json(name="target_container")
    val target_container: List<String>,
    @field:Json(name="tmdb_id")
    val tmdb_id: String,
    @field:Json(name="type")
    val type: Int
)
