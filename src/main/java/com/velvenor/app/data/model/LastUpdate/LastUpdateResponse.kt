/*
 * Wraps the LastUpdate list with the response's success, message and encryption flags.
 */
package com.velvenor.app.data.model.LastUpdate

data class LastUpdateResponse(
    val data: List<LastUpdate>,
    val is_encrypted: Boolean,
    val message: String,
    val success: Boolean
)
