/*
 * Holds the server details from a login reply, each field filled by Moshi from its JSON key and
 * left null when that key is absent.
 */
package com.velvenor.app.data.model.login

import com.squareup.moshi.Json

data class ServerInfo(

    @Json(name = "url")
    var url: String? = null,

    @Json(name = "port")
    var port: String? = null,

    @Json(name = "https_port")
    var httpsPort: String? = null,

    @Json(name = "server_protocol")
    var serverProtocol: String? = null,

    @Json(name = "rtmp_port")
    var rtmpPort: String? = null,

    @Json(name = "timezone")
    var timezone: String? = null,

    @Json(name = "timestamp_now")
    var timestampNow: Int? = null,

    @Json(name = "time_now")
    var timeNow: String? = null
)
