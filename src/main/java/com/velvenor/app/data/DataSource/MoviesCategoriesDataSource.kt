/*
 * Loads movie categories from the backend categories endpoint and returns them as a Result. The
 * caller supplies the device identifiers, and only the base URL comes from PreferencesHelper. The
 * call runs on the injected dispatcher, and the payload is decrypted with EncryptionManager and
 * then parsed by Gson into MoviesCategoriesModel objects.
 */
package com.velvenor.app.data.DataSource

import com.google.android.exoplayer2.util.Log
import com.google.gson.Gson
import com.velvenor.app.data.model.movie.MoviesCategoriesModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.remote.Services.MoviesCategoriesService
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.EncryptionManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MoviesCategoriesDataSource @Inject constructor(
    private val service: MoviesCategoriesService,
    private val preferencesHelper: PreferencesHelper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun getMoviesCategories(
        activeCode: String?,
        mac: String?,
        uid: String?,
        device: String?,
        app: String?
    ): Result<List<MoviesCategoriesModel>> =
        withContext(dispatcher) {
            try {
                val remoteData = service.getCategories(
                    preferencesHelper.baseUrl + Constants.categories,
                    activeCode,
                    mac,
                    uid,
                    device,
                    app,
                    "movie"
                )
                val data = EncryptionManager.decrypt(remoteData.data)
                // Gson reads the decrypted text as a JSON array. Any network, decryption or
                // parsing exception is caught below and returned as Result.failure rather than
                // thrown.
                val categories = Gson().fromJson(data, Array<MoviesCategoriesModel>::class.java).toList()
                Log.e("MoviesCategoriesDataSOurce",data.toString())
                return@withContext Result.success(categories)

            } catch (e: Exception) {
                return@withContext Result.failure(e)
            }
        }
}
