/*
 * Declares a Retrofit GET that sends an activation code plus device and app identifiers as query
 * parameters to whatever URL the caller passes.
 */
package com.velvenor.app.data.storage.remote.Services

import com.velvenor.app.data.model.EncryptedResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface AuthService {
    /**
     * Static header attached to every request from this method.
     */
    @Headers("Cache-control: no-cache")
    @GET
    suspend fun loginActivate(
        @Url url: String,
        @Query("code") activeCode: String,
        @Query("mac") mac: String,
        @Query("uid") uid: String,
        @Query("app_name") app: String,
        @Query("device_type") device: String,
        @Query("appver") appver: String
    ): EncryptedResponse

}
