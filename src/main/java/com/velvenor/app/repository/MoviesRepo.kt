/*
 * Refreshes movie categories and movies from remote data sources into the local database, and
 * serves the stored rows back for display. The public fetch methods wrap private calls in
 * safeApiCall and return a DataResource<Boolean>; the private calls return true only after every
 * database step has run. Each refresh replaces the stored table. Movie refresh carries each
 * movie's saved playback and favorite state across that replacement. Readers pick rows by category
 * id, by the "-6" id, or by one of four filter types.
 */
package com.velvenor.app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.velvenor.app.data.DataSource.FavoriDataSource
import com.velvenor.app.data.DataSource.MoviesCategoriesDataSource
import com.velvenor.app.data.DataSource.MoviesDataSource
import com.velvenor.app.data.model.LockCategoriesModel
import com.velvenor.app.data.model.movie.MoviesCategoriesModel
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.local.db.AppDao
import com.velvenor.app.data.storage.remote.RetrofitApiService
import com.velvenor.app.ui.series.SeriesViewModel
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.DataResource
import com.velvenor.app.utils.safeApiCall

import javax.inject.Inject

/**
 * Repository for handling data operations using various data sources.
 *
 * @param moviesCategoriesDataSource Data source for Movies categories operations.
 *
 */
class MoviesRepo @Inject constructor(
    private val moviesCategoriesDataSource: MoviesCategoriesDataSource,
    private val moviesDataSource: MoviesDataSource,

    private val favoriDataSource: FavoriDataSource,
    private val retrofitApiService: RetrofitApiService,
    private val preferencesHelper: PreferencesHelper,
    private val db: AppDao
) : AppRepo( favoriDataSource, retrofitApiService,preferencesHelper) {



    suspend fun getMoviesCategories(lockCategories: List<LockCategoriesModel>?): DataResource<Boolean> =
        safeApiCall { moviesCategoriesCall(lockCategories) }

    private suspend fun moviesCategoriesCall(lockCategories: List<LockCategoriesModel>?): Boolean {
        // Every stored credential must be set, since a null throws before any request. A failed
        // fetch throws, so the stored categories stay and safeApiCall reports the error.
        val moviesCategory = moviesCategoriesDataSource.getMoviesCategories(
            preferencesHelper.activeCode!!, preferencesHelper.mac!!, preferencesHelper.uid!!,
            preferencesHelper.deviceType!!, preferencesHelper.appName!!
        ).getOrThrow()

        // Clearing runs only after the fetch has succeeded, so categories missing from the new
        // response are dropped rather than kept beside the new rows.
        db.clearMoviesCategories()
        // Insert into Room
        db.insertMoviesCategory(moviesCategory)
        // updateMoviesCategories runs once per lock entry with the ids collected so far; for
        // entries A locked, B unlocked, C locked it gets [A], then [A], then [A, C], so the last
        // call holds every locked id.
        if (!lockCategories.isNullOrEmpty()) {
            val catId = ArrayList<Int>()
            lockCategories.forEach {
                if (it.isLocked) {
                    catId.add(it.categoryId.toInt())
                }
                db.updateMoviesCategories(catId)
            }
        }

        return true
    }

    fun getStoredMoviesCategories(): LiveData<List<MoviesCategoriesModel>> = db.storedMoviesCategories()

    suspend fun getMovies(): DataResource<Boolean> =
        safeApiCall { moviesCall() }

    private suspend fun moviesCall(): Boolean {
        val listMovies = moviesDataSource.getMovies(
            preferencesHelper.activeCode!!, preferencesHelper.mac!!, preferencesHelper.uid!!,
            preferencesHelper.deviceType!!, preferencesHelper.appName!!
        ).getOrThrow()

        // The rows to restore are read before clearMovies, which would erase their playerTime,
        // fullTime, favorite and updatedAt; they are written back by id after the fresh rows are
        // inserted.
        val moviesForUpdate = db.moviesForUpdate()

        db.clearMovies()
        // Insert into Room
        db.insertMovies(listMovies)

        // clear empty movies categories
        db.clearEmptyMoviesCategories()


        moviesForUpdate.forEach {
            db.updateMovie(it.id, it.playerTime, it.fullTime, it.favorite, it.updatedAt)
        }


        return true
    }

    fun getStoredMovies(catID: String, isFilter: Boolean , filterP: SeriesViewModel.FilterParameters): LiveData<List<MoviesModel>> {
        return if (isFilter){
            // filterType!! throws when filtering is requested without a type, a null filterVal
            // becomes an empty string, and catID is passed on as the category.
            getListMoviesByFilterValue(catID,filterP.filterType!!,filterP.filterVal.orEmpty(),filterP.withoutCategory)
        }else{
            // The "-6" id is served from getLastMoviesUpdates2 instead of a category query, and
            // the result is wrapped in a LiveData whose value is set once here.
            if (catID == "-6") {
                val lastUpdates = db.getLastMoviesUpdates2()
                val movies = MutableLiveData<List<MoviesModel>>()
                movies.value = lastUpdates.map {
                    it.movieModel
                }
                movies
            } else
                db.getListMoviesByCategoryId(catID)

        }

    }

    fun getListMoviesByFilterValue(
        categoryId: String?,
        filter: Constants.FilterType,
        value: String,
        withoutCategory: Boolean
    ): LiveData<List<MoviesModel>> {
        // The when has no else branch, so it must cover every FilterType, and each case passes the
        // same three arguments to its own query.
        return when(filter){
            Constants.FilterType.GENRE -> db.getListMoviesByGenre(categoryId, withoutCategory, value)
            Constants.FilterType.YEAR -> db.getListMoviesByYear(categoryId, withoutCategory, value)
            Constants.FilterType.COUNTRY -> db.getListMoviesByCountry(categoryId, withoutCategory, value)
            Constants.FilterType.RATING -> db.getListMoviesByRating(categoryId, withoutCategory, value)
        }

    }

    /**
     * This returns a plain list at once, where the other readers return LiveData.
     */
    fun getStoredMoviesList(catID: String): List<MoviesModel> = db.getListMoviesListByCategoryId(catID)

}
