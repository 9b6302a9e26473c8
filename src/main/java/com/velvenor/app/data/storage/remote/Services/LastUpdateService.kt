/*
 * Declares one suspending Retrofit GET whose full address comes from the url argument, with code,
 * MAC, uid, device type and app name appended as query parameters.
 */
package com.velvenor.app.data.storage.remote.Services

import com.velvenor.app.data.model.EncryptedResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Callers must pass the arguments in declared order.
 */
interface LastUpdateService {
    /**
     * A non-2xx reply makes the suspend call throw instead of returning a body.
     */
    @Headers("Cache-control: no-cache")
    @GET
    suspend fun lastUpdate(
        @Url url: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac: String,
        @Query("uid") uid: String,
        @Query("device_type") deviceType: String,
        @Query("app_name") app_name: String
    ): EncryptedResponse

}
