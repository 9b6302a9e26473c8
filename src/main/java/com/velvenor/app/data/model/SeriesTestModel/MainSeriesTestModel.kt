/*
 * Gson-mapped top-level reply for a series request, carrying success and message status, an
 * encryption flag and the Data payload.
 */
package com.velvenor.app.data.model.SeriesTestModel

import com.google.gson.annotations.SerializedName

data class MainSeriesTestModel(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("is_encrypted")
    val is_encrypted: Boolean
)
