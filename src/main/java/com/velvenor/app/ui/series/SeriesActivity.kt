/*
 * Runs the series browsing screen: a category column, a grid of series, a details panel with a
 * sliding cover image, and a controls row for play, trailer, favourite and seasons. Data comes
 * from SeriesViewModel and TrailerViewModel through LiveData observers registered in onCreate.
 * Focus on a series is debounced, then loads episodes and details; the details fill the panel and
 * load the cover with Glide. The screen's layout mode lives in currentViewState. Each expand or
 * close method changes that state, copies it into both adapters and plays a MotionLayout
 * transition. onKeyDown turns D-pad and BACK keys into moves between these modes.
 */
package com.velvenor.app.ui.series

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velvenor.app.R
import com.velvenor.app.data.model.SeriesTestModel.Data
import com.velvenor.app.data.model.series.EpisodeModel
import com.velvenor.app.data.model.series.SeriesCategoriesModel
import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.ui.TrailerViewModel
import com.velvenor.app.ui.favourites.FavoriteActivity
import com.velvenor.app.ui.player.PlayerExo
import com.velvenor.app.ui.search.SearchActivity
import com.velvenor.app.ui.series.info.SeriesInfoActivity
import com.velvenor.app.ui.series.seasonsEpisodes.SeasonsEpisodesAdapter
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.UiStates
import com.velvenor.app.utils.dpToPx
import com.velvenor.app.utils.getDeviceType
import com.velvenor.app.utils.showToast
import com.velvenor.app.utils.toast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_series_tv.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the callback for both adapters: the category adapter calls clicked and categoryFocused,
 * and the series adapter calls seriesFocus, seriesClicked and seriesLongClicked.
 */
