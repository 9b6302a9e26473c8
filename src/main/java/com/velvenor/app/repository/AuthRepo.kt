/*
 * Sends the app's login, activation, code-reset and encryption-data requests, mostly straight to
 * RetrofitApiService. Methods that go through safeApiCall hand back a DataResource. loginActive
 * returns the Result from AuthDataSource, and storeEncryptionData builds its own Result, so the
 * result type depends on the method. Endpoint addresses come either from Constants or from the
 * base and firewall URLs stored in PreferencesHelper, which are read at the moment of each call.
 * The class keeps no state of its own between calls.
 */
package com.velvenor.app.repository

import android.util.Log
import com.velvenor.app.data.DataSource.AuthDataSource
import com.velvenor.app.data.model.Auth.Activate
import com.velvenor.app.data.model.Auth.Data
import com.velvenor.app.data.model.encryption.AesEncryptedResponse
import com.velvenor.app.data.model.encryption.AesEncryptionDataRequest
import com.velvenor.app.data.model.login.LoginResponse
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.remote.RetrofitApiService
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.DataResource
import com.velvenor.app.utils.number
import com.velvenor.app.utils.safeApiCall
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthRepo @Inject constructor(
    private val authDataSource: AuthDataSource,
    val preferencesHelper: PreferencesHelper,
    val retrofitApiService: RetrofitApiService
) {


    /**
     * safeApiCall takes the LoginResponse that loginCall gets back and returns it as a
     * DataResource.
     */
    suspend fun login(
        userName: String?,
        password: String?,
    ): DataResource<LoginResponse> {
        return safeApiCall {
            loginCall(
                userName,
                password
            )
        }
    }

    /**
     * Passes all six arguments unchanged to AuthDataSource.login and returns its Result as it is,
     * with no DataResource wrapping.
     */
    suspend fun loginActive(
        activeCode: String,
        mac: String,
        uid: String,
        app: String,
        devicetype: String,
        appver: String,
    ): Result<Data> {
        return authDataSource.login(
            activeCode,
            mac,
            uid,
            app,
            devicetype,
            appver
        )
    }

    /**
     * Posts to the fixed Constants.baseAuth address and adds the imported number value as a fourth
     * argument that callers never supply.
     */
    private suspend fun loginCall(
        userName: String?,
        password: String?,
    ): LoginResponse {
        return retrofitApiService.loginAsync(
            Constants.baseAuth,
            userName,
            password,
            number
        )
    }

    /**
     * Runs on Dispatchers.IO. Any Exception from building the request or from the call becomes
     * Result.failure rather than being thrown, so callers must check the Result.
     */
    suspend fun storeEncryptionData(encryptedMap: String?): Result<AesEncryptedResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val requestBody = AesEncryptionDataRequest(encryptedMap)
                Log.e("ENCRYPTION", "requestBody: $encryptedMap ")

                // The URL is built fresh on each call from preferencesHelper.firewallUrl followed
                // by /api/media, so a changed firewallUrl takes effect on the next request.
                val response = retrofitApiService.storeEncryptionData(
                    "${preferencesHelper.firewallUrl}/api/media",
                    requestBody
                )
                Log.e("ENCRYPTION", "storeEncryptionData: ${response.message} ")
                Result.success(response)
            } catch (e: Exception) {
                Log.e("ENCRYPTION", "storeEncryptionDataError: ${e.message} ")
                e.printStackTrace()
                Log.e("ENCRYPTION", "storeEncryptionDataError: $Unit ")
                Result.failure(e)
            }
        }
    }

    suspend fun newLoginActive(
        code: String?,
        mac: String?,
        uid: String?,
        app: String?,
        devicetype: String?,
        appver: String?,
        ): DataResource<Activate> {
        // Same arguments as loginActive, but the result is wrapped as a DataResource by
        // safeApiCall.
        return safeApiCall {
            loginActivateCall(
                code,
                mac,
                uid,
                app,
                devicetype,
                appver,
                )
        }
    }

    /**
     * The address is the stored baseUrl with Constants.dataAuth appended, rather than a fixed
     * constant as in loginCall.
     */
    private suspend fun loginActivateCall(
        code: String?,
        mac: String?,
        uid: String?,
        app: String?,
        devicetype: String?,
        appver: String?,
    ): Activate {
        return retrofitApiService.loginActivate(
            preferencesHelper.baseUrl + Constants.dataAuth,
            code,
            mac,
            uid,
            app,
            devicetype,
            appver
        )
    }
    private suspend fun loginActiveCall(
        activeCode: String?,
        mac: String?,
        uid: String?,
        app: String?,
    ): LoginResponse {
        return retrofitApiService.loginActiveAsync(
            Constants.baseAuth,
            activeCode,
            mac,
            uid,
            app
        )
    }
    /**
     * The API response is discarded: if resetCode returns without throwing, the block yields true.
     * The DataResource therefore carries only that outcome and never the server's reply.
     */
    suspend fun resetCode(
        activeCode: String?,
        mac: String?,
        uid: String?,
        app: String?,
    ): DataResource<Boolean> {
        return safeApiCall {
            retrofitApiService.resetCode(
                Constants.resetAuth,
                activeCode,
                mac,
                uid,
                app
            )
            true
        }
    }


}
