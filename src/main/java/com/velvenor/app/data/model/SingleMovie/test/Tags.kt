/*
 * Pairs a handler name with a language, both required non-null strings.
 */
package com.velvenor.app.data.model.SingleMovie.test

data class Tags(
    val handler_name: String,
    val language: String
)
