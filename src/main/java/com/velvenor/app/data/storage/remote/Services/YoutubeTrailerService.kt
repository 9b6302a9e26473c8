/*
 * Declares a suspending GET that requests trailers for an imdb_id, sending it with the activation
 * code and device identifiers as query parameters to a caller-given URL.
 */
package com.velvenor.app.data.storage.remote.Services

import com.velvenor.app.data.model.EncryptedResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface YoutubeTrailerService {
    @Headers("Cache-control: no-cache")
    @GET
    suspend fun getYoutubeTrailers(
        @Url baseUrl: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac: String,
        @Query("uid") uid: String,
        @Query("device_type") devicetype: String,
        @Query("app_name") app_name: String,
        @Query("imdb_id") imdb_id: String
    ): EncryptedResponse

}
