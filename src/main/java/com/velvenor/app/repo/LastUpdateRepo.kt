/*
 * Holds injected last-update data source, Retrofit API service and preferences helper, but defines
 * no members that use them yet.
 */
package com.velvenor.app.repo

import com.velvenor.app.data.DataSource.LastUpdateDataSource
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.remote.RetrofitApiService

import javax.inject.Inject

class LastUpdateRepo @Inject constructor(private val lastUpdateDataSource: LastUpdateDataSource, private val retrofitApiService: RetrofitApiService, private val preferencesHelper: PreferencesHelper) {


}
