/*
 * Fetches the favorites list from the remote favorites endpoint and returns it as a Result.
 * getFavorites switches to the injected dispatcher, which is IO by default, and requests the URL
 * built from the stored base URL and Constants.fav(). It decrypts the response data and parses it
 * with Gson as a JSON array of Data. Exceptions from any step come back as Result.failure rather
 * than propagating.
 */
package com.velvenor.app.data.DataSource

import com.google.android.exoplayer2.util.Log
import com.google.gson.Gson
import com.velvenor.app.data.model.Data
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.remote.Services.FavoriteService
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.EncryptionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class FavoriDataSource @Inject constructor(
    private val service: FavoriteService,
    private val preferencesHelper: PreferencesHelper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun getFavorites(
        activeCode: String,
        mac: String,
        uid: String,
        device: String,
        app: String
    ): Result<List<Data>> = withContext(dispatcher) {
        try {
            val baseUrl = preferencesHelper.baseUrl + Constants.fav()
            // The first argument is named and the rest are positional, so their order must match
            // the service method's parameter order.
            val response = service.getFavorite(
                url = baseUrl,
                activeCode,
                mac,
                uid,
                device,
                app
            )

            val decryptedData = EncryptionManager.decrypt(response.data)
            val data = Gson().fromJson(decryptedData, Array<Data>::class.java).toList()
            Log.e("getFavorites", decryptedData.toString())
            Result.success(data)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


}
