/*
 * Sends a category lock change to the settings repository and reports progress through uiState,
 * and also passes a list of locked ids to the lock data source. Both public calls check
 * connectivity first and publish UiStates.NoConnection when offline. setLockCategory allows only
 * one request in flight at a time. launchJob moves the state from Loading to Success or Error.
 */
package com.velvenor.app.ui.lockCategories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.exoplayer2.util.Log
import com.velvenor.app.MyApp
import com.velvenor.app.R
import com.velvenor.app.data.DataSource.LockCategoryDataSource
import com.velvenor.app.data.model.LockCategoriesModel
import com.velvenor.app.repository.SettingsRepo
import com.velvenor.app.utils.DataResource
import com.velvenor.app.utils.UiStates
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SetLockVM @Inject constructor(
    private val lockedCategoryDataSource: LockCategoryDataSource,
    private val repository: SettingsRepo
): ViewModel(){

    private val _uiState = MutableLiveData<UiStates>()
    val uiState: LiveData<UiStates> get() = _uiState
    /**
     * Holds the last launched request, used only to tell whether one is still running.
     */
    private var job: Job? = null

    var categoriesList = ArrayList<LockCategoriesModel>()


    fun setLockCategory(isLock:Int,catId: String,type: String) {
        if (NetworkUtils.isConnected()) {
            // A call made while a request is active is dropped rather than queued, and no state is
            // reported for it.
            if(job != null && job?.isActive!!) {
                // return if job is running already
                return
            }

            job = launchJob(isLock,catId,type)
        } else
            _uiState.value = UiStates.NoConnection
    }

    fun setLockedCategories(locked: List<Int>) {
        // This runs on the IO dispatcher, so state changes must go through postValue instead of
        // setting value.
        CoroutineScope(Dispatchers.IO).launch {
            if (NetworkUtils.isConnected()) {
                lockedCategoryDataSource.setLockedCategories(locked)
            } else {
                _uiState.postValue(UiStates.NoConnection)
            }
        }
    }

    private fun launchJob(isLock:Int,catId: String,type: String): Job {
        // Set synchronously before the coroutine starts, so observers see Loading even when the
        // response arrives quickly. Setting value this way needs the main thread.
        _uiState.value = UiStates.Loading

        return CoroutineScope(Dispatchers.Main).launch {
            when (val response = repository.setLockCategories(isLock,catId,type)) {
                is DataResource.Success -> {
                    val settingsResponse = response.value
                    Log.e("settingsResponse",settingsResponse.data.toString())

                    // A successful call still ends in Error when the response's data flag is
                    // false; its message is then shown, and a null message becomes the text "null"
                    // through the string template.
                    if(settingsResponse.data)
                        _uiState.value = UiStates.Success(settingsResponse)
                    else
                        _uiState.value = UiStates.Error("${settingsResponse.message}")

                }
                is DataResource.Error -> {
                    // Every repository error maps to one generic localized message, without the
                    // underlying cause.
                    _uiState.value = UiStates.Error(MyApp.instance.getString(R.string.general_error))
                }
            }
        }
    }


}
