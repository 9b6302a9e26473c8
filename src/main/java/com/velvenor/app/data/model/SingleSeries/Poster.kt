/*
 * Describes one poster: link, id and language strings, integer width and height, and a Double
 * aspectRatio.
 */
package com.velvenor.app.data.model.SingleSeries

data class Poster(
    val aspectRatio: Double,
    val height: Int,
    val id: String,
    val language: String,
    val link: String,
    val width: Int
)
