/*
 * Tests under Robolectric three helpers the app relies on. EncryptionManager and the server's
 * Catalogue must read each other's ciphertext, and safeApiCall must turn a thrown exception into
 * DataResource.Error. getDeviceType must report Tv when the UI mode is television or leanback is
 * present.
 */
package com.velvenor.app.utils

import android.app.UiModeManager
import android.content.pm.PackageManager
import android.content.res.Configuration
import com.velvenor.app.utils.Constants.DeviceType
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ConnectException

/** The rules the data sources, the report and the screens rest on. */
@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    /** The stand-in server's own encryption (standin.Catalogue, package-private there). */
    private fun server(method: String, text: String): String {
        // Catalogue is package-private, so its constructor is reached by reflection; it takes a
        // base URL.
        val catalogue = Class.forName("standin.Catalogue").getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }.newInstance("http://127.0.0.1/")
        // The named method is looked up by name and one String parameter and invoked on the new
        // Catalogue.
        return catalogue.javaClass.getDeclaredMethod(method, String::class.java)
            .apply { isAccessible = true }.invoke(catalogue, text) as String
    }

    @Test
    fun appAndServerReadEachOthersEncryption() {
        // Accented and non-ASCII characters check that multibyte text survives; the JSON is
        // repeated three times for a longer input.
        val json = """[{"id":"10","category_name":"Acción – Komödie","category_type":"movie"}]""".repeat(3)
        // Each direction is checked: server to app, then app to server.
        assertEquals(json, EncryptionManager.decrypt(server("encrypt", json)))
        assertEquals(json, server("decrypt", EncryptionManager.encrypt(json)))
    }

    @Test
    fun safeApiCallTurnsAThrownFailureIntoError() = runBlocking {
        val result = safeApiCall<String> {
            // The suspension before the throw means the failure comes from a resumed coroutine.
            delay(1)
            throw ConnectException("Connection refused")
        }
        // The Error carries the exception's simple class name and its message.
        assertEquals(DataResource.Error("ConnectException", "Connection refused"), result)
    }

    @Test
    fun deviceTypeIsPhoneUnlessTheDeviceReportsTelevisionOrLeanback() {
        val app = RuntimeEnvironment.getApplication()
        // With no television mode or leanback feature, the device is a phone.
        assertEquals(DeviceType.Phone.value, getDeviceType(app))

        val uiMode = shadowOf(app.getSystemService(UiModeManager::class.java))
        uiMode.setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        assertEquals(DeviceType.Tv.value, getDeviceType(app))

        // The mode is set back to normal, so only the leanback feature decides the last check.
        uiMode.setCurrentModeType(Configuration.UI_MODE_TYPE_NORMAL)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        // The extension form gives the same answer.
        assertEquals(DeviceType.Tv.value, app.getDeviceType())
    }
}
