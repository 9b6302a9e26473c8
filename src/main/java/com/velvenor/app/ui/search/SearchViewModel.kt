/*
 * Backs a search screen with three independent text-driven queries and favorite toggles for
 * series, movies and live channels. Setting a search text LiveData makes switchMap fetch a new
 * result LiveData from the search repository, and observers of the matching results field receive
 * it. Each favorite toggle first sets the model's favorite flag in memory. It then saves the flag
 * to the local database and reports it through the home repository on a main-thread coroutine. A
 * separate channel list, loaded on demand from the database, supports looking up a channel's
 * position.
 */
package com.velvenor.app.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.data.storage.local.db.AppDao
import com.velvenor.app.repository.HomeRepo
import com.velvenor.app.repository.SearchRepo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel @Inject constructor(private val repository: SearchRepo, private val homeRepo: HomeRepo,
    private val db: AppDao) : ViewModel() {

    /**
     * Each new value set here replaces the previous repository query, because switchMap stops
     * forwarding the old source, so only results for the latest text reach observers.
     */
    val searchTextSeries = MutableLiveData<String>()
    val seriesLiveData: LiveData<List<SeriesModel>> = Transformations.switchMap(searchTextSeries) { searchText ->
        repository.getSeriesSearch(searchText)
    }

    val searchTextMovies = MutableLiveData<String>()
    val vodLiveData: LiveData<List<MoviesModel>> = Transformations.switchMap(searchTextMovies) { searchText ->
        repository.getMoviesSearch(searchText)
    }

    val searchTextChannels = MutableLiveData<String>()
    val channelsLiveData: LiveData<List<ChannelModel>> = Transformations.switchMap(searchTextChannels) { searchText ->
        repository.getChannelsSearch(searchText)
    }

    /**
     * The id must be non-null because it is force-unwrapped. The flag is set before the coroutine
     * starts, so the caller's object already reads 1 when this returns.
     */
    fun addSeriesToFavorites(series: SeriesModel) {
        series.favorite = 1
        CoroutineScope(Dispatchers.Main).launch {
            db.updateFavoriteSeries(series.id!!, series.favorite)
            homeRepo.setFavourites("series", 1, series.id.toString())

        }
    }

    fun removeSeriesFromFavorites(series: SeriesModel) {
        series.favorite = 0
        CoroutineScope(Dispatchers.Main).launch {
            db.updateFavoriteSeries(series.id!!, series.favorite)
            homeRepo.setFavourites("series", 0, series.id.toString())

        }
    }

    fun addMovieToFavorites(movie: MoviesModel) {
        movie.favorite = 1
        CoroutineScope(Dispatchers.Main).launch {
            db.updateFavoriteMovie(movie.id!!, movie.favorite)
            homeRepo.setFavourites("movie", 1, movie.id.toString())

        }
    }

    fun removeMovieFromFavorites(movie: MoviesModel) {
        movie.favorite = 0
        CoroutineScope(Dispatchers.Main).launch {
            db.updateFavoriteMovie(movie.id!!, movie.favorite)
            homeRepo.setFavourites("movie", 0, movie.id.toString())

        }
    }

    /**
     * Channels are saved as whole rows rather than by id and flag, and are reported to the home
     * repository by streamId under the "live" type.
     */
    fun addChannelToFavorites(channelModel: ChannelModel) {
        channelModel.favorite = 1
        CoroutineScope(Dispatchers.Main).launch {
            db.updateChannel(channelModel)
            homeRepo.setFavourites("live", 1, channelModel.streamId.toString())
        }
    }

    fun removeChannelFromFavorites(channelModel: ChannelModel) {
        channelModel.favorite = 0
        CoroutineScope(Dispatchers.Main).launch {
            db.updateChannel(channelModel)
            homeRepo.setFavourites("live", 0, channelModel.streamId.toString())
        }
    }



    /**
     * Stays empty until loadAllChannels runs.
     */
    var allChannels : List<ChannelModel> = emptyList()

    /**
     * Relies on ChannelModel equality and returns -1 when the model is absent, including while
     * allChannels is still empty.
     */
    fun getChannelIndex(model: ChannelModel): Int{
        return allChannels.indexOf(model)
    }


    // Reloads the channel list used for channel-number lookup
    fun loadAllChannels(){
        allChannels = db.getAllChannelsForChannelNumberSearch()
    }

}
