/*
 * Holds settings that Moshi reads from same-named JSON keys. Each field defaults to an empty
 * string rather than null.
 */
package com.velvenor.app.data.model

import com.squareup.moshi.Json

data class SettingModel(
    @field:Json(name = "password")
    var password: String? = "",

    @field:Json(name = "lang")
    var lang: String? = "",

    @field:Json(name = "qrcodeimage")
    var qrcodeimage: String? = "",

    @field:Json(name = "qrcodeimage2")
    var qrcodeimage2: String? = ""

)
