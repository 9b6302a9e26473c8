/*
 * Refreshes live TV categories and channels from the server and serves them from the local
 * database. Each refresh fetches JSON through the inherited getLiveJson and parses it into model
 * lists. It then replaces the stored rows through AppDao and applies the caller's ID lists to the
 * new rows. Categories should be refreshed before channels, because only the channel refresh
 * removes empty categories. All reads go straight to AppDao, either as LiveData or as plain
 * values.
 */
package com.velvenor.app.repository

import androidx.lifecycle.LiveData
import com.velvenor.app.data.DataSource.FavoriDataSource
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.data.model.live.LiveCategoriesModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.local.db.AppDao
import com.velvenor.app.data.storage.remote.RetrofitApiService
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.DataResource
import com.velvenor.app.utils.getListOfObjectFromStringJson
import com.velvenor.app.utils.safeApiCall
import javax.inject.Inject

class LiveRepo @Inject constructor(
    private val retrofitApiService: RetrofitApiService,
    private val favoriDataSource: FavoriDataSource,
    private val preferencesHelper: PreferencesHelper,
    private val db: AppDao
) : AppRepo(favoriDataSource, retrofitApiService, preferencesHelper) {

    /**
     * The Boolean outcome comes back wrapped by safeApiCall as a DataResource.
     */
    suspend fun getLiveCategories(liveCategories: List<Int>?): DataResource<Boolean> {
        return safeApiCall {
            liveCategoriesCall(liveCategories)
        }
    }


    private suspend fun liveCategoriesCall(liveCategories: List<Int>?): Boolean {

        val json = getLiveJson(Constants.ApiActions.LiveCategories.value)
        // If parsing yields null, this returns true without touching the database, so the stored
        // categories stay as they were.
        val categories = json.getListOfObjectFromStringJson(LiveCategoriesModel::class.java)
            ?: return true
        // Clearing before inserting drops categories that are no longer in the response.
        db.clearLiveCategories()
        db.insertLiveCategory(categories)
        // The caller's IDs are applied only after the reinsert, so they reach the new rows. A null
        // or empty list skips this step.
        if (!liveCategories.isNullOrEmpty()) db.updateLiveCategories(liveCategories)
        return true

    }

    fun getStoredLiveCategories(): LiveData<List<LiveCategoriesModel>> {
        return db.getLiveCategories()
    }


    suspend fun getChannels(liveChannels: List<Int>?): DataResource<Boolean> {
        return safeApiCall {
            channelsCall(liveChannels)
        }
    }


    private suspend fun channelsCall(liveChannels: List<Int>?): Boolean {
        val json = getLiveJson(Constants.ApiActions.LiveChannels.value)
        val channels = json.getListOfObjectFromStringJson(ChannelModel::class.java)
            ?: return true
        db.clearChannels()
        db.insertChannel(channels)
        // This runs after the new channels are inserted, so it checks against the new set. A later
        // category refresh inserts every category again and undoes it.
        db.clearEmptyLiveCategories()
        if (!liveChannels.isNullOrEmpty()) db.updateFavoriteChannels(liveChannels)

        return true
    }


    fun getStoredChannels(catID: String): LiveData<List<ChannelModel>> {
        return db.getChannelsByCategoryId(catID)
    }

    /**
     * This returns a plain list rather than LiveData, so the query runs on the calling thread.
     */
    fun getStoredChannelsList(catID: String): List<ChannelModel> {
        return db.getChannelsListByCategoryId(catID)
    }

    fun getStoredChannelByStreamId(streamId: Int): ChannelModel {
        return db.getChannelByStreamId(streamId)
    }

    // Wrapped in wildcards for a SQL LIKE match
    fun getChannelsSearch(searchText: String): LiveData<List<ChannelModel>> {
        // For example, "news" is passed as "%news%" and matches any name containing it. A % or _
        // typed by the user also acts as a wildcard.
        return db.getChannelsSearch("%" + searchText + "%")
    }

    fun getChannelsForChannelNumberSearch(streamId: Int): ChannelModel {
        return db.getChannelsForChannelNumberSearch(streamId)
    }


}
