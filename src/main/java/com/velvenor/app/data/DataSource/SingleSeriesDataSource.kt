/*
 * Fetches details for one series by calling the remote series endpoint, decrypting the encrypted
 * payload and parsing it as JSON into a Data model. The whole call runs on the injected
 * dispatcher, which is IO by default. The outcome is wrapped in a Result, so callers receive
 * failures as values instead of exceptions.
 */
package com.velvenor.app.data.DataSource

import com.google.android.exoplayer2.util.Log
import com.google.gson.Gson
import com.velvenor.app.data.model.SeriesTestModel.Data
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.remote.Services.SingleSeriesService
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.EncryptionManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SingleSeriesDataSource @Inject constructor(
    private val service: SingleSeriesService,
    private val preferencesHelper: PreferencesHelper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun getSingleSeries(
        activeCode:String?,
        mac:String?,
        uid:String?,
        device:String?,
        app:String?,
        series_id:String?
        ): Result<Data> {
        // Switching to the dispatcher keeps the network request, the decryption and the JSON
        // parsing off the caller's thread.
        return withContext(dispatcher) {
            try {
                // The URL is rebuilt from the stored base URL on every call, so a changed base URL
                // applies to the next request; null arguments go out as empty strings, with the
                // type fixed to "series".
                val response = service.getSingleSeries(
                    preferencesHelper.baseUrl + Constants.singleSeries,
                    activeCode.orEmpty(),mac.orEmpty(),uid.orEmpty(),device.orEmpty(),app.orEmpty(),"series",series_id.orEmpty())
                val decryptedString = EncryptionManager.decrypt(response.data)
                val data = Gson().fromJson(decryptedString, Data::class.java)
                Log.e("MoviesCategoriesDataSOurce", decryptedString.toString())
                Result.success(data)
            } catch (e: Exception) {
                // Any Exception from the request, decryption or parsing step becomes a failure
                // instead of propagating.
                Result.failure(e)
            }
        }
    }
}
