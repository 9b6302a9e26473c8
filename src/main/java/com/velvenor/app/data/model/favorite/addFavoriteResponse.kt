package com.velvenor.app.data.model.favorite

data class addFavoriteResponse(
    val data: String,
    val is_encrypted: Boolean,
    val message: String,
    val success: Boolean
)
