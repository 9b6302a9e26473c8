/*
 * Loads series categories by the same steps as the other data sources: the stored base URL plus
 * Constants.categories, a SeriesCategoriesService call carrying the caller's identifiers,
 * EncryptionManager.decrypt on the payload, then Gson parsing into a list. The whole sequence runs
 * inside withContext on the injected dispatcher and is wrapped in a Result.
 */
package com.velvenor.app.data.DataSource

import com.google.android.exoplayer2.util.Log
import com.google.gson.Gson
import com.velvenor.app.data.model.series.SeriesCategoriesModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.remote.Services.SeriesCategoriesService
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.EncryptionManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesCategoriesDataSource @Inject constructor(
    private val service: SeriesCategoriesService,
    private val preferencesHelper: PreferencesHelper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun getSeriesCategories(activeCode:String,mac:String,uid:String,device:String,app:String):Result<List<SeriesCategoriesModel>> {
        return withContext(dispatcher){
            try {
                val url = preferencesHelper.baseUrl + Constants.categories
                // Unlike the stream calls, this one adds the literal "series" as the final
                // argument to getCategories.
                val response = service.getCategories(url, activeCode,mac, uid, device, app,"series")
                val data = EncryptionManager.decrypt(response.data)
                val jsonData = Gson().fromJson(data, Array<SeriesCategoriesModel>::class.java).toList()
                Log.e("MoviesCategoriesDataSOurce", data.toString())
                Result.success(jsonData)
            }catch (e: Exception){
                Result.failure(e)
            }
        }
    }

}
