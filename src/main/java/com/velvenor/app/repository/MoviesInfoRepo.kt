/*
 * Loads details for a single movie or VOD item through SingleMovieDataSource and reads similar
 * movies from the local database. Both detail requests send the same five values stored in
 * PreferencesHelper, then the movie ID. Each request logs its Result and returns it unchanged, and
 * safeApiCall wraps it into a DataResource. The similar-movies query only reads AppDao and makes
 * no network request.
 */
package com.velvenor.app.repository

import androidx.lifecycle.LiveData
import com.google.android.exoplayer2.util.Log
import com.velvenor.app.data.DataSource.FavoriDataSource
import com.velvenor.app.data.DataSource.SingleMovieDataSource
import com.velvenor.app.data.model.SingleMovie.Data
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.local.db.AppDao
import com.velvenor.app.data.storage.remote.RetrofitApiService
import com.velvenor.app.utils.DataResource
import com.velvenor.app.utils.safeApiCall
import javax.inject.Inject

class MoviesInfoRepo @Inject constructor(

    private val favoriDataSource: FavoriDataSource,
    private val singleMovieDataSource: SingleMovieDataSource,
    private val retrofitApiService: RetrofitApiService,
    private val preferencesHelper: PreferencesHelper,
    private val db: AppDao
) : AppRepo(favoriDataSource, retrofitApiService, preferencesHelper) {

    suspend fun getVodInfo(vodId: String): DataResource<Result<Data>> {

        return safeApiCall {
            vodInfoCall(vodId)
        }

    }

    /**
     * This returns SingleVodItem.Data rather than SingleMovie.Data, but otherwise follows the same
     * path as getVodInfo.
     */
    suspend fun getSingleVodInfo(vodId: String): DataResource<Result<com.velvenor.app.data.model.SingleVodItem.Data>> {

        return safeApiCall {
            singleVodInfoCall(vodId)
        }

    }


    private suspend fun vodInfoCall(movieId: String): Result<Data> {
        // The !! checks require every preference to be set. If one is null, a NullPointerException
        // is thrown before the data source is called.
        val singleMovie = singleMovieDataSource.getSingleMovie(
            preferencesHelper.activeCode!!,
            preferencesHelper.mac!!,
            preferencesHelper.uid!!,
            preferencesHelper.deviceType!!,
            preferencesHelper.appName!!,
            movieId

        )
        // The whole Result is logged under this tag at error level, whether it is a success or a
        // failure.
        Log.e("singleMovie1", singleMovie.toString())

        return singleMovie

    }


    private suspend fun singleVodInfoCall(movieId: String): Result<com.velvenor.app.data.model.SingleVodItem.Data> {
        val singleMovie = singleMovieDataSource.getSingleVodItem(
            preferencesHelper.activeCode!!,
            preferencesHelper.mac!!,
            preferencesHelper.uid!!,
            preferencesHelper.deviceType!!,
            preferencesHelper.appName!!,
            movieId

        )
        Log.e("singleMovie2", singleMovie.toString())

        return singleMovie

    }


    /**
     * This reads only the stored movies for the category, so it reflects the last list that was
     * saved.
     */
    fun getSimilarStoredMovies(catID: String): LiveData<List<MoviesModel>> {
        return db.getSimilarMoviesListByCategoryId(catID)
    }


}
