/*
 * Declares the HTTP calls the app makes through Retrofit, which generates the implementation at
 * runtime and turns each method's parameters into a request. Every method takes its full target
 * through @Url, so the caller chooses the endpoint on each call, and a base URL set on the
 * Retrofit builder only resolves relative values. Many calls identify the device with the same
 * group of query values: code, mac_address, uid, device_type and app_name. The suspend functions
 * return the parsed body or throw on a failed response. record, getChannelInfo and downloadRecord
 * return a Call instead, which does nothing until the caller executes or enqueues it.
 */
package com.velvenor.app.data.storage.remote

import com.velvenor.app.data.model.ActiveCodeResponse
import com.velvenor.app.data.model.Auth.Activate
import com.velvenor.app.data.model.EncryptedResponse
import com.velvenor.app.data.model.FavResponse
import com.velvenor.app.data.model.FavouriteModel
import com.velvenor.app.data.model.LastUpdate.LastUpdateResponse
import com.velvenor.app.data.model.LockCategoryResponse
import com.velvenor.app.data.model.Movies.MoviesStreamsResponse
import com.velvenor.app.data.model.SeriesTestModel.MainSeriesTestModel
import com.velvenor.app.data.model.SettingsResponse
import com.velvenor.app.data.model.SingleMovie.SingleMovie
import com.velvenor.app.data.model.SingleVodItem.SingleVodItem
import com.velvenor.app.data.model.TrailerModel
import com.velvenor.app.data.model.encryption.AesEncryptedResponse
import com.velvenor.app.data.model.encryption.AesEncryptionDataRequest
import com.velvenor.app.data.model.guide.Epg
import com.velvenor.app.data.model.liveChannels.RecordResponse
import com.velvenor.app.data.model.login.LoginResponse
import com.velvenor.app.data.model.movie.MoviesCategoriesResponse
import com.velvenor.app.data.model.movie.MoviesModelData
import com.velvenor.app.data.model.series.SeriesCategoriesResponse
import com.velvenor.app.data.model.series.SeriesStreamsResponse
import com.velvenor.app.data.model.series.seriesInfo.SeriesInfo
import com.velvenor.app.data.model.setting.SettingEncrypted
import com.velvenor.app.data.model.setting.SettingResponse
import com.velvenor.app.data.model.vodInfo.VodInfo
import com.velvenor.app.utils.Constants
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Holds no state of its own, since every value a request needs arrives as an argument, so one
 * instance created by Retrofit can be shared by all callers.
 */
interface RetrofitApiService {

    /**
     * When called from Kotlin without a URL, the default from Constants.baseAuth is filled in
     * before Retrofit sees the call. A null username or password leaves that key out of the query,
     * while number is always sent as decimal text. Unlike the other login calls, it sends no
     * no-cache header.
     */
    @GET
    suspend fun loginAsync(
        @Url baseUrl: String = Constants.baseAuth,
        @Query("username") username: String?,
        @Query("password") password: String?,
        @Query("number") number: Int
    ): LoginResponse

    /**
     * Sends the activation code under the key "code", where loginActiveAsync uses "activecode".
     * Any argument passed as null is dropped from the query string rather than sent empty.
     */
    @GET
    @Headers("Cache-control: no-cache")
    suspend fun loginActivate(
        @Url baseUrl: String,
        @Query("code") activecode: String?,
        @Query("mac") mac: String?,
        @Query("uid") uid: String?,
        @Query("app_name") app_name: String?,
        @Query("device_type") deviceType: String?,
        @Query("appver") appver: String?
    ): Activate

    /**
     * Uses the key names macAddress and app_name, which differ from the mac_address style used by
     * the device-scoped calls further down.
     */
    @GET
    @Headers("Cache-control: no-cache")
    suspend fun loginActiveAsync(
        @Url baseUrl: String,
        @Query("activecode") activecode: String?,
        @Query("macAddress") macAddress: String?,
        @Query("uid") uid: String?,
        @Query("app_name") app: String?
    ): LoginResponse

