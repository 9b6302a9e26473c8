/*
 * Robolectric tests that check MyApp and an AuthActivity share the component's objects, and that
 * drive the start-up report through StandInServer. URLs stored in preferencesHelper point the IP
 * lookup and the report at the local server, and calling onCreate again makes start-up send the
 * report.
 */
package com.velvenor.app

import androidx.lifecycle.ViewModelProvider
import com.velvenor.app.StartApp.Companion.waitFor
import com.velvenor.app.ui.auth.userPass.AuthActivity
import com.velvenor.app.ui.auth.userPass.AuthViewModel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

/** MyApp and a screen injected by the component; the start-up report to the firewall. */
@RunWith(RobolectricTestRunner::class)
class MyAppTest {

    private val app get() = RuntimeEnvironment.getApplication() as MyApp

    /**
     * Stopping after every test frees the server even when an assertion failed. The no-answer test
     * has already stopped it before this runs.
     */
    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun appAndScreenGetTheirFieldsAndViewModelFromTheComponent() {
        assertSame(app, MyApp.instance)
        assertNotNull(app.aesEncryption)

        // setup takes the activity through create, start and resume before the fields are
        // compared. assertSame needs the very same preferencesHelper object, not just an equal
        // one.
        val screen = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        assertSame(app.preferencesHelper, screen.preferencesHelper)
        assertNotNull(ViewModelProvider(screen)[AuthViewModel::class.java])
    }

    @Test
    fun startUpPostsTheEncryptedReportWithThePublicIp() {
        // base ends in a slash: the IP URL appends a path to it, and the firewall URL drops the
        // slash.
        val base = StandInServer.start(0)
        app.preferencesHelper.apply {
            // What the start screen stores from the remote config, and the activated account.
            userIpUrl = base + "ip?format=json"
            firewallUrl = base.removeSuffix("/")
            activeCode = "1234567890"
        }
        app.onCreate() // the next start of the app, with these settings stored

        val report = waitFor { StandInServer.reports().map(::JSONObject).firstOrNull { it.optString("ip") == "127.0.0.1" } }
        assertEquals("1234567890", report?.optString("code"))
    }

    @Test
    fun serverNotAnsweringGivesNoIpAndAFailedReportWithoutThrowing() {
        val base = StandInServer.start(0)
        // Stopping at once leaves URLs that nothing answers. Both calls below must then report
        // failure as a value rather than throw.
        StandInServer.stop()
        app.preferencesHelper.userIpUrl = base + "ip?format=json"
        app.preferencesHelper.firewallUrl = base.removeSuffix("/")

        runBlocking {
            assertNull(app.aesEncryption.getPublicIpAddress())
            assertTrue(app.aesEncryption.makeApiCall("127.0.0.1").isFailure)
        }
    }
}
