/*
 * Checks whether a device uid has an active code and publishes the result as UiStates through
 * LiveData. getActiveCode posts NoConnection when offline, or else starts one coroutine in
 * viewModelScope. While that job is active, further calls are ignored. The coroutine moves the
 * state from Loading to Success or Error, depending on the repository's DataResource and its
 * status flag.
 */
package com.velvenor.app.ui.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.velvenor.app.MyApp
import com.velvenor.app.R
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.repository.HomeRepo
import com.velvenor.app.utils.DataResource
import com.velvenor.app.utils.UiStates
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GetActiveCodeVM @Inject constructor(
    private val repository: HomeRepo,
    private val preferencesHelper: PreferencesHelper
) : ViewModel() {
    private var job: Job? = null


    private val _uiState = MutableLiveData<UiStates>()

    val uiState: LiveData<UiStates> = _uiState

    fun getActiveCode(uid: String) {
        if (NetworkUtils.isConnected()) {
            // A second call made while a request is still running returns without touching the
            // state, so the screen stays on Loading.
            if (job?.isActive == true) return else
                job = launchJob(uid)
        } else {
            _uiState.value = UiStates.NoConnection
        }
    }

    private fun launchJob(uid: String): Job {
        _uiState.value = UiStates.Loading

        return viewModelScope.launch {
            val activeCode = repository.checkActiveCode(uid)

            if (activeCode is DataResource.Success) {
                val activeCodeValue = activeCode.value
                // A successful response can still be refused: when status is false, the user sees
                // the invalid_auth message instead of Success.
                if (activeCodeValue.status) {
                    _uiState.value = UiStates.Success(activeCodeValue)
                } else {
                    _uiState.value =
                        UiStates.Error(
                            MyApp.instance.getString(R.string.invalid_auth)
                        )
                }
            }
            if (activeCode is DataResource.Error) {
                _uiState.value =
                    UiStates.Error(MyApp.instance.getString(R.string.general_error))
            }
        }
    }

}
