/*
 * Moshi-mapped reply holding a boolean status and a nullable activecode string.
 */
package com.velvenor.app.data.model

import com.squareup.moshi.Json

data class ActiveCodeResponse(
    @Json(name = "status") var status: Boolean,
    @Json(name = "activecode") var activecode: String? = ""
)
