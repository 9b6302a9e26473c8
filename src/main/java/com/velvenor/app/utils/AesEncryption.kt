package com.velvenor.app.utils

import android.os.Build
import com.velvenor.app.data.model.encryption.AesEncryptedResponse
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.repository.AuthRepo
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The device report: the public IP is looked up at the stored userIpUrl, and the device and account
 * data with that IP are sent encrypted to the firewall through AuthRepo.
 */
class AesEncryption @Inject constructor(
    private val authRepo: AuthRepo,
    private val preferencesHelper: PreferencesHelper
) {

    /** The "ip" of the JSON answer, or null when the lookup fails. */
    suspend fun getPublicIpAddress(): String? = withContext(Dispatchers.IO) {
        try {
            val connection = URL(preferencesHelper.userIpUrl).openConnection() as HttpURLConnection
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            try {
                val body = connection.inputStream.bufferedReader().use { it.readText() }
                JSONObject(body).optString("ip").takeIf { it.isNotEmpty() }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun makeApiCall(ipAddress: String): Result<AesEncryptedResponse> {
        val report = JSONObject()
            .put("code", preferencesHelper.activeCode.orEmpty())
            .put("username", preferencesHelper.userName.orEmpty())
            .put("mac", preferencesHelper.mac.orEmpty())
            .put("uid", preferencesHelper.uid.orEmpty())
            .put("device_type", preferencesHelper.deviceType.orEmpty())
            .put("app_name", preferencesHelper.appName.orEmpty())
            .put("app_ver", preferencesHelper.appVer.orEmpty())
            .put("model", Build.MODEL.orEmpty())
            .put("ip", ipAddress)
        return authRepo.storeEncryptionData(EncryptionManager.encrypt(report.toString()))
    }
}
