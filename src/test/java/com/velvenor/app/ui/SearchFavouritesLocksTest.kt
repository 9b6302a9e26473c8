/*
 * Drives the search, favourites and category-lock screens under Robolectric against StandInServer,
 * which start() launches and stop() shuts down for each test. start() writes an account into the
 * preferences before any screen opens. Tests that need catalogue data call loadCatalogue after
 * their first screen exists, because it needs a FragmentActivity to scope MainViewModel. Screens
 * are worked by clicking views and advancing the main looper with idle(), while rows and waitFor
 * poll until lists or server state settle. Server-side effects are read back through favlist(),
 * and png saves screenshots under target/.
 */
package com.velvenor.app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.velvenor.app.MyApp
import com.velvenor.app.R
import com.velvenor.app.StartApp.Companion.visibleTexts
import com.velvenor.app.StartApp.Companion.waitFor
import com.velvenor.app.data.DataSource.FavoriDataSource
import com.velvenor.app.di.module.AppModule
import com.velvenor.app.di.module.RetrofitApiModule
import com.velvenor.app.repository.LiveRepo
import com.velvenor.app.ui.favourites.FavoriteActivity
import com.velvenor.app.ui.favourites.FavoriteViewModel
import com.velvenor.app.ui.home.HomeActivity
import com.velvenor.app.ui.keyboard.KeyboardDF
import com.velvenor.app.ui.lockCategories.LockCategoriesActivity
import com.velvenor.app.ui.movies.info.MoviesInfoActivity
import com.velvenor.app.ui.newSettings.SettingsDialog
import com.velvenor.app.ui.search.SearchActivity
import com.velvenor.app.ui.series.info.SeriesInfoActivity
import com.velvenor.app.utils.UiStates
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * Search, favourites and locked categories (issue 15), driven through the screens against the
 * stand-in server, with the catalogue loaded into Room as the activation screen has it loaded.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchFavouritesLocksTest {

    /**
     * A getter rather than a stored value, so every access returns the application Robolectric
     * created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApp
    private val prefs get() = app.preferencesHelper
    /**
     * The URL returned by StandInServer.start. favlist() appends a path straight after it, so it
     * is expected to end with a slash.
     */
    private lateinit var base: String

    @Before
    fun start() {
        // The returned base URL, not a fixed address, is what the preferences and favlist() use.
        base = StandInServer.start(0)
        prefs.apply { // the account as the activation screen stores it
            baseUrl = base
            // CODE is also the activecode parameter in favlist(), so the favourites and locks read
            // there belong to this account.
            activeCode = CODE
            mac = "02:00:00:00:00:00"
            uid = "a1b2c3d4e5f60718"
            appName = "torovod"
            deviceType = "0"
        }
    }

    @After
    fun stop() = StandInServer.stop()

    /**
     * Builds whatever class the intent's component names, so intents captured from
     * nextStartedActivity can be launched as real screens. setup() runs create, start, postCreate,
     * resume and visible. The unchecked cast relies on A matching that class.
     */
    private fun <A : Activity> launch(intent: Intent): ActivityController<A> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup()

    /**
     * A null type still puts the "type" key, with a null value.
     */
    private fun <A : Activity> open(cls: Class<A>, type: String? = null): A =
        launch<A>(Intent(app, cls).putExtra("type", type)).get()

    /** The catalogue load that the activation screen starts on success (AuthActiveActivity.startApp). */
    private fun loadCatalogue(host: FragmentActivity) {
        // The ViewModel is only created here, scoped to host. Completion is then judged by polling
        // Room, not by observing the ViewModel.
        ViewModelProvider(host)[MainViewModel::class.java]
        val db = AppModule.provideYourDatabase(app)
        // takeIf turns an empty category list into null so waitFor keeps polling. The result is
        // discarded, so a load that never finishes shows up only in later assertions.
        waitFor(20) { db.channelDao().getSeriesCategories().takeIf { it.isNotEmpty() } }
        // This handle exists only for the poll, so it is closed straight away.
        db.close()
    }

    /**
     * Runs the main-looper tasks due within the next 50 ms of Robolectric's paused clock, so
     * posted UI work and short delays complete.
     */
    private fun idle() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))

    /** The texts of a list's rows once [done] holds for them. */
    private fun rows(rv: RecyclerView, done: (List<String>) -> Boolean): List<String> =
        waitFor(10) { idle(); visibleTexts(rv).takeIf(done) } ?: visibleTexts(rv)

    /**
     * Considers only rows laid out at this moment. first() throws NoSuchElementException if no row
     * shows the text, which fails the test.
     */
    private fun card(rv: RecyclerView, text: String, id: Int): View =
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { text in visibleTexts(it) }.findViewById(id)

    /**
     * A blocking request for the server's current favourites. Its object carries arrays such as
     * "movie", "series" and "lockmovie", which the tests compare as JSON strings.
     */
    private fun favlist(): JSONObject =
        JSONObject(URL("${base}api/mobile/favourites?activecode=$CODE").readText()).getJSONObject("favlist")

    private fun png(activity: Activity, name: String) {
        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from throwing when the decor view reports zero width
        // or height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // Rendering real pixels depends on the class's NATIVE graphics mode.
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory. The stream throws if target/ does not
        // exist.
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun searchFindsMoviesSeriesAndChannelsByTheTypedTextAndOpensTheChosenOne() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true) // TV: typed on KeyboardDF
        // Waits until the KeyboardDF fragment has a view, then clicks each given key view in
        // order.
        fun type(screen: SearchActivity, vararg keys: Int) {
            // !! fails the test if waitFor yields null because no keyboard view appeared.
            val keyboard = waitFor { idle(); screen.supportFragmentManager.fragments.filterIsInstance<KeyboardDF>().firstOrNull()?.view }!!
            keys.forEach { keyboard.findViewById<View>(it).performClick() }
        }
        // A turned TV rebuilds the open keyboard too; typing goes on in the screen's keyboard.
        val movies = launch<SearchActivity>(Intent(app, SearchActivity::class.java).putExtra("type", "movie")).recreate().get()
        loadCatalogue(movies)
        type(movies, R.id.btnP, R.id.btnA, R.id.btnT)
        val rv = movies.findViewById<RecyclerView>(R.id.rv_search)
        // rows accepts the first non-empty list, so this checks that the first filled result is
        // exactly this one title.
        assertEquals(listOf("Pattern Run"), rows(rv) { it.isNotEmpty() })
        png(movies, "search-movies")
        card(rv, "Pattern Run", R.id.itemMovieCard).performClick()
        // nextStartedActivity removes the intent it returns, so each later read sees only newer
        // starts.
        val info = shadowOf(app).nextStartedActivity
        // Comparing pairs checks the target class and the VodId extra in one assertion, and a
        // mismatch shows both.
        assertEquals(MoviesInfoActivity::class.java.name to "201", info.component!!.className to info.getStringExtra("VodId"))

        // No second loadCatalogue here: the series search reads the catalogue already stored in
        // Room.
        val series = open(SearchActivity::class.java, "series")
        type(series, R.id.btnS, R.id.btnI, R.id.btnG)
        val seriesRv = series.findViewById<RecyclerView>(R.id.rv_search)
        assertEquals(listOf("Test Signal"), rows(seriesRv) { it.isNotEmpty() })
        card(seriesRv, "Test Signal", R.id.itemMovieCard).performClick()
        val seriesInfo = shadowOf(app).nextStartedActivity
        assertEquals(SeriesInfoActivity::class.java.name to "301", seriesInfo.component!!.className to seriesInfo.getStringExtra("SeriesId"))

        // Channels are in Room once the live screen has loaded them.
        val client = RetrofitApiModule.getOkHttpClient(RetrofitApiModule.getCertificatePinner())
        val db = AppModule.provideYourDatabase(app)
        // LiveRepo is built by hand from the same modules, and runBlocking makes getChannels
        // finish before the live search opens.
        runBlocking {
            LiveRepo(RetrofitApiModule.getApiServices(client),
                FavoriDataSource(RetrofitApiModule.getFavorite(client), prefs, AppModule.provideIoDispatcher()), prefs, db.channelDao()).getChannels(null)
        }
        db.close()
        val live = open(SearchActivity::class.java, "live")
        type(live, R.id.btnG, R.id.btnO, R.id.btnA)
        val liveRv = live.findViewById<RecyclerView>(R.id.rv_search)
        assertEquals(listOf("Goal TV"), rows(liveRv) { it.isNotEmpty() })
        card(liveRv, "Goal TV", R.id.itemMovieCard).performClick()
        // The channel's place in the list ordered by name (Cartoon Box, Goal TV, ...), then back to live TV.
        assertEquals(1, prefs.channelId)
        // isFinishing shows the pick closes the search screen; no started activity is checked for
        // it.
        assertTrue(live.isFinishing)
    }

    @Test
    fun anEmptySearchListsEverything() {
        val screen = open(SearchActivity::class.java, "movie")
        loadCatalogue(screen)
        val text = screen.findViewById<TextView>(R.id.ed_search)
        val rv = screen.findViewById<RecyclerView>(R.id.rv_search)
        // Setting the text alone filters the list; no key press or submit is involved.
        text.text = "Colour"
        assertEquals(listOf("Colour Bars"), rows(rv) { it.isNotEmpty() })
        // The edge case: an empty query lists every movie rather than none.
        text.text = ""
        // The predicate waits for exactly five rows, so a partly refreshed list is not counted.
        assertEquals(5, rows(rv) { it.size == 5 }.size)
    }

    @Test
    fun favouritesAreListedOpenedAndRemovedInStepWithTheServer() {
        val search = open(SearchActivity::class.java, "movie")
        loadCatalogue(search)
        search.findViewById<TextView>(R.id.ed_search).text = "Colour"
        val found = search.findViewById<RecyclerView>(R.id.rv_search)
        rows(found) { "Colour Bars" in it }
        // A long click on a search result adds it to favourites, confirmed by the add toast.
        card(found, "Colour Bars", R.id.itemMovieCard).performLongClick()
        assertEquals(app.getString(R.string.add_to_favourites), ShadowToast.getTextOfLatestToast())
        val series = open(SearchActivity::class.java, "series")
        series.findViewById<TextView>(R.id.ed_search).text = "Test"
        val foundSeries = series.findViewById<RecyclerView>(R.id.rv_search)
        rows(foundSeries) { "Test Signal" in it }
        card(foundSeries, "Test Signal", R.id.itemMovieCard).performLongClick()
        // The server update arrives asynchronously, so the test polls until one series favourite
        // is recorded before reading the movie array.
        waitFor { favlist().takeIf { it.getJSONArray("series").length() == 1 } }
        // 202 is the movie id behind Colour Bars, the same VodId the favourites screen opens
        // below.
        assertEquals("[202]", favlist().getJSONArray("movie").toString())

        val home = open(HomeActivity::class.java)
        home.findViewById<View>(R.id.favMenuLayout).performClick()
        // The menu only starts an intent. It is captured and launched so the real favourites
        // screen can be checked.
        val screen = launch<FavoriteActivity>(shadowOf(app).nextStartedActivity).get()
        // Waiting for Success means the lists below were filled from the server's answer, not from
        // an earlier state.
        assertNotNull(waitFor { ViewModelProvider(screen)[FavoriteViewModel::class.java].uiState.value as? UiStates.Success })
        val movies = screen.findViewById<RecyclerView>(R.id.vod_rv)
        val seriesRv = screen.findViewById<RecyclerView>(R.id.series_rv)
        // rows returns its last texts even when the predicate never held, so contains is what
        // actually asserts.
        assertTrue(rows(movies) { "Colour Bars" in it }.contains("Colour Bars"))
        assertTrue(rows(seriesRv) { "Test Signal" in it }.contains("Test Signal"))
        png(screen, "favourites")

        // Favourites rows use vod_item for both movies and series, not the search card id.
        card(movies, "Colour Bars", R.id.vod_item).performClick()
        val info = shadowOf(app).nextStartedActivity
        assertEquals(MoviesInfoActivity::class.java.name to "202", info.component!!.className to info.getStringExtra("VodId"))

        // In the favourites list a long click removes the item, the reverse of search.
        card(seriesRv, "Test Signal", R.id.vod_item).performLongClick()
        assertEquals(app.getString(R.string.remove_from_favourites), ShadowToast.getTextOfLatestToast())
        // The visible list must drop the series, and below, polling shows the server drops it too
        // while the movie favourite stays.
        assertTrue(rows(seriesRv) { "Test Signal" !in it }.none { it == "Test Signal" })
        assertEquals(0, waitFor { favlist().getJSONArray("series").length().takeIf { it == 0 } })
        assertEquals("[202]", favlist().getJSONArray("movie").toString())
    }

    /**
     * Goes from home to settings and then to category lock, returning the newest dialog as the
     * password prompt. Only the lock-screen test passes load, because that screen lists
     * categories.
     */
    private fun passwordDialog(load: Boolean = false): Dialog {
        val home = open(HomeActivity::class.java)
        if (load) loadCatalogue(home)
        home.findViewById<View>(R.id.settingsMenuLayout).performClick()
        // SettingsDialog is a fragment, so its view is awaited in the fragment manager before it
        // is clicked.
        val settings = waitFor { idle(); home.supportFragmentManager.fragments.filterIsInstance<SettingsDialog>().firstOrNull()?.view }!!
        settings.findViewById<View>(R.id.tv_categoryLock).performClick()
        // Lets the click's dialog be shown before getLatestDialog reads it.
        idle()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Types the password and confirms. idle lets the result, a toast or a started screen, be
     * posted.
     */
    private fun enter(dialog: Dialog, password: String) {
        dialog.findViewById<EditText>(R.id.et_pass).setText(password)
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        idle()
    }

    @Test
    fun aWrongParentalPasswordKeepsTheLockedCategoriesClosed() {
        val dialog = passwordDialog()
        enter(dialog, "1234")
        assertEquals(app.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast())
        // After a wrong password the dialog stays open for another try, and no screen starts.
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun categoriesAreLockedAndUnlockedBehindTheParentalPassword() {
        val dialog = passwordDialog(load = true)
        enter(dialog, "0000")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LockCategoriesActivity::class.java.name, intent.component!!.className)

        // The controller is kept so the screen can be taken through pause, stop and destroy, which
        // is when the locks are sent.
        var controller = launch<LockCategoriesActivity>(intent)
        var rv = controller.get().findViewById<RecyclerView>(R.id.lock_category_rv)
        controller.get().findViewById<View>(R.id.linearSeries).performClick() // a TV focuses it at start
        assertEquals(setOf("Drama", "Crime"), rows(rv) { it.isNotEmpty() }.toSet())
        controller.get().findViewById<View>(R.id.linearMovies).performClick()
        // Waiting for Action keeps the series rows from before the tab switch from being read.
        assertEquals(setOf("Action", "Comedy", "Documentary", "Classics"), rows(rv) { "Action" in it }.toSet())
        // A click toggles the lock, and a visible lockImg marks Comedy as locked.
        card(rv, "Comedy", R.id.category_item).performClick()
        idle()
        assertEquals(View.VISIBLE, card(rv, "Comedy", R.id.lockImg).visibility)
        png(controller.get(), "lock-categories")
        controller.pause().stop().destroy() // the locked set is sent on leaving
        // 11 is Comedy's category id in lockmovie. Waiting for a non-empty array covers the
        // asynchronous send.
        assertEquals("[11]", waitFor { favlist().getJSONArray("lockmovie").toString().takeIf { it != "[]" } })
        launch<LockCategoriesActivity>(intent).pause().stop().destroy() // left without a click: the locks stay
        // Expects waitFor to yield null here: lockmovie must stay [11] for the whole poll.
        assertNull(waitFor(3) { favlist().getJSONArray("lockmovie").toString().takeIf { it != "[11]" } })

        controller = launch(intent)
        rv = controller.get().findViewById(R.id.lock_category_rv)
        controller.get().findViewById<View>(R.id.linearMovies).performClick()
        rows(rv) { "Comedy" in it }
        // The reopened screen must show Comedy as already locked before the second click unlocks
        // it.
        assertEquals(View.VISIBLE, card(rv, "Comedy", R.id.lockImg).visibility)
        card(rv, "Comedy", R.id.category_item).performClick()
        idle()
        assertEquals(View.GONE, card(rv, "Comedy", R.id.lockImg).visibility)
        controller.pause().stop().destroy()
        // Unlocking the only locked category sends an empty set, so lockmovie returns to [].
        assertEquals("[]", waitFor { favlist().getJSONArray("lockmovie").toString().takeIf { it == "[]" } })
    }

    private companion object {
        /**
         * The activation code shared by the preferences and the favlist() query.
         */
        const val CODE = "1234567890"
    }
}
