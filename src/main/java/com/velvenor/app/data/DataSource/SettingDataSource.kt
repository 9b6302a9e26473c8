/*
 * Fetches settings from the remote service, decrypts the returned payload and parses it with Gson
 * into a Data object, wrapping the outcome in a Result. The request URL is the stored base URL
 * followed by the settings path.
 */
package com.velvenor.app.data.DataSource

import com.google.android.exoplayer2.util.Log
import com.google.gson.Gson
import com.velvenor.app.data.model.setting.Data
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.remote.Services.SettingService
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.EncryptionManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingDataSource @Inject constructor(private val service: SettingService,private val preferencesHelper: PreferencesHelper,private val dispatcher: CoroutineDispatcher= Dispatchers.IO) {
    /**
     * The request, decryption and parsing all run on the injected dispatcher, which is
     * Dispatchers.IO unless another is passed.
     */
    suspend fun getSetting(activeCode: String, mac: String, uid: String, device: String,app:String): Result<Data> = withContext(dispatcher) {
        try {
            val response = service.getSetting(preferencesHelper.baseUrl+Constants.setting(),
                activeCode,mac,uid,device,app).data
            val json = EncryptionManager.decrypt(response)
            val data = Gson().fromJson(json, Data::class.java)
            Log.e("Settting",json.toString())
            Result.success(data)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
