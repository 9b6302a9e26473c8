/*
 * Maps each JSON key to a mutable field with the same name. Only url and epg may be null.
 */
package com.velvenor.app.data.model.guide

import com.squareup.moshi.Json

class ChannelGuide(
    @Json(name = "name")
    var name: String,
    @Json(name = "img")
    var img: String,
    @Json(name = "url")
    var url: String?,
    @Json(name = "epg")
    var epg: Epg?,
    @Json(name = "stream_id")
    var stream_id: Int,
    @Json(name = "tvArchive")
    var tvArchive: Int
)
