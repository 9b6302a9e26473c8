/*
 * Activation response wrapping a Data payload, an encryption flag, and mutable message and success
 * fields.
 */
package com.velvenor.app.data.model.Auth

data class Activate(
    val data: Data,
    val is_encrypted: Boolean,
    var message: String,
    var success: Boolean
)
