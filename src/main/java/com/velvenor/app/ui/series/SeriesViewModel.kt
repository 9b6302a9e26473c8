/*
 * Backs the series screens by turning trigger LiveData (category id, series id, season, episode)
 * into repository or DAO LiveData through switchMap, loading remote series details into a UiStates
 * stream, and writing favourite and watch-progress changes to the DAO and the favourites
 * repository. seriesId is shared state: setting it also feeds seriesIdTrigger, and loadSeriesInfo,
 * getSeriesById and updateSeriesSelectedEpisode all dereference it with !!, so it must be set
 * first. episodesTrigger likewise needs seasonsTrigger to already hold a value.
 */
package com.velvenor.app.ui.series

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.exoplayer2.util.Log
import com.velvenor.app.MyApp
import com.velvenor.app.R
import com.velvenor.app.data.model.SeriesTestModel.Data
import com.velvenor.app.data.model.series.EpisodeModel
import com.velvenor.app.data.model.series.SeriesCategoriesModel
import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.data.storage.local.db.AppDao
import com.velvenor.app.repository.FavouritesRepo
import com.velvenor.app.repository.HomeRepo
import com.velvenor.app.repository.SeriesInfoRepo
import com.velvenor.app.repository.SeriesRepo
import com.velvenor.app.utils.Constants.FilterType
import com.velvenor.app.utils.DataResource
import com.velvenor.app.utils.UiStates
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SeriesViewModel @Inject constructor(
    private val seriesRepo: SeriesRepo,
    private val seriesInfoRepo: SeriesInfoRepo,
    private val homeRepo: HomeRepo,
    private val favRepo: FavouritesRepo,
    private val db: AppDao
) : ViewModel() {

    val seriesCategoryTrigger = MutableLiveData<String>()
    var storedSeriesCategoriesLiveData = seriesRepo.getStoredSeriesCategories()
    var changeCategory = true
    /**
     * The repository call reads filter and filterParameters only when seriesCategoryTrigger
     * emits. Changing the filter does nothing until a category id is posted to the trigger again.
     */
    val storedSeriesLiveData: LiveData<List<SeriesModel>> =
        seriesCategoryTrigger.switchMap { categoryId ->
            seriesRepo.getStoredSeries(categoryId, filter,filterParameters)
        }

    private val _uiState = MutableLiveData<UiStates>()
    val uiState: LiveData<UiStates> = _uiState

    var seriesInfo: Data? = null
    var seriesId: String? = null
        set(value) {
            field = value
            seriesIdTrigger.value = value?.toInt()
        }

    /**
     * Favourite flag copied from the stored SeriesModel by getSeriesById. It stays null until that
     * lookup finds a row, unless setFav is called.
     */
    private var isFav: Int? = null

    fun isFav() = isFav

    fun setFav(isFav: Int?) {
        this.isFav = isFav
    }

    fun loadSeriesInfo() {
        // When offline, job keeps its previous value and only NoConnection is posted. When online,
        // a new job cancels and replaces the earlier one.
        job = if (NetworkUtils.isConnected()) {
            launchJob()
        } else {
            _uiState.value = UiStates.NoConnection
            return
        }
    }

    private var job: Job? = null

    private fun launchJob(): Job {
        job?.cancel()
        _uiState.value = UiStates.Loading
        return viewModelScope.launch {
            // seriesId must be set before loadSeriesInfo. Otherwise the !! throws inside the
            // coroutine, after Loading has already been posted.
            val response = seriesInfoRepo.getSeriesInfo(
                seriesId!!
            )
            when (response) {
                is DataResource.Success -> {
                    // Assigned even when getOrNull yields null, so an empty response clears
                    // details left by an earlier load.
                    seriesInfo = response.value.getOrNull()
                    if (seriesInfo != null) {
                        _uiState.value = UiStates.Success(seriesInfo as Data)
                    } else {
                        _uiState.value = UiStates.Empty
                    }

                }

                is DataResource.Error -> {
                    // Every error case is shown to the user as the same connection-error string,
                    // and only the log keeps the actual response.
                    Log.e("SeriesResponse", response.toString())
                    _uiState.value =
                        UiStates.Error(MyApp.instance.getString(R.string.connection_error))
                }
            }

        }
    }

    val seasonsTrigger = MutableLiveData<String>()
    /**
     * Replacing the LiveData does not move existing observers. They stay on the old instance, and
     * only later reads of seasonList see the new one.
     */
    var seasonList: LiveData<List<Int>> = seasonsTrigger.switchMap {
        seriesInfoRepo.getSeriesSeasons(it)
    }

    val episodesTrigger = MutableLiveData<Int>()
    // seasonsTrigger holds the series id the seasons were loaded for
    var episodesList: LiveData<List<EpisodeModel>> = episodesTrigger.switchMap {
        seriesInfoRepo.getSeasonEpisodes(seasonsTrigger.value!!, it)
    }

    val allEpisodesTrigger = MutableLiveData<String>()
    /**
     * Keyed by series id string, and returns episodes across all seasons, unlike episodesList,
     * which also needs a season number.
     */
    var allEpisodesList: LiveData<List<EpisodeModel>> = allEpisodesTrigger.switchMap {
        seriesInfoRepo.getSeriesEpisodes(it)
    }

    var seasonsEpisodes: List<List<EpisodeModel>>? = null

    var seriesModel: SeriesModel? = null

    fun getSeriesById() {
        // Uses a standalone Main scope rather than viewModelScope, so the lookup is not cancelled
        // when the ViewModel is cleared. seriesModel and isFav are filled in asynchronously, so
        // code reading them right after this call may still see the previous values.
        CoroutineScope(Dispatchers.Main).launch {
            val result =
                db.getSeriesById(seriesId!!.toInt())
            seriesModel = result
            result?.let {
                setFav(it.favorite)
            }
        }
    }

    private val seriesIdTrigger = MutableLiveData<Int>()
    var seriesModelLiveData: LiveData<SeriesModel?> =
        seriesIdTrigger.switchMap { seriesId ->
            seriesInfoRepo.getSeriesById(seriesId)
        }

    fun getSeriesIdTrigger(): MutableLiveData<Int> {
        return seriesIdTrigger
    }


    fun updateSeriesSelectedEpisode(
        season: Int,
        episode: Int
    ) {
        // Updates the in-memory model first so its selection matches the row being written. When
        // seriesModel is still null, only the database is updated.
        seriesModel?.let {
            it.selectedSeason = season
            it.selectedEpisod = episode

        }
        // Runs on the caller's thread and passes the current time in milliseconds along with the
        // season and episode numbers.
        db.updateSeries2(
            seriesId!!.toInt(),
            season,
            episode,
            System.currentTimeMillis()
        )
    }

    fun addSeriesToFavorites(series: SeriesModel) {
        // The flag on the passed object changes immediately, before the repository and DAO writes
        // run in the coroutine.
        series.favorite = 1
        CoroutineScope(Dispatchers.Main).launch {
            favRepo.addFavorite(series.id.toString(), "series", 1)
            db.updateSeriesFavoriteCat(series.id!!, series.favorite, series.fav_cat_id)
        }
    }

    fun removeSeriesFromFavorites(series: SeriesModel) {
        series.favorite = 0
        CoroutineScope(Dispatchers.Main).launch {
            // Removal reuses addFavorite with flag 0, and unlike adding, the DAO call sends no
            // favourite category.
            favRepo.addFavorite(series.id.toString(), "series", 0)
            db.updateFavoriteSeries(series.id!!, series.favorite)
        }
    }

    fun getAllSeries(): List<SeriesModel> {
        return db.getAllSeries()
    }

    var filter = false

    var filterParameters = FilterParameters()

    /**
     * The parameter filter shadows the class property filter. withoutCategory comes from
     * filterParameters, not from the arguments. The when has no else branch, so every FilterType
     * constant needs its own branch here.
     */
    fun getSeriesFilterValues(category: String?,filter:FilterType): List<String> {
        return when(filter){
            FilterType.GENRE -> {
                db.getSeriesGenreValues(category, filterParameters.withoutCategory)
            }
            FilterType.YEAR -> {
                db.getSeriesYearValues(category, filterParameters.withoutCategory)
            }
            FilterType.COUNTRY -> {
                db.getSeriesCountryValues(category, filterParameters.withoutCategory)
            }
            FilterType.RATING -> {
                db.getSeriesRatingValues(category, filterParameters.withoutCategory)
            }
        }

    }

    fun getLastUpdateSeries(): List<SeriesModel> {
        // Each update row carries an embedded series, and only that embedded model is returned, in
        // the order the DAO gives.
        return db.getLastSeriesUpdates2().map { it.seriesModel }
    }


    /**
     * Defaults are withoutCategory true, with no filter type and no value. The properties are
     * vars, so callers change the shared instance in place.
     */
    data class FilterParameters(
        var withoutCategory: Boolean = true,
        var filterType: FilterType? = null,
        var filterVal: String? = null
    )
}
