/*
 * Wraps a `Data` payload with `success`, `message` and `is_encrypted` flags.
 */
package com.velvenor.app.data.model.SingleVodItem

import com.squareup.moshi.Json

data class SingleVodItem(

    @Json(name = "data")
    val data: Data,

    @Json(name = "is_encrypted")
    val is_encrypted: Boolean,

    @Json(name = "message")
    val message: String,

    @Json(name = "success")
    val success: Boolean
)
