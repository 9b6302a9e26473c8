/*
 * Activates a device against the remote auth endpoint and turns the encrypted reply into a parsed
 * Data object wrapped in a Result. The login call runs on the injected dispatcher, which is IO by
 * default. It builds the URL from the stored base URL, decrypts the response payload, parses it
 * with Gson, and stamps success and the server message onto the result. Any exception along the
 * way becomes Result.failure instead of being thrown.
 */
package com.velvenor.app.data.DataSource

import com.google.android.exoplayer2.util.Log
import com.google.gson.Gson
import com.velvenor.app.data.model.Auth.Data
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.remote.Services.AuthService
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.EncryptionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AuthDataSource @Inject constructor(
    private val service: AuthService,
    private val preferencesHelper: PreferencesHelper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun login(
        activeCode: String,
        mac: String,
        uid: String,
        app: String,
        device: String,
        appver: String
    ): Result<Data> =
        withContext(dispatcher) {
            try {
                val baseUrl = preferencesHelper.baseUrl + Constants.dataAuth
                val response =
                    service.loginActivate(
                        url = baseUrl,
                        activeCode = activeCode,
                        mac = mac,
                        uid = uid,
                        app = app,
                        device = device,
                        appver = appver
                    )
                val decryptedData = EncryptionManager.decrypt(response.data)
                Log.e("AuthDataSource", "activation data decrypted")
                // Only the data field goes through decryption, while the message is read as sent.
                // Success and message are set after parsing, so any values the decrypted JSON held
                // for them are overwritten.
                val data = Gson().fromJson(decryptedData, Data::class.java).apply {
                    success = true
                    message = response.message
                }
                Result.success(data)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
}
