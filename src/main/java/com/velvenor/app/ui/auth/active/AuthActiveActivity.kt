/*
 * Runs the activation-code login screen, where a code that is stored, typed or scanned is sent to
 * AuthActiveViewModel while an intro clip from a raw resource plays fullscreen. Home opens only
 * once the login has succeeded and the clip has ended. Two flags track this: onLoginResponse sets
 * loginResponse, and the player callback or onStop sets VideoEnded. Whichever of the two arrives
 * second calls startApp. Phones get a layout with a QR scan button, while other devices get two
 * code fields and an on-screen keyboard dialog, and a failed login releases the player and shows
 * the form again. A companion object holds a process-wide bit set of environment check results
 * that static callbacks set or clear.
 */
package com.velvenor.app.ui.auth.active

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.video.VideoListener
import com.google.zxing.integration.android.IntentIntegrator
import com.velvenor.app.MyApp
import com.velvenor.app.R
import com.velvenor.app.data.model.ActiveCodeResponse
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.ui.MainViewModel
import com.velvenor.app.ui.auth.GetActiveCodeVM
import com.velvenor.app.ui.home.HomeActivity
import com.velvenor.app.ui.keyboard.KeyboardDF
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.Constants.DeviceType
import com.velvenor.app.utils.getDeviceType
import com.velvenor.app.utils.MyContextWrapper
import com.velvenor.app.utils.UiStates
import com.velvenor.app.utils.toast
import dagger.hilt.android.AndroidEntryPoint
import java.util.BitSet
import javax.inject.Inject

/**
 * Registers itself on the player as both event listener and video listener in initializePlayer,
 * and removes both in releasePlayer.
 */
