/*
 * Gson payload pairing one Series with its Episodes seasons, nested under MainSeriesTestModel's
 * data key.
 */
package com.velvenor.app.data.model.SeriesTestModel

import com.google.gson.annotations.SerializedName
import com.velvenor.app.data.model.series.seriesInfo.Episodes

import unnamed.Series

data class Data(
    @SerializedName("series")
    val series: Series,
    @SerializedName("seasons")
    val seasons: Episodes

)
