/*
 * The JSON envelope for the category list; Moshi reads each key named in @Json into the matching
 * property.
 */
package com.velvenor.app.data.model.series

import com.squareup.moshi.Json

data class SeriesCategoriesResponse(
    @Json(name = "data")
    val `data`: List<SeriesCategoriesModel>,
    @Json(name = "is_encrypted")
    val is_encrypted: Boolean,
    @Json(name = "message")
    val message: String,
    @Json(name = "success")
    val success: Boolean
)
