package com.velvenor.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import standin.StandInServer
import java.io.File

/**
 * The start command (README): starts the stand-in server, presents a phone that passes the
 * environment checks by its own build properties, launches the manifest's launcher activity and
 * follows the app until its activation screen, then prints what that screen shows and writes a
 * PNG of its window. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun start() {
        val base = StandInServer.start(Integer.getInteger("standin.port", StandInServer.DEFAULT_PORT))
        System.setProperty("standin.remoteConfigUrl", base + "remote-config")
        presentRealPhone()

        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        println("Launched ${activity.javaClass.simpleName}")
        while (true) {
            val next = waitFor { shadowOf(app).nextStartedActivity } ?: break
            activity = Robolectric.buildActivity(
                Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            println("Started ${activity.javaClass.simpleName}")
        }
        waitFor<Any> { null }
        val root = activity.window.decorView
        println("Screen ${activity.javaClass.simpleName} shows:")
        visibleTexts(root).forEach { println("  $it") }
        val png = File("target/start-screen.png")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window: ${png.absolutePath}")
    }

    companion object {
        /** A phone's own properties, as a real unmodified device reports them. */
        fun presentRealPhone() {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a7e41d08b36")
            ShadowBuild.setFingerprint("google/oriole/oriole:14/AP2A.240805.005/12025142:user/release-keys")
            ShadowBuild.setTags("release-keys")
            ShadowBuild.setBrand("google")
            ShadowBuild.setManufacturer("Google")
            ShadowBuild.setModel("Pixel 6")
            ShadowBuild.setProduct("oriole")
            ShadowBuild.setDevice("oriole")
            ShadowBuild.setHardware("oriole")
        }

        /** Runs the main looper (the app's network work is on other threads) until [check] answers. */
        fun <T> waitFor(seconds: Int = 5, check: () -> T?): T? {
            val end = System.currentTimeMillis() + seconds * 1000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                check()?.let { return it }
                Thread.sleep(50)
            }
            return null
        }

        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }
    }
}
