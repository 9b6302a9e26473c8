/*
 * Retrieves the latest-updates list from the remote endpoint and returns it as a Result.
 * lastUpdate runs on the injected dispatcher, which is IO by default, and joins the stored base
 * URL with Constants.lastUpdates. It decrypts the response data and parses it with Gson into a
 * list of Data. Any exception becomes Result.failure.
 */
package com.velvenor.app.data.DataSource

import com.google.android.exoplayer2.util.Log
import com.google.gson.Gson
import com.velvenor.app.data.model.LastUpdate.Data
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.remote.Services.LastUpdateService
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.EncryptionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class LastUpdateDataSource @Inject constructor(
    private val service: LastUpdateService,
    private val preferencesHelper: PreferencesHelper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {


    suspend fun lastUpdate(
        activeCode: String,
        mac: String,
        uid: String,
        device: String,
        app: String
    ): Result<List<Data>> = withContext(dispatcher) {
        try {
            val baseUrl = preferencesHelper.baseUrl + Constants.lastUpdates
            val response = service.lastUpdate(
                url = baseUrl,
                activeCode,
                mac,
                uid,
                device,
                app
            )

            val decryptedData = EncryptionManager.decrypt(response.data)
            Log.e("AuthDataSousrce", decryptedData.toString())
            val data = Gson().fromJson(decryptedData, Array<Data>::class.java).toList()
            // getOrNull(1) reads the second item without throwing: with a one-item list it yields
            // null and logs the text "null".
            Log.e("AuthDataSousrce", data.getOrNull(1)?.stream_display_name.toString())
            Result.success(data)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


}
