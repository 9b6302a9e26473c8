/*
 * Drives the favourites screen: getFavorites checks connectivity, then starts a main-dispatcher
 * coroutine that fetches favourites through FavouritesRepo. It writes each movie or series entry
 * into the local DAO and AppRepo, then posts Success or Error on uiState. The stored-favourite
 * LiveData fields read back from the repository. The two remove methods clear the flag locally and
 * report zero to AppRepo.
 */
package com.velvenor.app.ui.favourites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.exoplayer2.util.Log
import com.velvenor.app.data.model.Data
import com.velvenor.app.data.model.FavResponse
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.data.storage.local.db.AppDao
import com.velvenor.app.data.storage.remote.RetrofitApiService
import com.velvenor.app.repository.AppRepo
import com.velvenor.app.repository.FavouritesRepo
import com.velvenor.app.repository.HomeRepo
import com.velvenor.app.utils.UiStates
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FavoriteViewModel @Inject constructor(
    private val repository: FavouritesRepo,
    private val homeRepo: HomeRepo,
    private val appRepo: AppRepo,
    private val retrofitApiService: RetrofitApiService,
    private val db: AppDao
) : ViewModel() {
    /**
     * Only this class writes the state, and it does so by assigning value on the main thread.
     */
    private val _uiState = MutableLiveData<UiStates>()
    val uiState: LiveData<UiStates>
        get() = _uiState

    var singleMovie: FavResponse? = null

    fun getFavorites() {
        if (NetworkUtils.isConnected()) {
           job =  launchJob()
        } else {
            _uiState.value = UiStates.NoConnection
        }
    }
    /**
     * Loading is set before the coroutine starts, so observers see Loading ahead of Success or
     * Error.
     */
    private fun launchJob():Job{
        _uiState.value = UiStates.Loading
        return CoroutineScope(Dispatchers.Main).launch {
            //fetch the favourites stored on the server
            val response = repository.getFav()
            //store the response data in a variable
            val favData: List<Data> =
                response.getOrElse { emptyList() }

            try {
                for (favItem in favData){
                    Log.e("Favsitem",favItem.stream_id.toString())
                    Log.e("Favsitem",favItem.stream_type.toString())
                    // Only the exact strings "movie" and "series" are handled; entries with any
                    // other stream_type are passed over.
                    if (favItem.stream_type == "movie"){
                        // For a movie, the local row's fav and category are updated first, then
                        // AppRepo records flag 1, then updateLU stores 1 for the same stream_id.
                        db.updateMoviesFavCat(favItem.stream_id,favItem.fav,favItem.category_id)
                        appRepo.addFavorite(favItem.stream_id.toString(),"movie",1)
                        db.updateLU(favItem.stream_id,1)
                        Log.e("FavID",favItem.stream_type.toString())
                    }
                    if (favItem.stream_type == "series"){
                        db.updateSeriesFavoriteCat(favItem.stream_id,favItem.fav,favItem.category_id)
                        appRepo.addFavorite(favItem.stream_id.toString(),"series",1)
                        db.updateLU(favItem.stream_id,1)
                        Log.e("FavID",favItem.stream_type.toString())
                    }

                }



            } catch (e: Exception) {
                // a failed item stops the sync silently
            }
            // The fetch's outcome ends the Loading state.
            _uiState.value = if (response.isSuccess) UiStates.Success(favData)
            else UiStates.Error(response.exceptionOrNull()?.message)
        }
    }


    //start of favourites logic
    private var job : Job? = null
    /**
     * This is built once, at construction, from the repository's stored favourite movies.
     */
    var storedFavMoviesLiveData: LiveData<List<MoviesModel>> =
        repository.getStoredFavMovies()
    var storedFavSeriesLiveData: LiveData<List<SeriesModel>> =
        repository.getStoredFavSeries()



    /**
     * The flag is cleared on the passed object before launching, so updateMovies writes the row
     * with favorite set to 0. The id must be non-null, because updateLU receives movie.id!!.
     */
    fun removeMovieFromFavorites(movie: MoviesModel) {
        movie.favorite = 0
        CoroutineScope(Dispatchers.Main).launch{
            db.updateMovies(movie)
            appRepo.addFavorite(movie.id.toString(),"movie",0)
            db.updateLU(movie.id!!,0)
        }

    }



    /**
     * Mirrors removeMovieFromFavorites for series: it writes the cleared row, sends flag 0 to
     * AppRepo, then sets updateLU to 0.
     */
    fun removeSeriesFromFavorites(series: SeriesModel) {
        series.favorite = 0
        CoroutineScope(Dispatchers.Main).launch{
            db.updateSeries(series)
            appRepo.addFavorite(series.id.toString(),"series",0)
            db.updateLU(series.id!!,0)
        }

    }



}
