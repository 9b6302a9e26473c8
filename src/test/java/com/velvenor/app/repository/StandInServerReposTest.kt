package com.velvenor.app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.velvenor.app.MyApp
import com.velvenor.app.R
import com.velvenor.app.StartApp.Companion.waitFor
import com.velvenor.app.data.DataSource.AuthDataSource
import com.velvenor.app.data.DataSource.FavoriDataSource
import com.velvenor.app.data.DataSource.LastUpdateDataSource
import com.velvenor.app.data.DataSource.LockCategoryDataSource
import com.velvenor.app.data.DataSource.MoviesCategoriesDataSource
import com.velvenor.app.data.DataSource.MoviesDataSource
import com.velvenor.app.data.DataSource.SeriesCategoriesDataSource
import com.velvenor.app.data.DataSource.SeriesDataSource
import com.velvenor.app.data.DataSource.SettingDataSource
import com.velvenor.app.data.DataSource.SingleMovieDataSource
import com.velvenor.app.data.DataSource.SingleSeriesDataSource
import com.velvenor.app.data.DataSource.YTTrailerDataSource
import com.velvenor.app.data.model.Resource
import com.velvenor.app.data.model.guide.EpgListing
import com.velvenor.app.data.storage.local.db.AppDB
import com.velvenor.app.di.module.AppModule
import com.velvenor.app.di.module.RetrofitApiModule
import com.velvenor.app.repo.LiveZalRepository
import com.velvenor.app.ui.auth.active.AuthActiveViewModel
import com.velvenor.app.ui.auth.userPass.AuthViewModel
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.DataResource
import com.velvenor.app.utils.UiStates
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import standin.StandInServer

/**
 * The app's repositories and data sources, built as the component builds them, against the
 * stand-in server: one test per service group, values from its catalogue.json.
 */
@RunWith(RobolectricTestRunner::class)
class StandInServerReposTest {

    /**
     * Getters, so each use fetches the current application and its preferences helper.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApp
    private val prefs get() = app.preferencesHelper
    /**
     * One OkHttp client with the module's certificate pinner is shared by every service interface
     * built below.
     */
    private val client = RetrofitApiModule.getOkHttpClient(RetrofitApiModule.getCertificatePinner())
    private val api = RetrofitApiModule.getApiServices(client)
    private val io = AppModule.provideIoDispatcher()
    private lateinit var db: AppDB
    private val dao get() = db.channelDao()
    private lateinit var base: String

    @Before
    fun start() {
        // Port 0 lets the server pick a free port; the returned base ends with "/" because the
        // tests append paths such as "movie/..." directly to it.
        base = StandInServer.start(0)
        db = AppModule.provideYourDatabase(app)
        prefs.baseUrl = base // as the start screen stores the remote config's "imo"
        // The account as the activation screen stores it.
        prefs.activeCode = CODE
        prefs.mac = MAC
        prefs.uid = UID
        prefs.appName = "torovod"
        prefs.deviceType = "0"
    }

    @After
    fun stop() {
        db.close()
        StandInServer.stop()
    }

    /**
     * Each call builds a new repository; homeRepo gets the last-update service twice, once inside
     * its data source and once on its own.
     */
    private fun authRepo() = AuthRepo(AuthDataSource(RetrofitApiModule.getEncryptedAuthServices(client), prefs, io), prefs, api)
    private fun favourites() = FavoriDataSource(RetrofitApiModule.getFavorite(client), prefs, io)
    private fun homeRepo() = HomeRepo(
        YTTrailerDataSource(RetrofitApiModule.getYouTubeTrailer(client), prefs, io), api, prefs,
        LastUpdateDataSource(RetrofitApiModule.getLastUpdate(client), prefs, io), RetrofitApiModule.getLastUpdate(client), dao
    )

    /**
     * Any result other than Success fails the test with the result's own text as the message.
     */
    private fun <T> success(result: DataResource<T>): T = (result as? DataResource.Success)?.value ?: throw AssertionError("$result")

    /** The value a screen observes. */
    private fun <T> LiveData<T>.read(): T? {
        // An empty observer makes the LiveData active; it is removed once waitFor returns, also
        // when waitFor gives up after 5 seconds with null.
        val observer = Observer<T> {}
        observeForever(observer)
        return waitFor { value }.also { removeObserver(observer) }
    }

