/*
 * Logs a device in with an activation code and, on success, stores the returned account and device
 * details in PreferencesHelper. login checks connectivity and whether a job is already running,
 * then launchJob posts Loading and starts a coroutine on the main dispatcher. A response counts
 * only if success is true and status equals "active". In that case every preference is written,
 * Success is posted and the error counter is set to 0. Otherwise the counter grows by one and
 * Error is posted.
 */
package com.velvenor.app.ui.auth.active

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.exoplayer2.util.Log
import com.velvenor.app.data.model.Auth.Data
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.repository.AuthRepo
import com.velvenor.app.utils.UiStates
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AuthActiveViewModel @Inject constructor(
    private val repository: AuthRepo,
    private val preferencesHelper: PreferencesHelper
) : ViewModel() {
    private var job: Job? = null


    private val _uiState = MutableLiveData<UiStates>()

    val uiState: LiveData<UiStates> = _uiState

    fun login(activeCode: String, mac: String, uid: String, app: String, deviceType: String,appver: String) {
        if (NetworkUtils.isConnected()) {
            // Calls that arrive while a login is still running return at once, so no second set of
            // credentials starts in parallel.
            if (job?.isActive == true) return else
                job = launchJob(activeCode, mac, uid, app, deviceType,appver)
        } else {
            _uiState.value = UiStates.NoConnection
        }
    }

    private fun launchJob(
        activeCode: String,
        mac: String,
        uid: String,
        app: String,
        deviceType: String,
        appver: String
    ): Job {
        _uiState.value = UiStates.Loading

        return CoroutineScope(Dispatchers.Main).launch {
            Log.e("loginErrorsCount",preferencesHelper.loginErrorsCount.toString())
            preferencesHelper.loginErrorsCount
            val loginActiveResult = repository.loginActive(activeCode,mac,uid,app,deviceType,appver)
            Log.e("LoginActiveCode",loginActiveResult.isSuccess.toString())
            // A failed request and an answer that is not an active success both end in Error.
            val data: Data? = loginActiveResult.getOrNull()
            if (data != null && data.success && data.status == "active") {
                Log.e("AuthActiveViewModel","loggedin")
                preferencesHelper.activeCode = activeCode
                preferencesHelper.userName = data.username
                preferencesHelper.password = data.password
                preferencesHelper.expireDate = data.exp_date
                preferencesHelper.mac = mac
                preferencesHelper.uid = uid
                preferencesHelper.appName = app
                preferencesHelper.appVer = appver
                preferencesHelper.deviceType = deviceType
                preferencesHelper.url = "http://${data.host}:${data.port}"
                _uiState.value =
                    UiStates.Success(data)
                // The reset comes after Success is posted, so observers that setValue notifies
                // synchronously still read the old counter.
                preferencesHelper.loginErrorsCount = 0
            } else {
                // Counts consecutive failed attempts, because only a successful login sets the
                // counter back to zero.
                preferencesHelper.loginErrorsCount = preferencesHelper.loginErrorsCount + 1
                _uiState.value =
                    UiStates.Error("Error")
            }
            // The login request is sent a second time and its result is ignored
            repository.loginActive(activeCode,mac,uid,app,deviceType,appver)
    }}

}
