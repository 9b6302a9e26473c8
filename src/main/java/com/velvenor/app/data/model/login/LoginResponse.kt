/*
 * Holds a parsed login reply; Moshi fills each field by its JSON key, and the status key lands in
 * message.
 */
package com.velvenor.app.data.model.login

import com.squareup.moshi.Json

data class LoginResponse(

    @Json(name = "version")
    var version: String? = null,

    @Json(name = "user_info")
    var userInfo: UserInfo? = null,

    @Json(name = "server_info")
    var serverInfo: ServerInfo? = null,

    @Json(name = "status")
    var message: String? = null
)
