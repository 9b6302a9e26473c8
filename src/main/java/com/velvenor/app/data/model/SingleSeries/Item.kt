/*
 * Pairs an image string with a title; Images keeps a list of these.
 */
package com.velvenor.app.data.model.SingleSeries

data class Item(
    val image: String,
    val title: String
)
