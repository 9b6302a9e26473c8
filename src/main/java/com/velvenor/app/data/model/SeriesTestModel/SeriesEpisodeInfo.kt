/*
 * Gson-mapped record of one series episode, carrying stream and series identifiers, season and
 * episode numbers, its title, container formats, artwork and playable stream URL.
 */
package com.velvenor.app.data.model.SeriesTestModel

import com.google.gson.annotations.SerializedName

/**
 * Field names and SerializedName keys match SeriesEpisodeDetail exactly, and target_container
 * expects a JSON array of strings.
 */
data class SeriesEpisodeInfo(

        @SerializedName("id")
        val id: Int,

        @SerializedName("stream_id")
        val stream_id: Int,

        @SerializedName("series_id")
        val series_id: Int,

        @SerializedName("season_num")
        val season_num: Int,

        @SerializedName("episode_num")
        val episode_num: Int,

        @SerializedName("episode_name")
        val episode_name: String,

        @SerializedName("target_container")
        val target_container: List<String>,

        @SerializedName("series_image")
        val series_image: String,

        @SerializedName("stream_url")
        val stream_url: String
)
