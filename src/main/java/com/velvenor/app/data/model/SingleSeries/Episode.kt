/*
 * Describes one episode by its episode, season and series numbers, stream id, stream URL, image
 * and target_container strings.
 */
package com.velvenor.app.data.model.SingleSeries

data class Episode(
    val episode_name: String,
    val episode_num: Int,
    val id: Int,
    val season_num: Int,
    val series_id: Int,
    val series_image: String,
    val stream_id: Int,
    val stream_url: String,
    val target_container: List<String>
)
