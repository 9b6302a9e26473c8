/*
 * Shows a movie browsing screen with a category list, a grid of movies and a detail panel with
 * play, trailer and favourite buttons, driven by D-pad keys on TV or by touch on phones. Category
 * lists, movie lists and single-movie details arrive through LiveData observers registered in
 * onCreate. Focusing a movie schedules a details request, and the result fills the panel and
 * slides in a backdrop loaded with Glide. A ViewState value, copied into both adapters, decides
 * what each key does in onKeyDown, and the open, expand and close helpers change it together with
 * MotionLayout transitions on two layouts. A filter dialog builds its choices on a background
 * thread and sends the chosen value back through the view model's category trigger.
 */
package com.velvenor.app.ui.movies

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.velvenor.app.R
import com.velvenor.app.data.model.SingleMovie.Data
import com.velvenor.app.data.model.movie.MoviesCategoriesModel
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.ui.TrailerViewModel
import com.velvenor.app.ui.favourites.FavoriteActivity
import com.velvenor.app.ui.player.PlayerExo
import com.velvenor.app.ui.search.SearchActivity
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.UiStates
import com.velvenor.app.utils.dpToPx
import com.velvenor.app.utils.getDeviceType
import com.velvenor.app.utils.showToast
import com.velvenor.app.utils.toast
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MoviesActivity: Hilt_MoviesActivity(), AdapterMoviesCategories.ICategoriesCallback,
    AdapterMovies.MovieCallback {
    /**
     * Picks the branch onKeyDown takes for BACK and D-pad keys. Only expandCategories sets
     * Categories, only expandControls and expandControlsInPlace set Controls, and closeCategories
     * chooses Items or Normal from the content layout's current constraint set.
     */
    enum class ViewState(val value: Int) {
        Normal(1),
        Categories(2),
        Controls(3),
        Items(4)
    }

    /**
     * Filled by Hilt during super.onCreate, so it can't be read before that call. The play button
     * reads its url, userName and password.
     */
    @Inject
    lateinit var preferencesHelper : PreferencesHelper
    internal val viewModel: MoviesViewModel by viewModels()
    private val trailerViewModel: TrailerViewModel by viewModels()
    /**
     * Created once with this activity as its MovieCallback and attached to rv_Movies in onCreate.
     * Category changes only replace its data through setData.
     */
    private var moviesAdapter : AdapterMovies = AdapterMovies( this)
    private var moviesCategoriesAdapter : AdapterMoviesCategories? = null
    /**
     * Holds the view model's categories plus a search entry inserted at index 0 with id "-4", so
     * index 1 is always the first category from the view model.
     */
    private val categories = ArrayList<MoviesCategoriesModel>()
    private var currentViewState = ViewState.Normal
    private var keyDownTimer: CountDownTimer? = null
    var categoryFocusedTimer: CountDownTimer? = null
    var currentpos: Int? = 0
    /**
     * Id of the movie whose details fill the panel, set in fillViews and -1 until the first
     * details arrive. movieClicked opens the controls only when the clicked movie matches it.
     */
    private var showedItemId = -1
    var currentCategory: MoviesCategoriesModel? = null
    var isRight = false
    /**
     * True from expandControls or expandControlsInPlace until closeControls or
     * closeControlsInPlace. clicked reads it to close the controls before switching category.
     */
    private var isControls = false
    var deviceType: String? = null
    var imageUrl: String? = null
    var dialog: AlertDialog? = null
    /**
     * Size of the last movie list, or 0 for an empty one. DOWN handling in Items compares
     * currentItemPosition against it.
     */
    private var totalSize: Int? = null
    // filter controls
    var filter_View: LinearLayout? = null
    var filterContent: LinearLayout? = null
    var dpadKeyAllowed = true
    /**
     * Set to every key that reaches onKeyDown, not only D-pad keys. It starts as RIGHT, so with
     * isRight false the first slide takes the start2/end2 branch of slideItemImage and writes
     * itemImage.
     */
    var lastKeycode = KeyEvent.KEYCODE_DPAD_RIGHT
    /**
     * Shared by both vertical-key throttles in onKeyDown: 100 ms on category rows and 350 ms on
     * movie cards.
     */
    private var mLastKeyDownTime: Long = 0
    /**
     * Latest bitmap from Glide. The transition listener copies it into the image view that
     * slideItemImage did not write, and skips all its work while this is null.
     */
    private var oldImage: Bitmap? = null
    /**
     * Adapter position of the focused movie, set by movieFocus. onKeyDown compares it with 7 and
     * with totalSize. For example, position 14 gives rem(7) == 0, so LEFT opens categories.
     */
    private  var  currentItemPosition = 0
    private  var  currentItem: MoviesModel? = null
    private var focusTimer: CountDownTimer? = null
    /**
     * Pending coroutine that swaps in a new list after a category change. onMoviesResponse cancels
     * it before handling the next list.
     */
    private var listJob: Job? = null

    /**
     * Runs on every start, including a return from the player, search or favourites screens, so
     * the full-screen flags are applied again each time.
     */
    override fun onStart() {
        super.onStart()
        hideSystemUI()
    }
    private fun hideSystemUI() {
        // Enables sticky immersive mode.
        val decorView = window.decorView
        // One assignment replaces all earlier visibility flags on the decor view.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Keep the layout stable while the navigation bar hides and shows.
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LOW_PROFILE)
    }
    /**
     * Chooses the phone or TV layout, so both layouts must contain every view id this class looks
     * up. Observers and the adapter are set up before openNormalView, which already calls into
     * moviesAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getDeviceType(this) == Constants.DeviceType.Phone.value) {
            setContentView(R.layout.activity_vod_mobile)
        } else {
            setContentView(R.layout.activity_vod_tv)
        }
        // Initialize observers
        viewModel.storedMoviesCategoriesLiveData.observe(this) { list ->
            onMoviesCategoriesResponse(list as ArrayList<MoviesCategoriesModel>)
        }

        // LiveData delivers on the main thread and only while the activity is at least started, so
        // each handler below may change views directly.
        viewModel.storedMoviesLiveData.observe(this){ list ->
            onMoviesResponse(list)
        }

        // Only Success changes the screen. Its data is cast to Data for fillViews, so any other
        // payload type there throws ClassCastException.
        viewModel.uiState.observe(this){ states->
            onVodInfoResponse(states)
        }

        trailerViewModel.uiState.observe(this){ states->
            onTrailerResponse(states)
        }

        // Attached before openNormalView, which calls moviesAdapter.scrollToCurrentPosition.
        findViewById<RecyclerView>(R.id.rv_Movies).adapter = moviesAdapter
        // Registered once. The listener reads isRight, lastKeycode and oldImage at every progress
        // change, not when it is registered.
        setMotionTransitionListener()
        Log.e("CurrentVIew State", currentViewState.name)
        // start in the normal view
        openNormalView()
    }

    private fun setMotionTransitionListener() {
        findViewById<MotionLayout>(R.id.contentLayout).setTransitionListener(object : MotionLayout.TransitionListener{
            // Called on each progress step. The checks compare progress exactly with 0f and 1f, so
            // only the end frames act.
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                // Returning here also skips the end3 checks below, so the control buttons change
                // focusability only after a bitmap has loaded once.
                if (oldImage == null) return

                // At either end of a slide transition, copy the latest bitmap into the image view
                // that slideItemImage did not set. The branches mirror slideItemImage. For example,
                // with isRight and RIGHT, slideItemImage sets itemImage and this sets itemImage2,
                // so both views show the same bitmap once the slide ends.
                if ((progress == 0f || progress == 1f) && endId in listOf(R.id.end, R.id.end2, R.id.endB, R.id.end2B)) {
                    if (isRight) {
                        if (lastKeycode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            findViewById<ImageView>(R.id.itemImage2).setImageBitmap(oldImage)
                        } else {
                            findViewById<ImageView>(R.id.itemImage).setImageBitmap(oldImage)
                        }
                    } else {
                        if (lastKeycode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            findViewById<ImageView>(R.id.itemImage).setImageBitmap(oldImage)
                        } else {
                            findViewById<ImageView>(R.id.itemImage2).setImageBitmap(oldImage)
                        }
                    }
                }
                // Progress 1 on a transition ending at end3, as expandControls and
                // expandControlsInPlace run, enables the three buttons and moves focus to playBtn.
                if (progress == 1f && endId == R.id.end3) {
                    findViewById<TextView>(R.id.playBtn).isFocusable = true
                    findViewById<TextView>(R.id.trailerBtn).isFocusable = true
                    findViewById<TextView>(R.id.addToFavorite).isFocusable = true
                    findViewById<TextView>(R.id.playBtn).requestFocus()
                    // transition done
                }
                // Progress 0 on a transition ending at end3, as closeControls runs, turns off
                // focus on all three buttons, in touch mode too.
                if (progress == 0f && endId == R.id.end3) {
                    findViewById<TextView>(R.id.playBtn).isFocusable = false
                    findViewById<TextView>(R.id.playBtn).isFocusableInTouchMode = false
                    findViewById<TextView>(R.id.trailerBtn).isFocusable = false
                    findViewById<TextView>(R.id.trailerBtn).isFocusableInTouchMode = false
                    findViewById<TextView>(R.id.addToFavorite).isFocusable = false
                    findViewById<TextView>(R.id.addToFavorite).isFocusableInTouchMode = false
                    // transition done
                }
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {

            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            }
        })
    }

    /**
     * Loading, Empty, Error and NoConnection leave the panel as it was.
     */
    private fun onVodInfoResponse(states: UiStates) {
        when(states){
            is UiStates.Loading->{}
            is UiStates.Success->{ fillViews(states.data as Data)}
            is UiStates.Empty->{}
            is UiStates.Error->{}
            is UiStates.NoConnection->{}
        }
    }

    /**
     * Fills the detail panel from one movie's Data, then picks a backdrop URL and loads it as a
     * bitmap. A null field keeps the text of the previous movie, except cast and director, which
     * are hidden first and shown only when present. The loaded bitmap slides in through
     * slideItemImage, or in Controls goes straight into both image views.
     */
    private fun fillViews(info: Data) {
        // INFO Layout
        findViewById<LinearLayout>(R.id.infoLayout).visibility = View.VISIBLE

        // isFav being 0 means the movie is not a favourite, so the button offers to add it.
        findViewById<TextView>(R.id.addToFavorite).text = if (viewModel.isFav == 0) resources.getString(R.string.add_to_fav)
                                                     else resources.getString(R.string.remove_from_favourites)
        // get & Bind Name
        info.stream_display_name?.let  { findViewById<TextView>(R.id.itemName).text = it }
        // Set before the image loads, so a click arriving while the slide is still running already
        // matches this id in movieClicked.
        showedItemId = info.id
        info.movie_propeties?.let {
            // Keeps the text before the first dash, so "2019-05-03" shows "2019". A value with no
            // dash is shown whole.
            it.releasedate?.let { year ->
                findViewById<TextView>(R.id.itemYear).text = year.split("-")[0]
            }
            it.duration?.let {
                // Expects at least two numeric fields separated by ":". For example, "1:45:00"
                // shows "1h 45m", while "2:00:00" hides the view because minutes is 0. A field
                // that is missing or not a number counts as 0, so "95" or "" hides it too.
                val time = it.split(":")
                val hours = time[0].toIntOrNull() ?: 0
                val minutes = time.getOrNull(1)?.toIntOrNull() ?: 0
                if (minutes > 0){
                    findViewById<TextView>(R.id.itemDuration).text = "${hours}h ${minutes}m"
                    findViewById<TextView>(R.id.itemDuration).visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.itemDuration).visibility = View.GONE
                }
            }

            // A non-empty rating is shown as given, then rewritten with one decimal if it parses
            // above 0: "8" becomes "8.0" and "0" stays "0". Text that is not a number throws
            // inside toFloat, is caught, and stays as raw text. String.format uses the default
            // locale, so the decimal mark may be a comma. A null or empty rating leaves the view
            // as it was.
            try {
                if (!it.rating.isNullOrEmpty()) {
                    Log.e("rating", "rates")
                    findViewById<TextView>(R.id.itemRating).text = it.rating.toString()
                    findViewById<TextView>(R.id.itemRating).visibility = View.VISIBLE
                    if (it.rating!!.toFloat() > 0f) {
                        findViewById<TextView>(R.id.itemRating).text = String.format("%.1f", it.rating!!.toFloat())
                        findViewById<TextView>(R.id.itemRating).visibility = View.VISIBLE
                    }
                }
            }catch (e: Exception){

            }
            it.genre?.let {
                findViewById<TextView>(R.id.itemGenre).text = it
            }
            // Hidden first so a movie without cast does not show the previous movie's cast. The
            // director block below works the same way.
            findViewById<LinearLayout>(R.id.castLayout).visibility = View.GONE
            if (!it.cast.isNullOrEmpty()) {
                findViewById<TextView>(R.id.itemCast).text = it.cast!!
                findViewById<LinearLayout>(R.id.castLayout).visibility = View.VISIBLE
            }

            findViewById<LinearLayout>(R.id.directorLayout).visibility = View.GONE
            if (!it.director.isNullOrEmpty()) {
                findViewById<TextView>(R.id.itemDirector).text = it.director!!
                findViewById<LinearLayout>(R.id.directorLayout).visibility = View.VISIBLE
            }

            it.plot?.let {
                findViewById<TextView>(R.id.itemDescription).text = it
            }
        }


        // Prefer the first backdrop entry. Fall back to movie_image when the backdrop list is
        // empty or null; with neither (or no properties) imageUrl is null and nothing loads.
        info.movie_propeties?.backdrop_path?.let {
            if (it.isNotEmpty()) imageUrl = it[0]
            else
                imageUrl = info.movie_propeties?.movie_image
        }?: kotlin.run {
            imageUrl = info.movie_propeties?.movie_image
        }

        // The bitmap is saved in oldImage before use, so the transition listener can copy it into
        // the other image view when the slide ends. In Controls both views are set at once with no
        // slide.
        Glide.with(this).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>(){
            override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                oldImage = resource
                if (currentViewState != ViewState.Controls) slideItemImage(resource)
                else {
                    findViewById<ImageView>(R.id.itemImage).setImageBitmap(resource)
                    findViewById<ImageView>(R.id.itemImage2).setImageBitmap(resource)
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }

        })

    }

    /**
     * Chooses a transition pair from isRight, lastKeycode and the view state, with the B pairs
     * used in Items. It writes the new bitmap into one image view and animates. For example, DOWN
     * in Normal sets isRight true and lastKeycode DOWN, so start2/end2 is chosen, itemImage2 gets
     * the bitmap, and the layout runs from 0.99 back toward start.
     */
    private fun slideItemImage(resource: Bitmap) {
        if (isRight) {
            if (lastKeycode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (currentViewState != ViewState.Items)
                    findViewById<MotionLayout>(R.id.contentLayout).setTransition(
                        R.id.start,
                        R.id.end
                    ) else {
                    findViewById<MotionLayout>(R.id.contentLayout).setTransition(
                        R.id.startB,
                        R.id.endB
                    )
                }
                findViewById<ImageView>(R.id.itemImage).setImageBitmap(resource)
            } else {
                if (currentViewState != ViewState.Items)
                    findViewById<MotionLayout>(R.id.contentLayout).setTransition(
                        R.id.start2,
                        R.id.end2
                    ) else {
                    findViewById<MotionLayout>(R.id.contentLayout).setTransition(
                        R.id.start2B,
                        R.id.end2B
                    )
                }
                findViewById<ImageView>(R.id.itemImage2).setImageBitmap(resource)
            }
            // Jumping to 0.99 here, or to 0.1 below, before animating makes the slide cover almost
            // the whole range from the far end, even when the layout is already at rest.
            findViewById<MotionLayout>(R.id.contentLayout)?.progress = 0.99F
            findViewById<MotionLayout>(R.id.contentLayout).transitionToStart()
        } else {
            if (lastKeycode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (currentViewState != ViewState.Items)
                    findViewById<MotionLayout>(R.id.contentLayout).setTransition(
                        R.id.start,
                        R.id.end
                    ) else {
                    findViewById<MotionLayout>(R.id.contentLayout).setTransition(
                        R.id.startB,
                        R.id.endB
                    )
                }
                findViewById<ImageView>(R.id.itemImage2).setImageBitmap(resource)
            } else {
                if (currentViewState != ViewState.Items)
                    findViewById<MotionLayout>(R.id.contentLayout).setTransition(
                        R.id.start2,
                        R.id.end2
                    ) else {
                    findViewById<MotionLayout>(R.id.contentLayout).setTransition(
                        R.id.start2B,
                        R.id.end2B
                    )
                }
                findViewById<ImageView>(R.id.itemImage).setImageBitmap(resource)
            }
            findViewById<MotionLayout>(R.id.contentLayout)?.progress = 0.1F
            findViewById<MotionLayout>(R.id.contentLayout).transitionToEnd()
        }
    }

    /**
     * An empty list is ignored, so the earlier categories and adapter stay. Otherwise the search
     * entry is put at index 0, which leaves at least two items, so categories[1] always exists
     * below. A new adapter is built each time.
     */
    private fun onMoviesCategoriesResponse(it: ArrayList<MoviesCategoriesModel>) {
        if (it.isNotEmpty()) {
            categories.clear()
            categories.addAll(it)
            categories.add(0, MoviesCategoriesModel("-4", resources.getString(R.string.search), "Main"))
            // Only the first list chooses a category. Later lists keep the current trigger value
            // and currentCategory.
            if (viewModel.moviesCategoryTrigger.value == null) {
                viewModel.moviesCategoryTrigger.value = categories[1].id
                currentCategory = categories[1]
                findViewById<TextView>(R.id.categoryNameTV).text  = currentCategory!!.category_name
            }
            moviesCategoriesAdapter = AdapterMoviesCategories(this, categories, this)
            findViewById<RecyclerView>(R.id.rv_MoviesCategories).adapter = moviesCategoriesAdapter
            findViewById<RecyclerView>(R.id.rv_MoviesCategories).isFocusable = false
        }
    }

    /**
     * Restores the grid's opacity and drops any list still waiting to be shown. A non-empty list
     * updates the count and totalSize. After a category change it animates in and requests the
     * first movie's details; otherwise it replaces the data directly.
     */
    private fun onMoviesResponse(it: List<MoviesModel>?) {
        it?.let { com.google.android.exoplayer2.util.Log.e("AdapterMovies", it.size.toString()) }
        findViewById<RecyclerView>(R.id.rv_Movies).alpha= 1f
        // A newer list replaces one still waiting to be shown after a category change.
        listJob?.cancel()
        if (!it.isNullOrEmpty()) {
            findViewById<TextView>(R.id.itemsCountTV).text = it.size.toString()
            totalSize = it.size
            if (viewModel.changeCategory){
                // user changed category
                listJob = CoroutineScope(Dispatchers.Main).launch {
                    val controller = AnimationUtils.loadLayoutAnimation(this@MoviesActivity, if(isRight) R.anim.layout_slide_from_bottom else R.anim.layout_slide_from_top)
                    moviesAdapter.setData(ArrayList())
                    delay(500)
                    moviesAdapter.setData(it)
                    findViewById<RecyclerView>(R.id.rv_Movies).layoutAnimation = controller
                    findViewById<RecyclerView>(R.id.rv_Movies).scheduleLayoutAnimation()
                }
                // The first movie's details are requested right away, without the 500 ms wait in
                // movieFocus, and only when its id differs from vodId.
                if (viewModel.vodId != it[0].id.toString()) {
                    viewModel.vodId = it[0].id.toString()
                    viewModel.getMoviesInfo()
                }
                // Cleared once handled, so the next list replaces the data directly unless a
                // caller sets changeCategory again.
                viewModel.changeCategory = false
            }else{
                moviesAdapter.setData(it)
            }

        } else {
            // An empty category empties the grid and its count.
            findViewById<TextView>(R.id.itemsCountTV).text = "0"
            totalSize = 0
            moviesAdapter.setData(ArrayList())
        }
    }


    /**
     * Toggles by model.favorite: 1 removes the movie, any other value adds it and shows a toast.
     * The button text switches here, and the grid cell at index is redrawn.
     */
    private fun favMovies(model: MoviesModel, index: Int) {
        if (model.favorite == 1) {
            viewModel.removeMovieFromFavorites(model)
            findViewById<TextView>(R.id.addToFavorite).text = resources.getString(R.string.add_to_fav)
        } else {
            viewModel.addMovieToFavorites(model)
            findViewById<TextView>(R.id.addToFavorite).text = resources.getString(R.string.remove_from_favourites)
            moviesAdapter.notifyItemChanged(index)
            showToast(this, getString(R.string.added_to_fav))
        }
        moviesAdapter.notifyItemChanged(index)
    }
    /**
     * Callback from the category list. The ids "-4", "-5", "-6" and "-1" open search, the filter
     * dialog over all movies, last updates and favourites. Any other id closes open controls and,
     * if it is a new category, posts its id to the trigger, resets the position label to 1 and
     * scrolls the grid to the top. Clicking the current category only closes the panel.
     * changeCategory is set for every id.
     */
    override fun clicked(model: MoviesCategoriesModel) {
        // Change category
        viewModel.changeCategory = true
        viewModel.filter = false
        Log.e("MoviesActivity", "clicked")
        // special categories: search, filter, last updates and favourites
        when (model?.id) {
            "-4" -> { SearchActivity.start(this, "movie")}
            "-5" -> { openFilterDialog(true) } // filter
            "-6" -> { getLastUpdates(model) ; closeCategories()}// last updates
            "-1" -> { FavoriteActivity.start(this, "movie") }
            else -> {
                if (isControls) closeControls()
                Log.e("CurrentVIewState", currentViewState.toString())
                findViewById<RecyclerView>(R.id.rv_Movies).alpha= 1f
                if ( currentCategory != model) {
                    currentCategory = model
                    viewModel.moviesCategoryTrigger.value = model?.id
                    findViewById<TextView>(R.id.categoryNameTV).text  = currentCategory!!.category_name
                    findViewById<TextView>(R.id.currentItemPositionTV).text = "1"
                    moviesAdapter.scrollToZero()
                }
                closeCategories()
            }
        }
    }
    /**
     * Same routing as clicked, but it never closes the categories panel or the controls, and "-6"
     * leaves the panel open.
     */
    private fun openCategory(model: MoviesCategoriesModel?) {
        viewModel.changeCategory = true
        viewModel.filter = false
        when (model?.id) {
            "-4" -> { SearchActivity.start(this, "movie")}
            "-5" -> { openFilterDialog(true) } // filter
            "-6" -> { getLastUpdates(model)}// last updates
            "-1" -> { FavoriteActivity.start(this, "movie") }
            else -> {
                if ( currentCategory != model) {
                    currentCategory = model
                    viewModel.moviesCategoryTrigger.value = model?.id
                    findViewById<TextView>(R.id.categoryNameTV).text  = currentCategory!!.category_name
                    findViewById<TextView>(R.id.currentItemPositionTV).text = "1"
                    moviesAdapter.scrollToZero()
                }
            }
        }
    }
    /**
     * Each focus cancels the pending timer, so only the last position focused within a 1000 ms
     * burst reaches onFinish.
     */
    override fun categoryFocused(position: Int) {
        categoryFocusedTimer?.cancel()
        categoryFocusedTimer = object : CountDownTimer(1000, 100) {
            override fun onTick(millisUntilFinished: Long) {

            }
            override fun onFinish() {
                if (position > 1) {
                    currentCategory
                }
            }
        }
        categoryFocusedTimer?.start()
    }


    /**
     * Acts in Normal only. With the content layout at rest and this movie's details already shown,
     * it binds the buttons and opens the controls. Otherwise it retries after 100 ms until the
     * details arrive and the slide settles. In Items a click only returns to Normal. That check
     * comes after the first branch, which can only leave the state at Normal or Controls.
     */
    override fun movieClicked(model: MoviesModel) {
        currentItem = model
        if (currentViewState == ViewState.Normal){
            Log.e("movieClicked", "movieClicked")
            val progress = findViewById<MotionLayout>(R.id.contentLayout).progress
            if (progress == 0f || progress == 1f) {
                if (showedItemId == model?.id) {
                    setControlsClicks()
                    expandControls()
                }
                else {
                    launchMovieClicked(model)
                }
            } else {
                launchMovieClicked(model)
            }
        }

        if (currentViewState == ViewState.Items){
            openNormalView()
        }
    }

    /**
     * Re-runs movieClicked after 100 ms on the main thread. This repeats until the condition in
     * movieClicked is met, the state leaves Normal or the screen is destroyed.
     */
    private fun launchMovieClicked(model: MoviesModel) {
        lifecycleScope.launch {
            delay(100)
            movieClicked(model)
        }
    }


    /**
     * The listeners read currentItem when clicked, not when bound. Play builds the stream URL from
     * the stored credentials. The trailer button asks trailerViewModel for the movie's tmdb_id,
     * and onTrailerResponse handles the result. The image is loaded again from imageUrl; if it
     * arrives after expandControls has set Controls, both views get it without a slide.
     */
    private fun setControlsClicks() {
            if (currentItem != null) {
                findViewById<TextView>(R.id.playBtn).setOnClickListener{
                    // start player
                    val url = preferencesHelper.url
                    val userName = preferencesHelper.userName!!
                    val password = preferencesHelper.password!!
                    val movieStreamUrl = currentItem!!.getMovieStreamUrl(url, userName, password)!!
                    PlayerExo.start(this, "movie", currentItem!!.id!!, movieStreamUrl)
                }
                findViewById<TextView>(R.id.trailerBtn).setOnClickListener {
                    val id = viewModel.singleMovie?.tmdb_id
                    if (!id.isNullOrEmpty()) {
                        trailerViewModel.getYoutubeTrailerInfo(id)
                    } else {
                        com.google.android.exoplayer2.util.Log.e("MoviesActivity", viewModel.singleMovie?.tmdb_id.toString())
                        toast(this, resources.getString(R.string.empty_videos))
                    }
                }
                findViewById<TextView>(R.id.addToFavorite).text = if (currentItem!!.favorite == 0) resources.getString(R.string.add_to_fav) else resources.getString(R.string.remove_from_favourites)
                findViewById<TextView>(R.id.addToFavorite).setOnClickListener {
                    // add to favorites
                    favMovies(currentItem!!, currentItemPosition)
                }
                Glide.with(this).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>(){
                    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
                        oldImage = resource
                        if (currentViewState != ViewState.Controls) slideItemImage(resource)
                        else {
                            findViewById<ImageView>(R.id.itemImage).setImageBitmap(resource)
                            findViewById<ImageView>(R.id.itemImage2).setImageBitmap(resource)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })
            }

    }
    /**
     * Updates the 1-based position label at once, so position 4 shows "5". The details request
     * waits until focus rests for 500 ms. Each new focus cancels the timer, and a movie whose id
     * already equals vodId is not requested again.
     */
    override fun movieFocus(model: MoviesModel, position: Int) {
        currentItemPosition = position
        findViewById<TextView>(R.id.currentItemPositionTV).text = (position + 1).toString()
        focusTimer?.cancel()
        focusTimer = object : CountDownTimer(500, 100) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (viewModel.vodId != model!!.id.toString()) {
                    viewModel.vodId = model.id.toString()
                    viewModel.getMoviesInfo()
                }
            }
        }
        focusTimer?.start()
    }

    /**
     * A long press toggles the favourite without opening the controls.
     */
    override fun movieLongClicked(model: MoviesModel, index: Int) {
        favMovies(model!!, index)
    }


    /**
     * Stores the key, then runs checks based on the focused view's resource entry name, some of
     * which change currentViewState before the switch below reads it. For example, DOWN in Normal
     * runs closeControls and openItemsView first, so the switch sees Items and passes the key to
     * the default handling. Returning true consumes the key so focus stays where it is; false lets
     * the default D-pad focus movement run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        lastKeycode = keyCode
        if (currentFocus != null){
            if (resources.getResourceEntryName(currentFocus!!.id) == "itemMovieCard" && lastKeycode == KeyEvent.KEYCODE_DPAD_UP && currentViewState == ViewState.Items && currentItemPosition < 7) {
                openNormalView()
            }
            // DOWN in Normal with any view focused closes the controls, which runs start3 to end3
            // backwards, then switches to the Items layout.
            if (lastKeycode == KeyEvent.KEYCODE_DPAD_DOWN && currentViewState == ViewState.Normal){
                closeControls()
                openItemsView()
            }
        }
        currentFocus?.let {
            Log.e("focused", "className: " + it.javaClass.toString() + " id: " + resources.getResourceEntryName(it.id))
        }
        if (currentFocus != null){
            // LEFT on playBtn opens the categories panel.
            if (resources.getResourceEntryName(currentFocus!!.id) == "playBtn" && keyCode == KeyEvent.KEYCODE_DPAD_LEFT ){
                expandCategories()
            }
            if (resources.getResourceEntryName(currentFocus!!.id) == "playBtn" && keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                findViewById<TextView>(R.id.playBtn).requestFocus()
            }

            // RIGHT from a category row closes the panel. In Controls it re-opens the controls in
            // place; otherwise it tells the adapter to scroll back to the focused movie. The
            // switch then sees the state closeCategories chose, which is never Categories, so
            // RIGHT goes to the default handling.
            if (resources.getResourceEntryName(currentFocus!!.id) == "linear_movie_category_item" && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                if (ViewState.Controls == currentViewState) {
                    closeCategories()
                    expandControlsInPlace()
                    Log.e("currentViewState", currentViewState.toString())
                }
                else {
                    closeCategories()
                    moviesAdapter.scrollToPosition = currentItemPosition
                }
            }
            // throttle vertical key repeats
            if (resources.getResourceEntryName(currentFocus!!.id) == "linear_movie_category_item" && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)){
                val currentTime = System.currentTimeMillis()
                // For example, on a category row a key at t=0 passes and one at t=80 ms is
                // consumed. These early returns skip the switch below, so isRight keeps its old
                // value for throttled keys and passed keys alike.
                if (currentTime - mLastKeyDownTime > 100) {
                    mLastKeyDownTime = currentTime
                    return false
                }else
                    return true
            }
            if (resources.getResourceEntryName(currentFocus!!.id) == "itemMovieCard" && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)){
                val currentTime = System.currentTimeMillis()
                if (currentTime - mLastKeyDownTime > 350) {
                    mLastKeyDownTime = currentTime
                    return false
                }else
                    return true
            }
        }

        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // BACK in Normal or Items opens categories, and in Controls closes the controls.
                // Only in Categories does BACK go to the default handling, which leaves the
                // screen.
                when (currentViewState) {
                    ViewState.Normal -> { expandCategories() ; false }
                    ViewState.Items -> { expandCategories() ; false }
                    ViewState.Categories -> { super.onKeyDown(keyCode, event) }
                    ViewState.Controls -> { closeControls() ; false }
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                // isRight records the direction of the last move. It picks the slide direction in
                // slideItemImage and in the list animation.
                isRight = false
                // UP in Items from positions 0 to 6 returns to Normal and consumes the key;
                // otherwise the default handling moves focus.
                if (currentViewState == ViewState.Items && currentItemPosition < 7){
                    openNormalView()
                }else{
                    return super.onKeyDown(keyCode, event)
                }
                true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                isRight = true

                if (currentViewState == ViewState.Items){
                    // In Items, DOWN is not handled near the end of the list. For example, with
                    // totalSize 30, positions 24 to 29 return false here. totalSize is null until
                    // the first movie list arrives and counts as 0 until then.
                    if (currentItemPosition > (totalSize ?: 0) - 7) return false
                }
                if (currentViewState == ViewState.Normal){
                    openItemsView()
                }else{
                    return super.onKeyDown(keyCode, event)
                }
                true
            }
            // Only Categories handles RIGHT here, by closing the panel. Every other state passes
            // it to the default handling.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                isRight = true

                if (currentViewState == ViewState.Categories) {
                    closeCategories()
                } else { return super.onKeyDown(keyCode, event) }

                true
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                isRight = false
                // In Normal or Items, LEFT at positions 0, 7, 14 and so on opens categories, while
                // position 3 falls to the default handling. In Categories, LEFT is consumed while
                // the category adapter's scroll position is above 3.
                if (currentItemPosition.rem(7) == 0 && (currentViewState == ViewState.Normal || currentViewState == ViewState.Items ) ){
                    Log.e("KEYCODE_DPAD_LEFT", "Done")
                    expandCategories()
                    true
                }else if (currentViewState == ViewState.Categories && moviesCategoriesAdapter != null && moviesCategoriesAdapter!!.getScrollToPosition() > 3){
                    true
                }
                else {
                    super.onKeyDown(keyCode, event)
                }
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * openItemsView and openNormalView share the start4/start3 transition. Items runs it from 0.99
     * toward start4, and Normal from 0.1 toward start3. closeCategories maps a settled start4 back
     * to Items.
     */
    private fun openItemsView() {
        currentViewState = ViewState.Items
        findViewById<MotionLayout>(R.id.contentLayout).setTransition(R.id.start4, R.id.start3)
        findViewById<MotionLayout>(R.id.contentLayout)?.progress = 0.99F
        findViewById<MotionLayout>(R.id.contentLayout).transitionToStart()
    }

    private fun openNormalView() {
        // Scrolls the grid before the state changes to Normal.
        moviesAdapter.scrollToCurrentPosition()
        currentViewState = ViewState.Normal
        findViewById<MotionLayout>(R.id.contentLayout).setTransition(R.id.start4, R.id.start3)
        findViewById<MotionLayout>(R.id.contentLayout)?.progress = 0.1F
        findViewById<MotionLayout>(R.id.contentLayout).transitionToEnd()
    }

    // ExpandCategories
    private fun expandCategories() {
        // The end state of mainMotionLayout shows the categories panel, and closeCategories
        // returns to start. The new state is pushed to both adapters.
        findViewById<MotionLayout>(R.id.mainMotionLayout).transitionToEnd()
        currentViewState = ViewState.Categories
        moviesAdapter.currentViewState = currentViewState
        moviesCategoriesAdapter?.setCurrentViewState(currentViewState)

    }
    /**
     * A transition from end3 to itself keeps the content in the controls layout while the state
     * goes back to Controls after the categories panel closes.
     */
    private fun expandControlsInPlace() {
        // expand movie controls
        isControls = true
        Log.e("expandControls", "ExpandCOntorls")
        currentViewState = ViewState.Controls
        moviesCategoriesAdapter?.setCurrentViewState(currentViewState)
        findViewById<MotionLayout>(R.id.contentLayout).setTransition(R.id.end3, R.id.end3)
        findViewById<MotionLayout>(R.id.contentLayout)?.progress = 0.1F
        findViewById<MotionLayout>(R.id.contentLayout).transitionToEnd()
    }
    // CloseCategories
    private fun closeCategories() {
        // Gets the state back from where the content layout rests: the B constraint sets and
        // start4 mean Items, and anything else means Normal. For example, after openItemsView
        // settles on start4 this gives Items, and after a Normal slide ends on end it gives
        // Normal.
        findViewById<MotionLayout>(R.id.mainMotionLayout).transitionToStart()
        currentViewState = when (findViewById<MotionLayout>(R.id.contentLayout).currentState) {
                                R.id.startB, R.id.endB, R.id.start2B, R.id.end2B, R.id.start4 -> ViewState.Items
                                else -> ViewState.Normal
                            }

        moviesAdapter.currentViewState = currentViewState
        moviesCategoriesAdapter?.setCurrentViewState(currentViewState)

    }

    // ExpandControls
    private fun expandControls() {
        // expand movie controls
        isControls = true
        // Runs start3 to end3 forward from 0.1. When it reaches end3, the transition listener
        // makes the buttons focusable and focuses playBtn.
        currentViewState = ViewState.Controls
        moviesAdapter.currentViewState = currentViewState
        moviesCategoriesAdapter?.setCurrentViewState(currentViewState)
        findViewById<MotionLayout>(R.id.contentLayout).setTransition(R.id.start3, R.id.end3)
        findViewById<MotionLayout>(R.id.contentLayout)?.progress = 0.1F
        findViewById<MotionLayout>(R.id.contentLayout).transitionToEnd()
    }
    private fun closeControls() {
        // close movie controls
        isControls = false
        // The reverse of expandControls: runs from 0.99 back toward start3, and the listener turns
        // off the buttons' focus at progress 0.
        currentViewState = ViewState.Normal
        moviesAdapter.currentViewState = currentViewState
        moviesCategoriesAdapter?.setCurrentViewState(currentViewState)
        findViewById<MotionLayout>(R.id.contentLayout).setTransition(R.id.start3, R.id.end3)
        findViewById<MotionLayout>(R.id.contentLayout)?.progress = 0.99F
        findViewById<MotionLayout>(R.id.contentLayout).transitionToStart()
    }
    private fun closeControlsInPlace() {
        // close movie controls
        isControls = false
        // Like closeControls, but on the end3-to-end3 transition, so the content layout stays at
        // end3.
        currentViewState = ViewState.Normal
        moviesAdapter.currentViewState = currentViewState
        moviesCategoriesAdapter?.setCurrentViewState(currentViewState)
        findViewById<MotionLayout>(R.id.contentLayout).setTransition(R.id.end3, R.id.end3)
        findViewById<MotionLayout>(R.id.contentLayout)?.progress = 0.99F
        findViewById<MotionLayout>(R.id.contentLayout).transitionToStart()
    }
    /**
     * Error shows a toast, and Success starts the player with the trailer data and the title from
     * viewModel.movieModel. Loading and Empty change nothing.
     */
    private fun onTrailerResponse(state: UiStates) {
        when(state){
            is UiStates.Error  ->{
                toast(this, resources.getString(R.string.empty_videos))
            }
            is UiStates.Success  ->{
                PlayerExo.start(this, trailerViewModel.youtubeTrailer, viewModel.movieModel?.stream_display_name)
            }
            is UiStates.Loading  ->{}
            is UiStates.Empty  ->{}
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////// Filter Dialog //////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    private  fun openFilterDialog(withOutCategory: Boolean){
        // Stored before the currentCategory check, so the flag changes even when no dialog opens.
        // Each call inflates a new dialog from filter_layout_tv; on show it sets a 250 dp width
        // and fills the type list, and it sits at the top-start of the window.
        viewModel.filterParameters.withoutCategory = withOutCategory
        if (currentCategory == null) return
        val factory = LayoutInflater.from(this)
        val view: View = factory.inflate(R.layout.filter_layout_tv, null)
        dialog = AlertDialog.Builder(this).setView(view).create()
        filter_View = view.findViewById(R.id.filter_View)
        filterContent = view.findViewById(R.id.filterContent)
        filter_View!!.visibility = View.VISIBLE
        dialog!!.setOnShowListener {
            // The size is set in the show listener so it applies to the shown window. The width
            // comes from dpToPx(this, 250).
            dialog!!.window!!.setLayout(dpToPx(this, 250), ViewGroup.LayoutParams.WRAP_CONTENT)
            // for loop of text views
            addFilters()
        }
        dialog!!.window!!.attributes.gravity = Gravity.START or Gravity.TOP
        dialog!!.show()
    }
    /**
     * Shows the four filter types. Clicking one loads that type's values for currentCategory on a
     * new thread. It splits each value on commas, trims it, and drops empty and duplicate entries:
     * ["Drama, Action", "Action", null, " "] gives ["Action", "Drama"]. Year and rating sort in
     * descending string order, so "999" comes before "2020". Genre and country sort in ascending
     * order.
     */
    private fun addFilters(){
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val filterItems = arrayOfNulls<TextView>(4)
        filterContent!!.removeAllViews()
        for (index in filterItems.indices) {
            filterItems[index] = TextView(this)
            when (index) {
                0 -> filterItems[index]!!.text = Constants.FilterType.GENRE.value
                1 -> filterItems[index]!!.text = Constants.FilterType.YEAR.value
                2 -> filterItems[index]!!.text = Constants.FilterType.COUNTRY.value
                3 -> filterItems[index]!!.text = Constants.FilterType.RATING.value
            }
            filterItems[index]!!.textSize = 18f
            filterItems[index]!!.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            filterItems[index]!!.isFocusable = true
            filterItems[index]!!.isFocusableInTouchMode = true
            filterItems[index]!!.setPadding(dpToPx(this, 5), dpToPx(this, 8), dpToPx(this, 5), dpToPx(this, 8))
            filterItems[index]!!.layoutParams = params
            filterItems[index]!!.gravity = Gravity.CENTER
            filterItems[index]!!.background =ContextCompat.getDrawable(this, R.drawable.item_filter_style)
            filterItems[index]!!.setOnClickListener {
                val filterTypeEnum: Constants.FilterType = Constants.FilterType.fromValue((it as TextView).text.toString())
                object : Thread() {
                    override fun run() {
                        val mVodFilter: List<String?> = viewModel.getMovieFilterValues(currentCategory!!.id, filterTypeEnum)
                        val mZalveTorFilter = ArrayList<String>()
                        for (value in mVodFilter) {
                            if (value != null) {
                                val split: List<String> = value.split(",")
                                for (data in split) {
                                    // Trims every character up to and including space at both
                                    // ends, which covers control characters as well as spaces.
                                    val trim: String = data.trim { it <= ' ' }
                                    if (trim != "" && !mZalveTorFilter.contains(trim)) mZalveTorFilter.add(trim)
                                }
                            }
                        }
                        when (filterTypeEnum) {
                            Constants.FilterType.YEAR, Constants.FilterType.RATING -> mZalveTorFilter.sortWith(Collections.reverseOrder())
                            Constants.FilterType.GENRE, Constants.FilterType.COUNTRY -> mZalveTorFilter.sort()
                            else -> {}
                        }
                        // runOnUiThread only calls this object's run method on the UI thread; no
                        // new thread is started. With no values, the dialog closes instead.
                        runOnUiThread(object : Thread() {
                            override fun run() {
                                if (mZalveTorFilter.size > 0) showFilterValues(filterTypeEnum, mZalveTorFilter)
                                else dialog?.dismiss()
                            }
                        })
                    }
                }.start()
            }
            filterContent!!.addView(filterItems[index])
            // Called on every pass, so focus ends on the first entry.
            filterItems[0]!!.requestFocus()
        }
    }

    /**
     * Replaces the type list with one row per value. Clicking a rating sends its text as it is,
     * and any other type wraps the text in percent signs, so "Drama" becomes "%Drama%". The click
     * then closes the dialog and the categories panel.
     */
    internal fun showFilterValues(filter: Constants.FilterType, filterValues: List<String>) {
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, dpToPx(this, 5), 0, dpToPx(this, 5))
        val filterItems = arrayOfNulls<TextView>(filterValues.size)
        filterContent!!.removeAllViews()
        for (index in filterItems.indices) {
            filterItems[index] = TextView(this)
            filterItems[index]!!.text = filterValues[index]
            filterItems[index]!!.textSize = 18f
            filterItems[index]!!.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            filterItems[index]!!.isFocusable = true
            filterItems[index]!!.isFocusableInTouchMode = true
            filterItems[index]!!.setPadding(dpToPx(this, 5), dpToPx(this, 5), dpToPx(this, 5), dpToPx(this, 5))
            filterItems[index]!!.layoutParams = params
            filterItems[index]!!.gravity = Gravity.CENTER
            filterItems[index]!!.setOnClickListener {
                getListMoviesByFilterValue(filter, if (filter == Constants.FilterType.RATING) (it as TextView).text.toString() else "%" + (it as TextView).text.toString() + "%")
                dialog?.dismiss()
                closeCategories()
            }
            filterItems[index]!!.background = ContextCompat.getDrawable(this,R.drawable.item_filter_style)

            filterContent!!.addView(filterItems[index])
            filterItems[0]!!.requestFocus()
        }
    }

    /**
     * Stores the filter type and value, sets both flags, and posts the current category id again.
     * MutableLiveData notifies observers on every setValue, even with an equal value. The title
     * uses filtered_movies when the dialog was opened without a category, and otherwise
     * filtered_items with the category name.
     */
    private fun getListMoviesByFilterValue(filter: Constants.FilterType, value: String) {
        viewModel.filterParameters.filterType = filter
        viewModel.filterParameters.filterVal = value
        viewModel.changeCategory = true
        viewModel.filter = true
        viewModel.moviesCategoryTrigger.value = currentCategory!!.id
        if (viewModel.filterParameters.withoutCategory) {
            findViewById<TextView>(R.id.categoryNameTV).text = resources.getString(R.string.filtered_movies)
        } else {
            findViewById<TextView>(R.id.categoryNameTV).text = resources.getString(R.string.filtered_items, currentCategory!!.category_name)
        }
    }
    /**
     * currentCategory becomes the "-6" entry itself, and its id is posted to the trigger. The
     * title changes only when withoutCategory is true and otherwise keeps its earlier text.
     */
    private fun getLastUpdates(model: MoviesCategoriesModel?){
        currentCategory = model
        viewModel.moviesCategoryTrigger.value = currentCategory!!.id
        viewModel.changeCategory = true
        if (viewModel.filterParameters.withoutCategory) {
            findViewById<TextView>(R.id.categoryNameTV).text = resources.getString(R.string.last_update)
        }
    }

    private fun startTimer() {
        // dpadKeyAllowed stays false for 300 ms, then returns to true.
        dpadKeyAllowed = false
        val timer: CountDownTimer = object : CountDownTimer(300, 10) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                dpadKeyAllowed = true
            }
        }
        keyDownTimer = timer
        timer.start()
    }
}