@AndroidEntryPoint
class AuthActiveActivity : Hilt_AuthActiveActivity(), Player.EventListener,
    VideoListener {

    /**
     * Set when the intro reaches STATE_ENDED, or in onStop while a player still exists. Read
     * together with loginResponse to decide when to leave this screen.
     */
    var VideoEnded: Boolean = false
    var getCode: Boolean = false
    /**
     * Set only in the Success branch of onLoginResponse.
     */
    var loginResponse: Boolean = false
    private var playerView: PlayerView? = null
    private var player_View: SimpleExoPlayer? = null
    private val viewModel: AuthActiveViewModel by viewModels()
    private val codeViewModel: GetActiveCodeVM by viewModels()
    private val mainViewModel: MainViewModel by viewModels()

    @Inject
    lateinit var preferencesHelper: PreferencesHelper
    /**
     * Builds a new PreferencesHelper from the application context on each access.
     * attachBaseContext runs before onCreate, where Hilt fills preferencesHelper, so it cannot use
     * the injected field.
     */
    private val preferenceHelper: PreferencesHelper
        get() {
            val context = MyApp.instance.applicationContext
            return PreferencesHelper(context)
        }

    // Views are looked up on each access; the phone and TV layouts share these ids.
    private val activeEt: TextView
        get() = findViewById(R.id.activeEt)
    private val activeEt2: EditText
        get() = findViewById(R.id.activeEt2)
    private val showKeyboardTV: TextView
        get() = findViewById(R.id.showKeyboardTV)
    private val scanTV: TextView
        get() = findViewById(R.id.scanTV)
    private val loginTV: TextView
        get() = findViewById(R.id.loginTV)
    private val progress: ProgressBar
        get() = findViewById(R.id.progress)
    private val loginEtLayout: LinearLayout
        get() = findViewById(R.id.loginEtLayout)

    /**
     * Wraps the base context with the stored language so every resource lookup in this activity
     * uses that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase, preferenceHelper.language))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout decides which ids exist. activeEt2 and showKeyboardTV are touched only on the
        // non-phone path, and scanTV only on the phone path.
        if (getDeviceType(this) == DeviceType.Phone.value) {
            setContentView(R.layout.activity_auth_active_phone)
            scanQrCode()
        } else {
            setContentView(R.layout.activity_auth_active)
            switchKeyboards()
        }

        // Both observers are attached before doLogin, which may start a login at once when a code
        // is already stored.
        viewModel.uiState.observe(this) {
            onLoginResponse(it)
        }

        codeViewModel.uiState.observe(this) {
            onGetCodeResponse(it)
        }


        // With a stored code, login starts here without any user input.
        doLogin()

        setUpViews()
    }

    /**
     * On TV, activeEt is filled by the keyboard dialog and activeEt2 takes the system keyboard.
     * The button shows one field and hides the other, and validation reads whichever is visible.
     */
    private fun switchKeyboards() {
        activeEt2.requestFocus()

        showKeyboardTV.setOnClickListener {
            if (activeEt.isVisible) {
                activeEt.visibility = View.GONE
                activeEt2.visibility = View.VISIBLE
            } else {
                activeEt.visibility = View.VISIBLE
                activeEt2.visibility = View.GONE
            }
        }

    }

    private fun scanQrCode() {

        scanTV.setOnClickListener { scanBarcode() }
    }

    /**
     * Opens the ZXing scanner on camera id 0 with no beep and no saved image. The scanned text
     * comes back through onActivityResult.
     */
    private fun scanBarcode() {

        val integrator = IntentIntegrator(this).apply {

            setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
            setPrompt("Scan")
            setCameraId(0)
            setBeepEnabled(false)
            setBarcodeImageEnabled(false)
        }
        integrator.initiateScan()

    }

    private fun setUpViews() {
        loginTV.setOnClickListener {
            validation()
        }

    }

    /**
     * On non-phones the stored code goes into both fields, so validation finds it whichever field
     * is visible. Without a stored code, tapping activeEt opens the keyboard dialog instead.
     */
    private fun doLogin() {
        if (!preferencesHelper.activeCode.isNullOrEmpty()) {
            activeEt.text = preferencesHelper.activeCode
            if (getDeviceType(this) != DeviceType.Phone.value) {
                activeEt2.setText(preferencesHelper.activeCode)
            }
            validation()
        } else {
            if (getDeviceType(this) != DeviceType.Phone.value) {
                activeEt.setOnClickListener {
                    showKeyboard()
                }
            }
        }
    }

    /**
     * An empty visible field shows the invalid-code toast and returns before any playback starts.
     * Otherwise the intro starts and login is called with the trimmed code, so "  AB12 " is sent
     * as "AB12", together with the device constants.
     */
    private fun validation() {
        var code = ""
        if (getDeviceType(this) != DeviceType.Phone.value) {
            if (activeEt.isVisible) {
                if (activeEt.text.isEmpty()) {
                    toast(this, resources.getString(R.string.invalid_active_code))
                    return
                } else {
                    code = activeEt.text.toString()
                }
            } else {
                if (activeEt2.text.isEmpty()) {
                    toast(this, resources.getString(R.string.invalid_active_code))
                    return
                } else {
                    code = activeEt2.text.toString()
                }
            }
            // The intro starts before the request so it plays while the login is in flight.
            initializePlayer()
            viewModel.login(
                code.trim(), Constants.MAC_ADDRESS, Constants.UID, "torovod",
                Constants.DEVICE_TYPE, "1.2.5"
            )
        } else {
            if (activeEt.text.isEmpty()) {
                toast(this, resources.getString(R.string.invalid_active_code))
                return
            } else {
                code = activeEt.text.toString()
            }
            initializePlayer()
            viewModel.login(
                activeEt.text.toString().trim(), Constants.MAC_ADDRESS, Constants.UID, "torovod",
                Constants.DEVICE_TYPE, "1.2.5"
            )
        }


    }

    /**
     * Every state first resets the screen to progress hidden and form shown, then adjusts it.
     * Success opens home only if the intro has already ended; otherwise onPlayerStateChanged does
     * it on STATE_ENDED. The failure branches release the player without setting VideoEnded, so
     * the next validation plays a fresh intro.
     */
    private fun onLoginResponse(states: UiStates) {
        progress.visibility = View.INVISIBLE
        loginEtLayout.visibility = View.VISIBLE
        when (states) {
            is UiStates.Loading -> {
                progress.visibility = View.VISIBLE
                loginEtLayout.visibility = View.GONE
            }
            is UiStates.Success -> {
                loginEtLayout.visibility = View.GONE
                loginResponse = true
                if (VideoEnded)
                    startApp()
            }
            is UiStates.NoConnection -> {
                releasePlayer()
                toast(this, resources.getString(R.string.connection_error))
            }
            is UiStates.Error -> {
                states.message?.let { toast(this, it) }
                releasePlayer()
                loginEtLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A successful response writes the code into activeEt and submits it through validation. The
     * cast expects ActiveCodeResponse, and any other data type throws ClassCastException. Error
     * states are ignored, and getCode is set after every state.
     */
    private fun onGetCodeResponse(states: UiStates) {

        when (states) {
            is UiStates.Success -> {
                val resp = states.data as ActiveCodeResponse
                activeEt.text = resp.activecode
                validation()
            }
            is UiStates.Error -> {
            }
            is UiStates.NoConnection -> {
                releasePlayer()
                toast(this, resources.getString(R.string.connection_error))
            }
        }
        getCode = true
    }

    /**
     * finish removes this screen from the back stack, so pressing back from home does not return
     * to login.
     */
    private fun startApp() {
        Log.e("AuthActivity", "startApp")
        mainViewModel
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    /**
     * A cancelled scan has null contents and changes nothing. A scanned value replaces activeEt's
     * text and is submitted straight away.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val arg = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        if (arg.contents != null) {
            activeEt.setText(arg!!.contents.toString())
            validation()
        }

    }

    override fun onStart() {
        super.onStart()
        hideSystemUI()
        // An intro cut off by onStop counts as ended, so a login that succeeded meanwhile opens
        // home now; one still pending does it in the Success branch.
        if (VideoEnded && loginResponse) startApp()
    }

    /**
     * Immersive sticky hides the status and navigation bars, which reappear only briefly after a
     * swipe. Because onStart calls this, the flags are applied again each time the activity
     * becomes visible.
     */
    private fun hideSystemUI() {
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LOW_PROFILE)
    }

    /**
     * Builds a new player on every call, so it depends on releasePlayer having cleared any earlier
     * one. The adaptive track selector picks the video track of the local clip.
     */
    private fun initializePlayer() {

        playerView = findViewById(R.id.playerView)
        playerView?.visibility = View.VISIBLE

        val videoTrackSelectionFactory: ExoTrackSelection.Factory =
            AdaptiveTrackSelection.Factory()
        val trackSelector: TrackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        player_View = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build()
        playerView?.player = player_View

        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.login_intro)
        val dataSpec = DataSpec(uri)
        val rawResourceDataSource = RawResourceDataSource(this)

        // The source is opened here so its uri is set before ProgressiveMediaSource reads
        // rawResourceDataSource.uri below; the factory always returns this same instance.
        try {
            rawResourceDataSource!!.open(dataSpec)
        } catch (e: RawResourceDataSource.RawResourceDataSourceException) {
            e.printStackTrace()
        }

        // The factory hands the player the same already opened RawResourceDataSource each time it
        // asks for one.
        val factory = DataSource.Factory { rawResourceDataSource }
        var videoSource: MediaSource

        videoSource = ProgressiveMediaSource.Factory(
            factory, Mp4Extractor.FACTORY
        ).createMediaSource(rawResourceDataSource.uri!!)

        // With playWhenReady set, playback begins as soon as the clip is buffered. Hiding the
        // controller leaves the user no way to pause or skip it.
        player_View!!.prepare(videoSource)

        player_View!!.playWhenReady = true
        playerView?.useController = false
        player_View!!.addListener(this)
        player_View!!.addVideoListener(this)

        // Fill mode together with crop scaling covers the whole view, trimming the clip's edges
        // rather than letterboxing it.
        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        player_View!!.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING

    }

    /**
     * The null check makes repeated calls harmless, since both onStop and the failure branches
     * call this.
     */
    private fun releasePlayer() {
        if (player_View != null) {
            playerView?.visibility = View.GONE
            player_View!!.removeListener(this)
            player_View!!.removeVideoListener(this)
            player_View!!.release()
            player_View = null
        }
    }

    /**
     * Every player state change makes activeEt unfocusable, so once the intro is running the field
     * no longer takes input focus. Only STATE_ENDED counts as the end of the intro.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        activeEt.isFocusable = false
        activeEt.isFocusableInTouchMode = false
        if (playbackState == Player.STATE_ENDED) {
            VideoEnded = true
            if (loginResponse) {
                Log.e("AuthActivity", "VideoEnded")
                startApp()
            }
        }
    }


    override fun onStop() {
        // A released intro never reaches STATE_ENDED, so it is marked ended here.
        if (player_View != null) VideoEnded = true
        releasePlayer()
        super.onStop()
    }

    /**
     * Opens the keyboard dialog seeded with the current code and writes the typed result back into
     * activeEt.
     */
    private fun showKeyboard() {
        KeyboardDF.newInstance(activeEt.text.toString()) {
            activeEt.text = it
        }.show(supportFragmentManager, null)
    }

    companion object{
        /**
         * Holds one bit per ENV_CHECK value and lives in the companion, so it is shared across all
         * instances of this activity. For example, positiveDebugCheck sets bit 1 and
         * envChecks.get(1) stays true until negativeDebugCheck clears it.
         */
        var envChecks: BitSet

        init{
            envChecks = BitSet()
        }

        @JvmStatic
        fun positiveRootCheck(data: Any) {
            println("positiveRootCheck")
            println("data:$data")
            envChecks.set(ENV_CHECK.ROOT.value)
        }

        @JvmStatic
        fun negativeRootCheck(data: Any) {
            println("negativeRootCheck")
            println("data:$data")
            envChecks.clear(ENV_CHECK.ROOT.value)
        }

        @JvmStatic
        fun positiveDebugCheck(data: Any) {
            println("positiveDebugCheck")
            println("data:$data")
            envChecks.set(ENV_CHECK.DEBUG.value)
        }

        @JvmStatic
        fun negativeDebugCheck(data: Any) {
            println("negativeDebugCheck")
            println("data:$data")
            envChecks.clear(ENV_CHECK.DEBUG.value)
        }

        @JvmStatic
        fun positiveEmulatorCheck(data: Any) {
            println("positiveEmulatorCheck")
            println("data:$data")
            envChecks.set(ENV_CHECK.EMULATOR.value)
        }

        @JvmStatic
        fun negativeEmulatorCheck(data: Any) {
            println("negativeEmulatorCheck")
            println("data:$data")
            envChecks.clear(ENV_CHECK.EMULATOR.value)
        }

        @JvmStatic
        fun positiveXposedCheck(data: Any) {
            println("positiveXposedCheck")
            println("data:$data")
            envChecks.set(ENV_CHECK.XPOSED.value)
        }

        @JvmStatic
        fun negativeXposedCheck(data: Any) {
            println("negativeXposedCheck")
            println("data:$data")
            envChecks.clear(ENV_CHECK.XPOSED.value)
        }

        @JvmStatic
        fun positiveCustomFirmwareCheck(data: Any) {
            println("positiveCustomFirmwareCheck")
            println("data:$data")
            envChecks.set(ENV_CHECK.CUSTOM_FIRMWARE.value)
        }

        @JvmStatic
        fun negativeCustomFirmwareCheck(data: Any) {
            println("negativeCustomFirmwareCheck")
            println("data:$data")
            envChecks.clear(ENV_CHECK.CUSTOM_FIRMWARE.value)
        }

        @JvmStatic
        fun positiveIntegrityCheck(data: Any) {
            println("positiveIntegrityCheck")
            println("data:$data")
            envChecks.set(ENV_CHECK.INTEGRITY.value)
        }

        @JvmStatic
        fun negativeIntegrityCheck(data: Any) {
            println("negativeIntegrityCheck")
            println("data:$data")
            envChecks.clear(ENV_CHECK.INTEGRITY.value)
        }

        @JvmStatic
        fun positiveWirelessSecurityCheck(data: Any) {
            println("positiveWirelessSecurityCheck")
            println("data:$data")
            envChecks.set(ENV_CHECK.WIRELESS_SECURITY.value)
        }

        @JvmStatic
        fun negativeWirelessSecurityCheck(data: Any) {
            println("negativeWirelessSecurityCheck")
            println("data:$data")
            envChecks.clear(ENV_CHECK.WIRELESS_SECURITY.value)
        }

        /**
         * Each value is a bit index into envChecks, so a new check needs a value not already used
         * by 0 to 6.
         */
        enum class ENV_CHECK(val value: Int) {

            ROOT(0),
            DEBUG(1),
            EMULATOR(2),
            XPOSED(3),
            CUSTOM_FIRMWARE(4),
            INTEGRITY(5),
            WIRELESS_SECURITY(6);

        }

        /**
         * Prints the given context and does nothing else.
         */
        fun doProbe(ctx: Context) {
            println("doProbe: $ctx")
        }
    }
}
