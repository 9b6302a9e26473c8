package com.velvenor.app.data.storage.remote.Services

import com.velvenor.app.data.model.EncryptedResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The argument named app is sent as device_type and app_name as app_name. Callers must pass them
 * in declared order.
 */
interface LastUpdateService {
    @Headers("Cache-control: no-cache")
    @GET
    suspend fun lastUpdate(
        @Url url: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac: String,
        @Query("uid") uid: String,
        @Query("device_type") app: String,
        @Query("app_name") app_name: String
    ): EncryptedResponse

}
