/*
 * Models a response envelope: a Data payload with success, is_encrypted and message fields, each
 * pinned to its JSON key through @Json.
 */
package com.velvenor.app.data.model.SingleMovie

import com.squareup.moshi.Json

data class SingleMovie(
    @Json(name = "data")
    val `data`: Data,
    @Json(name = "is_encrypted")
    val is_encrypted: Boolean,
    @Json(name = "message")
    val message: String,
    @Json(name = "success")
    val success: Boolean
)
