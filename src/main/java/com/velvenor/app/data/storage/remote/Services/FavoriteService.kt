/*
 * Declares a suspending Retrofit GET for favorites; the caller supplies the full URL through @Url,
 * and the activation code and device identifiers travel as query parameters.
 */
package com.velvenor.app.data.storage.remote.Services

import com.velvenor.app.data.model.EncryptedResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface FavoriteService {
    @Headers("Cache-control: no-cache")
    @GET
    suspend fun getFavorite(
        @Url url: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac_address: String,
        @Query("uid") uid: String,
        @Query("device_type") device: String,
        @Query("app_name") app: String
    ): EncryptedResponse
}