    /**
     * uid is non-null, so the query always carries exactly one parameter.
     */
    @GET
    @Headers("Cache-control: no-cache")
    suspend fun checkActiveCode(
        @Url baseUrl: String,
        @Query("uid") uid: String
    ): ActiveCodeResponse



    /**
     * Every parameter is non-null, so all four keys are always present. fav is written as its
     * decimal form, for example 1 becomes fav=1.
     */
    @GET
    @Headers("Cache-control: no-cache")
    suspend fun setFavourites(
        @Url baseUrl: String,
        @Query("activecode") activeCode: String,
        @Query("type") type: String,
        @Query("fav") fav: Int,
        @Query("streamid") streamid: String
    ):  FavouriteModel

    @POST
    @Headers("Cache-control: no-cache")
    suspend fun resetCode(
        @Url baseUrl: String,
        @Query("activecode") activecode: String?,
        @Query("macAddress") macAddress: String?,
        @Query("uid") uid: String?,
        @Query("app") app: String? = "ONIX"
    ):  String


    /**
     * Returns the same FavouriteModel type that setFavourites returns.
     */
    @GET
    @Headers("Cache-control: no-cache")
    suspend fun getFavourites(
        @Url baseUrl: String,
        @Query("activecode") activeCode: String
    ):  FavouriteModel



    /**
     * Although it changes settings, it is sent as a GET. autoplay is written as "true" or "false",
     * and a null argument leaves that key out.
     */
    @GET
    @Headers("Cache-control: no-cache")
    suspend fun setSettings(
        @Url baseUrl: String,
        @Query("activecode") activecode: String?,
        @Query("autoplay") autoplay:Boolean?,
        @Query("password") password:String?,
        @Query("lang") lang :String?
    ):  SettingsResponse


    /**
     * The caller builds the whole URL, query included. Call.execute() blocks the calling thread,
     * while enqueue() delivers the result on a callback.
     */
    @GET
    @Headers("Cache-control: no-cache")
    fun record(
        @Url baseUrl: String

    ) : Call<RecordResponse>

    /**
     * All five values are non-null, so each request always carries the full device group.
     */
    @GET
    @Headers("Cache-control: no-cache")
    suspend fun lastUpdate(
        @Url baseUrl: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac: String,
        @Query("uid") uid: String,
        @Query("device_type") deviceType: String,
        @Query("app_name") app_name: String
    ):  LastUpdateResponse



    /**
     * Identifies the user by username and password instead of the device group, and action selects
     * the operation on the server.
     */
    @GET
    @Headers("Cache-control: no-cache")
    fun getChannelInfo(
        @Url baseUrl: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("stream_id") stream_id: String
    ): Call<Epg>


    @GET
    @Headers("Cache-control: no-cache")
    fun downloadRecord(
        @Url baseUrl: String

    ) : Call<ResponseBody>




    /**
     * Reads favourites with the device-scoped keys, unlike getFavourites, which sends only
     * activecode.
     */
    @GET
    @Headers("Cache-control: no-cache")
    suspend fun getFavorite(
        @Url baseUrl: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac_address:String,
        @Query("uid") uid:String,
        @Query("device_type") device:String,
        @Query("app_name") app :String
    ):  FavResponse


    /**
     * A null lock drops that key. catId and action are non-null and therefore always sent.
     */
    @GET
    @Headers("Cache-control: no-cache")
    suspend fun setLockCategories(
        @Url baseUrl: String,
        @Query("type") type: String,
        @Query("activecode") activecode: String?,
        @Query("lock") lock:Int?,
        @Query("cat_id[]") catId:String,
        @Query("action") action :String
    ):  LockCategoryResponse



