/*
 * Wraps a list of movie category entities with the response's success flag, message and
 * is_encrypted flag.
 */
package com.velvenor.app.data.model.movie

import com.squareup.moshi.Json

data class LiveCategoriesResponse(
    @Json(name = "data")
    val data: List<MoviesCategoriesModel>,
    @Json(name = "is_encrypted")
    val is_encrypted: Boolean,
    @Json(name = "message")
    val message: String,
    @Json(name = "success")
    val success: Boolean,
)
