/*
 * Holds one JSON entry whose fields Moshi fills from their annotations, and converts it into a
 * MoviesModel or SeriesModel. Both conversions need id, name and img to be non-null and id to
 * parse as an Int.
 */
package com.velvenor.app.data.model

import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.model.series.SeriesModel
import com.squareup.moshi.Json

data class LastUpdateModel(
    var num: Int = 0,
    @field:Json(name = "id")
    var id: String? = null,
    @field:Json(name = "name")
    var name: String? = null,
    @field:Json(name = "img")
    var img: String? = null,
    @field:Json(name = "type")
    var type: String? = null,
    @field:Json(name = "date")
    var date: String? = null,
    @field:Json(name = "container")
    var container: String? = null,
    @field:Json(name = "category")
    var category: String? = null,
    @field:Json(name = "url")
    var url: String? = null,
    var favorite:Int=0,
    @field:Json(name = "episodeid")
    var episodeid: Int=0
) {
    /**
     * These are declared outside the constructor, so equals, hashCode, copy and toString leave
     * them out.
     */
    var playerTime: Int = 0
    var fullTime: Int = 0



    fun getMovieModel(): MoviesModel {
        val obj=MoviesModel()
        // A null id throws NullPointerException, and a non-numeric id such as "12a" throws
        // NumberFormatException.
        obj.id = id!!.toInt()
        obj.stream_display_name = name!!
        obj.movie_image = img!!

        return obj
    }

    fun getSeriesModel(): SeriesModel {
        val obj=SeriesModel()
        obj.id = id!!.toInt()
        obj.title = name!!
        obj.cover = img!!
        obj.selectedEpisod = episodeid
        obj.last_modified="lastUpdate"

        return obj
    }

}
