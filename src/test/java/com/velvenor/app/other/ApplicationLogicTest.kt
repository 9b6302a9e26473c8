package com.velvenor.app.other

import com.velvenor.app.StartApp.Companion.presentRealPhone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

/** The environment checks the start screen runs: a real phone passes, an emulator or rooted build does not. */
@RunWith(RobolectricTestRunner::class)
class ApplicationLogicTest {

    /** The checks that find what their names say. */
    private fun failedChecks(): List<String> = with(ApplicationLogic(RuntimeEnvironment.getApplication())) {
        mapOf(
            "debugEnabled" to checkIsDebugEnabled(), "debugging" to checkIsDebugging(),
            "emulator" to checkIsEmulator(), "hook" to checkIsHook(),
            "root" to checkIsRoot(), "tamper" to checkIsTamper()
        ).filterValues { it }.keys.toList()
    }

    @Test
    fun realPhonePassesEveryCheck() {
        presentRealPhone()
        assertEquals(emptyList<String>(), failedChecks())
    }

    @Test
    fun robolectricsOwnBuildIsAnEmulator() {
        assertEquals(listOf("emulator"), failedChecks())
    }

    @Test
    fun testKeysBuildIsRooted() {
        presentRealPhone()
        ShadowBuild.setTags("test-keys")
        assertEquals(listOf("root"), failedChecks())
    }
}
