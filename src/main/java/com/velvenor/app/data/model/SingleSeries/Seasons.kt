/*
 * Reads the JSON key "1" into a list of EpisodeModel entries.
 */
package com.velvenor.app.data.model.SingleSeries

import com.google.gson.annotations.SerializedName
import com.velvenor.app.data.model.series.EpisodeModel
import com.squareup.moshi.Json

/**
 * Gson reads the key through SerializedName and Moshi through Json, so both parsers fill _1; it
 * defaults to null.
 */
data class Seasons(@SerializedName("1")
                   @Json(name = "1")
                   var _1: List<EpisodeModel>? = null,
)
