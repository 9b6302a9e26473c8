package com.velvenor.app.data.model.movie

import java.util.Objects

class MoviesModel {
    var added: String? = null
    var category_id: String? = null
    var container_extension: String? = null
    var custom_sid: String? = null
    var direct_source: String? = null
    var movie_image: String? = null
    var rating: String? = null
    var rating_5based: Double? = null
    var stream_type: String? = null
    var stream_url: String? = null
    var Genre: String? = null
    var year: String? = null
    var Country: String? = null
    var favorite: Int = 0
    var fav_cat_id: Int = 0
    var id: Int? = null
    var updatedAt: Long? = null
    var playerTime: Int = 0
    var fullTime: Int = 0
    var stream_display_name: String = ""

    /**
     * Only favorite, display name and id count, so changing favorite changes equality and hash.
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
    fun getMovieStreamUrl(url: String,userName: String,Password:String) :String {
        // A non-null stream_url always wins; otherwise e.g. "h/movie/u/p/42.mkv" is built, and a
        // null id or extension prints as "null".
        return this.stream_url ?: run {
            "$url/movie/$userName/$Password/${this.id}.${this.container_extension}"
        }
    }
}
