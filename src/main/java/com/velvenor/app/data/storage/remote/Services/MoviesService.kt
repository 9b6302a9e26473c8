/*
 * Declares a suspending Retrofit GET that fetches movies from the URL passed in, adding the
 * activation code and device identifiers as query parameters; every argument is non-null.
 */
package com.velvenor.app.data.storage.remote.Services

import com.velvenor.app.data.model.EncryptedResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface MoviesService {
    @Headers("Cache-control: no-cache")
    @GET
    suspend fun getMovies(
        @Url baseUrl: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac: String,
        @Query("uid") uid: String,
        @Query("device_type") deviceType: String,
        @Query("app_name") app_name: String
    ): EncryptedResponse

}