    @Test
    fun activationCodeCheckResetAndUserPasswordLogin() = runBlocking {
        val auth = authRepo()
        // Activation with the stored code, MAC and uid; the account returned carries the user name
        // and password the login below uses.
        val account = auth.loginActive(CODE, MAC, UID, "torovod", "0", "1.2.5").getOrThrow()
        assertEquals(listOf("active", "demo", "demo123"), listOf(account.status, account.username, account.password))
        // Every captured log message is searched, so no log line may contain the password.
        assertTrue("the account's password is not logged", ShadowLog.getLogs().none { "demo123" in it.msg })
        assertEquals(CODE, success(homeRepo().checkActiveCode(UID)).activecode)

        // After the reset, checkActiveCode for the same uid reports status false.
        success(auth.resetCode(CODE, MAC, UID, "torovod"))
        assertEquals(false, success(homeRepo().checkActiveCode(UID)).status)

        val login = success(auth.login("demo", "demo123"))
        assertEquals(1, login.userInfo?.auth)
        // The server info's protocol, host and port must rebuild exactly the base address, so
        // later calls go to the same server.
        assertEquals(base, login.serverInfo!!.run { "$serverProtocol://$url:$port/" })
    }

    @Test
    fun wrongCodeAndWrongPasswordGetTheErrorsTheScreensShow() {
        val activation = AuthActiveViewModel(authRepo(), prefs)
        // An unknown code; the state is polled until it leaves Loading, and the activation
        // screen's message is the literal "Error".
        activation.login("1111111111", MAC, UID, "torovod", "0", "1.2.5")
        val refused = waitFor { activation.uiState.value.takeIf { it !is UiStates.Loading } }
        assertEquals("Error", (refused as? UiStates.Error)?.message)

        val login = AuthViewModel(authRepo(), prefs)
        // A wrong password instead yields the invalid_auth string resource.
        login.login("demo", "wrong")
        val denied = waitFor { login.uiState.value.takeIf { it !is UiStates.Loading } }
        assertEquals(app.getString(R.string.invalid_auth), (denied as? UiStates.Error)?.message)
    }

    @Test
    fun categoriesAndStreamsOfMoviesSeriesAndLiveAreStored() = runBlocking {
        val movies = MoviesRepo(
            MoviesCategoriesDataSource(RetrofitApiModule.getMoviesCategories(client), prefs, io),
            MoviesDataSource(RetrofitApiModule.getMovies(client), prefs, io), favourites(), api, prefs, dao
        )
        // The fetched values are discarded; the assertions read what the calls stored in the
        // database.
        success(movies.getMoviesCategories(null))
        success(movies.getMovies())
        assertEquals(setOf("Action", "Comedy", "Documentary", "Classics"), dao.getMoviesCategories().map { it.category_name }.toSet())
        assertEquals(listOf("Pattern Run", "Colour Bars"), dao.getListMoviesListByCategoryId("10").map { it.stream_display_name })

        val series = SeriesRepo(
            SeriesCategoriesDataSource(RetrofitApiModule.getSeriesCategories(client), prefs, io),
            SeriesDataSource(RetrofitApiModule.getSeries(client), prefs, io), favourites(), api, prefs, dao
        )
        success(series.getSeriesCategories(null))
        success(series.getSeries())
        assertEquals(setOf("Drama", "Crime"), dao.getSeriesCategories().map { it.category_name }.toSet())
        assertEquals(listOf("Broadcast Hours"), dao.getList2SeriesByCategoryId("21").map { it.title })

        val live = LiveRepo(api, favourites(), prefs, dao)
        success(live.getLiveCategories(null))
        success(live.getChannels(null))
        assertEquals(setOf("News", "Sports", "Kids"), dao.getOpenLiveCategories().map { it.categoryName }.toSet())
        assertEquals(listOf("Sports One", "Goal TV"), dao.getChannelsListByCategoryId("2").map { it.name })

        // A refresh that fails (the server is gone) reports the error and keeps what is stored.
        StandInServer.stop()
        listOf(movies.getMoviesCategories(null), movies.getMovies(), series.getSeriesCategories(null), series.getSeries())
            .forEach { assertTrue("$it", it is DataResource.Error) }
        assertEquals(listOf("Pattern Run", "Colour Bars"), dao.getListMoviesListByCategoryId("10").map { it.stream_display_name })
        assertEquals(4 to listOf("Broadcast Hours"), dao.getMoviesCategories().size to dao.getList2SeriesByCategoryId("21").map { it.title })
        assertEquals(setOf("Drama", "Crime"), dao.getSeriesCategories().map { it.category_name }.toSet())
    }

    @Test
    fun channelGuideIsReadAndAnUnknownChannelEndsInAnError() {
        prefs.url = base.trimEnd('/') // as the login screen stores the server's address
        prefs.userName = "demo"
        prefs.password = "demo123"
        val repo = LiveZalRepository(prefs, dao, api)
        // Observes the channel info and waits until its status is no longer LOADING, or returns
        // null after 5 seconds.
        fun guide(id: String) = repo.getChannelInfoLiveData(Constants.ApiActions.LiveChannelsInfo.value, id).run {
            observeForever {}
            waitFor { value?.takeIf { it.status != Resource.Status.LOADING } }
        }
        val listings = guide("101")!!.data!!.epgListings!!
        assertTrue(listings.isNotEmpty() && listings.all { it.description!!.isNotEmpty() })
        // A listing sent without a description reads as none.
        assertNull(Gson().fromJson("{\"title\":\"VA==\"}", EpgListing::class.java).description)

        // An unknown channel id must end in ERROR, not in a result without data.
        assertEquals(Resource.Status.ERROR, guide("999")?.status)
    }

