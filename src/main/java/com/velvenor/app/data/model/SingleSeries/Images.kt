/*
 * Holds title, fullTitle, year, type and imDbId strings, an errorMessage and a list of Item
 * entries.
 */
package com.velvenor.app.data.model.SingleSeries

data class Images(
    val errorMessage: String,
    val fullTitle: String,
    val imDbId: String,
    val items: List<Item>,
    val title: String,
    val type: String,
    val year: String
)
