package com.velvenor.app.data.model

import android.graphics.Bitmap

/**
 * A recorded file: uri is its path, img its thumbnail (null when none could be made).
 */
class RecordedVideos(val name: String, val uri: String, val date: String, val img: Bitmap?)
