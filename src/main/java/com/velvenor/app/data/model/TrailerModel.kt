/*
 * Holds a message, an optional data string that defaults to empty, and encrypted and success
 * flags.
 */
package com.velvenor.app.data.model

data class TrailerModel(
    var message:String,
    var data: String?="",
    val is_encrypted: Boolean,
    val success: Boolean
)
