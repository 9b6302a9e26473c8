/*
 * The root of a series details response. It holds the episodes, an Info of the same type
 * EpisodeModel stores, and the seasons list.
 */
package com.velvenor.app.data.model.series.seriesInfo

import com.squareup.moshi.Json
import com.velvenor.app.data.model.vodInfo.Info

class SeriesInfo {
    @field:Json(name = "episodes")
    var episodes: Episodes? = null

    @field:Json(name = "info")
    var `info`: Info? = null

    @field:Json(name = "seasons")
    var seasons: List<Season>? = null
}
