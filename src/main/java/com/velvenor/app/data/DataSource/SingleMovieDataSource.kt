/*
 * Fetches one movie's details from the server and returns them as a parsed model inside a Result.
 * Both methods run on the injected dispatcher and build the request URL from the base URL held in
 * PreferencesHelper plus the single-movie path. Each takes the data string from the reply,
 * decrypts it with EncryptionManager and parses the JSON text with Gson. The two send identical
 * requests and differ only in the class the JSON is parsed into, so a change to the request must
 * be made in both.
 */
package com.velvenor.app.data.DataSource

import com.google.android.exoplayer2.util.Log
import com.google.gson.Gson
import com.velvenor.app.data.model.SingleMovie.Data
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.remote.Services.SingleMovieService
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.EncryptionManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Dagger sees all three parameters, so the dispatcher comes from the graph; the Dispatchers.IO
 * default applies only when the class is built by hand.
 */
class SingleMovieDataSource @Inject constructor(private val service: SingleMovieService,private val preferencesHelper: PreferencesHelper,private val dispatcher: CoroutineDispatcher= Dispatchers.IO) {
    /**
     * Errors from the request, decryption or parsing come back as Result.failure and are not
     * thrown.
     */
    suspend fun getSingleMovie(activeCode: String, mac: String, uid: String, device: String,app:String,movie_id:String): Result<Data> = withContext(dispatcher) {
        try {
            // The type argument is always "movie"; movie_id picks the item.
            val response = service.getSingleMovie(preferencesHelper.baseUrl+ Constants.singleMovie,
                activeCode,mac,uid,device,app, "movie",movie_id).data
            // decrypt turns the data string of the reply into the JSON text that Gson reads next.
            val json = EncryptionManager.decrypt(response)
            val data = Gson().fromJson(json, Data::class.java)
            Log.e("MoviesCategoriesDataSOurce",json.toString())
            Result.success(data)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sends the same request as getSingleMovie, but parses the decrypted payload into the
     * SingleVodItem model.
     */
    suspend fun getSingleVodItem(
        activeCode: String,
        mac: String,
        uid: String,
        device: String,
        app: String,
        movie_id: String
    ): Result<com.velvenor.app.data.model.SingleVodItem.Data> = withContext(dispatcher) {
        try {
            val response = service.getSingleMovie(
                preferencesHelper.baseUrl + Constants.singleMovie,
                activeCode,
                mac,
                uid,
                device,
                app,
                "movie",
                movie_id
            ).data
            val json = EncryptionManager.decrypt(response)
            // Only the target class differs from getSingleMovie.
            val data = Gson().fromJson(json, com.velvenor.app.data.model.SingleVodItem.Data::class.java)
            Log.e("MoviesCategoriesDataSOurce", json.toString())
            Result.success(data)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
