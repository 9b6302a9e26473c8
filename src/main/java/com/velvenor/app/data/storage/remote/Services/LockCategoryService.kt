/*
 * Reads and writes locked categories at caller-supplied URLs: the GET sends identifiers as query
 * parameters, the POST sends a map as the body, typed without wildcards so Retrofit can pick a
 * converter.
 */
package com.velvenor.app.data.storage.remote.Services

import com.velvenor.app.data.model.EncryptedResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface LockCategoryService {
    /**
     * Null parameters are simply left out of the query string.
     */
    @GET
    suspend fun getLockedCategories(
        @Url url: String,
        @Query("code") activecode: String?,
        @Query("mac_address") mac: String?,
        @Query("uid") uid: String?,
        @Query("app_name") appname: String?,
        @Query("device_type") devicetype: String?
    ): EncryptedResponse

    // POST request to lock categories
    @POST
    suspend fun setLockedCategories(
        @Url baseUrl: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): EncryptedResponse

}
