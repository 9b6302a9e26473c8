package com.velvenor.app.data.model.movie

import com.squareup.moshi.Json

/**
 * Same shape as LiveCategoriesResponse; all four keys are required.
 */
data class MoviesCategoriesResponse(
    @Json(name = "data")
    val data: List<MoviesCategoriesModel>,
    @Json(name = "is_encrypted")
    val is_encrypted: Boolean,
    @Json(name = "message")
    val message: String,
    @Json(name = "success")
    val success: Boolean,
)
