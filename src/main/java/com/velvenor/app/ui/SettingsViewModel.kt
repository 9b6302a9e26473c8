/*
 * Runs three network requests for settings (loading the app settings, reading the category
 * password, changing the password) and reports each outcome through one shared uiState. Each
 * public entry point checks connectivity first and sets NoConnection when offline. Otherwise it
 * starts a coroutine only if the request held in the single job field is no longer active, so a
 * call made while any of the three is running is dropped. Each launcher sets Loading at once, then
 * replaces it with Success, Empty or Error, storing language and category password in the
 * preferences helper on success.
 */
package com.velvenor.app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.NetworkUtils
import com.google.android.exoplayer2.util.Log
import com.velvenor.app.MyApp
import com.velvenor.app.R
import com.velvenor.app.data.model.SettingsResponse
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.repository.AppRepo
import com.velvenor.app.repository.HomeRepo
import com.velvenor.app.repository.SettingsRepo
import com.velvenor.app.utils.DataResource
import com.velvenor.app.utils.UiStates

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor(
    private val homeRepo: HomeRepo,
    private val settingsRepo: SettingsRepo,
    private val appRepo: AppRepo,
    private val helper: PreferencesHelper,
) : ViewModel() {
    /**
     * Shared by all three requests, so an active job of one kind also blocks the other two.
     */
    private var job: Job? = null
    val password = MutableLiveData<String>()

    private val _uiState = MutableLiveData<UiStates>()
    val uiState: LiveData<UiStates> get() = _uiState


    fun setSettings() {
        if (NetworkUtils.isConnected()) {
            // The early return leaves uiState as it is, so observers keep seeing the running
            // request's Loading.
            if (job?.isActive == true) {
                return
            } else {
                job = launchJob()
            }
        } else {
            _uiState.value = UiStates.NoConnection
        }
    }


    fun getSetting() {
        if (NetworkUtils.isConnected()) {
            if (job?.isActive == true) {
                return
            } else {
                job = launchGetSettingJob()
            }
        } else {
            _uiState.value = UiStates.NoConnection
        }
    }

    fun changePassword(password: String) {

        if (NetworkUtils.isConnected()) {
            if (job?.isActive == true) {
                return
            } else {
                job = launchChangePasswordJob(password)
            }
        } else {
            _uiState.value = UiStates.NoConnection
        }
    }

    private fun launchJob(): Job {
        // Uses setValue, so the public methods must be called on the main thread.
        _uiState.value = (UiStates.Loading)
        return CoroutineScope(Dispatchers.Main).launch {
            when (val response = homeRepo.setSettings()) {
                is DataResource.Success -> {
                    val settingsResponse: SettingsResponse =
                        response.value
                    // A false data flag yields Empty and writes nothing to preferences.
                    if (settingsResponse.data) {
                        helper.language = settingsResponse.settings?.lang

                        // setValue notifies observers synchronously here, before the category
                        // password on the next lines is stored.
                        _uiState.value = (UiStates.Success(response.value))

                        helper.categoryPassword = settingsResponse.settings?.password

                    } else {
                        _uiState.value = (UiStates.Empty)
                    }
                }



                is DataResource.Error -> {

                    _uiState.value =
                        UiStates.Error(
                            MyApp.instance.getString(R.string.general_error)
                        )
                }


                else -> {}
            }
        }

    }


    private fun launchChangePasswordJob(password: String): Job {
        _uiState.value = (UiStates.Loading)

        // Runs on the default dispatcher and outside viewModelScope, so results go through
        // postValue and the request is not cancelled when the ViewModel is cleared.
        return GlobalScope.launch {
            try {
                val result = appRepo.changePassword(password)
                if (result != null) {
                    // The result is logged, then posted (this runs off the main thread).
                    Log.d("robin: ", "${result.success}")
                }
                // A failed change shows the message from the result itself, not the generic error
                // string.
                _uiState.postValue(if (result.success) UiStates.Success(result) else UiStates.Error(result.message))
            } catch (e: Exception) {
                // Any exception from the repository call ends in the generic error message.
                _uiState.postValue(UiStates.Error(MyApp.instance.getString(R.string.general_error)))
            }
        }
    }


    private fun launchGetSettingJob(): Job {
        _uiState.value = (UiStates.Loading)
        return CoroutineScope(Dispatchers.Main).launch {
            val response = settingsRepo.getPassword()
            // A failed result or a null value leaves the stored category password unchanged; the
            // result ends the Loading state as Success or Error.
            if (response.isSuccess) {
                val setting = response.getOrNull()
                if (setting != null) {
                    // Stored only when the call succeeded and returned a value.
                    helper.categoryPassword = setting.password_category

                }
                // A successful call with a null value still gives Success, carrying null.
                _uiState.value = UiStates.Success(setting)
            } else _uiState.value = UiStates.Error(MyApp.instance.getString(R.string.general_error))
        }

    }

}
