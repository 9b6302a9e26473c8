package com.velvenor.app.data.model.liveChannels

import com.squareup.moshi.Json

/**
 * The answer to a record request; status is "success" when the recording started.
 */
class RecordResponse(@field:Json(name = "status") val status: String)
