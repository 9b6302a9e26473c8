/*
 * Groups a titled record's list of Item with its ids, year and error text.
 */
package com.velvenor.app.data.model.SingleMovie

data class Images(
    val errorMessage: String,
    val fullTitle: String,
    val imDbId: String,
    val items: List<Item>,
    val title: String,
    val type: String,
    val year: String
)
