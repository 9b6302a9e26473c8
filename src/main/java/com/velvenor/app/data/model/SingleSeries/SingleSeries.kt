/*
 * Wraps a Data payload with success, message and is_encrypted flags.
 */
package com.velvenor.app.data.model.SingleSeries

data class SingleSeries(
    val data: Data,
    val is_encrypted: Boolean,
    val message: String,
    val success: Boolean
)
