/*
 * Tests the live TV screens under Robolectric against the server StandInServer starts, with the
 * preferences filled as for an activated, logged-in account. Screens are built with Robolectric
 * and driven by tap, doubleTap and long presses on rows found by their visible text. until() moves
 * the main looper's clock a millisecond at a time and polls a check, so player states, menu lists
 * and the server's favourites can be awaited. Started intents are read from the application's
 * shadow, so they are seen whichever activity started them. Some tests write PNG snapshots into
 * target/.
 */
package com.velvenor.app.ui.live

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.hmaserv.guideview.ui.GuideView
import com.velvenor.app.MyApp
import com.velvenor.app.data.DataSource.FavoriDataSource
import com.velvenor.app.data.model.guide.Epg
import com.velvenor.app.data.model.guide.EpgListing
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.di.module.AppModule
import com.velvenor.app.di.module.RetrofitApiModule
import com.velvenor.app.repository.LiveRepo
import com.velvenor.app.ui.guide.GuideActivity
import com.velvenor.app.ui.liveExo.LiveExoPlayer
import com.velvenor.app.ui.liveExo.search.LiveSearchDialog
import com.velvenor.app.ui.liveWithGuide.NewGuideActivity
import com.velvenor.app.ui.lockCategories.LockCategoriesActivity
import com.velvenor.app.ui.newSettings.SettingsDialog
import com.velvenor.app.utils.DataResource
import kotlinx.coroutines.runBlocking
import com.velvenor.app.R
import com.velvenor.app.StartApp.Companion.presentRealPhone
import com.velvenor.app.StartApp.Companion.visibleTexts
import com.velvenor.app.ui.auth.userPass.AuthActivity
import com.velvenor.app.ui.movies.MoviesActivity
import com.velvenor.app.ui.search.SearchActivity
import com.velvenor.app.ui.series.SeriesActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.io.File
import java.net.URL
import java.time.Duration

