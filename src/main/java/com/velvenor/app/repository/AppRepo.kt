/*
 * Wraps the remote catalogue, favourites and settings calls behind methods that fill in device
 * identity from PreferencesHelper. Each Retrofit call builds its URL by appending a Constants path
 * to preferencesHelper.baseUrl and passes activeCode, mac, uid, deviceType and appName as read at
 * call time, so preference changes apply to the next request. The catalogue fetchers are protected
 * and reach callers only through subclasses of this open class. Favourites are read through
 * FavoriDataSource but added through the Retrofit service.
 */
package com.velvenor.app.repository

import com.velvenor.app.data.DataSource.FavoriDataSource
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.remote.RetrofitApiService
import com.velvenor.app.utils.Constants

import javax.inject.Inject

/**
 * Open so subclasses can use the protected fetchers.
 */
open class AppRepo @Inject constructor(private val favoriDataSource: FavoriDataSource, private val retrofitApiService: RetrofitApiService,private val preferencesHelper: PreferencesHelper){
    /**
     * The URL is plain string concatenation with no separator added, so baseUrl and
     * Constants.categories must join correctly on their own. The action value, null by default, is
     * passed through unchanged.
     */
    protected suspend fun getSseriesCategories(action:String? = null) =
        retrofitApiService.getSeriesCategories(
            "${preferencesHelper.baseUrl}${Constants.categories}",activeCode = preferencesHelper.activeCode,
            mac = preferencesHelper.mac,
            uid = preferencesHelper.uid,
            deviceType = preferencesHelper.deviceType,
            appName = preferencesHelper.appName,
            action = action
        )
    /**
     * Same identity fields as the category calls, but aimed at the Constants.moviesStreams path.
     */
    protected suspend fun getMoviesStreams(action:String? = null) =
        retrofitApiService.getMoviesStreams(
            "${preferencesHelper.baseUrl}${Constants.moviesStreams}",activeCode = preferencesHelper.activeCode,
            mac = preferencesHelper.mac,
            uid = preferencesHelper.uid,
            deviceType = preferencesHelper.deviceType,
            appName = preferencesHelper.appName,
            action = action
        )
    /**
     * Unlike the Retrofit calls, each identity preference is force-unwrapped here, so a missing
     * activeCode, mac, uid, deviceType or appName throws NullPointerException before the data
     * source is called.
     */
    suspend fun getFav() =
        favoriDataSource.getFavorites(
            activeCode = preferencesHelper.activeCode!!,
            mac = preferencesHelper.mac!!,
            uid = preferencesHelper.uid!!,
            device = preferencesHelper.deviceType!!,
            app = preferencesHelper.appName!!,

        )
    /**
     * The password is sent as the password_category parameter of the settings endpoint.
     */
    suspend fun changePassword(password:String? = null) =
        retrofitApiService.changePassword(
            "${preferencesHelper.baseUrl}${Constants.setting()}",activeCode = preferencesHelper.activeCode,
            mac = preferencesHelper.mac,
            uid = preferencesHelper.uid,
            deviceType = preferencesHelper.deviceType,
            appName = preferencesHelper.appName,
            password = password
        )
    /**
     * stream_id, type and favS are passed as streamId, type and fav, and any left out goes as
     * null. The URL comes from Constants.fav(), a function call rather than a property.
     */
    suspend fun addFavorite(stream_id:String? = null,type:String? = null,favS:Int?=null) =
        retrofitApiService.addToFavorite(
            "${preferencesHelper.baseUrl}${Constants.fav()}",activeCode = preferencesHelper.activeCode,
            streamId = stream_id,
            fav = favS,
            mac = preferencesHelper.mac,
            uid = preferencesHelper.uid,
            deviceType = preferencesHelper.deviceType,
            appName = preferencesHelper.appName,
            type = type
        )
    /**
     * Uses the Constants.seriesStreams path with the same identity fields and pass-through action
     * as the other stream fetch.
     */
    protected suspend fun getSeriesStreams(action:String? = null) =
        retrofitApiService.getSeriesStreams(
            "${preferencesHelper.baseUrl}${Constants.seriesStreams}",activeCode = preferencesHelper.activeCode,
            mac = preferencesHelper.mac,
            uid = preferencesHelper.uid,
            deviceType = preferencesHelper.deviceType,
            appName = preferencesHelper.appName,
            action = action


            )
    /**
     * The series and movie category fetches and getLiveJson all hit Constants.categories. Only the
     * Retrofit method and the action value tell them apart.
     */
    protected suspend fun getMoviesCatsegories(action:String? = null) =
        retrofitApiService.getMoviesCategories(
            "${preferencesHelper.baseUrl}${Constants.categories}",activeCode = preferencesHelper.activeCode,mac=preferencesHelper.mac,
            uid = preferencesHelper.uid,
            deviceType = preferencesHelper.deviceType,
            appName = preferencesHelper.appName,
            action = action
        )
    /**
     * Shares the Constants.categories path and identity fields with the category fetches.
     */
    protected suspend fun getLiveJson(action:String? = null) =
        retrofitApiService.getLiveJson(
            "${preferencesHelper.baseUrl}${Constants.categories}",activeCode=preferencesHelper.activeCode,
            mac=preferencesHelper.mac,
            uid=preferencesHelper.uid,
            deviceType=preferencesHelper.deviceType,
            appName=preferencesHelper.appName,
            action = action
        )
}
