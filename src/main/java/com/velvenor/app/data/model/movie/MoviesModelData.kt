/*
 * Receives Moshi-parsed movie details keyed stream_id, Genre, year and Country; strings start
 * empty, streamId null.
 */
package com.velvenor.app.data.model.movie

import com.squareup.moshi.Json

class MoviesModelData {
    @Json(name = "stream_id")
    var streamId: Int? = null

    @Json(name = "Genre")
    var genre: String = ""

    @Json(name = "year")
    var year: String = ""

    @Json(name = "Country")
    var country: String = ""
}
