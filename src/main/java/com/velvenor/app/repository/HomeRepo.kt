/*
 * Wraps the home screen's network calls and its local last-update table. Each public suspend call
 * runs its request inside safeApiCall and returns a DataResource. Several calls read the active
 * code, MAC, uid, device type and app name from PreferencesHelper at call time with !!, so those
 * values must be stored before the calls are made. getLastUpdates refreshes the database table
 * that the LiveData getters observe, while getLastUpdatesTV decrypts and returns its results
 * directly without storing them.
 */
package com.velvenor.app.repository

import androidx.lifecycle.LiveData
import com.google.android.exoplayer2.util.Log
import com.google.gson.Gson
import com.velvenor.app.data.DataSource.LastUpdateDataSource
import com.velvenor.app.data.DataSource.YTTrailerDataSource
import com.velvenor.app.data.model.ActiveCodeResponse
import com.velvenor.app.data.model.FavouriteModel
import com.velvenor.app.data.model.LastUpdate.Data
import com.velvenor.app.data.model.LastUpdate.LastUpdate
import com.velvenor.app.data.model.SettingsResponse
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.local.db.AppDao
import com.velvenor.app.data.storage.remote.RetrofitApiService
import com.velvenor.app.data.storage.remote.Services.LastUpdateService
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.DataResource
import com.velvenor.app.utils.EncryptionManager
import com.velvenor.app.utils.safeApiCall
import javax.inject.Inject

class HomeRepo  @Inject constructor(
    private val ytTrailerDataSource: YTTrailerDataSource,
    private val retrofitApiService: RetrofitApiService,
    private val preferencesHelper: PreferencesHelper,
    private val lastUpdateDataSource: LastUpdateDataSource,
    private val lastUpdateService: LastUpdateService,
    private val db: AppDao
) {


    /**
     * The Boolean only signals that the refresh finished; callers get the data itself by observing
     * the stored LiveData queries below.
     */
    suspend fun getLastUpdates(): DataResource<Boolean> {
        return safeApiCall { lastUpdatesCall() }
    }

    private suspend fun lastUpdatesCall(): Boolean {
        // Each !! throws a NullPointerException before any request is sent if that preference is
        // unset.
        val data = lastUpdateDataSource.lastUpdate(
            preferencesHelper.activeCode!!,
            preferencesHelper.mac!!,
            preferencesHelper.uid!!,
            preferencesHelper.deviceType!!,
            preferencesHelper.appName!!,
        )
        // A failed fetch throws, so the stored entries stay and safeApiCall reports the error.
        val lastUpdate = data.getOrThrow()
        // Logs the first entry's display name at error level; an empty list logs the text null.
        Log.e("homeRepo", "${lastUpdate.getOrNull(0)?.stream_display_name}")
        // Stored entries are read before the table is replaced so their watch progress can be restored
        val views = db.lastUpdatesForUpdate()
        db.clearLastUpdate()
        db.insertLastUpdate(lastUpdate)
        for (view in views) {
            // Stored ids are strings, so each must parse as an integer; for example, id "42" with
            // its playerTime and fullTime is written back through updateLU(42, ...) after the new
            // rows are inserted.
            db.updateLU(view.id?.let { Integer.parseInt(it) }!!, view.playerTime, view.fullTime)

        }
        return true
    }


    fun getStoredLastMoviesUpdate(): LiveData<List<Data>> {
        return db.getLastMoviesUpdates()
    }

    fun getStoredLastSeriesUpdate(): LiveData<List<Data>> {
        return db.getLastSeriesUpdates()
    }

    fun getRandomLastUpdate(): LiveData<List<Data>> {
        return db.getRandomLastUpdates()
    }

    /**
     * The type code selects the category: 0 is movie, 1 is series, 2 is live, and any other value,
     * such as 5 or -1, falls back to the random selection.
     */
    fun getLastUpdateByType(type: Int): LiveData<List<Data>> {
        return when (type) {
            0 -> db.getLastUpdateByType("movie")
            1 -> db.getLastUpdateByType("series")
            2 -> db.getLastUpdateByType("live")
            else -> db.getRandomLastUpdates()
        }
    }

    suspend fun getFavourites(): DataResource<FavouriteModel> {
        return safeApiCall { favouritesCall() }
    }

    private suspend fun favouritesCall(): FavouriteModel {
        return retrofitApiService.getFavourites(Constants.favUrl, preferencesHelper.activeCode!!)
    }

    suspend fun setFavourites(type: String, isFav: Int, id: String): DataResource<Boolean> {
        return safeApiCall { setFavouritesCall(type, isFav, id) }
    }

    /**
     * The service's response is ignored; true is returned once the request completes without
     * throwing.
     */
    private suspend fun setFavouritesCall(type: String, isFav: Int, id: String): Boolean {
        retrofitApiService.setFavourites(
            Constants.setFavUrl(),
            preferencesHelper.activeCode!!,
            type,
            isFav,
            id
        )
        return true
    }

    suspend fun getYoutubeTrailer(id: String): DataResource<Result<String>> {
        return safeApiCall { getYoutubeTrailerCall(id) }
    }

    private suspend fun getYoutubeTrailerCall(id: String): Result<String> {
        return ytTrailerDataSource.getYoutubeTrailer(
            preferencesHelper.activeCode!!,
            preferencesHelper.mac!!,
            preferencesHelper.uid!!,
            preferencesHelper.deviceType!!,
            preferencesHelper.appName!!,
            id
        )
    }


    suspend fun setSettings(): DataResource<SettingsResponse> {
        return safeApiCall { setSettingsCall() }
    }

    /**
     * Unlike the other calls, these preferences are passed without !!, so unset values reach the
     * service as null instead of failing here.
     */
    private suspend fun setSettingsCall(): SettingsResponse {
        return retrofitApiService.setSettings(
            Constants.setSettingsUrl(),
            preferencesHelper.activeCode,
            preferencesHelper.autoPlay,
            preferencesHelper.categoryPassword,
            preferencesHelper.language
        )
    }

    suspend fun checkActiveCode(uid: String): DataResource<ActiveCodeResponse> {
        return safeApiCall { checkActiveCodeCall(uid) }
    }


    private suspend fun checkActiveCodeCall(uid: String): ActiveCodeResponse {
        // Reads no stored preference; the uid is passed in, so this call does not depend on an
        // active code already being saved.
        return retrofitApiService.checkActiveCode(Constants.activeCode, uid)
    }
    suspend fun getLastUpdatesTV(): DataResource<List<LastUpdate>> {
        return safeApiCall {
            val data = lastUpdateService.lastUpdate(
                preferencesHelper.baseUrl+Constants.lastUpdates,
                preferencesHelper.activeCode!!,
                preferencesHelper.mac!!,
                preferencesHelper.uid!!,
                preferencesHelper.deviceType!!,
                preferencesHelper.appName!!,

                )
            // The response's data field is decrypted and Gson parses the result as an array of
            // LastUpdate, which is copied into a list; nothing is written to the database.
            Gson().fromJson(
                EncryptionManager.decrypt(data.data),
                Array<LastUpdate>::class.java
            ).toList()
        }
    }

}
