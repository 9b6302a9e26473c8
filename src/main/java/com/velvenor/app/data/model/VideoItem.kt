package com.velvenor.app.data.model

/**
 * What the player hands to a cast device; playerTime is the position to start from.
 */
class VideoItem(val url: String?, val title: String?, val imageUrl: String?, val playerTime: Int)
