/*
 * A titled entry with its ids and year that holds its pictures as a list of Item.
 */
package com.velvenor.app.data.model.SingleVodItem

data class Images(
    val errorMessage: String,
    val fullTitle: String,
    val imDbId: String,
    val items: List<Item>,
    val title: String,
    val type: String,
    val year: String
)
