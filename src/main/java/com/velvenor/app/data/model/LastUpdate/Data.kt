/*
 * Stores a last-update entry both as a Room table row keyed by id and as JSON read through Moshi,
 * except category_id, which carries Gson's name instead. The two computed getters turn the row
 * into a MoviesModel or a SeriesModel, building a new one on each read.
 */
package com.velvenor.app.data.model.LastUpdate

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.model.series.SeriesModel
import com.squareup.moshi.Json

@Entity
data class Data(
    var num: Int=0,
    @PrimaryKey @Json(name = "id") var id: String = "",
    @Json(name = "stream_display_name") var stream_display_name: String? = null,
    @Json(name = "stream_icon") var stream_icon: String? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "rating") var rating: String? = null,
    @Json(name = "container") var container: String? = null,
    @SerializedName("category_id") var category_id: String? = null,
    @Json(name = "url") var url:String? = null,
    @ColumnInfo(name = "favourite") var favorite: Int = 0,
) {
    // Runtime state, not part of equals/hashCode/toString/copy
    @ColumnInfo(name = "selectedTime") var playerTime:Int = 0
    var fullTime:Int = 0
    var success: Boolean = false
    var message: String = ""
    // Columns the queries use: fav_cat is the user's mark, info_id the movie or series the entry
    // belongs to, added its date
    var fav_cat: Int = 0
    var info_id: Int = 0
    var added: String? = null

    /**
     * The id must be numeric, for example "42" gives 42, or toInt throws; a null name or icon
     * throws NullPointerException.
     */
    val movieModel: MoviesModel get() {
        val movie = MoviesModel()
        movie.id = id!!.toInt()
        movie.stream_display_name = stream_display_name!!
        movie.movie_image = stream_icon!!

        return movie
    }
    /**
     * Copies num as the selected episode and sets last_modified to the fixed text "lastUpdate";
     * the id, name and icon rules match movieModel.
     */
    val seriesModel: SeriesModel get() {
        val seriesModel = SeriesModel()
        seriesModel.setId(id!!.toInt())
        seriesModel.setTitle(stream_display_name!!)
        seriesModel.setCover(stream_icon!!)
        seriesModel.setSelectedEpisod(num)
        seriesModel.setLast_modified("lastUpdate")
        return seriesModel
    }
}
