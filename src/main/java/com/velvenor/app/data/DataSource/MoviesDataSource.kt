/*
 * Fetches the movie list on the injected dispatcher (Dispatchers.IO by default): builds the URL
 * from the stored base URL, calls MoviesService, passes the payload through
 * EncryptionManager.decrypt and parses it as a JSON array of MoviesModel. Success or any caught
 * exception comes back as a Result, so callers branch on it rather than catch.
 */
package com.velvenor.app.data.DataSource

import com.google.android.exoplayer2.util.Log
import com.google.gson.Gson
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.remote.Services.MoviesService
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.EncryptionManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MoviesDataSource @Inject constructor(
    private val service: MoviesService,
    private val preferencesHelper: PreferencesHelper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun getMovies(activeCode:String,mac:String,uid:String,device:String,app:String):Result<List<MoviesModel>> {
        return withContext(dispatcher){
            try {
                // The base URL is read on every call, so a base URL changed in preferences applies
                // to the next request.
                val url = preferencesHelper.baseUrl + Constants.moviesStreams
                val response = service.getMovies(url, activeCode,mac, uid, device, app)
                val data = EncryptionManager.decrypt(response.data)
                val jsonData = Gson().fromJson(data, Array<MoviesModel>::class.java).toList()
                Log.e("MoviesCategoriesDataSOurce", data.toString())
                Result.success(jsonData)
            }catch (e: Exception){
                Result.failure(e)
            }
        }
    }

}
