/*
 * Holds one series' details as an immutable value whose equality, hashing and copy come from all
 * nineteen properties.
 */
package com.velvenor.app.data.model.SingleSeries

/**
 * Rating, year and tmdb_id are kept as strings, not numbers.
 */
data class Series(
    val actors: List<Actor>,
    val cast: String,
    val category_id: Int,
    val cmd: String,
    val cover: String,
    val cover_big: String,
    val director: String,
    val genre: List<String>,
    val id: Int,
    val images: Images,
    val plot: String,
    val poster_image: String,
    val posters: List<Poster>,
    val rating: String,
    val releaseDate: String,
    val target_container: List<String>,
    val title: String,
    val tmdb_id: String,
    val year: String
)
