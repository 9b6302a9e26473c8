/*
 * Tests HomeActivity under Robolectric against the server StandInServer starts for each test,
 * after logging in through AuthActiveViewModel so that the preferences hold an activated account.
 * Each test builds the screen with home(), which returns once the series row has its first card.
 * The test then clicks cards, menu entries and settings-dialog buttons. It checks the started
 * intent, the latest toast or dialog, the preferences, the Room data, or the favourites list read
 * straight from the server. Settings actions go through settings() and click(), and password
 * prompts go through enterPassword(); both call waitFor after the click so the app can react
 * before the next check. Some tests write PNG snapshots into target/.
 */
package com.velvenor.app.ui.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.velvenor.app.MyApp
import com.velvenor.app.R
import com.velvenor.app.StartApp.Companion.visibleTexts
import com.velvenor.app.StartApp.Companion.waitFor
import com.velvenor.app.data.DataSource.AuthDataSource
import com.velvenor.app.data.DataSource.LastUpdateDataSource
import com.velvenor.app.data.DataSource.YTTrailerDataSource
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.di.module.AppModule
import com.velvenor.app.di.module.RetrofitApiModule
import com.velvenor.app.repository.AuthRepo
import com.velvenor.app.ui.SettingsViewModel
import com.velvenor.app.repository.HomeRepo
import com.velvenor.app.ui.auth.active.AuthActiveActivity
import com.velvenor.app.ui.auth.active.AuthActiveViewModel
import com.velvenor.app.ui.favourites.FavoriteActivity
import com.velvenor.app.ui.home.updates.LastUpdatesFragment
import com.velvenor.app.ui.lockCategories.LockCategoriesActivity
import com.velvenor.app.ui.movies.MoviesActivity
import com.velvenor.app.ui.movies.info.MoviesInfoActivity
import com.velvenor.app.ui.player.PlayerExo
import com.velvenor.app.ui.series.SeriesActivity
import com.velvenor.app.utils.UiStates
import com.velvenor.app.utils.dateFormat
import com.zalveTor.app.ui.phone.home.LastUpdateSliderAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.io.File
import java.util.Date

