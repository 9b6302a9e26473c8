/*
 * Moshi-mapped envelope pairing a nullable data flag and message with favourite lists and
 * settings.
 */
package com.velvenor.app.data.model

import com.squareup.moshi.Json

data class FavouriteModel(
    @Json(name = "data") var data: Boolean? = null,
    @Json(name = "message") var message: String? = "",
    @Json(name = "favlist") var favlist: FavouriteList?,
    @Json(name = "settings") var settings: SettingModel?
)
