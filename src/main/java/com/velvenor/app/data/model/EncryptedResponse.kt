/*
 * A reply envelope: a payload string, a message and two flags.
 */
package com.velvenor.app.data.model

data class EncryptedResponse(
    val data: String,
    val is_encrypted: Boolean,
    val message: String,
    val success: Boolean
)
