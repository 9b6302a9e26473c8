/*
 * Pairs one image string with its title, as listed in Images.items.
 */
package com.velvenor.app.data.model.SingleMovie

data class Item(
    val image: String,
    val title: String
)