    /**
     * Returns the same LockCategoryResponse type as setLockCategories, keyed only by activecode.
     */
    @GET
    @Headers("Cache-control: no-cache")
    suspend fun getLockCategories(
        @Url baseUrl: String,
        @Query("activecode") activecode: String
    ):  LockCategoryResponse


    //*MOVIES*//


    @GET
    suspend fun getMoviesCategories(
        @Url baseUrl:String,
        @Query("code") activeCode :String?,
        @Query("mac_address") mac :String?,
        @Query("uid") uid: String?,
        @Query("device_type") deviceType:String?,
        @Query("app_name") appName :String?,
        @Query("type") action:String?
    ): MoviesCategoriesResponse


    /**
     * Carries no no-cache header, so if the OkHttp client has a cache and the server permits
     * caching, a stored response can be returned.
     */
    @GET
    suspend fun getMoviesStreams(
        @Url baseUrl: String,
        @Query("code") activeCode: String?,
        @Query("mac_address") mac: String?,
        @Query("uid") uid: String?,
        @Query("device_type") deviceType: String?,
        @Query("app_name") appName: String?,
        @Query("type") action: String?
    ): MoviesStreamsResponse


    /**
     * Sends the same query as getYoutubeTrailers but parses the body as TrailerModel and forces
     * revalidation with no-cache.
     */
    @GET
    @Headers("Cache-control: no-cache")
    suspend fun getYoutubeTrailer(
        @Url baseUrl: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac: String,
        @Query("uid") uid: String,
        @Query("device_type") devicetype: String,
        @Query("app_name") app_name: String,
        @Query("imdb_id") imdb_id: String
    ): TrailerModel


    /**
     * Same request as getYoutubeTrailer without the no-cache header. The body is parsed as
     * EncryptedResponse instead.
     */
    @GET
    suspend fun getYoutubeTrailers(
        @Url baseUrl: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac: String,
        @Query("uid") uid: String,
        @Query("device_type") devicetype: String,
        @Query("app_name") app_name: String,
        @Query("imdb_id") imdb_id: String
    ): EncryptedResponse


    /**
     * All device values are non-null, so this call cannot omit any of them.
     */
    @GET
    @Headers("Cache-control: no-cache")
    suspend fun getPassword(
        @Url baseUrl: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac_address: String,
        @Query("uid") uid: String,
        @Query("device_type") device: String,
        @Query("app_name") app: String
    ): SettingResponse


    /**
     * The password argument is sent under the key password_category.
     */
    @GET
    @Headers("Cache-control: no-cache")
    suspend fun changePassword(
        @Url baseUrl: String,
        @Query("code") activeCode: String?,
        @Query("mac_address") mac: String?,
        @Query("uid") uid: String?,
        @Query("device_type") deviceType: String?,
        @Query("app_name") appName: String?,
        @Query("password_category") password: String?
    ): SettingEncrypted

    /**
     * Shares its query with getSingleSeriesString. This version lets the converter map the body
     * onto MainSeriesTestModel.
     */
    @GET
    suspend fun getSingleSeries(
        @Url baseUrl: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac: String,
        @Query("uid") uid: String,
        @Query("device_type") deviceType: String,
        @Query("app_name") app_name: String,
        @Query("type") type: String,
        @Query("series_id") series_id: String
    ): MainSeriesTestModel


     /**
      * Returns the raw body text for the caller to parse, using the same request as
      * getSingleSeries.
      */
     @GET
    suspend fun getSingleSeriesString(
        @Url baseUrl: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac: String,
        @Query("uid") uid: String,
        @Query("device_type") deviceType: String,
        @Query("app_name") app_name: String,
        @Query("type") type: String,
        @Query("series_id") series_id: String
    ): String



    /**
     * Shares its query with getSingleMovie but deserializes into SingleVodItem.
     */
    @GET
    suspend fun getSingleVodItem(
        @Url baseUrl: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac: String,
        @Query("uid") uid: String,
        @Query("device_type") deviceType: String,
        @Query("app_name") app_name: String,
        @Query("type") type: String,
        @Query("movie_id") movie_id: String
    ): SingleVodItem



