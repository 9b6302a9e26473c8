/*
 * Holds one movie's metadata as an immutable value: cast and crew, audio and video stream details,
 * poster and backdrop images, ratings, release details and a trailer reference. Every property is
 * non-null, so each field must have a value when an instance is built.
 */
package com.velvenor.app.data.model.SingleVodItem

import com.velvenor.app.data.model.SingleMovie.test.Actor
import com.velvenor.app.data.model.SingleMovie.test.Audio
import com.velvenor.app.data.model.SingleMovie.test.Poster
import com.velvenor.app.data.model.SingleMovie.test.Video

/**
 * Runtime appears twice, as the text `duration` and as the whole-second `duration_secs`.
 */
data class MoviePropeties(
    val actors: List<Actor>,

    val age: String,
    val audio: Audio,

    val backdrop_path: List<String>,

    val bitrate: Int,

    val cast: String,

    val country: String,

    val cover_big: String,

    val description: String,

    val director: String,

    val directors: String,

    val duration: String,

    val duration_secs: Int,

    val episode_run_time: String,

    val genre: String,
    val kinopoisk_url: String,

    val movie_image: String,

    val mpaa_rating: String,


    val name: String,

    val o_name: String,

    val plot: String,
    val posters: List<Poster>,

    val rating: String,

    val rating_count_kinopoisk: Int,

    val releasedate: String,
    val tmdb_id: String,


    val video: Video,
    val youtube_trailer: String
)
