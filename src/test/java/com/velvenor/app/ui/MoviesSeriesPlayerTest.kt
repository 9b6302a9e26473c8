package com.velvenor.app.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.gson.Gson
import com.velvenor.app.MyApp
import com.velvenor.app.R
import com.velvenor.app.StartApp.Companion.waitFor
import com.velvenor.app.data.model.SingleMovie.Data
import com.velvenor.app.data.model.movie.MoviesCategoriesModel
import com.velvenor.app.di.module.AppModule
import com.velvenor.app.ui.movies.MoviesActivity
import com.velvenor.app.ui.movies.MoviesViewModel
import com.velvenor.app.ui.movies.info.MoviesInfoActivity
import com.velvenor.app.ui.player.PlayerExo
import com.velvenor.app.ui.series.AdapterSeries
import com.velvenor.app.ui.series.SeriesActivity
import com.velvenor.app.ui.series.info.SeriesInfoActivity
import com.velvenor.app.utils.UiStates
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * Movies, series, their info screens and the player, driven as a user would against the
 * stand-in server (catalogue.json), with the account stored as activation stores it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoviesSeriesPlayerTest {

    /**
     * A getter, so every use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApp
    private lateinit var base: String

    @Before
    fun start() {
        base = StandInServer.start(0)
        // url is the same address as baseUrl with the trailing slash removed.
        app.preferencesHelper.apply {
            baseUrl = base
            url = base.removeSuffix("/")
            activeCode = "1234567890"; mac = "02:00:00:00:00:00"; uid = "a1b2c3d4e5f60718"
            appName = "torovod"; deviceType = "0"; userName = "demo"; password = "demo123"
        }
    }

    @After
    fun stop() = StandInServer.stop()

    /** Runs the main looper with its clock moving (the screens wait on timers) until [check] answers. */
    private fun <T> settle(check: () -> T?): T? = waitFor(10) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); check() }

    /**
     * setup() takes the activity through create, start and resume before it is returned; the
     * default intent only names the class.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(app, type)): A =
        Robolectric.buildActivity(type, intent).setup().get()

    /** What the home screen does before any of these screens opens: MainViewModel's sync. */
    private fun <A : Activity> synced(screen: A): A = screen.also { ViewModelProvider(it as androidx.activity.ComponentActivity)[MainViewModel::class.java] }

    /** The list's rows, each scrolled into view as a user would. */
    private fun rows(list: RecyclerView) = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull {
        // The looper is advanced 50 ms after each scroll so the row gets bound; positions still
        // without a view holder are dropped, so the result can be shorter than itemCount.
        list.scrollToPosition(it); shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50)); list.findViewHolderForAdapterPosition(it)?.itemView }
    private fun texts(list: RecyclerView, id: Int) = rows(list).map { it.findViewById<TextView>(id).text.toString() }
    /**
     * Throws NoSuchElementException when no row shows the text.
     */
    private fun child(list: RecyclerView, id: Int, text: String) = rows(list).first { it.findViewById<TextView>(id).text == text }
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    /** Draws the screen's window as the display would (MotionLayout moves on when drawn); with a name, also to target/<name>.png. */
    private fun shot(a: Activity, name: String? = null) {
        // At least 1×1, since createBitmap rejects a zero size before the window is laid out.
        val root = a.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Only named shots are written to target/; unnamed ones just draw.
        name?.let { File("target/$it.png").outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) } }
    }
    /**
     * Fails with a NullPointerException when no activity starts within 10 seconds.
     */
    private fun started() = settle { shadowOf(app).nextStartedActivity }!!
    /** Hands the screen's details observer what the server's movie details would parse to. */
    private fun details(model: MoviesViewModel, vararg json: String) = json.forEach {
        (model.uiState as MutableLiveData<UiStates>).value = UiStates.Success(Gson().fromJson(it, Data::class.java)) }

    @Test
    fun moviesScreenShowsCategoriesMoviesDetailsFiltersAndPlays() {
        // A fresh movies screen, synced as the home screen would leave it, with the first category
        // shown.
        val screen = synced(open(MoviesActivity::class.java))
        // DOWN before any movie has arrived opens the grid and is then passed on; UP goes back.
        listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP).forEach { screen.onKeyDown(it, KeyEvent(KeyEvent.ACTION_DOWN, it)) }
        val movies = screen.findViewById<RecyclerView>(R.id.rv_Movies)
        val categories = screen.findViewById<RecyclerView>(R.id.rv_MoviesCategories)
        // The grid fills later, so settle waits for rows; the category list starts with "Search"
        // ahead of the server's categories.
        assertEquals(listOf("Pattern Run", "Colour Bars"), settle { texts(movies, R.id.itemName).takeIf { it.isNotEmpty() } })
        assertEquals(listOf("Search", "Action", "Comedy", "Documentary", "Classics"), texts(categories, R.id.tv_movie_category_name_item))
        // Empty text maps to null, so settle keeps waiting until the first movie's director
        // appears.
        assertEquals("Lena Ortiz", settle { text(screen, R.id.itemDirector).ifEmpty { null } })
        shot(screen, "movies")
        // Details whose duration is plain minutes and that have no pictures, then details without properties.
        details(screen.viewModel, """{"id":201,"movie_propeties":{"duration":"95"}}""", """{"id":201}""")
        // Both partial details must be handled without an exception, leaving the duration view
        // hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.itemDuration).visibility)

        child(categories, R.id.tv_movie_category_name_item, "Comedy").performClick()
        // Waiting for "The Test Card" skips over the previous category's rows still on screen.
        assertEquals(listOf("The Test Card", "Sine Wave Summer"), settle { texts(movies, R.id.itemName).takeIf { "The Test Card" in it } })
        // An empty category empties the grid and its count.
        child(categories, R.id.tv_movie_category_name_item, "Classics").performClick()
        // An empty list is not null, so settle returns as soon as the old rows are gone.
        assertEquals(listOf<String>(), settle { texts(movies, R.id.itemName).takeIf { it.isEmpty() } })
        assertEquals("Classics" to "0", text(screen, R.id.categoryNameTV) to text(screen, R.id.itemsCountTV))

        // The filter entry (id -5) as the category list hands it over: genre Thriller.
        screen.clicked(MoviesCategoriesModel("-5", "Filter", "Main"))
        // A check that never answers makes settle run the looper for the full 10 seconds, giving
        // the dialog time to open.
        settle<Any> { null }
        val filters = ShadowAlertDialog.getLatestAlertDialog().findViewById<android.widget.LinearLayout>(R.id.filterContent)
        assertEquals(listOf("Genre", "Year", "Country", "Rating"), (0 until filters.childCount).map { (filters.getChildAt(it) as TextView).text })
        // Tapping Genre replaces the entries with genre values, and Thriller is clicked once it
        // shows.
        filters.getChildAt(0).performClick()
        settle { (0 until filters.childCount).map { filters.getChildAt(it) as TextView }.firstOrNull { it.text == "Thriller" } }!!.performClick()
        assertEquals(listOf("Colour Bars"), settle { texts(movies, R.id.itemName).takeIf { it == listOf("Colour Bars") } })

        // OK on the card (again, if the first press only brought the grid back) opens play, trailer and favourite.
        val card = rows(movies)[0].findViewById<View>(R.id.itemMovieCard)
        // Each round draws the screen, then clicks the card until the play button has a listener;
        // only then is play clicked.
        settle { shot(screen); card.performClick(); screen.findViewById<TextView>(R.id.playBtn).takeIf { it.hasOnClickListeners() } }!!.performClick()
        val play = started()
        assertEquals(PlayerExo::class.java.name, play.component!!.className)
        assertEquals(listOf("movie", 202, base + "movie/demo/demo123/202.mp4"),
            listOf(play.getStringExtra("type"), play.getIntExtra("movieId", 0), play.getStringExtra("url")))
    }

    @Test
    fun movieInfoShowsTheMovieTogglesFavouritePlaysTrailerAndSaysWhenThereIsNone() {
        val host = synced(open(MoviesActivity::class.java))
        // The info screen opens only after the host's view model holds all 5 movies.
        settle { host.viewModel.getAllMovies().size.takeIf { it == 5 } }
        val info = open(MoviesInfoActivity::class.java, Intent(app, MoviesInfoActivity::class.java).putExtra("VodId", "201"))
        assertEquals("Pattern Run", settle { text(info, R.id.itemName).ifEmpty { null } })
        assertEquals("Lena Ortiz", text(info, R.id.itemDirector))
        shot(info, "movie-info")

        // The label changes at once; the server's copy is then polled over HTTP until 201 is
        // listed.
        info.findViewById<View>(R.id.addToFavorite).performClick()
        assertEquals(app.getString(R.string.remove_from_favourites), text(info, R.id.addToFavorite))
        val favourites = settle { favourites().takeIf { "201" in it } }
        assertEquals("[201]", favourites)

        info.findViewById<View>(R.id.trailerBtn).performClick()
        assertEquals(base + "media/movie.mp4", started().getStringExtra("url"))

        // Movie 205 has no trailer; the info screen must load its name first.
        val none = open(MoviesInfoActivity::class.java, Intent(app, MoviesInfoActivity::class.java).putExtra("VodId", "205"))
        assertEquals("Signal and Noise", settle { text(none, R.id.itemName).takeIf { it == "Signal and Noise" } })
        // No properties; a duration in plain minutes or empty, with no backdrop list or a null first backdrop (the movie image stands in).
        details(ViewModelProvider(none)[MoviesViewModel::class.java], """{}""", """{"movie_propeties":{"duration":"95","movie_image":"${base}media/poster.png"}}""",
            """{"movie_propeties":{"duration":"","backdrop_path":[null],"movie_image":"${base}media/poster.png"}}""")
        // The last two imageUrl log entries must both be the poster URL, used where no backdrop is
        // given.
        assertEquals(listOf(base + "media/poster.png").let { it + it }, ShadowLog.getLogsForTag("imageUrl").takeLast(2).map { it.msg })
        none.findViewById<View>(R.id.trailerBtn).performClick()
        val noVideos = app.getString(R.string.empty_videos)
        // The empty_videos toast must show and no activity may start.
        assertEquals(noVideos, settle { ShadowToast.getTextOfLatestToast().takeIf { it == noVideos } })
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /**
     * The server's movie favourites as a JSON array string, such as "[201]".
     */
    private fun favourites() = JSONObject(URL(base + "api/mobile/favourites?activecode=1234567890").readText())
        .getJSONObject("favlist").getJSONArray("movie").toString()

    @Test
    fun seriesScreenShowsCategoriesSeriesEpisodesAndPlaysTheSelectedOne() {
        // The controller is kept so the screen can be destroyed later in this test.
        val controller = Robolectric.buildActivity(SeriesActivity::class.java).setup()
        val screen = synced(controller.get())
        val series = screen.findViewById<RecyclerView>(R.id.rv_Movies)
        assertEquals(listOf("Test Signal"), settle { texts(series, R.id.itemName).takeIf { it.isNotEmpty() } })
        assertEquals(listOf("Search", "Drama", "Crime"), texts(screen.findViewById(R.id.rv_MoviesCategories), R.id.tv_movie_category_name_item))
        assertEquals("Mara Quinn", settle { text(screen, R.id.itemDirector).ifEmpty { null } })
        // The season count of the selected series.
        assertEquals("2 seasons", settle { text(screen, R.id.itemDuration).takeIf { it.endsWith("seasons") } })
        shot(screen, "series")
        // The same series again with a rating that is not a number: shown without the rating badge.
        (series.adapter as AdapterSeries).run { setData(seriesList.onEach { it.rating = "N/A" }) }
        // listOf(View.GONE) requires exactly one row, and that row's rating badge must be hidden.
        assertEquals(listOf(View.GONE), settle { shot(screen); rows(series).map { it.findViewById<View>(R.id.itemRating).visibility }.ifEmpty { null } })

        // Once the first series loads, the button reads "Play S1 E1", and its intent carries
        // season 1 and episode index 0.
        val playBtn = settle { screen.findViewById<TextView>(R.id.playBtn).takeIf { it.text == "Play S1 E1" } }!!
        playBtn.performClick()
        val play = started()
        assertEquals(listOf("series", 301, 1, 0, base + "series/demo/demo123/30101.mp4"),
            listOf(play.getStringExtra("type"), play.getIntExtra("movieId", 0), play.getIntExtra("season", 0),
                play.getIntExtra("selectedEpisode", -1), play.getStringExtra("url")))

        // A click on a series whose details are not shown waits for them only while the screen lives.
        screen.seriesClicked(screen.viewModel.getAllSeries().first { it.id != 301 })
        // After the destroy, two seconds of looper time must leave no scheduled task;
        // nextScheduledTaskTime reports Duration.ZERO for an empty queue.
        controller.pause().stop().destroy()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).nextScheduledTaskTime)
    }

    @Test
    fun seriesInfoShowsSeasonsAndEpisodesAndPlaysAnEpisode() {
        val host = synced(open(SeriesActivity::class.java))
        // The info screen opens only after both series are stored.
        settle { host.viewModel.getAllSeries().size.takeIf { it == 2 } }
        val info = open(SeriesInfoActivity::class.java, Intent(app, SeriesInfoActivity::class.java).putExtra("SeriesId", "301"))
        assertEquals("Test Signal", settle { text(info, R.id.seriesName).ifEmpty { null } })
        val seasons = info.findViewById<RecyclerView>(R.id.rv_Seasons)
        val episodes = info.findViewById<RecyclerView>(R.id.rv_Episodes)
        // Both season rows must show before season 2 is clicked; its episodes count as loaded once
        // a title contains "Relay".
        assertEquals(listOf("Season 1", "Season 2"), settle { texts(seasons, R.id.session_title).takeIf { it.size == 2 } })
        child(seasons, R.id.session_title, "Season 2").findViewById<View>(R.id.session_item).performClick()
        settle { texts(episodes, R.id.session_title).takeIf { it.any { t -> "Relay" in t } } }!!
        shot(info, "series-info")
        // The second episode of season 2 plays as season 2, selectedEpisode 1, stream 30202.
        rows(episodes)[1].findViewById<View>(R.id.session_item).performClick()
        val play = started()
        assertEquals(listOf("series", 301, 2, 1, base + "series/demo/demo123/30202.mp4"),
            listOf(play.getStringExtra("type"), play.getIntExtra("movieId", 0), play.getIntExtra("season", 0),
                play.getIntExtra("selectedEpisode", -1), play.getStringExtra("url")))
    }

    @Test
    fun playerPlaysTheServersUrlResumesTheStoredPositionAndRunsWithoutCast() {
        val host = synced(open(MoviesActivity::class.java))
        settle { host.viewModel.getAllMovies().size.takeIf { it == 5 } }
        val db = AppModule.provideYourDatabase(app)
        // A stored position of 60,000 ms makes the player ask whether to resume; the database is
        // opened only for this write.
        db.channelDao().updateMovie(201, 60_000, 0, 0L) // watched a minute before
        db.close()
        val url = base + "movie/demo/demo123/201.mp4"
        // start() only sends the intent; the activity is then built from the intent Robolectric
        // recorded.
        PlayerExo.start(host, "movie", 201, url)
        val controller = Robolectric.buildActivity(PlayerExo::class.java, shadowOf(app).nextStartedActivity).setup()
        val playerView = controller.get().findViewById<PlayerView>(R.id.player_view)
        assertEquals("Pattern Run", text(controller.get(), R.id.title_text))
        // The stored position asks resume or start over; resume seeks there.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.resumeAction).performClick()
        val player = playerView.player!!
        assertEquals(url, player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertEquals(60_000L, player.currentPosition)
        // Waits until the player leaves STATE_IDLE, that is, until it has begun preparing the
        // stream.
        assertNotEquals(Player.STATE_IDLE, settle { player.playbackState.takeIf { it != Player.STATE_IDLE } })
        shot(controller.get(), "player")
        // Sent to the background and back, it plays on from where it was.
        controller.pause().stop().restart().start().resume()
        val again = playerView.player!!
        assertNotSame(player, again)
        assertTrue(again.currentPosition >= 60_000L && again.playWhenReady)

        // Live: a stream that fails is tried again on a new player when the countdown ends; one
        // left during the countdown is tried again on the return.
        PlayerExo.start(host, base + "live/demo/demo123/999.ts", "live")
        // A live stream on an unknown channel; failed() waits up to 30 seconds, 300 ms of looper
        // time a round, for the current player's error.
        val live = Robolectric.buildActivity(PlayerExo::class.java, shadowOf(app).nextStartedActivity).setup()
        val liveView = live.get().findViewById<PlayerView>(R.id.player_view)
        fun failed() = liveView.player!!.also { p ->
            waitFor(30) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300)); p.playerError } ?: throw AssertionError("no error")
        }
        val first = failed()
        // Six seconds of looper time let the retry countdown end, so the next failed player is a
        // new instance.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6))
        val second = failed()
        assertNotSame(first, second)
        // While stopped, six more seconds must leave the same player; only the return replaces it.
        live.pause().stop()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertSame(second, liveView.player)
        live.restart().start().resume()
        assertNotSame(second, liveView.player)

        // Cast: the manifest names the options provider, whose expanded controller is a declared activity.
        val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        // The options provider is named in the manifest meta-data and built by reflection through
        // its no-argument constructor.
        val provider = Class.forName(meta.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")!!)
            .getDeclaredConstructor().newInstance() as OptionsProvider
        val options = provider.getCastOptions(app)
        // The receiver id comes from app_id; the expanded controller must resolve as a declared
        // activity and be the target of notification taps.
        assertEquals(app.getString(R.string.app_id), options.receiverApplicationId)
        val expanded = options.castMediaOptions!!.expandedControllerActivityClassName
        assertEquals(expanded, app.packageManager.getActivityInfo(android.content.ComponentName(app, expanded), 0).name)
        assertTrue(options.castMediaOptions!!.notificationOptions!!.targetActivityClassName == expanded)
    }
}
