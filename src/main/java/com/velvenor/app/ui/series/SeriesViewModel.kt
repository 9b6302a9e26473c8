package com.velvenor.app.ui.series

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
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
     * The repository call reads isFilter and filterParameters only when seriesCategoryTrigger
     * emits. Changing the filter does nothing until a category id is posted to the trigger again.
     */
    val storedSeriesLiveData: LiveData<List<SeriesModel>> =
        seriesCategoryTrigger.switchMap { categoryId ->
            seriesRepo.getStoredSeries(categoryId, isFilter,filterParameters)
        }

    private val _uiState = MutableLiveData<UiStates>()
    val uiState: LiveData<UiStates> = _uiState

    private var seriesInfo: Data? = null
    private var seriesId: String? = null

    private var isFav: Int? = null
    fun getSeriesInfo(): Data? {
        return seriesInfo
    }

    fun setSeriesInfo(seriesInfo: Data?) {
        this.seriesInfo = seriesInfo
    }

    fun getSeriesId(): String? {
        return seriesId
    }

    fun isFav() = isFav
    fun setSeriesId(value: String?) {
        seriesId = value
        // A non-numeric id throws NumberFormatException here. A null id posts null into
        // seriesIdTrigger.
        seriesIdTrigger.value = seriesId?.toInt()

    }

    fun setFav(isFav: Int?) {
        this.isFav = isFav
    }

    fun loadSeriesInfo() {
        // When offline, job keeps its previous value and only NoConnection is posted. When online,
        // a new job replaces the reference without cancelling the earlier one.
        job = if (NetworkUtils.isConnected()) {
            launchJob()
        } else {
            _uiState.value = UiStates.NoConnection
            return
        }
    }

    private var job: Job? = null

    private fun launchJob(): Job {
        _uiState.value = UiStates.Loading
        return CoroutineScope(Dispatchers.Main).launch {
            // seriesId must be set through setSeriesId before loadSeriesInfo. Otherwise the !!
            // throws inside the coroutine, after Loading has already been posted.
            val response = seriesInfoRepo.getSeriesInfo(
                seriesId!!
            )
            when (response) {
                is DataResource.Success -> {
                    // A Success whose value holds no result ends in Empty, not Error.
                    val res = response.value.getOrNull()
                    setSeriesInfo(res)
                    if (seriesInfo != null) {
                        // The cast is needed because seriesInfo is a mutable property, so Kotlin
                        // will not smart-cast it after the null check.
                        _uiState.value = UiStates.Success(seriesInfo as Data)
                    } else {
                        _uiState.value = UiStates.Empty
                    }

                }

                is DataResource.Error -> {
                    Log.e("SeriesResponse", response.toString())
                    _uiState.value =
                        UiStates.Error(MyApp.instance.getString(R.string.connection_error))
                }
            }

        }
    }

    private val seasonsTrigger = MutableLiveData<String>()
    private var seasonList = seasonsTrigger.switchMap {
        seriesInfoRepo.getSeriesSeasons(it)
    }

    fun getSeasonsTrigger() = seasonsTrigger
    fun getSeasonList(): LiveData<List<Int>> {
        return seasonList
    }

    /**
     * Replacing the LiveData does not move existing observers. They stay on the old instance, and
     * only later calls to getSeasonList see the new one.
     */
    fun setSeasonList(seasonList: LiveData<List<Int>>) {
        this.seasonList = seasonList
    }

    private val episodesTrigger = MutableLiveData<Int>()
    // seasonsTrigger holds the series id the seasons were loaded for
    private var episodesList = episodesTrigger.switchMap {
        // The !! throws if seasonsTrigger has no value yet. Set seasonsTrigger before posting a
        // season to episodesTrigger.
        seriesInfoRepo.getSeasonEpisodes(seasonsTrigger.value!!, it)
    }

    fun getEpisodesTrigger() = episodesTrigger
    fun getEpisodesList(): LiveData<List<EpisodeModel>> {
        return episodesList
    }

    fun setEpisodesList(episodesList: LiveData<List<EpisodeModel>>) {
        this.episodesList = episodesList
    }

    private val allEpisodesTrigger = MutableLiveData<String>()
    private var allEpisodesList = allEpisodesTrigger.switchMap {
        seriesInfoRepo.getSeriesEpisodes(it)
    }

    fun getAllEpisodesTrigger() = allEpisodesTrigger
    fun getAllEpisodesList(): LiveData<List<EpisodeModel>> {
        return allEpisodesList
    }

    fun setAllEpisodesList(allEpisodesList: LiveData<List<EpisodeModel>>) {
        this.allEpisodesList = allEpisodesList
    }

    private var seasonsEpisodes: List<List<EpisodeModel>>? = null
    fun getSeasonsEpisodes(): List<List<EpisodeModel>>? {
        return seasonsEpisodes
    }

    fun setSeasonsEpisodes(seasonsEpisodes: List<List<EpisodeModel>>?) {
        this.seasonsEpisodes = seasonsEpisodes
    }

    private var seriesModel: SeriesModel? = null
    fun getSeriesModel(): SeriesModel? {
        return seriesModel
    }

    fun setSeriesModel(seriesModel: SeriesModel?) {
        this.seriesModel = seriesModel
    }

    /**
     * isFav changes only when a row is found. With no row, the earlier favourite value stays in
     * place while seriesModel becomes null.
     */
    fun getSeriesById() {
        CoroutineScope(Dispatchers.Main).launch {
            val result =
                db.getSeriesById(seriesId!!.toInt())
            setSeriesModel(result)
            result?.let {
                setFav(it.favorite)
            }
        }
    }

    private val seriesIdTrigger = MutableLiveData<Int>()
    private var seriesModelLiveData: LiveData<SeriesModel> =
        seriesIdTrigger.switchMap { seriesId ->
            seriesInfoRepo.getSeriesById(seriesId)
        }

    fun getSeriesIdTrigger(): MutableLiveData<Int> {
        return seriesIdTrigger
    }

    fun getSeriesModelLiveData(): LiveData<SeriesModel> {
        return seriesModelLiveData
    }

    fun setSeriesModelLiveData(seriesModelLiveData: LiveData<SeriesModel>) {
        this.seriesModelLiveData = seriesModelLiveData
    }


    fun updateSeriesSelectedEpisode(
        season: Int,
        episode: Int
    ) {
        // The cached model is updated only if it was loaded. The database row is written
        // regardless, stamped with the current time.
        getSeriesModel()?.let {
            it.selectedSeason = season
            it.selectedEpisod = episode

        }
        db.updateSeries2(
            seriesId!!.toInt(),
            season,
            episode,
            System.currentTimeMillis()
        )
    }

    fun addSeriesToFavorites(series: SeriesModel) {
        // The flag is changed on the caller's object before the coroutine runs. In the coroutine,
        // the local database is written only after favRepo.addFavorite returns.
        series.favorite = 1
        CoroutineScope(Dispatchers.Main).launch {
            favRepo.addFavorite(series.id.toString(), "series", 1)
            // Adding keeps fav_cat_id. Removal writes only the favourite flag.
            db.updateSeriesFavoriteCat(series.id!!, series.favorite, series.fav_cat_id)
        }
    }

    fun removeSeriesFromFavorites(series: SeriesModel) {
        series.favorite = 0
        CoroutineScope(Dispatchers.Main).launch {
            // Removal goes through the same addFavorite call, with 0 in place of 1.
            favRepo.addFavorite(series.id.toString(), "series", 0)
            db.updateFavoriteSeries(series.id!!, series.favorite)
        }
    }

    fun getAllSeries(): List<SeriesModel> {
        return db.getAllSeries()
    }

    private var isFilter = false
    fun isFilter(): Boolean {
        return isFilter
    }

    fun setFilter(filter: Boolean) {
        isFilter = filter

    }

    private var filterParameters = FilterParameters()
    fun getFilterParameters() = filterParameters
    fun setFilterParameters(filterParameters: FilterParameters) {
        this.filterParameters = filterParameters
    }

    fun getSeriesFilterValues(category: String?,filter:FilterType): List<String> {
        return when(filter){
            FilterType.GENRE -> {
                // withoutCategory defaults to true in FilterParameters, so every filter-value
                // query receives that flag unless it is changed.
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

    fun getLastUpdateMovies(): List<SeriesModel> {
        return db.getLastSeriesUpdates2().map { it.seriesModel }
    }


    data class FilterParameters(
        var withoutCategory: Boolean = true,
        var filterType: FilterType? = null,
        var filterVal: String? = null
    )
}
