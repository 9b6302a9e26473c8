/*
 * One stream record with ids, stream_type, code and an integer fav.
 */
package com.velvenor.app.data.model

data class Data(
    val category_id: Int,
    val code: String,
    val fav: Int,
    val id: Int,
    val stream_id: Int,
    val stream_type: String
)
