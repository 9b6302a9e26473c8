/*
 * Holds one cast entry: name, id, image and the character played.
 */
package com.velvenor.app.data.model.SingleMovie

data class Actor(
    val asCharacter: String,
    val id: String,
    val image: String,
    val name: String
)
