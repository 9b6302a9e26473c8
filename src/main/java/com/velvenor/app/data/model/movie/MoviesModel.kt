/*
 * Holds one movie as a Room row in the movies table, combining listing fields with favourite flags
 * and playback values. Several properties use other column names, such as movie_image as image_url
 * and stream_display_name as name. getMovieStreamUrl returns the row's address.
 */
package com.velvenor.app.data.model.movie

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Objects

@Entity(tableName = "movies")
class MoviesModel {
    var added: String? = null
    var category_id: String? = null
    var container_extension: String? = null
    var custom_sid: String? = null
    var direct_source: String? = null
    @ColumnInfo(name = "image_url") var movie_image: String? = null
    var rating: String? = null
    var rating_5based: Double? = null
    var stream_type: String? = null
    var stream_url: String? = null
    var Genre: String? = null
    @ColumnInfo(name = "releaseDate") var year: String? = null
    var Country: String? = null
    @ColumnInfo(name = "fav") var favorite: Int = 0
    @ColumnInfo(name = "fav_cat") var fav_cat_id: Int = 0
    // A null id takes a new row id
    @PrimaryKey(autoGenerate = true) var id: Int? = null
    var updatedAt: Long? = null
    @ColumnInfo(name = "selectedTime") var playerTime: Int = 0
    var fullTime: Int = 0
    @ColumnInfo(name = "name") var stream_display_name: String = ""
    // Columns the queries use: streamID is the id the favourite updates and getMovieById match,
    // selectedDateAt orders the keep-watching list, manualAdded marks movies to refresh
    var streamID: Int? = null
    var selectedDateAt: Long? = null
    var manualAdded: Int = 0

    /**
     * Compares only favorite, display name and id, so toggling favourite makes two copies of one
     * movie unequal; hashCode uses the same three fields.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val model = o as MoviesModel
        return favorite == model.favorite && stream_display_name == model.stream_display_name && id == model.id
    }

    override fun hashCode(): Int {
        return Objects.hash(stream_display_name, id, favorite)
    }
    /**
     * Prefers stream_url; when it is null, builds an address from the row id, e.g. base h, user a,
     * password b, id 7 and extension mp4 give h/movie/a/b/7.mp4.
     */
    fun getMovieStreamUrl(url: String,userName: String,password:String) :String {
        return this.stream_url ?: run {
            "$url/movie/$userName/$password/${this.id}.${this.container_extension}"
        }
    }
}
