/*
 * Runs the login request and publishes its outcome as UiStates through read-only LiveData. When
 * offline, login posts NoConnection; while an earlier request job is still active, it returns
 * without posting anything. Otherwise it posts Loading and launches the repository call on the
 * main dispatcher. A response with auth equal to 1 stores the returned credentials, server URL and
 * expiry date in PreferencesHelper before Success; every other outcome ends in Error.
 */
package com.velvenor.app.ui.auth.userPass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.NetworkUtils
import com.velvenor.app.MyApp
import com.velvenor.app.R
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.repository.AuthRepo
import com.velvenor.app.utils.DataResource
import com.velvenor.app.utils.UiStates
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AuthViewModel @Inject constructor(private val repository: AuthRepo, private val preferencesHelper: PreferencesHelper) : ViewModel() {

    private val _uiState = MutableLiveData<UiStates>()
    val uiState : LiveData<UiStates> get() = _uiState

    private var job: Job? = null

    fun login(userName: String, password:String ){

        if(!NetworkUtils.isConnected()){
            // No Loading is posted on this path, so the activity keeps the form visible and shows
            // the connection toast.
            _uiState.value = UiStates.NoConnection}
        else if(job?.isActive == true) {
            return
        }
        else{
            job = launchJob(userName,password)
        }
    }


    private fun launchJob(userName: String, password:String): Job {
        // The value setter is used here, so login has to be called on the main thread, as the
        // activity's click and create paths do.
        _uiState.value = UiStates.Loading
        // Running on Dispatchers.Main lets the results be assigned with the value setter directly.
        return CoroutineScope(Dispatchers.Main).launch {
            when (val response = repository.login(userName, password)) {
                is DataResource.Success -> {
                    val body = response.value
                    // A non-null message is treated as a failure and shown verbatim, before auth
                    // is even looked at.
                    if (body.message != null) {
                        _uiState.value = UiStates.Error(body.message)
                    } else {
                        // Only auth exactly equal to 1 succeeds; a null userInfo or any other
                        // value falls through to the invalid_auth error.
                        if (body.userInfo?.auth == 1) {
                            preferencesHelper.userName = userName
                            preferencesHelper.password = password
                            // These lines overwrite the typed values just stored, so the
                            // credentials that persist are the ones the server returned.
                            preferencesHelper.userName = body.userInfo!!.username
                            preferencesHelper.password = body.userInfo!!.password
                            preferencesHelper.url = body.serverInfo!!.serverProtocol + "://" + body.serverInfo!!.url + ":" + body.serverInfo!!.port
                            preferencesHelper.expireDate = body.userInfo!!.expDate
                            _uiState.value = (UiStates.Success(body))
                        } else {
                            _uiState.value = (UiStates.Error(MyApp.instance.getString(R.string.invalid_auth)))
                        }
                    }
                }
                is DataResource.Error -> {
                    // Every repository error maps to the same general error message.
                    _uiState.value = (UiStates.Error(MyApp.instance.getString(R.string.general_error)))
                }
            }
        }
    }
}
