/*
 * Wraps a list of Data records with success, message and is_encrypted flags.
 */
package com.velvenor.app.data.model

data class FavResponse(
    val data: List<Data>,
    val is_encrypted: Boolean,
    val message: String,
    val success: Boolean
)
