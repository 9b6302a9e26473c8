/*
 * Describes one poster image: its link, pixel size and aspect ratio.
 */
package com.velvenor.app.data.model.SingleMovie.test

data class Poster(
    val aspectRatio: Double,
    val height: Int,
    val id: String,
    val language: String,
    val link: String,
    val width: Int
)
