package com.velvenor.app.repository

import com.velvenor.app.data.storage.local.db.AppDao

import javax.inject.Inject

/**
 * Repository for searching the stored movies, series and channels.
 *
 * @param db Local database access.
 */
class SearchRepo @Inject constructor(
    private val db: AppDao
) {

        /**
         * The % on both sides is the SQL LIKE wildcard, so "man" also matches "Batman".
         */
        fun getMoviesSearch(searchText: String) = db.getMoviesSearch("%${searchText}%")

        fun getSeriesSearch(searchText: String) = db.getSeriesSearch("%${searchText}%")

        fun getChannelsSearch(searchText: String) = db.getChannelsSearch("%${searchText}%")

}
