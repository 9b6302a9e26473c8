/*
 * Keeps the local database's series and series categories in step with the remote source and
 * serves them back to the UI. getSeries and getSeriesCategories each run inside safeApiCall. Each
 * one fetches a full list with the device credentials held in preferencesHelper, wipes the
 * matching table and writes the new rows. The read methods never touch the network. They only
 * query AppDao, mostly as LiveData.
 */
package com.velvenor.app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velvenor.app.data.DataSource.FavoriDataSource
import com.velvenor.app.data.DataSource.SeriesCategoriesDataSource
import com.velvenor.app.data.DataSource.SeriesDataSource
import com.velvenor.app.data.model.LockCategoriesModel
import com.velvenor.app.data.model.series.SeriesCategoriesModel
import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.local.db.AppDao
import com.velvenor.app.data.storage.remote.RetrofitApiService
import com.velvenor.app.ui.series.SeriesViewModel
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.safeApiCall
import javax.inject.Inject

class SeriesRepo @Inject constructor(
    private val seriesCategoriesDataSource: SeriesCategoriesDataSource,
    private val seriesDataSource: SeriesDataSource,
    private val favoriDataSource: FavoriDataSource,
    private val retrofitApiService: RetrofitApiService,
    private val preferencesHelper: PreferencesHelper,
    private val db: AppDao,
) : AppRepo(
    favoriDataSource,
    retrofitApiService,
    preferencesHelper
) {


    suspend fun getSeries() = safeApiCall {
        seriesCall()
    }

    /**
     * Each preference read uses !!, so a missing credential throws before any request or database
     * write, and the stored tables stay untouched.
     */
    private suspend fun seriesCall(): Boolean {
        val series = seriesDataSource.getSeries(
            activeCode = preferencesHelper.activeCode!!,
            mac = preferencesHelper.mac!!,
            uid = preferencesHelper.uid!!,
            device = preferencesHelper.deviceType!!,
            app = preferencesHelper.appName!!
        ).getOrThrow() // A failed fetch throws, so the stored series stay and the error is reported.
        // The table is cleared only after getOrThrow has succeeded, so old rows are removed only
        // when a replacement list is already in hand.
        db.clearSeries()
        db.insertSeries(series)
        // This runs after the insert, so empty categories are pruned against the new series rows
        // rather than against the cleared table.
        db.clearEmptySeriesCategories()
        // Always true once the database writes finish.
        return true
    }

    /**
     * The source depends on the case: a filter query when isFilter is set, a one-off snapshot for
     * category "-6", and otherwise the DAO's list for catID.
     */
    fun getStoredSeries(
        catID: String,
        isFilter: Boolean,
        filterP: SeriesViewModel.FilterParameters,
    ): LiveData<List<SeriesModel>> {
        if (isFilter) {
            // filterType is forced with !!, so calling with isFilter true and no filter type
            // throws, while a null filterVal becomes an empty string.
            return getListSeriesByFilterValue(
                catID,
                filterP.filterType!!,
                filterP.filterVal.orEmpty(),
                filterP.withoutCategory
            )
        }
        else{
            // "-6" is the category of the last series updates
            if (catID == "-6"){

                // Unlike the DAO queries, this LiveData is filled once with a snapshot and does
                // not follow later table changes. Setting value directly also requires the main
                // thread.
                val response = MutableLiveData<List<SeriesModel>>()
                response.value = db.getLastSeriesUpdates2().map{ it.seriesModel}
                return response
            }else
        return db.getListSeriesByCategoryId(catID)
        }
    }

    private fun getListSeriesByFilterValue(
        categoryId: String,
        filter: Constants.FilterType,
        value: String,
        withoutCategory: Boolean,
    ): LiveData<List<SeriesModel>> {
        // This when expression covers the enum with no else branch, so adding a FilterType value
        // stops compilation until a branch is added here.
        return when (filter) {
            Constants.FilterType.GENRE -> db.getListSeriesByGenre(
                categoryId,
                withoutCategory,
                value
            )
            Constants.FilterType.YEAR -> db.getListSeriesByYear(
                categoryId,
                withoutCategory,
                value
            )
            Constants.FilterType.COUNTRY -> db.getListSeriesByCountry(
                categoryId,
                withoutCategory,
                value
            )
            Constants.FilterType.RATING -> db.getListSeriesByRating(
                categoryId,
                withoutCategory,
                value
            )
        }
    }


    fun getStoredSimilarSeries(catID: String): LiveData<List<SeriesModel>> {
        return db.getSimilarSeriesListByCategoryId(catID)
    }


    /**
     * This returns a plain list read at call time rather than LiveData, for callers that need the
     * rows directly.
     */
    fun getStoredSeriesList(catID: String): List<SeriesModel> {
        return db.getList2SeriesByCategoryId(catID)
    }





    suspend fun getSeriesCategories(lockCategories: List<LockCategoriesModel>?) =
        safeApiCall {
                    seriesCategoriesCall(lockCategories)
        }

    private suspend fun seriesCategoriesCall(lockCategories: List<LockCategoriesModel>?): Boolean {
        val categories: List<SeriesCategoriesModel> = seriesCategoriesDataSource.getSeriesCategories(
            activeCode = preferencesHelper.activeCode!!,
            mac = preferencesHelper.mac!!,
            uid = preferencesHelper.uid!!,
            device = preferencesHelper.deviceType!!,
            app = preferencesHelper.appName!!
        ).getOrThrow()
        db.clearSeriesCategories()
        db.insertSeriesCategory(categories)
        // A null or empty lock list skips the update, which leaves the freshly inserted categories
        // exactly as the API sent them.
        if (!lockCategories.isNullOrEmpty()) {
            // Only the ids of locked entries are collected. For ids "12" locked and "7" unlocked,
            // the list is [12]. An id that is not a decimal integer makes toInt throw after the
            // table has already been replaced.
            val list = ArrayList<Int>()
            lockCategories.map {
                if (it.isLocked)
                    list.add(it.categoryId.toInt())
            }
            db.updateSeriesCategories(list)
        }
        return true
    }

    fun getStoredSeriesCategories(): LiveData<List<SeriesCategoriesModel>> {
        return db.storedSeriesCategories()
    }
}
