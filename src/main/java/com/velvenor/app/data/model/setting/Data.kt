/*
 * Structured settings payload: a language, a category password and QR code strings, all non-null.
 */
package com.velvenor.app.data.model.setting

data class Data(
    val first_sub_qr_code: String,
    val lang: String,
    val password_category: String,
    val qr_android: String,
    val qr_iphone: String,
    val second_sub_qr_code: String
)
