package com.velvenor.app.repository

import com.velvenor.app.data.storage.local.db.AppDao

import javax.inject.Inject

/**
 * Repository for the stored favorite and keep-watching movies and series.
 *
 * @param db Local database access.
 */
class MyListRepo @Inject constructor(
    private val db: AppDao
) {

    /**
     * Each call forwards directly to the DAO with no caching or change here.
     */
    fun getStoredFavMovies() = db.getFavoriteMovies()
    fun getStoredFavSeries() = db.getFavoriteSeries()
    fun getStoredKeepWatchMovies() = db.getKeepWatchMovies()
    fun getStoredKeepWatchSeries() = db.getKeepWatchSeries()

}
