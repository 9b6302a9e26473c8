/*
 * Declares a suspending GET for one series, sending the shared identifier parameters plus type and
 * series_id as query parameters to the URL the caller supplies.
 */
package com.velvenor.app.data.storage.remote.Services

import com.velvenor.app.data.model.EncryptedResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface SingleSeriesService {
    /**
     * A non-2xx status surfaces as a thrown exception.
     */
    @Headers("Cache-control: no-cache")
    @GET
    suspend fun getSingleSeries(
        @Url baseUrl: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac: String,
        @Query("uid") uid: String,
        @Query("device_type") deviceType: String,
        @Query("app_name") app_name: String,
        @Query("type") type: String,
        @Query("series_id") series_id: String
    ): EncryptedResponse

}
