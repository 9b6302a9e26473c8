/*
 * Loads the series list: the stored base URL plus Constants.seriesStreams is passed with the
 * caller's five identifiers to SeriesService, the returned data is run through
 * EncryptionManager.decrypt and Gson reads it as an array of SeriesModel.
 */
package com.velvenor.app.data.DataSource

import com.google.gson.Gson
import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.remote.Services.SeriesService
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.EncryptionManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesDataSource @Inject constructor(
    private val service: SeriesService,
    private val preferencesHelper: PreferencesHelper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun getSeries(activeCode:String,mac:String,uid:String,device:String,app:String):Result<List<SeriesModel>> {
        return withContext(dispatcher){
            try {
                val url = preferencesHelper.baseUrl + Constants.seriesStreams
                val response = service.getSeries(url, activeCode,mac, uid, device, app)
                val data = EncryptionManager.decrypt(response.data)
                // Gson is asked for an array, which toList turns into a list; a payload that is
                // not a JSON array throws here and ends in Result.failure.
                val jsonData = Gson().fromJson(data, Array<SeriesModel>::class.java).toList()

                Result.success(jsonData)
            }catch (e: Exception){
                Result.failure(e)
            }
        }
    }

}
