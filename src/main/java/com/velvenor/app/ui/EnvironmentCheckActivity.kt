/*
 * Runs a set of device checks when the screen opens and fetches remote configuration only if none
 * of them is flagged. onCreate stores each check result in shared companion flags, then
 * environmentCheck picks the first flagged case in a fixed order and either shows an error message
 * or calls getRemoteConfig. After a successful fetch with a non-empty endpoint, the fetched
 * addresses are written to preferences, AuthActiveActivity is started and this activity finishes.
 */
package com.velvenor.app.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.exoplayer2.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.velvenor.app.R
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.other.ApplicationLogic
import com.velvenor.app.ui.auth.active.AuthActiveActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class EnvironmentCheckActivity : Hilt_EnvironmentCheckActivity() {

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    /**
     * These flags live in the companion object, so other code can read them after this activity is
     * gone, and each onCreate overwrites them.
     */
    companion object {
        var isDebugging = false
        var isDebugEnabled = false
        var isEmulator = false
        var isHook = false
        var isRoot = false
        var isTamper = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_environment_check)
        val app = ApplicationLogic(applicationContext)
        // All results are assigned before environmentCheck runs, because that method reads only
        // these flags.
        isDebugEnabled = app.checkIsDebugEnabled()
        isDebugging = app.checkIsDebugging()
        isEmulator = app.checkIsEmulator()
        isHook = app.checkIsHook()
        isRoot = app.checkIsRoot()
        isTamper = app.checkIsTamper()
        environmentCheck()
    }

    private fun environmentCheck(){
        val message = findViewById<TextView>(R.id.tv_message)
        val progress = findViewById<ProgressBar>(com.newtourovod.app.R.id.progress)
        var isSafe = true
        var notSafe = "Unsupported device..\n Please contact administrator"
        // The else-if chain appends at most one error code even when several flags are set, so an
        // emulator that is also rooted shows only the emulator code.
        if (isEmulator) {
            Toast.makeText(applicationContext, "setupEmulator", Toast.LENGTH_LONG).show()
            toast("Emulator")
            Log.e("environmentCheck","isEmulator")
            notSafe += "\nError 582"
            isSafe = false
        } else if (isHook) {
            toast("Hook")
            Log.e("environmentCheck","isHook")
            notSafe += "\nError 583"
            isSafe = false
        } else if (isRoot) {
            toast("Root")
            Log.e("environmentCheck","isRoot")
            notSafe += "\nError 580"
            isSafe = false
        } else if (isTamper) {
            Toast.makeText(applicationContext, "isTamper", Toast.LENGTH_LONG).show()
            toast("Tamper")
            Log.e("environmentCheck","isTamper")
            notSafe += "\nError 584"
            isSafe = false
        }
        // On failure the spinner is hidden, the message is shown and no fetch starts, so the
        // screen stays here.
        if (isSafe) {
            getRemoteConfig()
        }
        else {
            message.text = notSafe
            message.visibility = View.VISIBLE
            progress.visibility = View.GONE
        }
    }

    private fun  getRemoteConfig(){
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // A minimum fetch interval of zero makes each fetchAndActivate go to the server rather
        // than reuse recently cached values.
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        val startClass = this

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this) {
                    if (it.isSuccessful) {
                        val endPoint = mFirebaseRemoteConfig.getString("imo")
                        val firewallUrl = mFirebaseRemoteConfig.getString("firewall")
                        val userIpAddress = mFirebaseRemoteConfig.getString("user_ip_address")

                        // An empty endpoint leaves the screen unchanged with no message, while the
                        // firewall and user IP values are saved as fetched even when empty.
                        if (endPoint.isNotEmpty()) {
                            preferencesHelper.baseUrl = endPoint
                            preferencesHelper.firewallUrl = firewallUrl
                            preferencesHelper.userIpUrl = userIpAddress
                            startClass.startActivity(Intent(applicationContext, AuthActiveActivity::class.java))
                            finish()
                        }

                    } else {
                        Toast.makeText(this, "Error , Try Again", Toast.LENGTH_SHORT).show()
                    }
                }
    }

    private fun toast(txt: String) {
    }
}
