/*
 * Holds four string fields for one actor, including asCharacter and image.
 */
package com.velvenor.app.data.model.SingleSeries

data class Actor(
    val asCharacter: String,
    val id: String,
    val image: String,
    val name: String
)
