/*
 * Immutable holder of one movie's details, nesting Actor, Audio, Video and Poster values, with
 * value equality and copy from the data class.
 */
package com.velvenor.app.data.model.SingleMovie.test

/**
 * Each property is non-null without a default, so construction needs all of them.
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
