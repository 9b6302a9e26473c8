/*
 * Keeps a public IP address reported through AesEncryption while the app runs. Hilt injects the
 * preferences and encryption helpers before onCreate goes on. onCreate then sets the static
 * instance, creates autoSyncFlow, starts the network collector and makes one report at startup.
 * The collector pairs network state with autoSyncFlow and, while connected with auto sync on,
 * reports the current IP every 30 seconds. A disconnect or disabled setting only resets
 * lastIpAddress.
 */
package com.velvenor.app

import android.net.ConnectivityManager
import android.util.Log
import com.blankj.utilcode.util.Utils
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.utils.AesEncryption
import com.velvenor.app.utils.NetworkConnectivityWatcher
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltAndroidApp
class MyApp : Hilt_MyApp() {

    /**
     * Lazy, so the system service is looked up on first use, inside startNetworkMonitoring, once
     * the Application context is attached.
     */
    private val connectivityManager by lazy {
        getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    /**
     * Built on first access and needs preferencesHelper, so it must not be touched before
     * injection in super.onCreate.
     */
    private val networkConnectivityWatcher by lazy {
        NetworkConnectivityWatcher(connectivityManager, preferencesHelper)
    }

    companion object {
        /**
         * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApp
            private set
    }

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    @Inject
    lateinit var aesEncryption: AesEncryption

    /**
     * Written by the collector loop and read by the startup check, both on IO threads.
     */
    private var lastIpAddress: String = "000.000.000.000"

    override fun onCreate() {
        // Must run first: Hilt injects preferencesHelper and aesEncryption here, and the lines
        // below read both.
        super.onCreate()
        instance = this
        Utils.init(this)
        // Has to be assigned before startNetworkMonitoring, because combine reads this lateinit
        // field at once.
        autoSyncFlow = MutableStateFlow(null)

        Log.e("appstart", "triggerAutoSync: 1"+preferencesHelper.autoSync )

        startNetworkMonitoring()

        // A one-off report that does not check the auto sync setting; this scope has no lifecycle
        // owner.
        CoroutineScope(Dispatchers.IO).launch {
            val currentIpAddress = aesEncryption.getPublicIpAddress()

            if (currentIpAddress != lastIpAddress) {
                Log.e("appstart", "triggerAutoSync: $currentIpAddress")
                makeApiCall(currentIpAddress.toString())
            }
        }

    }
    /**
     * null means no setting yet; the collector skips it until something writes true or false.
     */
    lateinit var autoSyncFlow: MutableStateFlow<Boolean?>

    private fun startNetworkMonitoring() {
        CoroutineScope(Dispatchers.IO).launch {
            // combine emits only after both flows have emitted, and again on each new value from
            // either.
            combine(
                networkConnectivityWatcher.getNetworkState(),
                autoSyncFlow, ::Pair
            ).collectLatest { (isConnected, autoSyncEnabled) ->

                if (autoSyncEnabled == null) return@collectLatest

                // Log values for debugging
                Log.e("ENCRYPTION", "Inside network state collector, isConnected: $isConnected")
                Log.e("ENCRYPTION", "auto sync is enabled: $autoSyncEnabled")

                when {
                    // Case 1: Device is disconnected or auto-sync is disabled
                    !isConnected || !autoSyncEnabled -> {
                        Log.e("ENCRYPTION", "Device is disconnected")
                        lastIpAddress = "000.0.0.0"
                    }

                    // Case 2: Auto-sync enabled and connected
                    autoSyncEnabled -> {
                        // Re-reads the live value, since the setting may have changed after this
                        // pair was emitted.
                        if (autoSyncFlow.value != false) {
                            // collectLatest cancels this loop when the network state or the
                            // setting changes; autoSyncFlow turning false also ends it, checked
                            // after each 30-second delay.
                            while (true) {
                                val currentIpAddress = aesEncryption.getPublicIpAddress()
                                Log.e("ENCRYPTION1", "auto sync is enabled: $autoSyncEnabled")
                                Log.e("ENCRYPTION1", "currentIpAddress: $currentIpAddress")

                                // Call API with current IP
                                makeApiCall(currentIpAddress.toString())

                                // Update last known IP
                                lastIpAddress = currentIpAddress.toString()

                                // Wait 30 seconds
                                delay(30.seconds)

                                // Check if auto sync is still enabled
                                if (autoSyncFlow.value == false) break
                            }
                        }
                    }
                }
            }
        }
    }


    private suspend fun makeApiCall(ipAddress: String) {
        aesEncryption.makeApiCall(ipAddress)
    }


}
