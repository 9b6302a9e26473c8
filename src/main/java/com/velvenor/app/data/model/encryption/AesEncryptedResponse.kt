/*
 * Holds a reply with optional errors, message and a nullable success flag.
 */
package com.velvenor.app.data.model.encryption

data class AesEncryptedResponse(
    val errors: String?,
    val message: String?,
    val success: Boolean?
)
