package com.velvenor.app.data.model.LastUpdate

import com.google.gson.annotations.SerializedName
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.model.series.SeriesModel
import com.squareup.moshi.Json

data class Data(
    var num: Int=0,
    @Json(name = "id") var id: String? = null,
    @Json(name = "stream_display_name") var stream_display_name: String? = null,
    @Json(name = "stream_icon") var stream_icon: String? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "rating") var rating: String? = null,
    @Json(name = "container") var container: String? = null,
    @SerializedName("category_id") var category_id: String? = null,
    @Json(name = "url") var url:String? = null,
    var favorite: Int = 0,
) {
    // Runtime state, not part of equals/hashCode/toString/copy
    var playerTime:Int = 0
    var fullTime:Int = 0
    var success: Boolean = false
    var message: String = ""

    /**
     * Throws if id, stream_display_name or stream_icon is null, or if id is not a whole number,
     * for example "12a".
     */
    val movieModel:MoviesModel get() {
        val movie = MoviesModel()
        movie.id = id!!.toInt()
        movie.stream_display_name = stream_display_name!!
        movie.movie_image = stream_icon!!

        return movie
    }
    val seriesModel:SeriesModel get() {
        val seriesModel = SeriesModel()
        seriesModel.id = id!!.toInt()
        seriesModel.title = stream_display_name!!
        seriesModel.cover = stream_icon!!
        // The num field becomes the selected episode.
        seriesModel.selectedEpisod = num
        // last_modified gets the fixed text "lastUpdate", not a time value.
        seriesModel.last_modified = "lastUpdate"
        return seriesModel
    }
}
