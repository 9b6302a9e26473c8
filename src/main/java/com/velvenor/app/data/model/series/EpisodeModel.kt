/*
 * A Room entity that stores one series episode as a row in series_episodes, with playback progress
 * kept beside the episode metadata. Only id, series_id, episode_name, episode_num and season
 * decide equality and hashing, so a stored row and a freshly fetched one match even when their
 * time, image, URL or info values differ.
 */
package com.velvenor.app.data.model.series

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velvenor.app.data.model.vodInfo.Info

import java.util.Objects

@Entity(tableName = "series_episodes")
class EpisodeModel(
    @PrimaryKey var id: Int,
    var series_id: Int?,
    var episode_name: String?,
    var series_image: String?,
    var title: String?,
    var container_extension: String?,
    var stream_url: String?,
    @ColumnInfo(name = "episodeID") var episode_num: Int?,
    var season: Int?,
    var info: Info? = null,
    var updatedAt: Long? = null
) {
    var fullTime: Int = 0
    /**
     * Kept in the column named time and starts at 0 for new rows.
     */
    @ColumnInfo(name = "time") var playerTime: Int = 0
    // "vod" for the episodes the lists show
    var type: String? = null
    /**
     * Both equals and hashCode use the same five fields, so sets and maps stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as EpisodeModel
        return id == that.id && series_id == that.series_id && episode_name == that.episode_name && episode_num == that.episode_num && season == that.season
    }

    override fun hashCode(): Int {
        return Objects.hash(id, series_id, episode_name, episode_num, season)
    }
}