    /**
     * Same request as getSingleVodItem, parsed into SingleMovie.
     */
    @GET
    suspend fun getSingleMovie(
        @Url baseUrl: String,
        @Query("code") activecode: String,
        @Query("mac_address") mac: String,
        @Query("uid") uid: String,
        @Query("device_type") deviceType: String,
        @Query("app_name") app_name: String,
        @Query("type") type: String,
        @Query("movie_id") movie_id: String
    ): SingleMovie


    /**
     * Returns the unparsed body as a String, leaving JSON handling to the caller.
     */
    @GET
    suspend fun getLiveJson(
        @Url baseUrl: String,
        @Query("code") activeCode: String?,
        @Query("mac_address") mac: String?,
        @Query("uid") uid: String?,
        @Query("device_type") deviceType: String?,
        @Query("app_name") appName: String?,
        @Query("type") action: String?
    ): String


    /**
     * Expects a top-level JSON array, which is converted straight into the list.
     */
    @GET
    suspend fun getFilterData(
        @Url baseUrl: String,
        @Query("type") type: String
    ): List<MoviesModelData>

    /**
     * A POST that carries all values in the query string and has no body. Each null argument drops
     * its key.
     */
    @POST
    @Headers("Cache-control: no-cache")
    suspend fun addToFavorite(
        @Url baseUrl: String,
        @Query("code") activeCode: String?,
        @Query("stream_id") streamId: String?,
        @Query("fav") fav: Int?,
        @Query("mac_address") mac: String?,
        @Query("uid") uid: String?,
        @Query("device_type") deviceType: String?,
        @Query("app_name") appName: String?,
        @Query("type") type: String?

    ): EncryptedResponse


    /**
     * Same query shape as getMoviesCategories, with the result parsed as series categories.
     */
    @GET
    suspend fun getSeriesCategories(
        @Url baseUrl: String,
        @Query("code") activeCode :String?,
        @Query("mac_address")mac :String?,
        @Query("uid") uid: String?,
        @Query("device_type") deviceType:String?,
        @Query("app_name") appName :String?,
        @Query("type") action:String?
    ): SeriesCategoriesResponse


    /**
     * Same query shape as getMoviesStreams, with the result parsed as SeriesStreamsResponse.
     */
    @GET
    suspend fun getSeriesStreams(
        @Url baseUrl: String,
        @Query("code") activeCode: String?,
        @Query("mac_address") mac: String?,
        @Query("uid") uid: String?,
        @Query("device_type") deviceType: String?,
        @Query("app_name") appName: String?,
        @Query("type") action: String?
    ): SeriesStreamsResponse



    /**
     * action and app default to the value fields of Constants.ApiActions entries, so a caller
     * normally passes only the URL, credentials and series_id.
     */
    @GET
    suspend fun getSeriesInfo(
        @Url baseUrl: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("series_id") series_id: String,
        @Query("action") action: String=Constants.ApiActions.SeriesInfo.value,
        @Query("app") app: String=Constants.ApiActions.AppName.value
    ): SeriesInfo



    /**
     * Mirrors getSeriesInfo, but sends vod_id and defaults action to the VodInfo entry.
     */
    @GET
    suspend fun getVodInfo(
        @Url baseUrl: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("vod_id") vod_id: String,
        @Query("action") action: String=Constants.ApiActions.VodInfo.value,
        @Query("app") app: String=Constants.ApiActions.AppName.value
    ): VodInfo


    /**
     * The only call that sends a request body: the converter serializes AesEncryptionDataRequest
     * and parses the reply as AesEncryptedResponse.
     */
    @POST
    suspend fun storeEncryptionData(
        @Url baseUrl: String,
        @Body encryptionDataRequest: AesEncryptionDataRequest
    ): AesEncryptedResponse


}
