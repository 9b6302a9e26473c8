/*
 * Declares a suspending GET for one movie: beside the usual code, MAC, uid, device type and app
 * name, it adds type and movie_id to the query at a caller-given URL.
 */
package com.velvenor.app.data.storage.remote.Services

import com.velvenor.app.data.model.EncryptedResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface SingleMovieService {
    @Headers("Cache-control: no-cache")
    @GET
    suspend fun getSingleMovie(
        @Url baseUrl: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac: String,
        @Query("uid") uid: String,
        @Query("device_type") deviceType: String,
        @Query("app_name") app_name: String,
        @Query("type") type: String,
        @Query("movie_id") movie_id: String
    ): EncryptedResponse

}
