/*
 * Serves favourite and keep-watching lists from the local database and sends favourite changes to
 * the server. Reads come back as LiveData straight from AppDao, so observers see later database
 * changes without calling again. New favourite categories are also written through AppDao.
 * setFavorite instead uses addFavorite, inherited from AppRepo, which gets the same data source,
 * API service and preferences as this class.
 */
package com.velvenor.app.repository

import androidx.lifecycle.LiveData
import com.google.android.exoplayer2.util.Log
import com.velvenor.app.data.DataSource.FavoriDataSource
import com.velvenor.app.data.model.favorite.FavoriteCategory
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.local.db.AppDao
import com.velvenor.app.data.storage.remote.RetrofitApiService
import com.velvenor.app.utils.DataResource
import com.velvenor.app.utils.safeApiCall
import javax.inject.Inject

class FavouritesRepo @Inject constructor(
    private val favoriDataSource: FavoriDataSource,
    private val retrofitApiService: RetrofitApiService,
    private val preferencesHelper: PreferencesHelper,
    private val db: AppDao
) : AppRepo(favoriDataSource, retrofitApiService, preferencesHelper) {

    /**
     * category must not be null, because the !! throws a NullPointerException before anything is
     * inserted.
     */
    fun addNewFavoriteCategory(category: FavoriteCategory?) {
        db.insertFavoriteCategory(category!!)
    }

    fun getStoredFavMovies(): LiveData<List<MoviesModel>> {
        return db.getFavoriteMovies()
    }

    fun getStoredFavSeries(): LiveData<List<SeriesModel>> {
        return db.getFavoriteSeries()
    }

    fun getStoredKeepWatchMovies(): LiveData<List<MoviesModel>> {
        return db.getKeepWatchMovies()
    }

    fun getStoredKeepWatchSeries(): LiveData<List<SeriesModel>> {
        return db.getKeepWatchSeries()
    }

    /**
     * id, type and fav go unchanged to addFavorite, and safeApiCall wraps the true that
     * addFavoriteCall returns.
     */
    suspend fun setFavorite(id: String?,type: String?,fav: Int): DataResource<Boolean> {
        return safeApiCall {
            addFavoriteCall(id,type,fav)
        }
    }

    /**
     * The response is only logged, and its content never changes the return value of true.
     */
    private suspend fun addFavoriteCall(id: String?,type: String?,fav: Int):Boolean {
        val response = addFavorite(id,type,fav)
        Log.e("Favorites",response.message.toString())
        return true
    }

}
