/*
 * Pairs one image string with its title, making one entry in Images.items.
 */
package com.velvenor.app.data.model.SingleVodItem

data class Item(
    val image: String,
    val title: String
)
