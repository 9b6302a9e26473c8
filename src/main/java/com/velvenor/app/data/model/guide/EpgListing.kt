package com.velvenor.app.data.model.guide

import android.util.Base64

import com.squareup.moshi.Json

/**
 * Both timestamp getters add 18000 to the stored value on every read, so a stored "1000" reads
 * back as "19000". A value that is not a whole number throws NumberFormatException on read, and
 * reading stopTimestamp while it is null throws. title and description are Base64-decoded on every
 * read; a missing one reads as null.
 */
class EpgListing(
    @Json(name = "epg_id")
    var epgId: String,
    startTimestamp: String,
    var day: String
) {
    @Json(name = "channel_id")
    var channelId: String? = null

    // Sent Base64-encoded; decoded on read
    @Json(name = "description")
    var description: String? = null
        get() = field?.let { String(Base64.decode(it, Base64.DEFAULT)) }

    @Json(name = "end")
    var end: String? = null

    @Json(name = "has_archive")
    var has_archive: Int = 0

    @Json(name = "id")
    var id: String? = null

    @Json(name = "lang")
    var lang: String? = null

    @Json(name = "now_playing")
    var nowPlaying: Int = 0

    @Json(name = "start")
    var start: String? = null

    // Read back shifted by 18000 seconds (5 hours)
    @Json(name = "stop_timestamp")
    var stopTimestamp: String? = null
        get() = (field!!.toLong() + 18000).toString()

    @Json(name = "timeshiftlink")
    var timeshiftlink: String? = null

    @Json(name = "timeshiftstatus")
    var timeshiftstatus: Int = 0

    // Read back shifted by 18000 seconds (5 hours)
    @Json(name = "start_timestamp")
    var startTimestamp: String = startTimestamp
        get() = (field.toLong() + 18000).toString()

    // Sent Base64-encoded; decoded on read
    @Json(name = "title")
    var title: String? = ""
        get() = field?.let { String(Base64.decode(it, Base64.DEFAULT)) }
}