    @Test
    fun movieInfoSeriesSeasonsAndTrailer() = runBlocking {
        val movieInfo = MoviesInfoRepo(favourites(), SingleMovieDataSource(RetrofitApiModule.getSingleMovie(client), prefs, io), api, prefs, dao)
        // getVodInfo yields a DataResource wrapping a Result, hence success() followed by
        // getOrThrow().
        val movie = success(movieInfo.getVodInfo("201")).getOrThrow()
        assertEquals("Pattern Run" to "Lena Ortiz", movie.stream_display_name to movie.movie_propeties.director)
        // The stream URL is base, then "movie/", the account's user name and password, and the id
        // with its extension.
        assertEquals(base + "movie/demo/demo123/201.mp4", movie.stream_url)

        val seriesInfo = SeriesInfoRepo(SingleSeriesDataSource(RetrofitApiModule.getSingleSeries(client), prefs, io), api, favourites(), prefs, dao)
        success(seriesInfo.getSeriesInfo("301"))
        // Seasons and episodes are read as LiveData only after getSeriesInfo has succeeded.
        assertEquals(listOf(1, 2), seriesInfo.getSeriesSeasons("301").read())
        assertEquals(listOf(30201, 30202), seriesInfo.getSeasonEpisodes("301", 2).read()?.map { it.id })

        assertEquals(base + "media/movie.mp4", success(homeRepo().getYoutubeTrailer("tt0000301")).getOrThrow())
    }

    @Test
    fun lastUpdatesComeNewestFirstAndAreStored() = runBlocking {
        val home = homeRepo()
        val updates = success(home.getLastUpdatesTV())
        // Only the first three entries are checked, in order; the list may hold more.
        assertEquals(listOf("The Test Card", "Test Signal", "Pattern Run"), updates.take(3).map { it.stream_display_name })

        success(home.getLastUpdates())
        // The ids stored by getLastUpdates must match, as a set, those getLastUpdatesTV returned.
        assertEquals(updates.map { it.id }.toSet(), dao.lastUpdatesForUpdate().map { it.id }.toSet())
    }

    @Test
    fun favouritesAreSetAndReadBack() = runBlocking {
        val home = homeRepo()
        // Type "movie", flag 1 and the id as the string "202"; the favourites list returns 202 as
        // a number.
        success(home.setFavourites("movie", 1, "202"))
        assertEquals(listOf(202), success(home.getFavourites()).favlist?.movie)

        val favouritesRepo = FavouritesRepo(favourites(), api, prefs, dao)
        success(favouritesRepo.setFavorite("101", "live", 1))
        // The live favourite joins the movie favourite set earlier, so both pairs must be present.
        assertEquals(setOf(202 to "movie", 101 to "live"), favouritesRepo.getFav().getOrThrow().map { it.stream_id to it.stream_type }.toSet())
    }

    @Test
    fun settingsPasswordAndLockedCategories() = runBlocking {
        val settings = SettingsRepo(SettingDataSource(RetrofitApiModule.getSetting(client), prefs, io), api, prefs)
        assertEquals("0000", settings.getPassword().getOrThrow().password_category)
        // AppRepo changes the password that SettingsRepo reads back, from "0000" to "4321".
        AppRepo(favourites(), api, prefs).changePassword("4321")
        assertEquals("4321", settings.getPassword().getOrThrow().password_category)
        assertEquals(true, success(homeRepo().setSettings()).data)

        assertEquals(true, success(settings.setLockCategories(1, "11", "movie")).data)
        assertEquals(listOf(11), success(homeRepo().getFavourites()).favlist?.lockmovie)

        val locks = LockCategoryDataSource(prefs, RetrofitApiModule.getLockCategory(client), io)
        // Sends ids 1 and 20; the read back keeps only locked entries and compares their ids as
        // strings.
        locks.setLockedCategories(listOf(1, 20)).getOrThrow()
        assertEquals(setOf("1", "20"), locks.getLockedCategories().getOrThrow().filter { it.isLocked }.map { it.categoryId }.toSet())
    }

    private companion object {
        /**
         * Account values written in start() and passed again to activation and reset.
         */
        const val CODE = "1234567890"
        const val MAC = "02:00:00:00:00:00"
        const val UID = "a1b2c3d4e5f60718"
    }
}
