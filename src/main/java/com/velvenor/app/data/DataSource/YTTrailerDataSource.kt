/*
 * Fetches the trailer value for a movie from the remote trailer endpoint, decrypts the returned
 * payload and parses it as a JSON string. The work runs on the injected dispatcher, which is IO by
 * default. Errors from any step come back as a failed Result.
 */
package com.velvenor.app.data.DataSource

import com.google.android.exoplayer2.util.Log
import com.google.gson.Gson
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.remote.Services.YoutubeTrailerService
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.EncryptionManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YTTrailerDataSource @Inject constructor(
    private val service: YoutubeTrailerService,
    private val preferencesHelper: PreferencesHelper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun getYoutubeTrailer(
        activeCode:String?,
        mac:String?,
        uid:String?,
        device:String?,
        app:String?,
        movie_id:String?
        ): Result<String> {
        // The network call, decryption and parsing all run on the dispatcher rather than the
        // caller's thread.
        return withContext(dispatcher) {
            try {
                // The URL is built from the stored base URL on each call, and null identifiers are
                // sent as empty strings.
                val response = service.getYoutubeTrailers(
                    preferencesHelper.baseUrl + Constants.youtubeTrailer,
                    activeCode.orEmpty(),mac.orEmpty(),uid.orEmpty(),device.orEmpty(),app.orEmpty(),movie_id.orEmpty())
                val decryptedString = EncryptionManager.decrypt(response.data)
                // Gson reads the decrypted text as a JSON string value, so a quoted value such as
                // "abc" comes back as abc.
                val data = Gson().fromJson(decryptedString, String::class.java)
                Log.e("YoutubeTrailer", decryptedString.toString())
                Result.success(data)
            } catch (e: Exception) {
                // Exceptions from the request, decryption or parsing are returned as a failure
                // rather than thrown.
                Result.failure(e)
            }
        }
    }
}
