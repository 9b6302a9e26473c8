/*
 * Checks that clear() on the preferences wipes the account and user settings but keeps the server
 * address and device MAC. Afterwards the language reads back as "en" and the category password as
 * "0000".
 */
package com.velvenor.app.data.storage.local

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesHelperTest {

    @Test
    fun logOutClearsTheAccountButKeepsTheStartUpSettings() {
        val helper = PreferencesHelper(RuntimeEnvironment.getApplication())
        helper.baseUrl = "http://127.0.0.1:18089/"
        helper.mac = "02:00:00:00:00:01"
        helper.activeCode = "123456"
        helper.language = "ar"
        helper.categoryPassword = "4321"

        helper.clear()

        // A second helper over the same application reads the values back, so the assertions cover
        // stored preferences and not fields of the first object.
        val again = PreferencesHelper(RuntimeEnvironment.getApplication())
        assertEquals("http://127.0.0.1:18089/", again.baseUrl)
        assertEquals("02:00:00:00:00:01", again.mac)
        assertEquals(null, again.activeCode)
        assertEquals("en", again.language)
        assertEquals("0000", again.categoryPassword)
    }
}
