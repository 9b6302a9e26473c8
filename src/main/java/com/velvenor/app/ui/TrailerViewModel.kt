/*
 * Fetches a trailer reference for a given id and reports the outcome through uiState, also keeping
 * the last successful value in youtubeTrailer. Being offline gives NoConnection, and a call made
 * while a request is still active does nothing. The request runs in viewModelScope, so it is
 * cancelled when the ViewModel is cleared.
 */
package com.velvenor.app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.NetworkUtils
import com.google.android.exoplayer2.util.Log
import com.velvenor.app.MyApp
import com.velvenor.app.R
import com.velvenor.app.repository.HomeRepo
import com.velvenor.app.utils.DataResource
import com.velvenor.app.utils.UiStates

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TrailerViewModel @Inject constructor(
    private val homeRepo: HomeRepo
) : ViewModel() {
    private var job: Job? = null

    private val _uiState = MutableLiveData<UiStates>()
    val uiState: LiveData<UiStates> get() = _uiState


    /**
     * Null until a request succeeds, and it keeps its last value after later failures.
     */
    var youtubeTrailer: String? = null

    fun getYoutubeTrailerInfo(id: String?) {

        if (NetworkUtils.isConnected()) {
            if (job?.isActive == true) {
                return
            } else {
                // A null id sets job to null without emitting Loading or any other state.
                job = id?.let { launchJob(it) }
            }
        } else {
            _uiState.value = UiStates.NoConnection
        }
    }

    private fun launchJob(id: String): Job {
        _uiState.value = (UiStates.Loading)
        return viewModelScope.launch {
            when (val response = homeRepo.getYoutubeTrailer(id)) {
                is DataResource.Success -> {
                    // The Success payload is itself a Result, so a failed Result or a null value
                    // falls through to the generic error.
                    response.value.getOrNull()?.also {
                        Log.e("Trailer Response", it.toString())
                        youtubeTrailer = it
                        _uiState.value = (UiStates.Success(it))
                    } ?: run { _uiState.value = UiStates.Error(MyApp.instance.getString(R.string.general_error)) }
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
}
