package com.velvenor.app.ui.newSettings

import androidx.lifecycle.ViewModel
import com.velvenor.app.data.storage.local.db.AppDao
import javax.inject.Inject

class SettingsViewModel @Inject constructor(private val db: AppDao) : ViewModel() {

    /**
     * Empties the same tables as signing out from the home screen: channels, movies and series
     * with their categories, and episodes. Runs on the calling thread (the database allows it).
     */
    fun clearDatabase() {
        db.clearChannels()
        db.clearMovies()
        db.clearMoviesCategories()
        db.clearSeries()
        db.clearSeriesCategories()
        db.clearEpisodes()
    }
}
