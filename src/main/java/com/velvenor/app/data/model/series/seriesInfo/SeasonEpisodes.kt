/*
 * One episode entry as Moshi reads it from JSON. Here the id is a String, while EpisodeModel.id is
 * an Int, so copying it across needs a conversion.
 */
package com.velvenor.app.data.model.series.seriesInfo

import com.squareup.moshi.Json

class SeasonEpisodes {
    @field:Json(name = "added")
    var added: String? = null

    @field:Json(name = "container_extension")
    var containerExtension: String? = null

    @field:Json(name = "custom_sid")
    var customSid: String? = null

    @field:Json(name = "direct_source")
    var directSource: String? = null

    /**
     * episodeNum and season are Ints, the same types as episode_num and season in EpisodeModel.
     */
    @field:Json(name = "episode_num")
    var episodeNum: Int? = null

    @field:Json(name = "id")
    var id: String? = null

    @field:Json(name = "season")
    var season: Int? = null

    @field:Json(name = "title")
    var title: String? = null
}
