/*
 * Groups a Data payload from the SingleVodItem package with success and is_encrypted flags and a
 * message.
 */
package com.velvenor.app.data.model.SingleMovie.test

import com.velvenor.app.data.model.SingleVodItem.Data

data class test(
    val data: Data,
    val is_encrypted: Boolean,
    val message: String,
    val success: Boolean
)
