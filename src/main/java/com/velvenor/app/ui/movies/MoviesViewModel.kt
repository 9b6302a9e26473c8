/*
 * Backs the movie screens: it fetches one movie's details from the network into uiState, exposes
 * stored categories and movies as LiveData driven by trigger LiveData, and reads and updates
 * favourites in the local database. Callers must set vodId before calling getMoviesInfo,
 * getSingleVodInfo or getMovieById, because each dereferences it with !!. A successful detail
 * fetch posts a category id to similarTrigger, and switchMap turns that id into a stored query for
 * similar movies. getMoviesInfo posts that id only when movieModel was loaded earlier, for example
 * by getMovieById.
 */
package com.velvenor.app.ui.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.exoplayer2.util.Log
import com.velvenor.app.MyApp
import com.velvenor.app.R
import com.velvenor.app.data.model.SingleMovie.Data
import com.velvenor.app.data.model.movie.MoviesCategoriesModel
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.model.vodInfo.VodInfo
import com.velvenor.app.data.storage.local.db.AppDao
import com.velvenor.app.repository.FavouritesRepo
import com.velvenor.app.repository.HomeRepo
import com.velvenor.app.repository.MoviesInfoRepo
import com.velvenor.app.repository.MoviesRepo
import com.velvenor.app.ui.series.SeriesViewModel
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.DataResource
import com.velvenor.app.utils.UiStates
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MoviesViewModel @Inject constructor(
    private val moviesRepo: MoviesRepo,
    private val moviesInfoRepo: MoviesInfoRepo,
    private val homeRepo: HomeRepo,
    private val favRepo: FavouritesRepo,
    private val db: AppDao
) : ViewModel() {


    /**
     * Copied from the stored movie's favorite field by getMovieById; it stays null until a
     * matching row is found.
     */
    var isFav: Int? = null
    var isOpened: Boolean = false
    var vodInfo: VodInfo? = null
    var movieModel: MoviesModel? = null
    /**
     * Filled by getMoviesInfo; singleVodInfo below is filled by getSingleVodInfo.
     */
    var singleMovie: Data? = null
    var singleVodInfo: com.velvenor.app.data.model.SingleVodItem.Data? = null
    var vodId: String? = null
    var filter: Boolean = false
    /**
     * States arrive in the order Loading, then Success, Empty or Error; when offline, NoConnection
     * is set without a preceding Loading.
     */
    private val _uiState = MutableLiveData<UiStates>()
    val uiState: LiveData<UiStates>
        get() = _uiState

    /**
     * Queried once at construction; reassigning the field does not move existing observers onto
     * the new source.
     */
    var storedMoviesCategoriesLiveData: LiveData<List<MoviesCategoriesModel>> =
        moviesRepo.getStoredMoviesCategories()
    var changeCategory: Boolean = true
    /**
     * Each posted id reruns the stored query, and switchMap drops the previous source, so
     * observers only see the latest category's list.
     */
    val moviesCategoryTrigger = MutableLiveData<String>()

    /**
     * filter and filterParameters are read each time a category id is posted, so set them before
     * posting to moviesCategoryTrigger.
     */
    val storedMoviesLiveData: LiveData<List<MoviesModel>> =
        moviesCategoryTrigger.switchMap { categoryId ->
            moviesRepo.getStoredMovies(categoryId, filter, filterParameters)
        }

    /**
     * Works the same way as moviesCategoryTrigger, but feeds the similar-items query.
     */
    val similarTrigger = MutableLiveData<String>()
    val similarItemsLiveData: LiveData<List<MoviesModel>> =
        similarTrigger.switchMap { categoryId ->
            moviesInfoRepo.getSimilarStoredMovies(categoryId)
        }

    /**
     * Shared by the stored-movie query and by getMovieFilterValues, which reads only its
     * withoutCategory flag.
     */
    var filterParameters = SeriesViewModel.FilterParameters()

    private var job: Job? = null


    fun getMoviesInfo() {
        // Only one job reference is kept; each call cancels and replaces the previous one.
        if (NetworkUtils.isConnected()) job = launchJob() else
            _uiState.value = UiStates.NoConnection
    }

    /**
     * Uses the same job field as getMoviesInfo, so either fetch cancels a pending run of the
     * other.
     */
    fun getSingleVodInfo() {
        if (NetworkUtils.isConnected()) job = launchSingleVodInfoJob() else
            _uiState.value = UiStates.NoConnection
    }

    private fun launchJob(): Job {
        job?.cancel()
        _uiState.value = UiStates.Loading
        // Runs on the main thread because LiveData.value may only be set there; cleared with the
        // view model.
        return viewModelScope.launch {
            // A null vodId throws inside the coroutine rather than at the call site.
            when (val result = moviesInfoRepo.getVodInfo(vodId!!)) {
                is DataResource.Success -> {
                    // getOrNull turns a missing payload into null, which leads to the Empty state.
                    singleMovie = result.value.getOrNull()
                    if (singleMovie != null) {
                        // The similar query is started before Success is posted; without a loaded
                        // movieModel, no similar items are requested.
                        movieModel?.category_id?.let { similarTrigger.value = it }

                        _uiState.value = UiStates.Success(singleMovie)
                    } else {
                        _uiState.value = UiStates.Empty
                    }
                }

                is DataResource.Error -> {
                    Log.e("MoviesResponese", result.type.toString())
                    _uiState.value = UiStates.Error(
                        MyApp.instance.getString(R.string.connection_error)
                    )
                }
            }
        }
    }

    private fun launchSingleVodInfoJob(): Job {
        job?.cancel()
        _uiState.value = UiStates.Loading
        return viewModelScope.launch {
            when (val result = moviesInfoRepo.getSingleVodInfo(vodId!!)) {
                is DataResource.Success -> {
                    singleVodInfo = result.value.getOrNull()
                    if (singleVodInfo != null) {
                        // A null category_id becomes the text "null", and that text is posted as
                        // the category id.
                        similarTrigger.value = singleVodInfo?.category_id.toString()

                        _uiState.value = UiStates.Success(singleVodInfo)
                    } else {
                        _uiState.value = UiStates.Empty
                    }
                }

                is DataResource.Error -> {
                    Log.e("MoviesMarkResponese", result.toString())
                    _uiState.value = UiStates.Error(
                        MyApp.instance.getString(R.string.connection_error)
                    )
                }
            }
        }
    }


    fun getMovieById() {
        CoroutineScope(Dispatchers.Main).launch {
            // toInt throws NumberFormatException for a non-numeric vodId; when no row matches,
            // movieModel is null and isFav keeps its old value.
            movieModel = db.getMovieById(vodId!!.toInt())
            movieModel?.let { isFav = it.favorite }
        }
    }

    fun addMovieToFavorites(movie: MoviesModel) {
        // The caller's object is changed right away, before the repository call finishes, so
        // anything holding it sees favorite as 1.
        movie.favorite = 1
        CoroutineScope(Dispatchers.Main).launch {
            favRepo.addFavorite(movie.id.toString(), "movie", 1)
            Log.e("addMovieToFavorites", "bedsa")
        }
    }

    fun removeMovieFromFavorites(movie: MoviesModel) {
        movie.favorite = 0
        CoroutineScope(Dispatchers.Main).launch {
            favRepo.addFavorite(movie.id.toString(), "movie", 0)
            // Unlike adding, removal also writes favorite 0 and resets the last-update value for
            // this id directly through the DAO.
            db.updateFavoriteMovie(movie.id!!, movie.favorite)
            db.updateLU(movie.id!!, 0)
        }
    }

    /**
     * Runs the DAO query on whatever thread calls it.
     */
    fun getAllMovies(): List<MoviesModel> {
        return db.getAllMovies()
    }

    fun getMovieFilterValues(categoryId: String?, filter: Constants.FilterType): List<String> {
        // Each of the four filter types runs its own distinct-values query for the category, with
        // the same withoutCategory flag.
        return when (filter) {
            Constants.FilterType.GENRE -> db.getMovieGenreValues(categoryId, filterParameters.withoutCategory)
            Constants.FilterType.YEAR -> db.getMovieYearValues(categoryId, filterParameters.withoutCategory)
            Constants.FilterType.COUNTRY -> db.getMovieCountryValues(categoryId, filterParameters.withoutCategory)
            Constants.FilterType.RATING -> db.getMovieRatingValues(categoryId, filterParameters.withoutCategory)
        }
    }

    /**
     * Each last-update row carries an embedded movie, and only that movie is returned.
     */
    fun getLastUpdateMovies(): List<MoviesModel> {
        return db.getLastMoviesUpdates2()
            .map { it.movieModel } // Map each last-update entry to its MoviesModel
    }

}
