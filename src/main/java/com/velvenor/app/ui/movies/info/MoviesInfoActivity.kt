/*
 * Shows the details screen for one movie and lets the user play it, watch its trailer or toggle it
 * as a favourite. On create it picks a phone or TV layout, copies the "VodId" extra into the
 * movies view model and starts two requests. Two LiveData observers then drive the screen. A
 * Success from the movies view model fills the text views and backdrop image, then wires the
 * buttons. A Success from the trailer view model opens the player. Favourite state, the movie
 * record and the trailer lookup ID are all read from the view models, not passed in.
 */
package com.velvenor.app.ui.movies.info

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.util.Log
import com.velvenor.app.R
import com.velvenor.app.data.model.SingleMovie.Data
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.ui.TrailerViewModel
import com.velvenor.app.ui.movies.MoviesViewModel
import com.velvenor.app.ui.player.PlayerExo
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.getDeviceType
import com.velvenor.app.utils.showToast
import com.velvenor.app.utils.toast
import com.velvenor.app.utils.UiStates

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class MoviesInfoActivity : Hilt_MoviesInfoActivity() {

    @Inject
    lateinit var preferencesHelper: PreferencesHelper
    private val viewModel: MoviesViewModel by viewModels()
    private val trailerViewModel: TrailerViewModel by viewModels()

    /**
     * The immersive flags are set again each time the activity returns to the foreground, for
     * example after the player screen closes.
     */
    override fun onStart() {
        super.onStart()
        hideSystemUI()
    }

    /**
     * These legacy systemUiVisibility flags hide the status and navigation bars and lay content
     * out as if the bars were already gone, so it does not shift. IMMERSIVE_STICKY lets a swipe
     * show the bars briefly before they hide again.
     */
    private fun hideSystemUI() {
        val decorView = window.decorView
        decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any device type other than Phone gets the TV layout. Both layouts must contain every
        // view ID looked up below, because the results are used without null checks.
        if (getDeviceType(this) == Constants.DeviceType.Phone.value) {
            setContentView(R.layout.activity_movies_info_phone)
        }else{
            setContentView(R.layout.activity_movies_info_tv)
        }

        // Both observers are bound to this activity's lifecycle, so their callbacks only run while
        // it is started.
        viewModel.uiState.observe(this){
                states-> onVodInfoResponse(states)
        }
        trailerViewModel.uiState.observe(this){
                states-> onTrailerResponse(states)
        }
        getServices()


    }

    /**
     * vodId is set before both requests are started, so each request can read it. If the extra is
     * absent, vodId is null.
     */
    private fun getServices() {
        if (intent != null){
            viewModel.vodId = intent.getStringExtra("VodId")
            viewModel.getMoviesInfo()
            viewModel.getMovieById()
        }
    }

    /**
     * Only Loading shows the spinner, and every other handled state hides it. contentLayout is
     * made visible only on Success, so after an error or lost connection the screen shows just the
     * toast. Empty is not handled here.
     */
    private fun onVodInfoResponse(states: UiStates) {
        if (states == UiStates.Loading){
            findViewById<ProgressBar>(R.id.progressInfo).visibility = View.VISIBLE

        }else if (states is UiStates.Success){
            // This cast is unchecked, so a Success carrying any other type throws a
            // ClassCastException.
            val info = states.data as Data
            findViewById<ProgressBar>(R.id.progressInfo).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.contentLayout).visibility = View.VISIBLE
            fillViews(info)


        }else if (states is UiStates.Error){
            findViewById<ProgressBar>(R.id.progressInfo).visibility = View.GONE
            if (states.message != null) toast(this, states.message)

        }else if (states == UiStates.NoConnection){
            findViewById<ProgressBar>(R.id.progressInfo).visibility = View.GONE
            toast(this, resources.getString(R.string.connection_error))


        }
    }

    private fun fillViews(info: Data) {
        val addToFavorite = findViewById<TextView>(R.id.addToFavorite)
        val fav = viewModel.isFav
        // Only an isFav of exactly 0 shows the add label. Null, 1 or any other value shows the
        // remove label.
        if (fav != null && fav == 0){
            addToFavorite.setText(resources.getString(R.string.add_to_fav))
        }else{
            addToFavorite.setText(resources.getString(R.string.remove_from_favourites))
        }
        if (info.stream_display_name != null){
            findViewById<TextView>(R.id.itemName).setText(info.stream_display_name)
        }
        if (info.movie_propeties?.releasedate != null){
            // A release date of "2019-05-12" shows as "2019". A value without a dash is shown
            // whole.
            findViewById<TextView>(R.id.itemYear).setText(info.movie_propeties.releasedate.split("-")[0])
        }
        if (info.movie_propeties?.duration != null){
            // Expects at least "H:M". For "01:45:30" it shows "1h 45m", and any seconds part is
            // ignored. Any other form, such as "95" or "", is not shown.
            val durationList = info.movie_propeties.duration.split(":")
            val h = durationList[0].toIntOrNull()
            val m = durationList.getOrNull(1)?.toIntOrNull()
            if (h != null && m != null) findViewById<TextView>(R.id.itemDuration).setText("${h}h ${m}m")
        }
        if (info.movie_propeties?.rating != null){
            findViewById<TextView>(R.id.itemRating).setText(info.movie_propeties.rating)
        }
        if (info.genre != null){
            findViewById<TextView>(R.id.itemGenre).setText(info.genre.toString())
        }
        if (info.movie_propeties?.cast != null){
            findViewById<TextView>(R.id.itemCast).setText(info.movie_propeties.cast)
        }
        if (info.movie_propeties?.director != null){
            findViewById<TextView>(R.id.itemDirector).setText(info.movie_propeties.director)
        }
        if (info.movie_propeties?.plot != null){
            findViewById<TextView>(R.id.itemDescription).setText(info.movie_propeties.plot)
        }
        // Uses the first backdrop entry. It falls back to movie_image when the backdrop list is
        // missing or empty or its first entry is null; details without properties show no image.
        val imageUrl = if (!info.movie_propeties?.backdrop_path.isNullOrEmpty() && info.movie_propeties.backdrop_path[0] != null) {
            info.movie_propeties.backdrop_path[0]
        } else {
            info.movie_propeties?.movie_image
        }
        Log.e("imageUrl", "$imageUrl")
        // The request is tied to this activity through Glide.with(this). If imageUrl is null, no
        // bitmap arrives and itemImage keeps whatever it held before.
        Glide.with(this)
            .asBitmap() // Set the request to load a Bitmap
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    findViewById<ImageView>(R.id.itemImage).setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Called when the resource is cleared (optional)
                }
            })
        // This runs after every Success, so a later Success replaces the earlier click listeners.
        setControlsClicks()
    }

    private fun setControlsClicks() {
        // If movieModel is still null when details arrive, none of the three buttons gets a
        // listener and play does not take focus.
        if (viewModel.movieModel != null){
            findViewById<TextView>(R.id.playBtn).setOnClickListener{
                // The stream URL is built from the stored server URL, user name and password. Each
                // !! throws if that value is missing.
                val url = viewModel.movieModel!!.getMovieStreamUrl(
                    preferencesHelper.url, preferencesHelper.userName!!,
                    preferencesHelper.password!!
                )
                PlayerExo.start(this, "movie", viewModel.movieModel!!.id!!, url!!)
            }
            findViewById<TextView>(R.id.trailerBtn).setOnClickListener {
                // If tmdb_id is null or empty, the user sees a toast and no trailer request is
                // made.
                if (viewModel.singleMovie?.tmdb_id.isNullOrEmpty()){
                    Log.e("MoviesInfoActivity", "${viewModel.singleMovie}")
                    toast(this, resources.getString(R.string.empty_videos))
                    return@setOnClickListener
                }
                trailerViewModel.getYoutubeTrailerInfo(viewModel.singleMovie?.tmdb_id)
            }
            findViewById<TextView>(R.id.addToFavorite).setOnClickListener {
                favMovies(viewModel.movieModel!!)
            }
            // Focus starts on play, so a TV remote can start playback at once.
            findViewById<TextView>(R.id.playBtn).requestFocus()
        }

    }

    /**
     * The label changes right after the view model call, without waiting for a result. Only adding
     * shows a confirmation toast. The branch is chosen from model.favorite, where 1 means remove
     * and any other value means add.
     */
    private fun favMovies(model: MoviesModel) {
        if (model.favorite == 1){
            viewModel.removeMovieFromFavorites(model)
            findViewById<TextView>(R.id.addToFavorite).setText(resources.getString(R.string.add_to_fav))
        }else{
            viewModel.addMovieToFavorites(model)
            findViewById<TextView>(R.id.addToFavorite).setText(resources.getString(R.string.remove_from_favourites))
            showToast(this, getString(R.string.added_to_fav))
        }
    }

    /**
     * Only Success opens the player, passing the trailer and the movie's display name. Error shows
     * the empty-videos toast, and Empty and Loading change nothing.
     */
    private fun onTrailerResponse(states: UiStates){
        if (states is UiStates.Success){
            PlayerExo.start(
                this,
                trailerViewModel.youtubeTrailer,
                viewModel.movieModel?.stream_display_name
            )
        }else if (states is UiStates.Error){
            toast(this, resources.getString(R.string.empty_videos))
        }else if (states is UiStates.Empty){

        }else if (states is UiStates.Loading){

        }
    }




}
