/*
 * Backs the home screen with three stored last-update lists from HomeRepo, a UI state for fetching
 * the latest updates, and favorite toggling for last-update items. getLastUpdates checks
 * connectivity and reuses a running fetch. Otherwise launchJob moves _uiState through Loading to
 * Success or Error. The add and remove methods first set the item's favorite flag. They then write
 * it to the last-update row, to the matching series or movies row, and through
 * appRepo.addFavorite. The choice between series and movie depends on whether type equals
 * "series". clearDB empties six content tables.
 */
package com.velvenor.app.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.velvenor.app.data.model.LastUpdate.Data
import com.velvenor.app.data.storage.local.db.AppDao
import com.velvenor.app.repo.LastUpdateRepo
import com.velvenor.app.repository.AppRepo
import com.velvenor.app.repository.HomeRepo
import com.velvenor.app.utils.DataResource
import com.velvenor.app.utils.UiStates
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeViewModel @Inject constructor(private val appRepo : AppRepo ,
                                        private val lastUpdateRepo : LastUpdateRepo ,
    private val repository: HomeRepo,
    private val db: AppDao,
) : ViewModel() {

    /**
     * These three streams are requested once, when the view model is built; nothing here reassigns
     * them.
     */
    var storedLastMoviesUpdatesLiveData: LiveData<List<Data>> = repository.getStoredLastMoviesUpdate()
    var storedLastSeriesUpdatesLiveData: LiveData<List<Data>> = repository.getStoredLastSeriesUpdate()
    var randomLastUpdatesLiveData: LiveData<List<Data>> = repository.getRandomLastUpdate()

    private var job: Job? = null
    private val _uiState = MutableLiveData<UiStates>()
    val uiState: LiveData<UiStates>
        get() = _uiState


    /**
     * The flag is set on the passed instance before the coroutine starts, so views holding the
     * same object see 1 at once. Any type other than "series", including null, takes the movie
     * path.
     */
    fun addLastUpdateToFavorites(
        model: Data
    ){
        model.favorite = 1
        CoroutineScope(Dispatchers.Main).launch {
            db.updateLastUpdate(model)
            if ( model.type == "series" ){
                // model.id must be non-null here, since !! throws otherwise; it is also parsed
                // with toInt, so it must be numeric.
                db.updateSeriesFav(
                    model.id!!.toInt(),
                    1
                )
                appRepo.addFavorite(
                    model.id.toString(),
                    "series",
                    1
                )
            }else{
                appRepo.addFavorite(
                    model.id.toString(),
                    "movie",
                    1
                )
                db.updateMoviesFav(
                    model.id!!.toInt(),
                    1
                )
            }
        }
    }
    /**
     * Mirrors addLastUpdateToFavorites with 0 in place of 1, for the flag, both DAO updates and
     * the addFavorite call.
     */
    fun removeLastUpdateFromFavorites(
        model: Data
    ){
        model.favorite = 0
        CoroutineScope(Dispatchers.Main).launch {
            db.updateLastUpdate(model)
            if ( model.type == "series" ){
                appRepo.addFavorite(
                    model.id.toString(),
                    "series",
                    0
                )
                db.updateSeriesFav(
                    model.id!!.toInt(),
                    0
                )
            }else{
                appRepo.addFavorite(
                    model.id.toString(),
                    "movie",
                    0
                )
                db.updateMoviesFav(
                    model.id!!.toInt(),
                    0
                )

            }
        }
    }
    /**
     * Runs on the caller's thread with no coroutine. The last-update rows used for the stored
     * lists are not among the tables cleared.
     */
    fun clearDB(){
        db.clearChannels()
        db.clearMovies()
        db.clearMoviesCategories()
        db.clearSeries()
        db.clearSeriesCategories()
        db.clearEpisodes()
    }

    fun getLastUpdates() {
        if (NetworkUtils.isConnected()) {
            // A second call during a fetch is ignored. Once the job finishes, isActive is false,
            // so the next call starts a new fetch.
            if (job?.isActive == true) return
            job = launchJob()
        } else _uiState.value = UiStates.NoConnection
    }

    /**
     * Loading is posted before the launch, then Success or Error with the result. The fetch ends
     * with this view model.
     */
    private fun launchJob(): Job {
        _uiState.value = UiStates.Loading
        return viewModelScope.launch {
            val result = repository.getLastUpdatesTV()
            when (result) {
                is DataResource.Success -> {
                    val response = result.value
                    _uiState.value = UiStates.Success(response)
                }
                is DataResource.Error -> _uiState.value = UiStates.Error(result.message)
            }
        }
    }
}
