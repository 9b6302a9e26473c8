/*
 * Declares a suspending GET for series categories at a caller-given URL, with the same query keys
 * as the movie-category call but every argument non-null, including type.
 */
package com.velvenor.app.data.storage.remote.Services

import com.velvenor.app.data.model.EncryptedResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface SeriesCategoriesService {
    @Headers("Cache-control: no-cache")
    @GET
    suspend fun getCategories(
        @Url baseUrl: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac: String,
        @Query("uid") uid: String,
        @Query("device_type") deviceType: String,
        @Query("app_name") app_name: String,
        @Query("type") type: String
    ): EncryptedResponse

}