@AndroidEntryPoint
class SeriesActivity : Hilt_SeriesActivity(), AdapterSeriesCategories.ICategoriesCallback,
    AdapterSeries.SeriesCallback {
    /**
     * Hilt fills this during super.onCreate, so it cannot be read before that call.
     */
    @Inject
    lateinit var preferencesHelper: PreferencesHelper
    /**
     * Holds the lists, the selected series id, the grouped seasons and the filter parameters.
     * Internal visibility lets other classes in the module reach it.
     */
    internal val viewModel: SeriesViewModel by viewModels()
    private val trailerViewModel: TrailerViewModel by viewModels()
    /**
     * Built with the activity as its callback and attached to rv_Movies in onCreate.
     */
    private val seriesAdapter = AdapterSeries(this)
    private var seriesCategoriesAdapter: AdapterSeriesCategories? = null
    /**
     * Backs the category column. onSeriesCategoriesResponse puts a search entry at index 0, so the
     * server's categories start at index 1.
     */
    private val categories: ArrayList<SeriesCategoriesModel> = ArrayList()
    /**
     * Cover URL of the series last shown in the details panel; setControlsClicks loads it again.
     */
    var imageUrl : String? = null
    var dialog: AlertDialog? = null
    /**
     * Category whose series are listed. The filter paths read its id, and openFilterDialog returns
     * early while it is null.
     */
    var currentCategory: SeriesCategoriesModel? = null
    /**
     * Layout mode that drives key handling. The expand and close methods push it into both
     * adapters.
     */
    private var currentViewState: ViewState = ViewState.Normal

    // position of the focused series in the list
    private var currentItemPosition: Int = 0
    /**
     * Series last clicked; the control button listeners read it when they fire.
     */
    private var currentItem: SeriesModel? = null
    /**
     * Id of the series whose details are on screen. It stays -1 until the first fillViews, so
     * clicks before then keep retrying.
     */
    private var showedItemId: Int = -1

    /**
     * Restarted on every category focus; only one instance runs at a time.
     */
    var categoryFocusedTimer: CountDownTimer? = null
    /**
     * Debounce timer for series focus; each new focus cancels the previous one.
     */
    private var focusTimer: CountDownTimer? = null
    /**
     * True while the controls are expanded, so closing the category column can restore them with
     * expandControlsInPlace.
     */
    private var isControls = false
    private var isItems = false
    /**
     * Direction of the last D-pad move: RIGHT and DOWN set it true, LEFT and UP set it false. It
     * picks the cover slide direction and the list entry animation.
     */
    private var isRight = false
    /**
     * Size of the current series list. It stays null until onSeriesResponse runs, and the DOWN
     * checks dereference it with !!.
     */
    private var  totalSize :Int ? = null
    /**
     * Pending delayed fill of the grid after a category change.
     */
    private var listJob: Job? = null

    /**
     * Time of the last UP or DOWN passed through in the lists; onKeyDown uses it to throttle
     * repeated moves.
     */
    private var mLastKeyDownTime = 0L
    /**
     * Raw key code of the last onKeyDown. Together with isRight it decides which image view and
     * which transition slideItemImage uses.
     */
    private var lastKeycode = KeyEvent.KEYCODE_DPAD_RIGHT
    /**
     * Root view of the filter dialog's layout, looked up when the dialog is built.
     */
    var filter_View: LinearLayout? = null
    /**
     * Container inside the filter dialog; addFilters and showFilterValues clear and refill it.
     */
    var filterContent: LinearLayout? = null
    var deviceType: String? = null
    /**
     * Latest cover bitmap. The transition listener copies it into the second image view when a
     * slide ends.
     */
    private var oldImage : Bitmap?= null

    /**
     * Runs on every start, so the system bars are hidden again after returning from another screen
     * such as the player.
     */
    override fun onStart() {
        super.onStart()
        hideSystemUI()
    }
    /**
     * IMMERSIVE_STICKY lets a swipe show the bars for a moment; they hide again without further
     * calls.
     */
    private fun hideSystemUI() {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * The layout is chosen by device type, but the views are reached through the synthetic
     * accessors from activity_series_tv. Both layouts therefore need the same view ids. Observers
     * are registered after setContentView because their handlers write to views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when (getDeviceType(this)) {
            Constants.DeviceType.Phone.value -> {
                setContentView(R.layout.activity_series_mobile)
            }
            else -> {
                setContentView(R.layout.activity_series_tv)
            }
        }

        // The handler expects an ArrayList, so the emitted list is cast to one.
        viewModel.storedSeriesCategoriesLiveData.observe(this) {
            onSeriesCategoriesResponse(it as ArrayList<SeriesCategoriesModel>)
        }
        viewModel.storedSeriesLiveData.observe(this) {
            onSeriesResponse(it)
        }

        // Carries the state of the series details request started by viewModel.loadSeriesInfo.
        viewModel.uiState.observe(this) {
            onVodInfoResponse(it)
        }
        // Carries the result of the trailer lookup started from the trailer button.
        trailerViewModel.uiState.observe(this) {
            onTrailerResponse(it)
        }

        // Emits the episodes of the series whose id was pushed into allEpisodesTrigger.
        viewModel.allEpisodesList.observe(this) {
            onEpisodesResponse(it)
        }

        // Emits the stored series model that holds the last selected season and episode.
        viewModel.seriesModelLiveData.observe(this) {
            onSeriesModelResponse(it)
        }

        rv_Movies.adapter = seriesAdapter
        setMotionTransitionListener()
    }

    /**
     * Groups episodes by season in order of first appearance. For example, episodes with seasons
     * 1, 1, 2 become [[e1, e2], [e3]], so the outer index is a list position, not the season
     * value. The result goes into viewModel.seasonsEpisodes, which playEpisode and
     * getEpisodePositionFromId index into. A null or empty list leaves the previous seasons in
     * place.
     */
    private fun onEpisodesResponse(episodeList: List<EpisodeModel>?) {
        if (!episodeList.isNullOrEmpty()) {
            val seasons =
                episodeList.withIndex().groupBy { it.value.season }.map { (_, list) -> list.map { it.value } }
            viewModel.seasonsEpisodes = seasons
            val seasonsEpisodesAdapter = SeasonsEpisodesAdapter()
            // A tap on an episode passes the grouped indexes straight to playEpisode.
            seasonsEpisodesAdapter.onSeasonClickListener = { seasonNum, episodeNum ->
                playEpisode(seasonNum, episodeNum)
            }
            seasonsEpisodesAdapter.setList(seasons)
            // Shows the season count in the duration slot, e.g. three groups give "3 seasons".
            itemDuration.text = "${seasons.size} seasons"

            rvSeasonsEpisodes.adapter = seasonsEpisodesAdapter
            // Kept out of D-pad focus so key navigation stays on the grid and the controls.
            rvSeasonsEpisodes.isFocusable = false
            rvSeasonsEpisodes.isFocusableInTouchMode = false
        }
    }

    /**
     * Only onTransitionChange does work. It syncs the second cover image and turns control
     * focusability on or off at the ends of the controls transition.
     */
    private fun setMotionTransitionListener() {
        contentLayout.setTransitionListener(object :
            MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {

                // Nothing to copy until the first cover has loaded.
                if(oldImage == null)return
                // At either end of a slide (progress 0 or 1) the image that was not set in
                // slideItemImage gets oldImage too. Both image views then hold the current cover,
                // so the next slide starts from the right picture. oldImage is assigned before
                // slideItemImage runs, so it is already the new bitmap here.
                if ((progress == 0f || progress == 1f) && (endId == R.id.end || endId == R.id.end2 || endId == R.id.endB || endId == R.id.end2B)) {

                    if (isRight) {
                        // lastKeycode holds the raw code from onKeyDown. This pairing must mirror
                        // the view choice in slideItemImage.
                        if (lastKeycode == KeyEvent.KEYCODE_DPAD_RIGHT)itemImage2.setImageBitmap(oldImage)  else itemImage.setImageBitmap(oldImage)
                    } else {
                        if (lastKeycode == KeyEvent.KEYCODE_DPAD_LEFT)itemImage.setImageBitmap(oldImage)  else itemImage2.setImageBitmap(oldImage)
                    }


                }

                // end3 is the expanded controls state. When it fully opens, the buttons become
                // focusable and Play takes focus.
                if ((progress == 1f) && endId == R.id.end3) {
                    playBtn.isFocusable = true
                    trailerBtn.isFocusable = true
                    addToFavorite.isFocusable = true
                    seasonsBTN.isFocusable = true
                    playBtn.requestFocus()
                }
                // When the controls transition is back at its start, the buttons lose focusability
                // so the D-pad cannot land on them while they are collapsed.
                if ((progress == 0f) && endId == R.id.end3) {
                    playBtn.isFocusable = false
                    playBtn.isFocusableInTouchMode = false
                    trailerBtn.isFocusable = false
                    trailerBtn.isFocusableInTouchMode = false
                    addToFavorite.isFocusable = false
                    addToFavorite.isFocusableInTouchMode = false
                    seasonsBTN.isFocusable = false
                    seasonsBTN.isFocusableInTouchMode = false

                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {

            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {

            }

        })


    }

    /**
     * Only Success acts. Its data is cast to SeriesTestModel.Data and shown; the other states
     * leave the panel unchanged.
     */
    private fun onVodInfoResponse(it: UiStates?) {
        when (it) {
            is UiStates.Success -> {
                fillViews(it.data as Data)
            }
            is UiStates.Loading -> {
            }
            is UiStates.Empty -> {
            }
            is UiStates.Error -> {
            }
            is UiStates.NoConnection -> {
            }
        }
    }

    /**
     * Fills the details panel from a loaded series. It then loads the cover and either sets it
     * directly or slides it in, depending on currentViewState.
     */
    private fun fillViews(it: Data?) {

        infoLayout.visibility = View.VISIBLE
        itemName.text = it?.series?.title
        // Marks which series the details now describe; seriesClicked compares against this before
        // opening controls.
        showedItemId = viewModel.seriesId!!.toInt()
        if (it?.series != null) {
            // Keeps the text before the first hyphen, so a "YYYY-MM-DD" value shows only the year.
            it.series.releaseDate?.let { releaseDate -> itemYear.text = releaseDate.split("-")[0] }
            itemDuration.apply {
                visibility = View.VISIBLE
            }
            // The rating is hidden unless it reads as a float above zero, and then shows one
            // decimal, e.g. 8.46 becomes "8.5".
            itemRating.apply {
                visibility = View.GONE
                if (it.series.rating.toString().isNotEmpty() && it.series.rating.toFloat() > 0f) {
                    itemRating.text = "%.1f".format(it.series.rating.toFloat())
                    visibility = View.VISIBLE
                }
            }


            it.series.genre?.let { genre -> itemGenre.text = genre.toString() }
            // The cast and director rows are hidden first and shown only when they have text, so
            // values from the previous series never stay visible.
            castLayout.visibility = View.GONE
            if (!it.series.cast.isNullOrEmpty()) {
                itemCast.text = it.series.cast.toString()
                castLayout.visibility = View.VISIBLE
            }

            directorLayout.visibility = View.GONE
            if (!it.series.director.isNullOrEmpty()) {
                itemDirector.text = it.series.director.toString()
                directorLayout.visibility = View.VISIBLE
            }
            it.series.plot?.let { plot -> itemDescription.text = plot }


        }


        // Uses the cover, or the first entry of series.images when the cover is null or empty.
        imageUrl =
            if (it!!.series.cover.isNullOrEmpty()) it!!.series.images!!.items[0].image else it.series.cover
        // Glide delivers the bitmap to a custom target. oldImage is set first so the transition
        // listener copies the new bitmap at the end of the slide. In Controls both views get the
        // bitmap at once and no slide plays.
        Glide.with(this).asBitmap().load(imageUrl)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    oldImage = resource


                when(currentViewState){
                    ViewState.Controls ->{
                        itemImage.setImageBitmap(resource)
                        itemImage2.setImageBitmap(resource)
                    }
                    else -> {
                        slideItemImage(resource)
                    }
                }


                }

                override fun onLoadCleared(placeholder: Drawable?) {


                }
            })


    }

    /**
     * Two image views and two transition pairs give a slide in either direction. The B variants
     * are used while the grid is expanded (Items). Trace for RIGHT: isRight is true and
     * lastKeycode is RIGHT, so start/end is chosen, itemImage gets the bitmap, and the transition
     * plays from 0.99 back to start. When it reaches progress 0, the listener puts the same bitmap
     * in itemImage2.
     */
    private fun slideItemImage(resource: Bitmap) {
        if (isRight) {
            if (lastKeycode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if(currentViewState != ViewState.Items)
                contentLayout.setTransition(R.id.start, R.id.end)
                else contentLayout.setTransition(R.id.startB, R.id.endB)
                itemImage.setImageBitmap(resource)
            } else {
                if(currentViewState != ViewState.Items)
                contentLayout.setTransition(R.id.start2, R.id.end2)
                else contentLayout.setTransition(R.id.start2B, R.id.end2B)
                itemImage2.setImageBitmap(resource)
            }
            // Forward moves start near the end and play back to start; backward moves start near
            // the beginning and play to the end.
            contentLayout?.progress = .99f
            contentLayout.transitionToStart()

        } else {
            // For LEFT, the same start/end pair plays the other way, with itemImage2 as the
            // incoming view. UP takes the start2 pair with itemImage.
            if (lastKeycode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if(currentViewState != ViewState.Items)
                contentLayout.setTransition(R.id.start, R.id.end)
                else contentLayout.setTransition(R.id.startB, R.id.endB)
                itemImage2.setImageBitmap(resource)
            } else {
                if(currentViewState != ViewState.Items)
                contentLayout.setTransition(R.id.start2, R.id.end2)
                else contentLayout.setTransition(R.id.start2B, R.id.end2B)
                itemImage.setImageBitmap(resource)
            }
            contentLayout?.progress = .1f
            contentLayout.transitionToEnd()
        }

    }

    /**
     * Rebuilds the category list with the search entry at index 0. A non-empty response gives at
     * least two entries, so index 1 is always the first server category. That category is selected
     * only on the first load, while the trigger is still null. The adapter is recreated on each
     * response.
     */
    private fun onSeriesCategoriesResponse(categoryList: ArrayList<SeriesCategoriesModel>?) {
        if (!categoryList.isNullOrEmpty()) {
            categories.clear()
            categories.addAll(categoryList)
            categories.add(
                0,
                SeriesCategoriesModel("-4", resources.getString(R.string.search), "0")
            )
            if (viewModel.seriesCategoryTrigger.value == null) {
                viewModel.seriesCategoryTrigger.value = categories[1].id
                currentCategory = categories[1]
                categoryNameTV.text = currentCategory!!.category_name
            }
            seriesCategoriesAdapter = AdapterSeriesCategories(this, categories, this)
            rv_MoviesCategories.adapter = seriesCategoriesAdapter
            rv_MoviesCategories.isFocusable = false
        }
    }

    /**
     * After a category change, the grid is emptied, and 500 ms later refilled with a layout
     * animation: from the bottom when the last move was RIGHT or DOWN, otherwise from the top. The
     * details of the new first series load at once. Other updates, such as a favourite change,
     * replace the data without animation.
     */
    private fun onSeriesResponse(it: List<SeriesModel>?) {
        // A newer list replaces one still waiting to be shown after a category change.
        listJob?.cancel()
        if (!it.isNullOrEmpty()) {
            itemsCountTV.text = "${it.size}"
            totalSize = it.size
            if (viewModel.changeCategory) {

                // Runs on the main thread because it touches the adapter and the RecyclerView.
                listJob = CoroutineScope(Dispatchers.Main).launch {
                    val animation = AnimationUtils.loadLayoutAnimation(this@SeriesActivity,
                        if(isRight) R.anim.layout_slide_from_bottom else R.anim.layout_slide_from_top)
                    seriesAdapter.setData(arrayListOf())
                    delay(500L)
                    seriesAdapter.setData(it)

                    rv_Movies.layoutAnimation = animation
                    rv_Movies.scheduleLayoutAnimation()
                }


                // Loads episodes and details for the first series only when it differs from the
                // one already selected.
                if (viewModel.seriesId != it[0].id.toString()) {
                    viewModel.seriesId = it[0].id.toString()
                    viewModel.allEpisodesTrigger.value = viewModel.seriesId
                    viewModel.loadSeriesInfo()
                }
                // Cleared here, so only the first list after a category change animates.
                viewModel.changeCategory = false
            } else {
                seriesAdapter.setData(it)
            }
        } else {
            // An empty category empties the grid and its count.
            itemsCountTV.text = "0"
            totalSize = 0
            seriesAdapter.setData(arrayListOf())
        }
    }

    /**
     * favorite == 1 means the series is a favourite, so the view model removes it; any other value
     * adds it. The button text flips, and the row at index is redrawn to show the new mark.
     */
    private fun favSeries(model: SeriesModel,index : Int) {
        if (model.favorite == 1) {
            viewModel.removeSeriesFromFavorites(model)
            addToFavorite.text = resources.getString(R.string.add_to_fav)
        } else {
            viewModel.addSeriesToFavorites(model)
            addToFavorite.text = resources.getString(R.string.remove_from_favourites)
            seriesAdapter.notifyItemChanged(index)
            showToast(this, getString(R.string.added_to_fav))

        }
        seriesAdapter.notifyItemChanged(index)
    }

    /**
     * Entries with ids "-1", "-4", "-5" and "-6" open favourites, search, the filter dialog or
     * last updates, and return early. Any other id closes the controls and the category column and
     * then switches category. changeCategory is set before the branch so the next list that
     * arrives animates in.
     */
    override fun clicked(model: SeriesCategoriesModel) {
        viewModel.changeCategory = true
        viewModel.filter = false
        when (model?.id) {
            "-1" -> {
                FavoriteActivity.start(this,"series")
                return
            }
            "-4" -> {
                SearchActivity.start(this,"series")
                return
            }
            "-5" -> {
                openFilterDialog(true)
                return
            }
            "-6" -> {
                getLastUpdates(model)
                closeCategories()
                return
            }
            else -> {
                if (isControls) {
                    closeControls()
                }
                closeCategories()
                rv_Movies.alpha = 1f
            }
        }

        // Clicking the current category again does not re-request it; it only closes the column.
        if (currentCategory != model) {
            currentCategory = model
            viewModel.seriesCategoryTrigger.value = model?.id
            categoryNameTV.text = currentCategory!!.category_name
            // The shown position is 1-based and restarts with the new list.
            currentItemPositionTV.text = "1"
            seriesAdapter.scrollToZero()
        }
        closeCategories()
    }

    /**
     * Same category dispatch as clicked, but it leaves the controls and the category column as
     * they are, including for "-6".
     */
    private fun openCategory(model: SeriesCategoriesModel?) {
        viewModel.changeCategory = true
        viewModel.filter = false
        when (model?.id) {
            "-1" -> {
                FavoriteActivity.start(this,"series")
                return
            }
            "-4" -> {
                SearchActivity.start(this,"series")
                return
            }
            "-5" -> {
                openFilterDialog(true)
                return
            }
            "-6" -> {
                getLastUpdates(model)
                return
            }
        }

        if (currentCategory != model) {
            currentCategory = model
            viewModel.seriesCategoryTrigger.value = model?.id
            categoryNameTV.text = currentCategory!!.category_name
            currentItemPositionTV.text = "1"
            seriesAdapter.scrollToZero()
        }
    }

    /**
     * The focused position is not read; each focus only restarts the 400 ms timer.
     */
    override fun categoryFocused(position: Int) {
        categoryFocusedTimer?.cancel()
        categoryFocusedTimer = CategoryFocusedTimer()
        categoryFocusedTimer!!.start()
    }


    /**
     * Counts down 400 ms in 100 ms ticks.
     */
    private inner class CategoryFocusedTimer : CountDownTimer(400, 100) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
        }
    }

    /**
     * In Normal, the controls open only while no transition is running (progress exactly 0 or 1)
     * and the shown details belong to the clicked series. Otherwise the call repeats every 100 ms
     * until both hold. In Items, a click only returns to Normal. In Categories or Controls, only
     * currentItem changes.
     */
    override fun seriesClicked(model: SeriesModel) {
        currentItem = model
        if (currentViewState == ViewState.Normal) {
            if ((contentLayout.progress == 0f || contentLayout.progress == 1f) && (model != null && model.id == showedItemId)) {
                setControlsClicks()
                // Series from the last-updates category carry an episode id in selectedEpisod.
                // That episode is looked up and played at once.
                if (model.last_modified == "lastUpdate") {
                    getEpisodePositionFromId(model.selectedEpisod)
                }
                expandControls()
            } else {
                // retry once the running transition has settled, while the screen lives
                lifecycleScope.launch {
                    delay(100)
                    seriesClicked(model)
                }

            }

        }
        if (currentViewState == ViewState.Items) {
            openNormalView()
        }

    }

    /**
     * Binds the control buttons to the current item. Seasons opens SeriesInfoActivity with the id
     * as "SeriesId". Trailer asks TrailerViewModel using the details' tmdb_id, and
     * onTrailerResponse handles the reply. Favourite toggles through favSeries. The cover is then
     * loaded again and, like in fillViews, set directly or slid in depending on the mode when the
     * bitmap arrives.
     */
    private fun setControlsClicks() {
        if (currentItem != null) {
            seasonsBTN.setOnClickListener {

                val seriesInfoIntent = Intent(this,SeriesInfoActivity::class.java)
                seriesInfoIntent.putExtra("SeriesId",currentItem!!.id.toString())
                startActivity(seriesInfoIntent)
            }

            trailerBtn.setOnClickListener {
                val videos = viewModel.seriesInfo?.series?.tmdb_id
                if (!videos.isNullOrEmpty()) {
                    trailerViewModel.getYoutubeTrailerInfo(videos.toString())
                } else {
                    toast(this, resources.getString(R.string.empty_videos))
                }

            }
            // favorite == 0 offers "add"; any other value offers "remove".
            addToFavorite.text =
                if (currentItem!!.favorite == 0) resources.getString(R.string.add_to_fav) else resources.getString(
                    R.string.remove_from_favourites
                )
            addToFavorite.setOnClickListener {
                // currentItemPosition is the last focused index, used here as the adapter row to
                // redraw.
                favSeries(currentItem!!, currentItemPosition)
            }

            Glide.with(this).asBitmap().load(imageUrl)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        oldImage = resource

                        when(currentViewState){
                            ViewState.Controls ->{
                                itemImage.setImageBitmap(resource)
                                itemImage2.setImageBitmap(resource)
                            }
                            else -> {
                                slideItemImage(resource)
                            }
                        }


                    }

                    override fun onLoadCleared(placeholder: Drawable?) {


                    }
                })

        }
    }

    /**
     * Updates the 1-based position label at once and loads data only after focus has stayed on one
     * item for 500 ms. A fast scroll across many items therefore starts one load, for the item
     * where focus stops.
     */
    override fun seriesFocus(model: SeriesModel, position: Int) {
        currentItemPosition = position
        currentItemPositionTV.text = "${position + 1}"

        focusTimer?.cancel()
        focusTimer = object : CountDownTimer(500, 100) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // A series already selected is not requested again.
                if (viewModel.seriesId != model!!.id.toString()) {
                    viewModel.seriesId = model.id.toString()
                    viewModel.allEpisodesTrigger.value = viewModel.seriesId
                    viewModel.loadSeriesInfo()
                }
            }
        }
        focusTimer!!.start()
    }

    /**
     * A long press toggles the favourite state the same way the favourite button does.
     */
    override fun seriesLongClicked(model: SeriesModel, index: Int) {
        favSeries(model!!,index)
    }

    /**
     * These accessors let other classes read and set the slide direction and the last key.
     */
    fun isRight(): Boolean {
        return isRight
    }

    fun setRight(right: Boolean) {
        isRight = right
    }

    fun getLastKeycode(): Int {
        return lastKeycode
    }

    fun setLastKeycode(lastKeycode: Int) {
        this.lastKeycode = lastKeycode
    }

    /**
     * The key code is stored first, because the slide and transition logic reads it later. Focused
     * views are told apart by resource entry name. Positions below 7 count as the top row and
     * multiples of 7 as the left edge. Returning false lets the system move focus; returning true
     * swallows the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val currentFocus = currentFocus
        lastKeycode = keyCode
        if(currentFocus != null){
            // UP from the top row of the expanded grid returns to Normal.
            if(resources.getResourceEntryName((currentFocus!!).id) == "itemMovieCard" &&  lastKeycode == KeyEvent.KEYCODE_DPAD_UP
                && currentViewState == ViewState.Items &&
                currentItemPosition < 7)
            {
                openNormalView()
            }
            if(resources.getResourceEntryName((currentFocus!!).id) == "itemMovieCard" &&  lastKeycode == KeyEvent.KEYCODE_DPAD_DOWN)
            {
                // In the Items view, DOWN is left unhandled for the last items. Example: with
                // totalSize 20, positions 14 to 19 (greater than 13) return false. totalSize is
                // set only by onSeriesResponse, so this relies on a list having arrived.
                if(currentViewState == ViewState.Items && (currentItemPosition) > ( totalSize?.minus( 7 )   )!!)
                {
                    Log.e("KEYCODE_DPAD_DOWN","currentItemPosition ${currentItemPosition- 1} --${totalSize}")
                    return false
                }

                // DOWN on a card in Normal first closes any open controls and then expands the
                // grid.
                if(currentViewState == ViewState.Normal)
                {
                    closeControls()
                    openItemsView()
                }
            }

        }

        val currentFocus1 = this.currentFocus
        currentFocus1?.let {
            Log.e(
                "focused",
                "className: ${it.javaClass} id: ${resources.getResourceEntryName((it).id)}"
            )
        }



        if (currentFocus1 != null) {
            // LEFT from Play or Seasons opens the category column.
            if (resources.getResourceEntryName(currentFocus1.id) == "playBtn" && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                expandCategories()

            }
            if (resources.getResourceEntryName(currentFocus1.id) == "seasonsBTN" && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                expandCategories()

            }
            // RIGHT on a category closes the column. If the controls were open they are restored
            // in place; otherwise the grid is asked to scroll back to the last focused item.
            if (resources.getResourceEntryName(currentFocus1.id) == "linear_movie_category_item" && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                closeCategories()
                if(isControls)expandControlsInPlace()
                Log.e("currentViewState",currentViewState.toString())
                if( ViewState.Controls == currentViewState) {
                    Log.e("currentViewState",currentViewState.toString())
                }
                else {
                    closeCategories()
                    seriesAdapter.scrollToPosition = currentItemPosition
                }

            }
            // UP and DOWN on a category pass at most one key per 100 ms. Faster repeats are
            // swallowed. Because both checks return, UP and DOWN on a category or a card never
            // reach the when below.
            if (resources.getResourceEntryName(currentFocus1.id) == "linear_movie_category_item" && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
            ) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - mLastKeyDownTime > 100) {
                    mLastKeyDownTime = currentTime
                    return false
                } else {
                    return true
                }
            }

            // On cards the throttle is 350 ms. For example, keys at 0 ms and 200 ms pass the first
            // and swallow the second.
            if (resources.getResourceEntryName(currentFocus1.id) == "itemMovieCard" && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
            ) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - mLastKeyDownTime > 350) {
                    mLastKeyDownTime = currentTime
                    return false
                } else {
                    return true
                }
            }

        }
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                isRight = true
                if (currentViewState == ViewState.Categories) {
                    closeCategories()
                    true
                } else {
                    super.onKeyDown(keyCode, event)
                }

            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                isRight = false

                // Example: focus at position 14 gives 14 % 7 == 0, so LEFT opens the categories
                // instead of moving focus.
                if (currentItemPosition % 7 == 0 && (currentViewState == ViewState.Normal || currentViewState == ViewState.Items)

                ) {
                    expandCategories()
                    true
                } else {
                    // In Categories, LEFT is swallowed once the category adapter's
                    // scrollToPosition is above 3.
                    if (currentViewState == ViewState.Categories && (seriesCategoriesAdapter?.scrollToPosition
                            ?: 0) > 3)
                        true
                    else super.onKeyDown(keyCode, event)
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                isRight = true
                // Example: with totalSize 20, positions above 13 let the key go unhandled.
                // totalSize must already be set by a list response.
                if ((currentViewState == ViewState.Items) && (currentItemPosition)  > (totalSize?.minus(7))!!) {
                    Log.e("KEYCODE_DPAD_DOWN","currentItemPosition ${currentItemPosition} --${totalSize}")

                    return false
                }

                // DOWN is swallowed in Normal here; the other modes keep the default handling.
                if (currentViewState != ViewState.Normal) {
                    super.onKeyDown(keyCode, event)
                } else {
                    true
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                isRight = false
                if (currentViewState == ViewState.Items && currentItemPosition < 7) {
                    openNormalView()
                    true

                } else {
                    super.onKeyDown(keyCode, event)
                }

            }
            // Only Categories hands BACK to the default handler. From Normal or Items, BACK opens
            // the categories, and from Controls it closes them.
            KeyEvent.KEYCODE_BACK -> {
                when (currentViewState) {
                    ViewState.Normal, ViewState.Items -> {
                        expandCategories()
                        false
                    }
                    ViewState.Categories -> {
                        super.onKeyDown(keyCode, event)
                    }
                    ViewState.Controls -> {
                        closeControls()
                        false
                    }
                }
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }


    }
    /**
     * Plays start4→start3 backward to rest on start4. closeCategories maps start4 to Items.
     */
    private fun openItemsView() {
        isItems = true
        Log.e("openItemsView","openedItemsView")
        currentViewState = ViewState.Items
        contentLayout.setTransition(R.id.start4, R.id.start3)
        contentLayout?.progress = .99f
        contentLayout.transitionToStart()
    }

    /**
     * Scrolls the grid back to the current item, then plays the same pair forward to start3.
     */
    private fun openNormalView() {
        Log.e("openItemsView","openedItemsViewh")
        seriesAdapter.scrollToCurrentPosition()
        currentViewState = ViewState.Normal
        contentLayout.setTransition(R.id.start4, R.id.start3)
        contentLayout?.progress = .1f
        contentLayout.transitionToEnd()

    }

    /**
     * closeCategories runs first, and its derived state is then replaced by Categories before both
     * adapters are updated.
     */
    private fun expandCategories() {
        closeCategories()
        mainMotionLayout.transitionToEnd()
        currentViewState = ViewState.Categories
        seriesAdapter.currentViewState = currentViewState
        seriesCategoriesAdapter?.currentViewState = currentViewState
    }

    /**
     * Derives the mode from contentLayout's current constraint set: the B variants and start4 mean
     * the grid is expanded (Items), anything else means Normal. Open controls also map to Normal
     * here. That is why callers check isControls afterwards.
     */
    private fun closeCategories() {
        mainMotionLayout.transitionToStart()
        currentViewState = when (contentLayout.currentState) {
            R.id.startB, R.id.endB, R.id.start2B, R.id.end2B, R.id.start4 -> {
                ViewState.Items
            }
            else -> {
                ViewState.Normal
            }
        }
        seriesAdapter.currentViewState = currentViewState
        seriesCategoriesAdapter?.currentViewState = currentViewState
    }

    /**
     * Plays start3→end3 forward from 0.1. At progress 1 the transition listener makes the buttons
     * focusable and focuses Play.
     */
    private fun expandControls() {
        isControls = true
        Log.e("expandControls","ExpandCOntorls")

        currentViewState = ViewState.Controls
        seriesAdapter.currentViewState = currentViewState
        seriesCategoriesAdapter?.currentViewState = currentViewState
        contentLayout.setTransition(R.id.start3, R.id.end3)
        contentLayout?.progress = .1f
        contentLayout.transitionToEnd()
    }
    /**
     * Both ends are end3, so the layout stays where it is while the mode returns to Controls. Used
     * after the category column closes over open controls.
     */
    private fun expandControlsInPlace() {
        isControls = true
        Log.e("expandControls","ExpandCOntorls")

        currentViewState = ViewState.Controls
        seriesAdapter.currentViewState = currentViewState
        seriesCategoriesAdapter?.currentViewState = currentViewState
        contentLayout.setTransition(R.id.end3, R.id.end3)
        contentLayout?.progress = .1f
        contentLayout.transitionToEnd()
    }
    /**
     * Plays start3→end3 back from 0.99. At progress 0 the listener removes the buttons'
     * focusability.
     */
    private fun closeControls() {
        isControls = false
        currentViewState = ViewState.Normal
        seriesAdapter.currentViewState = currentViewState
        seriesCategoriesAdapter?.currentViewState = currentViewState
        contentLayout.setTransition(R.id.start3, R.id.end3)
        contentLayout?.progress = .99f
        contentLayout.transitionToStart()

    }

    /**
     * Success starts the player with the fetched trailer and the series title; Error shows the
     * empty-videos toast.
     */
    private fun onTrailerResponse(it: UiStates) {
        when (it) {
            is UiStates.Success -> {
                val trailer = trailerViewModel.youtubeTrailer
                PlayerExo.start(this, trailer, viewModel.seriesModel?.title)
            }
            is UiStates.Loading -> {
            }
            is UiStates.Empty -> {
            }
            is UiStates.Error -> {
                toast(this, resources.getString(R.string.empty_videos))
            }
        }
    }


    /**
     * The stored model is copied into the view model before selectEpisode reads it.
     */
    private fun onSeriesModelResponse(it: SeriesModel?) {
        if (it != null) {
            viewModel.seriesModel = it
            selectEpisode()
        }
    }


    /**
     * Negative saved indexes clamp to 0, and the label is 1-based. For example, season 0 and
     * episode 2 show "Play S1 E3". The listener keeps these values until the next call.
     */
    fun selectEpisode() {
        val seriesModel =  viewModel.seriesModel
        if(seriesModel != null) {
            val selectedSeason = if (seriesModel.selectedSeason < 0) 0 else seriesModel.selectedSeason
            val selectedEpisode  = if (seriesModel.selectedEpisod < 0) 0 else seriesModel.selectedEpisod
            playBtn.text = "Play S${selectedSeason + 1} E${selectedEpisode + 1}"
            playBtn.setOnClickListener {
                playEpisode(selectedSeason,selectedEpisode)
            }

        }
    }

    /**
     * Searches the grouped seasons for the episode id. The first match sets the Play button and
     * starts playback at once. With no match, or no seasons yet, the button is left as it was.
     */
    private fun getEpisodePositionFromId(selectedEpisodeId:Int){
        viewModel.seasonsEpisodes?.forEachIndexed { seasonNum, season ->
            season.forEachIndexed { episodeNum, episode ->
                if (episode.id == selectedEpisodeId) {
                    playBtn.text =  "Play S${seasonNum +1} E${episodeNum + 1}"
                    playBtn.setOnClickListener {
                        playEpisode(seasonNum,episodeNum)
                    }
                    playEpisode(seasonNum,episodeNum)
                    return
                }
            }
        }
    }
    /**
     * Both arguments are positions in the grouped lists and must be in range. The player gets the
     * episode's own season value, but the episode index within its group. The chosen pair is then
     * saved through the view model.
     */
    private fun playEpisode(selectedSeason: Int,selectedEpisode: Int){
        if(viewModel.seasonsEpisodes!= null) {
            val episodeModel = viewModel.seasonsEpisodes!![selectedSeason][selectedEpisode]
            PlayerExo.start(
                this,
                "series",
                episodeModel.series_id,
                episodeModel.season,
                selectedEpisode,
                episodeModel.stream_url
            )
            if(episodeModel.stream_url!= null)Log.e("playEpisode",episodeModel.stream_url!!)
            viewModel.updateSeriesSelectedEpisode(selectedSeason, selectedEpisode)
        }
    }
    enum class ViewState(val value: Int) {
        Normal(1), Categories(2), Controls(3), Items(4)
    }

    // _________________filter______________
    private fun openFilterDialog(withOutCategory: Boolean) {
        // The flag is recorded before the null check, so it is updated even when no dialog opens.
        viewModel.filterParameters.withoutCategory = withOutCategory
        if (currentCategory == null) {
            return
        }
        val dialogView = LayoutInflater.from(this).inflate(R.layout.filter_layout_tv, null)
        val builder = AlertDialog.Builder(this)
            .setView(dialogView)

        dialog = builder.create()
        filter_View = dialogView.findViewById(R.id.filter_View)
        filterContent = dialogView.findViewById(R.id.filterContent)
        filter_View!!.visibility = View.VISIBLE
        // Width and content are set once the dialog is showing, because its window is laid out
        // only then. The width is 250 dp, and addFilters builds the filter type list.
        dialog!!.setOnShowListener {
            val window = dialog!!.window
            window!!.setLayout(dpToPx(250), WindowManager.LayoutParams.WRAP_CONTENT)
            addFilters()

        }
        val window = dialog!!.window
        // Gravity is set on the window attributes before show, placing the dialog at the top start
        // corner.
        val wlp = window!!.attributes
        wlp.gravity = Gravity.TOP or Gravity.START
        dialog!!.show()
    }

    /**
     * Fills the dialog with four focusable labels, one per filter type: genre, year, country and
     * rating. A click maps the label text back to its type with FilterType.fromValue and starts
     * FilterValuesThread with this activity and that type.
     */
    private fun addFilters() {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val filterList = arrayOfNulls<TextView>(4)
        filterContent!!.removeAllViews()
        for (p in 0..3) {
            filterList[p] = TextView(this)
            when (p) {
                0 -> {
                    filterList[p]!!.text = Constants.FilterType.GENRE.value
                }
                1 -> {
                    filterList[p]!!.text = Constants.FilterType.YEAR.value
                }
                2 -> {
                    filterList[p]!!.text = Constants.FilterType.COUNTRY.value
                }
                3 -> {
                    filterList[p]!!.text = Constants.FilterType.RATING.value
                }
            }

            filterList[p]!!.textSize = 18f
            filterList[p]!!.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            filterList[p]!!.isFocusable = true
            filterList[p]!!.isFocusableInTouchMode = true
            filterList[p]!!.setPadding(
                dpToPx(5),
                dpToPx(8),
                dpToPx(5),
                dpToPx(8)
            )
            filterList[p]!!.layoutParams = params
            filterList[p]!!.gravity = Gravity.CENTER
            filterList[p]!!.background = ContextCompat.getDrawable(this, R.drawable.item_filter_style)
            filterList[p]!!.setOnClickListener { view ->
                val filterLabel = view as TextView
                val filterType = Constants.FilterType.fromValue(filterLabel.text.toString())
                val filterGetValuesThread = FilterValuesThread(this, filterType)
                filterGetValuesThread.start()
            }
            filterContent!!.addView(filterList[p])
            // Runs on every pass, so focus always ends on the first label.
            filterList[0]!!.requestFocus()
        }
    }

    /**
     * Replaces the type list with one focusable label per value. A click reloads with that value,
     * closes the dialog and the category column. Rating values are passed as is; others are
     * wrapped in percent signs, e.g. Drama becomes %Drama%. An empty list leaves the container
     * empty. The method touches views, so it must run on the main thread.
     */
    internal fun showFilterValues(filter: Constants.FilterType, filterValues: List<String>) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, dpToPx(5), 0, dpToPx(5))
        val valuesList = arrayOfNulls<TextView>(filterValues.size)
        filterContent!!.removeAllViews()
        for (p in filterValues.indices) {
            valuesList[p] = TextView(this)
            valuesList[p]!!.text = filterValues[p]
            valuesList[p]!!.textSize = 18f
            valuesList[p]!!.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            valuesList[p]!!.isFocusable = true
            valuesList[p]!!.isFocusableInTouchMode = true
            valuesList[p]!!.setPadding(
                dpToPx(5),
                dpToPx(5),
                dpToPx(5),
                dpToPx(5)
            )
            valuesList[p]!!.layoutParams = params
            valuesList[p]!!.gravity = Gravity.CENTER
            valuesList[p]?.setOnClickListener { v: View ->
                val filterVal = v as TextView
                getListMoviesByFilterValue(
                    filter,
                    if (filter == Constants.FilterType.RATING) filterVal.text.toString() else "%" + filterVal.text + "%"
                )
                dialog?.dismiss()
                closeCategories()
            }
            valuesList[p]!!.background = ContextCompat.getDrawable(this, R.drawable.item_filter_style)
            filterContent!!.addView(valuesList[p])
            valuesList[0]!!.requestFocus()
        }
    }

    /**
     * Stores the filter in the view model and sets the current category id on the trigger again;
     * LiveData emits even when the id is unchanged. changeCategory makes the result animate in.
     * The title shows either the plain filtered label or one that includes the category name.
     */
    private fun getListMoviesByFilterValue(filter: Constants.FilterType, value: String) {
        viewModel.filterParameters.filterType = filter
        viewModel.filterParameters.filterVal = value
        viewModel.changeCategory = true
        viewModel.filter = true
        viewModel.seriesCategoryTrigger.value = currentCategory!!.id
        if (viewModel.filterParameters.withoutCategory) {
            categoryNameTV.text = resources.getString(R.string.filtered_series)
        } else {
            categoryNameTV.text = resources.getString(R.string.filtered_items, currentCategory!!.category_name)
        }
    }


    /**
     * Makes the "-6" entry the current category and requests its list. The title changes only when
     * withoutCategory was left true by the last filter dialog.
     */
    private fun getLastUpdates(model: SeriesCategoriesModel?) {
        currentCategory = model
        viewModel.seriesCategoryTrigger.value = currentCategory!!.id
        viewModel.changeCategory = true
        if (viewModel.filterParameters.withoutCategory) {
            categoryNameTV.text = resources.getString(R.string.last_update)
        }
    }
}
