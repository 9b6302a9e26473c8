/*
 * Declares a suspending Retrofit GET for settings; the full URL comes from the caller, and code,
 * MAC, uid, device type and app name are appended as query parameters.
 */
package com.velvenor.app.data.storage.remote.Services

import com.velvenor.app.data.model.EncryptedResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface SettingService {
    @Headers("Cache-control: no-cache")
    @GET
    suspend fun getSetting(
        @Url baseUrl: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac: String,
        @Query("uid") uid: String,
        @Query("device_type") devicetype: String,
        @Query("app_name") app_name: String
    ): EncryptedResponse
}
