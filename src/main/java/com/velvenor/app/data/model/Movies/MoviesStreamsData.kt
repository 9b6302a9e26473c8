/*
 * Moshi-mapped record of one movie stream, with each @Json key spelled the same as its snake_case
 * property.
 */
package com.velvenor.app.data.model.Movies

import com.squareup.moshi.Json

data class MoviesStreamsData(
    @Json(name = "id")
    val id : Int,
    @Json(name = "category_id")
    val category_id : Int,
    @Json(name = "movie_image")
    val movie_image: String,
    @Json(name = "stream_display_name")
    val stream_display_name: String,
    @Json(name = "stream_url")
    val stream_url : String
    )
