/*
 * Presents a username and password login screen, choosing a phone or larger layout, and hands the
 * entered credentials to AuthViewModel. Input is checked for emptiness here, and the view model's
 * UiStates drive what is shown: a progress bar, a toast, or a jump to LiveZalPlayer. On Success
 * the activity finishes, so pressing back from the player does not return to this screen.
 */
package com.velvenor.app.ui.auth.userPass

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import com.google.android.exoplayer2.util.Log
import com.velvenor.app.R
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.ui.live.LiveZalPlayer
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.UiStates
import com.velvenor.app.utils.getDeviceType
import com.velvenor.app.utils.toast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AuthActivity : Hilt_AuthActivity() {

    @Inject
    lateinit var preferencesHelper: PreferencesHelper
    private val viewModel by viewModels<AuthViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


       // Both layouts must define userNameEt, passwordEt, loginTV, progress and loginEtLayout,
       // because the rest of the activity looks these ids up without knowing which layout was
       // inflated.
       if(getDeviceType(this) == Constants.DeviceType.Phone.value){
           setContentView(R.layout.activity_auth_phone)
       }else{
           setContentView(R.layout.activity_auth)
       }

        // The observer is registered before doLogin, so the Loading state posted by an automatic
        // login is already rendered.
        viewModel.uiState.observe(this){ state ->
            onLoginResponse(state)
        }
        doLogin()
        setUpViews()

    }


    private fun setUpViews() {
        findViewById<EditText>(R.id.userNameEt).requestFocus()
        findViewById<TextView>(R.id.loginTV).setOnClickListener {
            validation()
        }
    }

    private fun doLogin() {
        // Auto-login runs only when both the stored username and password are non-null and
        // non-empty. The fields are filled first so validation reads them exactly as if they had
        // been typed.
        if (!preferencesHelper.userName.isNullOrEmpty()) {
            if (!preferencesHelper.password.isNullOrEmpty()) {
                findViewById<EditText>(R.id.userNameEt).setText(preferencesHelper.userName)
                findViewById<EditText>(R.id.passwordEt).setText(preferencesHelper.password)
                validation()
            }
        }
    }

    private fun validation() {
        // Emptiness is checked on the raw text, and trimming happens only when the values are
        // passed on, so "  bob " is sent as "bob".
        if (findViewById<EditText>(R.id.userNameEt).text.isEmpty()) {
            toast(this,resources.getString(R.string.invalid_username))
            return
        }
        if (findViewById<EditText>(R.id.passwordEt).text.isEmpty()) {
            toast(this,resources.getString(R.string.invalid_password))
            return
        }
        viewModel.login(findViewById<EditText>(R.id.userNameEt).text.toString().trim(), findViewById<EditText>(R.id.passwordEt).text.toString().trim())
    }

    private fun onLoginResponse(state: UiStates){
        // Each state first resets to the progress bar hidden and the form shown, and each branch
        // overrides only what differs. This leaves the form editable after Error and NoConnection.
        findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.loginEtLayout).visibility = View.VISIBLE
        when(state){
            is UiStates.Loading ->{
                findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.loginEtLayout).visibility = View.GONE
            }
            is UiStates.Error ->{
                if(state.message != null){
                    toast(this,state.message)
                }
            }

            is UiStates.Success ->{
                // The form stays hidden while the next activity is started and this one finishes.
                findViewById<LinearLayout>(R.id.loginEtLayout).visibility = View.GONE
                startApp()
            }

            is UiStates.NoConnection ->{
                toast(this,resources.getString(R.string.connection_error))
            }
        }
    }

    private fun startApp(){
        Log.e("authactivity","startApp")
        startActivity(Intent(this, LiveZalPlayer::class.java))
        finish()
    }


}
