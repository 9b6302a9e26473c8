/*
 * Reply envelope holding MoviesModel items with success, message and encryption flags.
 */
package com.velvenor.app.data.model.Movies

import com.velvenor.app.data.model.movie.MoviesModel

data class MoviesStreamsResponse(
    val data: List<MoviesModel>,
    val is_encrypted: Boolean,
    val message: String,
    val success: Boolean
)
