/*
 * Sends and reads the lock-category list for the current device through the backend at the stored
 * base URL. Each call runs on the injected dispatcher (IO by default) and wraps its outcome in a
 * Result instead of throwing. Both calls identify the device with the code, MAC, uid, app name and
 * device type held in PreferencesHelper. Reading decrypts the response payload with
 * EncryptionManager and then parses it as a JSON array with Gson.
 */
package com.velvenor.app.data.DataSource

import com.google.android.exoplayer2.util.Log
import com.google.gson.Gson
import com.velvenor.app.data.model.LockCategoriesModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.remote.Services.LockCategoryService
import com.velvenor.app.utils.EncryptionManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LockCategoryDataSource @Inject constructor(
    private val preferencesHelper: PreferencesHelper,
    private val service: LockCategoryService,
    private val dispatcher : CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun setLockedCategories(categories : List<Int>) : Result<Boolean>{
        return withContext(dispatcher){
            try {
                // Each !! throws a NullPointerException if that preference is unset, so no request
                // is sent; the catch below returns that exception as Result.failure.
                val data = mapOf(
                    "code" to preferencesHelper.activeCode!!,
                    "mac_address" to preferencesHelper.mac!!,
                    "uid" to preferencesHelper.uid!!,
                    "app_name" to preferencesHelper.appName!!,
                    "device_type" to preferencesHelper.deviceType!!,
                    "category_id" to categories.toTypedArray()
                )

                // Reports success(true) whenever this call returns without throwing; the response
                // is only logged and its content is not checked.
                val response = service.setLockedCategories(preferencesHelper.baseUrl+ "/api/mobile/lock_categories", data)
                Log.e("setLockedCategories",response.toString())
                return@withContext Result.success(true)
            }catch (e : Exception){
                return@withContext Result.failure(e)
            }
        }
    }

    suspend fun getLockedCategories() : Result<List<LockCategoriesModel>>{
        return withContext(dispatcher){
            try {
                // Unlike the setter, this passes null preference values through unchanged instead
                // of failing early.
                val response = service.getLockedCategories(
                    url = preferencesHelper.baseUrl+ "/api/mobile/lock_categories",
                    activecode = preferencesHelper.activeCode,
                    mac = preferencesHelper.mac,
                    uid = preferencesHelper.uid,
                    appname = preferencesHelper.appName,
                    devicetype = preferencesHelper.deviceType
                )
                val decrypteddata = EncryptionManager.decrypt(response.data)
                // An empty JSON array gives an empty list, while malformed or undecryptable data
                // throws and becomes a failure.
                val data = Gson().fromJson(decrypteddata, Array<LockCategoriesModel>::class.java).toList()
                Log.e("getLockedCategories",data.toString())
                return@withContext Result.success(data)
            }catch (e : Exception){
                e.printStackTrace()
                return@withContext Result.failure(e)
            }
        }
    }

}
