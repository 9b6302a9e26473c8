/*
 * Drives the start-up check, code activation and user/password login screens under Robolectric
 * against StandInServer. start() points the remote-config property at the server and gives the
 * device an ANDROID_ID before any screen runs, and stop() shuts the server down. One test stops
 * the server early so that the config fetch fails. Each test launches a screen, clicks or feeds it
 * results, then uses nextScreen to advance the main looper until a start is recorded. Finally it
 * checks what the preferences and toasts hold.
 */
package com.velvenor.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.zxing.client.android.Intents
import com.velvenor.app.MyApp
import com.velvenor.app.R
import com.velvenor.app.StartApp.Companion.presentRealPhone
import com.velvenor.app.StartApp.Companion.waitFor
import com.velvenor.app.ui.auth.active.AuthActiveActivity
import com.velvenor.app.ui.auth.userPass.AuthActivity
import com.velvenor.app.ui.home.HomeActivity
import com.velvenor.app.ui.live.LiveZalPlayer
import com.velvenor.app.utils.Constants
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
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.time.Duration

/** Start-up checks, activation by code and user/password login, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StartActivationLoginTest {

    private val app get() = RuntimeEnvironment.getApplication() as MyApp
    private val prefs get() = app.preferencesHelper
    private lateinit var base: String

    @Before
    fun start() {
        base = StandInServer.start(0)
        // Set before any screen launches, so the start-up check fetches its remote config from
        // this server.
        System.setProperty("standin.remoteConfigUrl", base + "remote-config")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a7e41d08b36") // as every device has one
    }

    @After
    fun stop() = StandInServer.stop()

    /**
     * Returns only the activity, so these screens can't be paused later. The intro test builds its
     * own controller for that.
     */
    private fun <T : Activity> launch(screen: Class<T>): T = Robolectric.buildActivity(screen, Intent(app, screen)).setup().get()

    /**
     * Starts the check screen with the app's launcher intent, the same one a tap on the app icon
     * sends.
     */
    private fun launchCheck(): EnvironmentCheckActivity =
        Robolectric.buildActivity(EnvironmentCheckActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    /** The next screen started, while time runs on (the intro video plays in it). */
    private fun nextScreen(seconds: Int = 10) = waitFor(seconds) {
        // Each poll moves the clock on by 100 ms, so the intro video can run out before the next
        // screen starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        // Returns null until a start is recorded, so waitFor keeps polling. nextScreen yields null
        // if nothing starts in time.
        shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun realPhoneFetchesTheRemoteConfigAndOpensActivation() {
        // Without presentRealPhone the check stops with an error code, as the next test shows.
        presentRealPhone()
        val screen = launchCheck()
        assertEquals(AuthActiveActivity::class.java.name, nextScreen())
        // The remote config must set three URLs from the server base: baseUrl as given,
        // firewallUrl without its trailing slash, and userIpUrl with the ip path added.
        assertEquals(listOf(base, base.removeSuffix("/"), base + "ip?format=json"), listOf(prefs.baseUrl, prefs.firewallUrl, prefs.userIpUrl))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun emulatorOrTestKeysShowTheErrorCodeInsteadOfTheSpinner() {
        // Two cases. The default Robolectric device, without presentRealPhone, gives one code, and
        // a real phone with test-keys build tags gives the other.
        for ((tags, code) in listOf(null to "Error 582", "test-keys" to "Error 580")) {
            tags?.let { presentRealPhone(); ShadowBuild.setTags(it) }
            val screen = launchCheck()
            // endsWith allows text before the code in the message.
            assertTrue(screen.findViewById<TextView>(R.id.tv_message).text.endsWith(code))
            assertEquals(View.GONE, screen.findViewById<View>(R.id.progress).visibility)
            assertNull(shadowOf(app).nextStartedActivity)
        }
        // Neither case fetched the remote config, so baseUrl was never set.
        assertEquals("", prefs.baseUrl)
    }

    @Test
    fun configServerNotAnsweringShowsTheErrorToast() {
        presentRealPhone()
        // Stopping the server before launch makes the config fetch fail.
        StandInServer.stop()
        launchCheck()
        assertEquals("Error , Try Again", waitFor { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun scannedCodeActivatesTheDeviceAndHomeOpensAfterTheIntro() {
        // Activation reads baseUrl, which the start-up check would otherwise have stored.
        prefs.baseUrl = base
        val screen = launch(AuthActiveActivity::class.java)
        screen.findViewById<View>(R.id.scanTV).performClick()
        val scan = shadowOf(app).nextStartedActivity
        assertEquals(Intents.Scan.ACTION, scan.action)
        // Hands the scan's result back to AuthActiveActivity, with the code in the
        // Intents.Scan.RESULT extra.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "1234567890"))

        assertEquals(HomeActivity::class.java.name, nextScreen())
        // The activation answer fills in the login, and url is the base without its trailing
        // slash.
        assertEquals(listOf("1234567890", "demo", "demo123", base.removeSuffix("/")), listOf(prefs.activeCode, prefs.userName, prefs.password, prefs.url))
        // mac and uid are stored from Constants, and deviceType as "0".
        assertEquals(listOf(Constants.MAC_ADDRESS, Constants.UID, "0"), listOf(prefs.mac, prefs.uid, prefs.deviceType))
    }

    @Test
    fun leavingTheAppDuringTheIntroStillOpensHomeOnReturn() {
        prefs.baseUrl = base
        val controller = Robolectric.buildActivity(AuthActiveActivity::class.java, Intent(app, AuthActiveActivity::class.java)).setup()
        controller.get().findViewById<TextView>(R.id.activeEt).text = "1234567890"
        controller.get().findViewById<View>(R.id.loginTV).performClick()
        controller.pause().stop().restart().resume() // the intro is released while the login is pending
        assertEquals(HomeActivity::class.java.name, nextScreen())
    }

    @Test
    fun emptyOrExpiredCodeShowsTheErrorAndStays() {
        prefs.baseUrl = base
        val screen = launch(AuthActiveActivity::class.java)
        // An empty field is rejected with the invalid-code toast at once, without waiting.
        screen.findViewById<View>(R.id.loginTV).performClick()
        assertEquals(app.getString(R.string.invalid_active_code), ShadowToast.getTextOfLatestToast())

        screen.findViewById<TextView>(R.id.activeEt).text = "9876543210"
        screen.findViewById<View>(R.id.loginTV).performClick()
        // The server refuses this code. Polling for the exact text skips the earlier toast.
        assertEquals("Error", waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "Error" } })
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.loginEtLayout).visibility)
        // The code field stays, no screen starts within the shorter wait, and no code is saved.
        assertNull(nextScreen(3))
        assertNull(prefs.activeCode)
    }

    @Test
    fun userAndPasswordLogInAndOpenLiveTv() {
        prefs.baseUrl = base
        val screen = launch(AuthActivity::class.java)
        screen.findViewById<EditText>(R.id.userNameEt).setText("demo")
        screen.findViewById<EditText>(R.id.passwordEt).setText("demo123")
        screen.findViewById<View>(R.id.loginTV).performClick()
        // User/password login opens LiveZalPlayer, not home.
        assertEquals(LiveZalPlayer::class.java.name, nextScreen())
        assertEquals(listOf("demo", "demo123", base.removeSuffix("/")), listOf(prefs.userName, prefs.password, prefs.url))
    }

    @Test
    fun wrongPasswordOrEmptyFieldShowsItsErrorAndStays() {
        prefs.baseUrl = base
        val screen = launch(AuthActivity::class.java)
        screen.findViewById<View>(R.id.loginTV).performClick()
        // With both fields empty, the invalid-username toast appears at once.
        assertEquals(app.getString(R.string.invalid_username), ShadowToast.getTextOfLatestToast())

        screen.findViewById<EditText>(R.id.userNameEt).setText("demo")
        screen.findViewById<EditText>(R.id.passwordEt).setText("wrong")
        screen.findViewById<View>(R.id.loginTV).performClick()
        val invalid = app.getString(R.string.invalid_auth)
        assertEquals(invalid, waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == invalid } })
        assertNull(shadowOf(app).nextStartedActivity)
        // A failed login stores nothing, so userName stays unset.
        assertEquals("", prefs.userName)
    }
}
