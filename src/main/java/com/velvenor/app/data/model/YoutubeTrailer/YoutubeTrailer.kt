package com.velvenor.app.data.model.YoutubeTrailer

data class YoutubeTrailer(
    val data: String,
    val is_encrypted: Boolean,
    val message: String,
    val success: Boolean
)
