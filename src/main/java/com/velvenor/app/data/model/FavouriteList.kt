/*
 * Lists of integer ids grouped by live, movie and series, each with a matching lock list.
 */
package com.velvenor.app.data.model

import com.squareup.moshi.Json

/**
 * All six lists are nullable and default to empty.
 */
data class FavouriteList(
    @Json(name = "live") var live: List<Int>? = emptyList(),
    @Json(name = "movie") var movie: List<Int>? = emptyList(),
    @Json(name = "series") var series: List<Int>? = emptyList(),
    @Json(name = "locklive") var locklive: List<Int>? = emptyList(),
    @Json(name = "lockseries") var lockseries: List<Int>? = emptyList(),
    @Json(name = "lockmovie") var lockmovie: List<Int>? = emptyList()
)
