/*
 * Shows the details screen for one series, whose id comes from the launching intent's "SeriesId"
 * extra, using data from SeriesViewModel. Four LiveData observers drive the screen: uiState fills
 * the header views, seasonList fills the seasons list and asks for the first season's episodes,
 * episodesList fills the episodes list, and seriesModelLiveData stores the series model and
 * restores its saved season and episode highlight. A season click sets episodesTrigger to that
 * season, and an episode click starts the player and saves the choice. callServices runs only
 * after all observers are registered.
 */
package com.velvenor.app.ui.series.info

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velvenor.app.R
import com.velvenor.app.data.model.SeriesTestModel.Data
import com.velvenor.app.data.model.series.EpisodeModel
import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.ui.player.PlayerExo
import com.velvenor.app.ui.series.SeriesViewModel
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.UiStates
import com.velvenor.app.utils.getDeviceType
import com.velvenor.app.utils.showToast
import com.velvenor.app.utils.toast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SeriesInfoActivity : Hilt_SeriesInfoActivity() {
    @Inject
    lateinit var preferencesHelper: PreferencesHelper


    private val viewModel: SeriesViewModel by viewModels()

    /**
     * A season click requests that season's episodes and then fixes the episode highlight.
     * position is the index in the seasons list, not the season number.
     */
    private val seasonsAdapter: SeasonsAdapter = SeasonsAdapter().apply {
        onSeasonClickListener = { season, position ->
            viewModel.episodesTrigger.value = season
            updateEpisodeSelection(position)
        }
    }

    private val episodesAdapter: EpisodesAdapter = EpisodesAdapter().apply {
        // position is the episode's index in the current season's list and goes to the player as
        // the episode index. The saved season is stored as an index into seasonsAdapter.mList
        // (indexOf gives -1 if the season is absent), so selectedSeason holds a list position
        // rather than a season number.
        onEpisodeClickListener = { episodeModel, position ->
            PlayerExo.start(
                this@SeriesInfoActivity, "series",
                episodeModel.series_id, episodeModel.season, position, episodeModel.stream_url
            )
            Log.e("episodesAdapter", episodeModel.stream_url.toString())
            viewModel.updateSeriesSelectedEpisode(
                seasonsAdapter.mList.indexOf(episodeModel.season), position
            )
        }
    }


    override fun onStart() {
        super.onStart()
        // Called from onStart so the immersive flags are set again each time the activity becomes
        // visible.
        hideSystemUI()
    }

    private fun hideSystemUI() {
        val decorView: View = window.decorView
        // IMMERSIVE_STICKY together with HIDE_NAVIGATION and FULLSCREEN keeps both system bars
        // hidden, and they show only briefly after a swipe.
        val uiOptions: Int = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.systemUiVisibility = uiOptions
    }

    /**
     * Both sides are list indexes. For example, with a saved season of 2 and a saved episode of 5,
     * clicking position 2 highlights episode 5, while clicking position 0 sets -1, which matches
     * no adapter position. If no model has arrived yet, nothing changes.
     */
    private fun updateEpisodeSelection(position: Int) {
        viewModel.seriesModel?.let { seriesModel ->
            if (position == seriesModel.selectedSeason) {
                episodesAdapter.selectedEpisode = seriesModel.selectedEpisod
            } else {
                episodesAdapter.selectedEpisode = -1
            }
        }


    }


    override fun onResume() {
        super.onResume()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both layouts must define every view id used below, because the lookups are not guarded.
        if (getDeviceType(this) == Constants.DeviceType.Phone.value) {
            setContentView(R.layout.series_details_activity_phone)
        } else {
            setContentView(R.layout.series_details_activity)
        }

        viewModel.uiState.observe(this) { onSeriesInfoResponse(it) }
        viewModel.seasonList.observe(this) { onSeriesSeasonsResponse(it) }
        viewModel.episodesList.observe(this) { onSeasonEpisodesResponse(it) }
        viewModel.seriesModelLiveData.observe(this) { onSeriesModelResponse(it) }
        callServices()
        onViewsClicks()

    }

    /**
     * A null emission is ignored, so the last stored model stays. favSeries and
     * updateEpisodeSelection read that stored model.
     */
    private fun onSeriesModelResponse(it: SeriesModel?) {
        it?.let {
            viewModel.seriesModel = it
            selectEpisode()
        }


    }

    private fun onSeasonEpisodesResponse(it: List<EpisodeModel>?) {
        if (!it.isNullOrEmpty()) {

            // The cast needs the emitted list to be an ArrayList at runtime.
            episodesAdapter.setList(it as ArrayList<EpisodeModel>)
        }
    }

    private fun onSeriesSeasonsResponse(it: List<Int>?) {
        if (!it.isNullOrEmpty()) {
            // The first season's episodes are requested before the adapter is filled. A null or
            // empty list changes nothing.
            viewModel.episodesTrigger.value = it[0]
            seasonsAdapter.setList(it as ArrayList<Int>)

        }
    }

    private fun onViewsClicks() {
        findViewById<TextView>(R.id.addToFavorite).setOnClickListener {
            // seriesModel must already be set by seriesModelLiveData before this click happens.
            favSeries(viewModel.seriesModel!!)
        }
    }

    private fun favSeries(it: SeriesModel) {
        // Only favorite == 1 counts as already a favorite, and any other value adds the series.
        // The label text changes right away, without waiting for the view model.
        if (it.favorite == 1)//remove movie from fav list
        {
            viewModel.removeSeriesFromFavorites(it)
            findViewById<TextView>(R.id.addToFavorite).text =
                resources.getString(R.string.add_to_fav)
        } else//add
        {
            viewModel.addSeriesToFavorites(it)
            findViewById<TextView>(R.id.addToFavorite).text =
                resources.getString(R.string.remove_from_favourites)

            showToast(this, getString(R.string.added_to_fav))
        }
    }

    private fun callServices() {
        if (intent != null) {
            // seriesId is set before the calls that load info and seasons, since those calls take
            // no arguments.
            viewModel.seriesId = intent.getStringExtra("SeriesId").toString()
            viewModel.loadSeriesInfo()
            viewModel.getSeriesById()
            viewModel.seasonsTrigger.value = viewModel.seriesId
        }
        // The lists get their adapters even when the intent is null.
        setUpRv()
    }

    private fun setUpRv() {
        findViewById<RecyclerView>(R.id.rv_Seasons).apply {
            adapter = seasonsAdapter
        }
        findViewById<RecyclerView>(R.id.rv_Episodes).apply {
            adapter = episodesAdapter
        }


    }

    private fun onSeriesInfoResponse(it: UiStates?) {
        // The bar is hidden first and shown again only for Loading. A null or unmatched state
        // leaves it hidden.
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        if (it == UiStates.Loading) {
            findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        } else if (it is UiStates.Success) {
            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            // A Success here must carry a Data whose series is not null.
            fillViews(it.data as Data)
        } else if (it is UiStates.Error) {
            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            it.message?.let { message -> toast(this, message) }
        } else if (it == UiStates.NoConnection) {
            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            toast(this, resources.getString(R.string.connection_error))
        }
    }

    private fun fillViews(data: Data) {

        val requestOptions = RequestOptions().centerCrop().placeholder(R.drawable.default_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)

        Glide.with(this).load(data.series!!.cover).apply(requestOptions)
            .into(findViewById<ImageView>(R.id.seriesImage))
        findViewById<TextView>(R.id.releasedate).text = data.series!!.releaseDate.toString()
        findViewById<TextView>(R.id.description).text = data.series!!.plot
        findViewById<TextView>(R.id.seriesName).text = data.series!!.title
        findViewById<TextView>(R.id.genre).text = data.series.genre.toString()
        findViewById<LinearLayout>(R.id.view_container).visibility = View.VISIBLE
        // Only isFav() == 0 shows the add label, and any other result shows the remove label.
        findViewById<TextView>(R.id.addToFavorite).text =
            if (viewModel.isFav() == 0) resources.getString(R.string.add_to_fav)
            else resources.getString(R.string.remove_from_favourites)
    }


    /**
     * Restores the saved season and episode. For example, with mList [1, 2, 3] and a saved season
     * index of 1 that differs from the adapter's current one, the code requests episodes for
     * season 2. getOrNull skips that request when the seasons are not loaded yet or the index is
     * out of range, but the adapters still get the saved indexes.
     */
    fun selectEpisode() {

        viewModel.seriesModel?.let {
            val selectedSeason = it.selectedSeason
            val selectedEpisode = it.selectedEpisod

            if (selectedSeason != seasonsAdapter.selectedSeason) {
                //SELECT another season
                seasonsAdapter.mList.getOrNull(selectedSeason)?.let { viewModel.episodesTrigger.value = it }
            }

            seasonsAdapter.apply {
                this.selectedSeason = selectedSeason
            }
            episodesAdapter.apply {
                this.selectedEpisode = selectedEpisode
            }

        }
    }


}