/**
 * The home screen and its settings dialog, for an account activated as the activation screen
 * stores it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeActivityTest {

    /**
     * A getter, so each use reads the application Robolectric has created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApp
    private val prefs get() = app.preferencesHelper
    /**
     * One client built with the app's certificate pinner, shared by every repository these tests
     * build and by serverFavourites.
     */
    private val client = RetrofitApiModule.getOkHttpClient(RetrofitApiModule.getCertificatePinner())
    private val io = AppModule.provideIoDispatcher()
    /**
     * Lazy, so the database is opened only when a test first uses dao.
     */
    private val dao by lazy { AppModule.provideYourDatabase(app).channelDao() }
    /**
     * The server's root URL, ending in a slash, which is why paths are appended to it directly.
     */
    private lateinit var base: String

    @Before
    fun activate() {
        // The URL is stored as the base URL before the repository below is built, so its calls
        // reach this server.
        base = StandInServer.start(0)
        prefs.baseUrl = base
        // Built from the same module factories the app uses, so activation stores the account in
        // the shared preferences.
        val repo = AuthRepo(AuthDataSource(RetrofitApiModule.getEncryptedAuthServices(client), prefs, io),
            prefs, RetrofitApiModule.getApiServices(client))
        val activation = AuthActiveViewModel(repo, prefs)
        activation.login("1234567890", "02:00:00:00:00:00", "a1b2c3d4e5f60718", "torovod", "0", "1.2.5")
        // Setup waits for a Success state; if waitFor gives up and returns null, the !! fails the
        // test before it starts.
        waitFor { activation.uiState.value as? UiStates.Success }!!
    }

    @After
    fun stop() = StandInServer.stop()

    /**
     * Runs the activity through its whole start-up and returns it only when the series row has
     * laid out a first card, the sign that the home data arrived.
     */
    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { home ->
        waitFor { home.findViewById<RecyclerView>(R.id.series_rv).getChildAt(0) }
    }

    /**
     * Pops the next intent the activity started, or null if there is none; each call consumes one,
     * so consecutive calls see successive starts.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    /**
     * Names of the cards the list has laid out, in order; cards that are not children of the list
     * are not read.
     */
    private fun rowTexts(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.vod_name).text.toString() }

    /**
     * Opens settings from the menu and waits until the dialog holding the logout entry is shown;
     * it returns the dialog's root so later lookups search all of it.
     */
    private fun settings(home: HomeActivity): View {
        home.findViewById<View>(R.id.settingsMenuLayout).performClick()
        return waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_logout) }!!.rootView
    }

    /**
     * The check never answers, so waitFor only spends its limit of 1, giving the click's work time
     * to run before the caller checks anything.
     */
    private fun click(root: View, id: Int): View = root.findViewById<View>(id).also { it.performClick(); waitFor<Any>(1) { null } }

    /**
     * The most recently shown dialog, which can still be an earlier one if nothing new has opened.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()

    private fun png(view: View, name: String) {
        // Width and height are kept at least 1, so a view that was never laid out still gives a
        // valid bitmap.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The target directory must already exist; the output stream cannot be opened otherwise.
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun homeShowsTheLastUpdatesWithTheFocusedBackgroundAndPlaysThem() {
        val home = home()
        // The focused slide's poster (60 px wide, from the server) as the background, blurred at a quarter.
        val background = waitFor { (home.findViewById<ImageView>(R.id.blurImageView).drawable as? BitmapDrawable)?.bitmap?.takeIf { it.width == 15 } }
        // The snapshot is written before the assertion, so it exists even when the background
        // never arrived.
        png(home.window.decorView, "home")
        assertNotNull(background)
        val pager = home.findViewById<ViewPager>(R.id.lastUpdateViewPager)
        assertEquals(" The Test Card ", pager.getChildAt(0).findViewById<TextView>(R.id.vod_name).text)
        (pager.adapter as LastUpdateSliderAdapter).apply { submitList(dataItem.drop(1)) } // a new list rebuilds the shown pages
        // visibleTexts reads the pager again, so this shows the first item's page is gone once the
        // list no longer holds it.
        assertTrue(" The Test Card " !in visibleTexts(pager))
        // Only the start of the expiry text is compared with today's date in the app's dateFormat.
        assertTrue(home.findViewById<TextView>(R.id.expireDateTv).text.startsWith(dateFormat.format(Date())))
        assertEquals(listOf("The Test Card", "Pattern Run"), rowTexts(home.findViewById(R.id.vod_rv)))
        assertEquals(listOf("Test Signal", "Broadcast Hours"), rowTexts(home.findViewById(R.id.series_rv)))

        // The second movie card, Pattern Run, is clicked.
        home.findViewById<RecyclerView>(R.id.vod_rv).getChildAt(1).findViewById<View>(R.id.vod_item).performClick()
        val play = started(home)
        assertEquals(PlayerExo::class.java.name, play.component?.className)
        // The play URL is the base, then movie/, the account's demo and demo123, and the file
        // 201.mp4.
        assertEquals(base + "movie/demo/demo123/201.mp4", play.getStringExtra("url"))
    }

    /**
     * Reads the favourites straight from the server, not from the app, and returns the ids under
     * favlist.<type> as ints; use closes the response.
     */
    private fun serverFavourites(type: String) = client.newCall(okhttp3.Request.Builder()
        .url(base + "api/mobile/favourites?activecode=1234567890").build()).execute().use {
        JsonParser.parseString(it.body()!!.string()).asJsonObject["favlist"].asJsonObject[type].asJsonArray.map { id -> id.asInt }
    }

    @Test
    fun longPressOnACardTogglesItsFavouriteOnTheServer() {
        val home = home()
        // The same steps run for each row, paired with the key its type has in the server's
        // favlist.
        for ((row, type) in listOf(R.id.vod_rv to "movie", R.id.series_rv to "series")) {
            val rv = home.findViewById<RecyclerView>(row)
            // The id is taken from the adapter's first item, the same item whose card is
            // long-pressed below.
            val id = (rv.adapter as LastUpdateAdapter).data[0].id!!.toInt()
            val card = rv.getChildAt(0).findViewById<View>(R.id.vod_item)
            // performLongClick returns true only if a long-click listener handled the press.
            assertTrue(card.performLongClick())
            assertEquals(app.getString(R.string.added_to_fav), ShadowToast.getTextOfLatestToast())
            // The server is polled because the app updates the favourite off the main thread.
            assertNotNull(waitFor { serverFavourites(type).takeIf { id in it } })
            // A second long press on the same card toggles the favourite back off.
            assertTrue(card.performLongClick())
            assertEquals(app.getString(R.string.remove_from_favourites), ShadowToast.getTextOfLatestToast())
            assertNotNull(waitFor { serverFavourites(type).takeIf { id !in it } })
        }
    }

    /** No screen builds VpAdapter, so the page is added to the home screen as VpAdapter.getItem(0) would give it. */
    @Test
    fun lastUpdatesPageShowsTheStoredFavouriteAndOpensItsInfo() = runBlocking {
        // One client for updates serves both the LastUpdateDataSource and the repository below.
        val updates = RetrofitApiModule.getLastUpdate(client)
        val repo = HomeRepo(YTTrailerDataSource(RetrofitApiModule.getYouTubeTrailer(client), prefs, io), RetrofitApiModule.getApiServices(client),
            prefs, LastUpdateDataSource(updates, prefs, io), updates, dao)
        // Movie 202 is stored as a favourite before the updates are fetched; the page later lists
        // it as Colour Bars.
        repo.setFavourites("movie", 1, "202")
        // runBlocking makes this fetch finish before the activity is built.
        repo.getLastUpdates()
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // commitNow adds the page at once, so it is part of the saved state when the activity is
        // recreated.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, LastUpdatesFragment(0)).commitNow()
        val home = controller.recreate().get() // turned or restored: the page is rebuilt from its class
        // Waits until the recreated page's list has at least one child.
        val rv = waitFor { home.findViewById<RecyclerView>(R.id.lastUpdatesRv)?.takeIf { it.childCount > 0 } }!!
        assertEquals(listOf("Colour Bars"), (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.itemName).text.toString() })
        rv.getChildAt(0).findViewById<View>(R.id.itemMovieCard).performClick()
        val info = started(home)
        // Class and VodId are compared as one pair, so both must match.
        assertEquals(MoviesInfoActivity::class.java.name to "202", info.component?.className to info.getStringExtra("VodId"))
    }

    @Test
    fun eachMenuOpensItsSection() {
        val home = home()
        for ((id, screen) in listOf(R.id.moviesMenuLayout to MoviesActivity::class.java,
                R.id.seriesMenuLayout to SeriesActivity::class.java, R.id.favMenuLayout to FavoriteActivity::class.java)) {
            home.findViewById<View>(id).performClick()
            assertEquals(screen.name, started(home).component?.className)
        }
        // The settings dialog is snapshotted last, after the three screens were started.
        png(settings(home), "settings")
    }

    /**
     * Fills the current, new and confirm fields in that order; zip stops at the shorter list, so
     * enterPassword("0000") fills only et_pass and three values fill all three fields.
     */
    private fun enterPassword(vararg values: String) {
        // The wait requires et_pass and a showing dialog, so the settings dialog itself is never
        // matched.
        val dialog = waitFor { dialog()?.takeIf { it.findViewById<View>(R.id.et_pass) != null && it.isShowing } }!!
        listOf(R.id.et_pass, R.id.et_new_pass, R.id.et_confirm_pass).zip(values).forEach { (id, v) -> dialog.findViewById<EditText>(id).setText(v) }
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        waitFor<Any>(1) { null }
    }

    @Test
    fun parentalPasswordOpensLockCategoriesAndIsChanged() {
        val home = home()
        val settings = settings(home)
        click(settings, R.id.tv_categoryLock)
        // 0000 is the stored parental password, as wrongParentalPasswordIsRefused confirms.
        enterPassword("0000")
        assertEquals(LockCategoriesActivity::class.java.name, started(home).component?.className)

        click(settings, R.id.tv_changePassword)
        // The same owner gives back the activity's own SettingsViewModel, so its state is the one
        // the dialog updates.
        val state = ViewModelProvider(home)[SettingsViewModel::class.java].uiState
        assertNotNull(waitFor { state.value as? UiStates.Success }) // the stored password read back
        enterPassword("0000", "4321", "4321")
        assertEquals(app.getString(R.string.pass_changed), ShadowToast.getTextOfLatestToast())
        assertNotNull(waitFor { state.value as? UiStates.Success })
        // Only the parental password changes; the account password stays demo123.
        assertEquals("demo123", prefs.password)

        // The lock dialog reads the password back from the server.
        prefs.categoryPassword = "0000"
        // The stored copy was set back to 0000 above, so 4321 can only be accepted if it comes
        // from the server.
        click(settings, R.id.tv_categoryLock)
        enterPassword("4321")
        assertEquals(LockCategoriesActivity::class.java.name, started(home).component?.className)
    }

    @Test
    fun wrongParentalPasswordIsRefused() {
        val home = home()
        val settings = settings(home)
        click(settings, R.id.tv_categoryLock)
        enterPassword("9999")
        assertEquals(app.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast())
        // A refused password starts nothing.
        assertNull(started(home))

        click(settings, R.id.tv_changePassword)
        enterPassword("9999", "4321", "4321")
        assertEquals(app.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast())
        // The refused change leaves the stored parental password at 0000.
        assertEquals("0000", prefs.categoryPassword)
    }

    @Test
    fun aServerThatDoesNotAnswerEndsTheRequestsInErrors() {
        // Stopped before the activity exists, so every request it makes fails.
        StandInServer.stop()
        // Built directly, not through home(), because the series row never fills without a server.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertNotNull(waitFor { ViewModelProvider(home)[HomeViewModel::class.java].uiState.value as? UiStates.Error })
        val state = ViewModelProvider(home)[SettingsViewModel::class.java].uiState
        // Opening change-password makes the view model read the stored password, and that read
        // fails too.
        click(settings(home), R.id.tv_changePassword)
        assertNotNull(waitFor { state.value as? UiStates.Error })
        // Submitting a change without a server also ends in Error.
        enterPassword("0000", "4321", "4321")
        assertNotNull(waitFor { state.value as? UiStates.Error })
    }

    @Test
    fun userInfoShowsTheAccount() {
        val settings = settings(home())
        click(settings, R.id.tv_help)
        // The user-info dialog is the latest one shown after the help click.
        val info = dialog()!!.window!!.decorView
        png(info, "user-info")
        // The account's name, password, code and expiry date must all be among the visible texts.
        assertTrue(visibleTexts(info).containsAll(listOf("demo", "demo123", "1234567890", "2030-12-31")))
    }

    @Test
    fun recordedVideosAreListed() {
        // Storage permissions are granted so the recordings screen can read the folder.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // Makes a one-byte file in the recordings folder for the list to show.
        File(Environment.getExternalStorageDirectory(), "Movies/Spider Tv").apply { mkdirs() }.resolve("match.mp4").writeText("x")
        val home = home()
        click(settings(home), R.id.tv_recordedVideos)
        // If the click started an activity, it is built from that intent so its dialog can appear;
        // Class.forName gives Class<*>, hence the cast.
        started(home)?.let { Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup() }
        // Reads the first row of the records list in the latest dialog.
        val records = waitFor { dialog()?.findViewById<RecyclerView>(R.id.rv_Records)?.getChildAt(0) }
        assertEquals("match.mp4", records?.findViewById<TextView>(R.id.recordName)?.text.toString())
    }

    @Test
    fun changePlayerOffersExoAndVlc() {
        click(settings(home()), R.id.tv_changePlayer)
        val choice = waitFor { dialog()?.takeIf { it.findViewById<View>(R.id.tv_exo) != null } }
        // The dialog that offers the Exo choice must also offer VLC.
        assertNotNull(choice?.findViewById<View>(R.id.tv_vlc))
    }

    @Test
    fun changeLanguageStoresItSendsItAndRestarts() {
        val home = home()
        click(settings(home), R.id.tv_changeLanguage)
        waitFor { dialog()?.findViewById<View>(R.id.tv_arabic) }!!.performClick()
        // Picking a language restarts at activation and finishes the home screen.
        assertEquals(AuthActiveActivity::class.java.name, started(home).component?.className)
        assertTrue(home.isFinishing)
        // The server's answer to the new settings stores the language again.
        assertNotNull(waitFor { ViewModelProvider(home)[SettingsViewModel::class.java].uiState.value as? UiStates.Success })
        // The language stored once the server has answered is pt.
        assertEquals("pt", prefs.language)
        val next = home()
        // A new home screen applies the stored language to its configuration.
        assertEquals("pt", next.resources.configuration.locales[0].language)
        val portuguese = next.getString(R.string.settings)
        // The visible texts include the settings label in that language.
        assertTrue(visibleTexts(next.window.decorView).contains(portuguese))

        click(settings(next), R.id.tv_changeLanguage)
        waitFor { dialog()?.findViewById<View>(R.id.tv_english) }!!.performClick()
        // Waits until en is stored before building the next screen.
        waitFor { prefs.language.takeIf { it == "en" } }
        val english = home()
        assertTrue(visibleTexts(english.window.decorView).contains(english.getString(R.string.settings)))
        // The two labels differ, so the resources really switched languages.
        assertNotEquals(portuguese, english.getString(R.string.settings))
    }

    @Test
    fun autoSyncReportsToTheFirewallWhileOn() {
        // Both the IP lookup and the firewall point at this server; the firewall URL has no
        // trailing slash.
        prefs.userIpUrl = base + "ip?format=json"
        prefs.firewallUrl = base.removeSuffix("/")
        val settings = settings(home())
        click(settings, R.id.autoSync)
        // The first click turns auto sync on in the preferences.
        assertTrue(prefs.autoSync)
        // Waits for the first report the server records.
        assertNotNull(waitFor { StandInServer.reports().firstOrNull() })
        click(settings, R.id.autoSync)
        // The second click turns the application's autoSyncFlow off.
        assertEquals(false, app.autoSyncFlow.value)
    }

    @Test
    fun updateCheckOpensTheStoreListing() {
        val home = home()
        click(settings(home), R.id.tv_updateApp)
        val store = started(home)
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link carries this app's package name as its id.
        assertEquals("market://details?id=${app.packageName}", store.dataString)
    }

    @Test
    fun logOutClearsTheAccountAndReturnsToActivation() {
        val home = home()
        // A movie is stored first, so the logout can be seen to empty the table.
        dao.insertMovies(listOf(MoviesModel().apply { id = 201 }))
        click(settings(home), R.id.tv_logout)
        val next = started(home)
        assertEquals(AuthActiveActivity::class.java.name, next.component?.className)
        assertTrue(home.isFinishing)
        // Logout clears the activation code and the stored movies.
        assertNull(prefs.activeCode)
        assertEquals(0, dao.getAllMovies().size)
    }
}
