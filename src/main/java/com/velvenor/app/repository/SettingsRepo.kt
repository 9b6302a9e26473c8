/*
 * Sends category lock changes to the remote API and fetches the stored setting used as a password.
 * Both lock methods call the same setLockCategories endpoint with the "lock" action, and
 * safeApiCall wraps the response of each. getPassword goes through SettingDataSource with the same
 * preferencesHelper credentials that SeriesRepo uses.
 */
package com.velvenor.app.repository

import com.velvenor.app.data.DataSource.SettingDataSource
import com.velvenor.app.data.model.LockCategoryResponse
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.remote.RetrofitApiService
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.DataResource
import com.velvenor.app.utils.safeApiCall
import javax.inject.Inject

class SettingsRepo @Inject constructor(
    private val settingDataSource: SettingDataSource,
    private val retrofitApiService: RetrofitApiService,
    private val preferencesHelper: PreferencesHelper,
) {
    suspend fun setLockCategories(
        isLock: Int,
        catId: String,
        type: String
    ): DataResource<LockCategoryResponse> = safeApiCall {
        setLockCategoriesCall(isLock, catId, type)
    }

    private suspend fun setLockCategoriesCall(
        isLock: Int,
        catId: String,
        type: String
    ): LockCategoryResponse {
        // activeCode is passed as it is, without !!, so a missing code reaches the request instead
        // of throwing here.
        return retrofitApiService.setLockCategories(
            Constants.setFavUrl(),
            type,
            preferencesHelper.activeCode,
            isLock,
            catId,
            "lock"
        )
    }

    suspend fun getLockCategories(isLock: Int, catId: String): DataResource<LockCategoryResponse> =
        safeApiCall {
            getLockCategoriesCall(isLock, catId)
        }

    /**
     * This posts a lock change in the same way as setLockCategoriesCall. The only difference is
     * that the type is fixed to the live stream type instead of the caller's type.
     */
    private suspend fun getLockCategoriesCall(isLock: Int, catId: String): LockCategoryResponse {
        return retrofitApiService.setLockCategories(
            Constants.setFavUrl(),
            Constants.StreamTypes.Live.value,
            preferencesHelper.activeCode,
            isLock,
            catId,
            "lock"
        )
    }

    /**
     * This is not wrapped in safeApiCall. A missing preference therefore throws
     * NullPointerException straight to the caller, and the result is whatever getSetting returns.
     */
    suspend fun getPassword() =
      settingDataSource.getSetting(
            activeCode = preferencesHelper.activeCode!!,
            mac = preferencesHelper.mac!!,
            uid = preferencesHelper.uid!!,
            device = preferencesHelper.deviceType!!,
            app = preferencesHelper.appName!!
        )


}
