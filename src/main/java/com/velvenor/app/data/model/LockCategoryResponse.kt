package com.velvenor.app.data.model

import com.squareup.moshi.Json

/**
 * The answer to setting or reading locked categories: data tells whether the server accepted it.
 */
data class LockCategoryResponse(
    @field:Json(name = "data") var data: Boolean,
    @field:Json(name = "message") var message: String? = ""
)
