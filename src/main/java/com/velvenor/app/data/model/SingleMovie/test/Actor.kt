/*
 * Immutable value holding one cast member's id, name, image and character strings.
 */
package com.velvenor.app.data.model.SingleMovie.test

data class Actor(
    val asCharacter: String,
    val id: String,
    val image: String,
    val name: String
)
