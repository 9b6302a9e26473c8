/*
 * Moshi maps the JSON keys version and link; link defaults to an empty string.
 */
package com.velvenor.app.data.model

import com.squareup.moshi.Json

data class UpdateModel(
    @Json(name = "version")
    var version: String,
    @Json(name = "link")
    var link: String? = ""
)