/** Live TV against the stand-in server, started as the app starts it, driven by clicks. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveTvTest {

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApp
    private lateinit var base: String

    @Before
    fun start() {
        // Each test gets a fresh server, and its URL is stored below before any screen is built.
        base = StandInServer.start(0)
        presentRealPhone()
        app.preferencesHelper.apply { // the account as activation and login store it
            // url is the base without its trailing slash, while baseUrl keeps it.
            baseUrl = base; activeCode = "1234567890"; mac = "02:00:00:00:00:00"; uid = "a1b2c3d4e5f60718"
            appName = "torovod"; deviceType = "0"; userName = "demo"; password = "demo123"; url = base.trimEnd('/')
        }
    }

    @After
    fun stop() = StandInServer.stop()

    /** Runs the main looper and moves the clock (the player's threads wait on it) until [check] answers. */
    private fun <T> until(seconds: Int = 10, check: () -> T?): T? {
        // The deadline is wall-clock time, separate from the looper clock that idleFor moves.
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)) // slowly: the screens' own timers run on this clock
            // The first non-null answer ends the wait.
            check()?.let { return it }
            // Real sleep gives the player's and the network's own threads time to work between
            // looper steps.
            Thread.sleep(20)
        }
        // Null on timeout; callers add !! or assertions to fail on it.
        return null
    }

    /**
     * Visible texts of the view with that id in the activity.
     */
    private fun texts(a: Activity, id: Int) = visibleTexts(a.findViewById(id))
    private fun row(a: Activity, list: Int, text: String) = row(a.window.decorView, list, text)
    /**
     * The first laid-out child whose texts contain the given text; !! throws when none matches,
     * which is why one caller wraps it in runCatching.
     */
    private fun row(root: View, list: Int, text: String): View = root.findViewById<RecyclerView>(list).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { visibleTexts(it).contains(text) }!!
    }
    /**
     * Pops the next intent started anywhere in the application, or null.
     */
    private fun started() = shadowOf(app).nextStartedActivity
    /**
     * Pending main-thread work is run before the click, so earlier clicks are handled first.
     */
    private fun tap(v: View) = shadowOf(Looper.getMainLooper()).idle().also { v.performClick() } // clicks come one at a time
    /** The second tap comes before the next frame lays the list out again. */
    private fun doubleTap(v: View) {
        // While paused, no frame is drawn, so both taps land on the same laid-out row.
        ShadowChoreographer.setPaused(true)
        tap(v); tap(v)
        ShadowChoreographer.setPaused(false)
    }
    /**
     * The server's favourites as raw JSON text, matched by substring below.
     */
    private fun favourites() = URL(base + "api/mobile/favourites?activecode=1234567890").readText()

    private fun png(a: Activity, name: String) {
        val root = a.window.decorView
        // At least 1×1, so a window that was never laid out still gives a bitmap; the target
        // directory must exist for the write.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun loginLeadsToLiveTvThatPlaysBrowsesShowsTheGuideKeepsFavouritesAndMovesOn() {
        // AuthActivity, started with the stored account, starts the next screen; its intent is
        // kept to build live TV twice.
        Robolectric.buildActivity(AuthActivity::class.java).setup()
        val intent: Intent = until { started() }!!
        val live = Robolectric.buildActivity(LiveZalPlayer::class.java, intent).setup().get()

        // The first channel plays: the player holds the server's stream and reaches READY.
        val player = until { live.findViewById<PlayerView>(R.id.video_view).player?.takeIf { it.currentMediaItem != null } }!!
        // The stream URL is the base, live/, the account's demo and demo123, and channel 101 as
        // .ts.
        assertEquals(base + "live/demo/demo123/101.ts", player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertEquals(Player.STATE_READY, until { player.playbackState.takeIf { it == Player.STATE_READY } })
        // The audio button is enabled once the player is ready.
        assertTrue(live.findViewById<View>(R.id.audioBtn).isEnabled)

        // The menu shows the categories; Sports lists its channels; Goal TV plays.
        tap(live.findViewById<View>(R.id.playerActivity))
        until { texts(live, R.id.rv_categorySubMenu).takeIf { it.containsAll(listOf("Search", "Favourites", "News", "Sports", "Kids")) } }!!
        tap(row(live, R.id.rv_categorySubMenu, "Sports"))
        // The channel list must show Sports channels only; World Report belongs to News.
        until { texts(live, R.id.rv_channelsSubMenu).takeIf { it.contains("Goal TV") && !it.contains("World Report") } }!!
        // The two taps come within one frame; the zap is seen in the player's URI ending in
        // 104.ts.
        doubleTap(row(live, R.id.rv_channelsSubMenu, "Goal TV"))
        val zapped = until { live.findViewById<PlayerView>(R.id.video_view).player?.currentMediaItem?.playbackProperties?.uri?.toString()?.takeIf { it.endsWith("104.ts") } }
        assertEquals(base + "live/demo/demo123/104.ts", zapped)
        assertEquals(1, until { app.preferencesHelper.channelId?.takeIf { it == 1 } }) // its place by name

        // Its guide: the days and today's programmes.
        until { texts(live, R.id.rv_epg).takeIf { it.contains("Goal of the Week") } }!!
        assertTrue(live.findViewById<RecyclerView>(R.id.rv_days).adapter!!.itemCount > 0)
        assertEquals("Goal of the Week", live.findViewById<TextView>(R.id.currentEpgTitle).text.toString())
        png(live, "live-tv")

        // The last listing of a guide ends while it is watched: the card lets it go.
        val shift = EpgListing("1", "0", "").startTimestamp.toLong() // the model adds it on reading
        // now is in the model's time: if a start of 0 reads back as s, a listing stored as now -
        // 60 reads back as the real time minus 60 seconds.
        val now = System.currentTimeMillis() / 1000 - shift
        // A single listing that began 60 seconds ago and ends 1 second from now.
        val ending = Epg().apply { epgListings = listOf(EpgListing("1", "${now - 60}", "").apply { stopTimestamp = "${now + 1}"; description = "" }) }
        live.onChannelInfoSuccess(ending)
        Thread.sleep(2000)
        // The second call comes 2 real seconds later, after the listing has ended.
        live.onChannelInfoSuccess(ending)
        // A 30-minute programme of the archive plays for its 30 minutes.
        live.playEpgListing(EpgListing("1", "${now - 1800}", "").apply { stopTimestamp = "$now" })
        // The archive URL carries 30, the listing's 1800 seconds in minutes.
        assertTrue(started().getStringExtra("url")!!.contains("/timeshift/demo/demo123/30/"))

        // A long press makes Goal TV a favourite (star, server list) and a second one removes it.
        row(live, R.id.rv_channelsSubMenu, "Goal TV").performLongClick()
        // runCatching covers moments when the row is not laid out; the wait ends when Goal TV's
        // star is shown.
        until { runCatching { row(live, R.id.rv_channelsSubMenu, "Goal TV") }.getOrNull()?.findViewById<View>(R.id.img_channel_star_item)?.takeIf { it.isShown } }!!
        // The server's list must hold exactly 104 for live.
        until { favourites().takeIf { it.contains("\"live\":[104]") } }!!
        row(live, R.id.rv_channelsSubMenu, "Goal TV").performLongClick()
        // The second long press leaves the live list empty.
        until { favourites().takeIf { it.contains("\"live\":[]") } }!!

        // Search, movies and series.
        tap(row(live, R.id.rv_categorySubMenu, "Search"))
        // Search opens SearchActivity with the live type.
        assertEquals(SearchActivity::class.java.name to "live", started().let { it.component!!.className to it.getStringExtra("type") })
        tap(live.findViewById<View>(R.id.moviesIcon))
        assertEquals(MoviesActivity::class.java.name, started().component!!.className)
        tap(live.findViewById<View>(R.id.seriesIcon))
        assertEquals(SeriesActivity::class.java.name, started().component!!.className)

        // Opened again, live TV goes back to the channel it recorded.
        val again = Robolectric.buildActivity(LiveZalPlayer::class.java, intent).setup().get()
        // A new live screen built from the same intent plays 104 again.
        assertEquals(base + "live/demo/demo123/104.ts", until { uri(again.findViewById(R.id.video_view)) })
    }

    /** What the live sync (MainViewModel, as live TV opens) stores in Room, done through the same repository. */
    private fun storeLive() = runBlocking {
        // Built from the same module factories as the app, so the repository stores what the app's
        // sync would.
        val client = RetrofitApiModule.getOkHttpClient(RetrofitApiModule.getCertificatePinner())
        val prefs = app.preferencesHelper
        val db = AppModule.provideYourDatabase(app)
        val repo = LiveRepo(RetrofitApiModule.getApiServices(client), FavoriDataSource(RetrofitApiModule.getFavorite(client), prefs, AppModule.provideIoDispatcher()), prefs, db.channelDao())
        // Both the categories and the channels must load; a null argument is passed to each.
        assertTrue(repo.getLiveCategories(null) is DataResource.Success && repo.getChannels(null) is DataResource.Success)
        db.close()
    }

    /**
     * The current stream URI, or null at any missing step.
     */
    private fun uri(player: PlayerView) = player.player?.currentMediaItem?.playbackProperties?.uri?.toString()

    @Test
    fun liveExoPlayerStartedByItsIntentPlaysACategoryAndAChannelFoundBySearch() {
        // Live data is stored in Room first, since this screen's lists come from there.
        storeLive()
        val controller = Robolectric.buildActivity(LiveExoPlayer::class.java, Intent(app, LiveExoPlayer::class.java)).setup()
        var live = controller.get()
        var view = live.findViewById<PlayerView>(R.id.live_video_view)
        // The screen plays the .m3u8 form of the stream URL.
        assertEquals(base + "live/demo/demo123/101.m3u8", until { uri(view) }) // nothing stored: the first category plays
        tap(live.findViewById<View>(com.newtourovod.app.R.id.contentLayout))
        until { texts(live, R.id.liveCategoriesRV).takeIf { it.contains("News") } }!!
        // Kids takes two taps within one frame before its channels are listed.
        doubleTap(row(live, R.id.liveCategoriesRV, "Kids"))
        until { texts(live, R.id.liveChannelsRV).takeIf { it.contains("Cartoon Box") } }!!
        // A single tap on News replaces the list with News channels.
        tap(row(live, R.id.liveCategoriesRV, "News"))
        until { texts(live, R.id.liveChannelsRV).takeIf { it.contains("World Report") } }!!
        assertEquals(Player.STATE_READY, until { view.player!!.playbackState.takeIf { it == Player.STATE_READY } })

        // The search stays open while the screen is rebuilt (restored after the process ended); its pick still plays.
        tap(row(live, R.id.liveCategoriesRV, "Search"))
        // The activity is rebuilt while the search dialog is open.
        live = controller.recreate().get()
        view = live.findViewById(R.id.live_video_view)
        until { uri(view) }!!
        tap(live.findViewById<View>(com.newtourovod.app.R.id.contentLayout))
        // Search appears once among the categories after the rebuild, not twice.
        assertEquals(1, until { texts(live, R.id.liveCategoriesRV).takeIf { it.contains("News") } }!!.count { it == "Search" })
        // The search dialog comes back from the fragment manager and still has its view.
        val search = until { live.supportFragmentManager.fragments.filterIsInstance<LiveSearchDialog>().firstOrNull()?.view }!!
        // The upper-case GOAL still finds Goal TV.
        search.findViewById<EditText>(R.id.searchEt).setText("GOAL")
        until { visibleTexts(search).takeIf { it.contains("Goal TV") } }!!
        tap(row(search, R.id.channels_rv, "Goal TV"))
        assertEquals(base + "live/demo/demo123/104.m3u8", until { uri(view)?.takeIf { it.endsWith("104.m3u8") } })
        // The channel name shows the channel picked in search.
        assertEquals("Goal TV", live.findViewById<TextView>(R.id.channel_name).text.toString())
        png(live, "live-exo")
    }

    @Test
    fun guideActivityStartedWithAChannelListsItsProgrammes() {
        // The channel is built by hand with stream 103 and a poster served by the server.
        val channel = ChannelModel().apply { streamId = 103; name = "Sports One"; streamIcon = base + "media/poster.png" }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        GuideActivity.start(host, channel)
        // The guide is built from the intent GuideActivity.start gave the host.
        val guide = Robolectric.buildActivity(GuideActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Both programmes of stream 103 must be listed.
        until { texts(guide, R.id.epg_rv).takeIf { it.contains("Match Replay") && it.contains("Sports Roundup") } }!!
        assertEquals("Sports One", guide.findViewById<TextView>(R.id.channelName).text.toString())
        png(guide, "guide")
    }

    @Test
    fun newGuideActivityStartedByItsIntentShowsGuideAndPlayer() {
        val guide = Robolectric.buildActivity(NewGuideActivity::class.java, Intent(app, NewGuideActivity::class.java)).setup().get()
        // Both the guide and the player view must be shown.
        assertTrue(guide.findViewById<GuideView>(R.id.guideView).isShown && guide.findViewById<PlayerView>(R.id.player_view).isShown)
        png(guide, "new-guide")
    }

    @Test
    fun aStreamThatFailsIsNotReloadedOnceLiveTvIsClosed() {
        // The # makes any path the app appends a URL fragment, so each stream request fetches the
        // picture.
        app.preferencesHelper.url = base + "media/poster.png#" // its streams are a picture
        val controller = Robolectric.buildActivity(LiveZalPlayer::class.java, Intent(app, LiveZalPlayer::class.java)).setup()
        val view = controller.get().findViewById<PlayerView>(R.id.video_view)
        // Waits until the player reports an error.
        until { view.player?.playerError }!!
        // Live TV is paused, stopped and destroyed in order, as when it is closed.
        controller.pause().stop().destroy()
        val last = view.player
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Six seconds of looper time later the view still holds the same player, so no reload
        // built a new one.
        assertTrue(view.player === last)
    }

    @Test
    fun aLockedCategoryShowsItsLockAndUnlockingItAsksForThePassword() {
        // Locks category 2 for live on the server directly, before the screen loads its
        // categories.
        URL(base + "api/mobile/set_favourite?action=lock&type=live&activecode=1234567890&lock=1&cat_id[]=2").readText()
        app.preferencesHelper.channelId = 99 // stored when the list was longer: the first channel plays
        val live = Robolectric.buildActivity(LiveZalPlayer::class.java, Intent(app, LiveZalPlayer::class.java)).setup().get()
        assertEquals(base + "live/demo/demo123/101.ts", until { uri(live.findViewById(R.id.video_view)) })
        tap(live.findViewById<View>(R.id.playerActivity))
        until { texts(live, R.id.rv_categorySubMenu).takeIf { it.contains("Sports") } }!!
        // True when that category's row shows its lock icon.
        val lock = { name: String -> row(live, R.id.rv_categorySubMenu, name).findViewById<View>(com.newtourovod.app.R.id.lockImg).isShown }
        // Only Sports is locked, so category 2 is Sports.
        assertTrue(lock("Sports") && !lock("News"))

        // The settings icon opens SettingsDialog as a fragment.
        tap(live.findViewById<View>(R.id.settingIcon))
        val settings = until { live.supportFragmentManager.fragments.filterIsInstance<SettingsDialog>().firstOrNull()?.view }!!
        tap(settings.findViewById<View>(R.id.tv_categoryLock))
        // Waits for a showing dialog with a password field, not the settings fragment.
        val ask = until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.et_pass) != null } }!!
        ask.findViewById<EditText>(R.id.et_pass).setText("1234")
        tap(ask.findViewById<View>(R.id.tv_ok))
        // 1234 is refused with the wrong-password toast and starts nothing.
        assertEquals(app.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast())
        assertNull(started())
        ask.findViewById<EditText>(R.id.et_pass).setText("0000")
        tap(ask.findViewById<View>(R.id.tv_ok))
        // 0000 opens the lock categories screen.
        assertEquals(LockCategoriesActivity::class.java.name, started().component!!.className)
    }
}
