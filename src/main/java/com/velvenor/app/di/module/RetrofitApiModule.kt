package com.velvenor.app.di.module

import com.velvenor.app.MyApp
import com.velvenor.app.data.storage.remote.RetrofitApiService
import com.velvenor.app.data.storage.remote.Services.AuthService
import com.velvenor.app.data.storage.remote.Services.FavoriteService
import com.velvenor.app.data.storage.remote.Services.LastUpdateService
import com.velvenor.app.data.storage.remote.Services.LockCategoryService
import com.velvenor.app.data.storage.remote.Services.MoviesCategoriesService
import com.velvenor.app.data.storage.remote.Services.MoviesService
import com.velvenor.app.data.storage.remote.Services.SeriesCategoriesService
import com.velvenor.app.data.storage.remote.Services.SeriesService
import com.velvenor.app.data.storage.remote.Services.SettingService
import com.velvenor.app.data.storage.remote.Services.SingleMovieService
import com.velvenor.app.data.storage.remote.Services.SingleSeriesService
import com.velvenor.app.data.storage.remote.Services.YoutubeTrailerService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.CertificatePinner
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Every service shares the one OkHttpClient. All their calls pass a full @Url, so the base URL
 * given to Retrofit is never used to build a request.
 */
@Module
@InstallIn(SingletonComponent::class)
object RetrofitApiModule {

    /**
     * Used only when no valid server address is stored yet (the services are first built while
     * MyApp is being injected, before MyApp.instance is set). A loopback placeholder: no request
     * goes to it, since every call names its own @Url.
     */
    private const val FALLBACK_BASE_URL = "http://localhost/"

    /**
     * The server address the app keeps in PreferencesHelper, when it is a base URL Retrofit
     * accepts (ending in "/"); otherwise the placeholder above.
     */
    private fun baseUrl(): HttpUrl {
        val stored = runCatching { MyApp.instance.preferencesHelper.baseUrl }.getOrNull()
        val url = stored?.let { HttpUrl.parse(it) }
        return if (url != null && url.pathSegments().last().isEmpty()) url
        else HttpUrl.get(FALLBACK_BASE_URL)
    }

    /**
     * Plain-text bodies (String results) are read by the scalars converter; everything else is
     * JSON for Gson.
     */
    private fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl())
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * No real certificate pins are known here, so the pinner pins nothing and the platform's
     * normal certificate checks apply.
     */
    @Provides
    @Singleton
    fun getCertificatePinner(): CertificatePinner = CertificatePinner.Builder().build()

    @Provides
    @Singleton
    fun getOkHttpClient(certificatePinner: CertificatePinner): OkHttpClient =
        OkHttpClient.Builder()
            .certificatePinner(certificatePinner)
            .build()

    @Provides
    @Singleton
    fun getApiServices(client: OkHttpClient): RetrofitApiService =
        retrofit(client).create(RetrofitApiService::class.java)

    @Provides
    @Singleton
    fun getEncryptedAuthServices(client: OkHttpClient): AuthService =
        retrofit(client).create(AuthService::class.java)

    @Provides
    @Singleton
    fun getFavorite(client: OkHttpClient): FavoriteService =
        retrofit(client).create(FavoriteService::class.java)

    @Provides
    @Singleton
    fun getLastUpdate(client: OkHttpClient): LastUpdateService =
        retrofit(client).create(LastUpdateService::class.java)

    @Provides
    @Singleton
    fun getMoviesCategories(client: OkHttpClient): MoviesCategoriesService =
        retrofit(client).create(MoviesCategoriesService::class.java)

    @Provides
    @Singleton
    fun getMovies(client: OkHttpClient): MoviesService =
        retrofit(client).create(MoviesService::class.java)

    @Provides
    @Singleton
    fun getSeriesCategories(client: OkHttpClient): SeriesCategoriesService =
        retrofit(client).create(SeriesCategoriesService::class.java)

    @Provides
    @Singleton
    fun getSeries(client: OkHttpClient): SeriesService =
        retrofit(client).create(SeriesService::class.java)

    @Provides
    @Singleton
    fun getSetting(client: OkHttpClient): SettingService =
        retrofit(client).create(SettingService::class.java)

    @Provides
    @Singleton
    fun getSingleMovie(client: OkHttpClient): SingleMovieService =
        retrofit(client).create(SingleMovieService::class.java)

    @Provides
    @Singleton
    fun getSingleSeries(client: OkHttpClient): SingleSeriesService =
        retrofit(client).create(SingleSeriesService::class.java)

    @Provides
    @Singleton
    fun getYouTubeTrailer(client: OkHttpClient): YoutubeTrailerService =
        retrofit(client).create(YoutubeTrailerService::class.java)

    @Provides
    @Singleton
    fun getLockCategory(client: OkHttpClient): LockCategoryService =
        retrofit(client).create(LockCategoryService::class.java)
}
