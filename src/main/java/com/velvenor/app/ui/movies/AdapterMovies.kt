/*
 * Shows a list of movies as focusable cards in a RecyclerView, binding each card's title,
 * Glide-loaded image, watched-time progress, favorite marker and rating. Focus, click and
 * long-click events go to the host Context, which must implement MovieCallback. The position of
 * the last focused card is kept in scrollToPosition. On each bind, the row at that position takes
 * focus back, and the scroll methods also move to that position. Calling setData or changing
 * currentViewState rebinds every row, which recomputes focusability for the current state.
 */
package com.velvenor.app.ui.movies

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mckrpk.animatedprogressbar.AnimatedProgressBar
import com.velvenor.app.R
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.getDeviceType
import com.velvenor.app.utils.getMovieFormatTime
import com.velvenor.app.utils.setFocusBackground

class AdapterMovies(private val mContext: Context) :
        RecyclerView.Adapter<AdapterMovies.MovieViewHolder>() {

    /**
     * Assigned in init by casting the Context, so a Context that does not implement MovieCallback
     * throws ClassCastException when the adapter is constructed.
     */
    private val movieCallback: MovieCallback
    var movies: List<MoviesModel> = ArrayList()
    var mRecyclerView: RecyclerView? = null
    var smoothScroller: RecyclerView.SmoothScroller? = null
    /**
     * Index of the card that last gained focus. Binding uses it to restore focus, and
     * scrollToCurrentPosition uses it as the scroll target.
     */
    var scrollToPosition = 0

    var currentViewState : MoviesActivity.ViewState = MoviesActivity.ViewState.Normal
        set(value) {
            // Rows take their focusability from this state, so every row is rebound after the
            // state changes.
            field = value
            mRecyclerView?.isFocusable = false
            notifyDataSetChanged()
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept for the scroll methods. scrollToZero dereferences the layout manager with !!, so
        // the adapter must already be attached to a RecyclerView with a layout manager.
        mRecyclerView = recyclerView
    }

    fun setData(movies: List<MoviesModel>) {
        mRecyclerView?.isFocusable = false
        this.movies = movies
        notifyDataSetChanged()
    }

    fun scrollToZero() {
        mRecyclerView?.layoutManager!!.scrollToPosition(0)
        scrollToPosition = 0
    }

    /**
     * Creates one LinearSmoothScroller on first use and reuses it. Snapping to start puts the
     * target card at the top of the list.
     */
    fun scrollToCurrentPosition() {
        mRecyclerView?.isFocusable = false
        if (smoothScroller == null) {
            smoothScroller = object : LinearSmoothScroller(mContext.applicationContext) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
        }
        smoothScroller!!.targetPosition = scrollToPosition
        mRecyclerView?.layoutManager?.startSmoothScroll(smoothScroller)
    }

    init {
        movieCallback = mContext as MovieCallback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val holder: MovieViewHolder
        if (getDeviceType(mContext) == Constants.DeviceType.Phone.value) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_vod_tv, parent, false)
            holder = MovieViewHolder(view)
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_vod_tv, parent, false)
            holder = MovieViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {

        val model = movies[position]

        val vod_time_layout = holder.vod_time_layout
        val vod_time_txt = holder.vod_time_txt
        val vod_time_progress = holder.vod_time_progress
        val vod_progress = holder.vod_progress
        // The progress bars count whole minutes by dividing the times by 1000 and then 60. For
        // example, a playerTime of 5400000 gives 90 and a fullTime of 7200000 gives 120. A
        // playerTime of zero or less hides the whole time row.
        if (model.playerTime > 0) {
            vod_time_layout.visibility = View.VISIBLE
            vod_time_txt.text = getMovieFormatTime(mContext, model.playerTime)
                    .toString() + " / " + getMovieFormatTime(mContext, model.fullTime)
            vod_time_progress.progress = (model.playerTime / 1000 / 60).toInt()
            vod_time_progress.max = (model.fullTime / 1000 / 60).toInt()
            vod_progress.progress = (model.playerTime / 1000 / 60).toInt()
            vod_progress.max = (model.fullTime / 1000 / 60).toInt()
        } else {
            vod_time_layout.visibility = View.GONE
        }
        holder.movieVodName.text = model.stream_display_name
        val options = RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
        Glide.with(mContext)
                .load(model.movie_image)
                .apply(options)
                .into(holder.movieVodImage)

        // The lambda captures the position at bind time. Focusing a card records that index and
        // notifies the host. It also switches the progress tint from red to white while the card
        // is focused.
        setFocusBackground(mContext, holder.itemMovieCard) { hasFocus: Boolean ->
            if (hasFocus) {
                scrollToPosition = position
                movieCallback.movieFocus(movies[position], position)
                vod_progress.progressTintList = ColorStateList.valueOf(Color.WHITE)
            } else {
                vod_progress.progressTintList = ColorStateList.valueOf(Color.RED)
            }
        }

        // The click and long-click handlers use the bind-time position to read the current movies
        // list.
        holder.itemMovieCard.setOnClickListener {
            movieCallback.movieClicked(movies[position])
        }

        holder.itemMovieCard.setOnLongClickListener {
            movieCallback.movieLongClicked(movies[position], position)
            // Returning true consumes the long press.
            true
        }

        // Only a favorite value of exactly 1 shows the marker. INVISIBLE keeps the marker's space,
        // so the card layout stays the same.
        if (model.favorite == 1) {
            holder.imgVodMovieFav.visibility = View.VISIBLE
        } else {
            holder.imgVodMovieFav.visibility = View.INVISIBLE
        }
        // Items only take focus in the normal/items view states, or always on phones
        var canBeFocused = true
        if (currentViewState != MoviesActivity.ViewState.Normal &&
            currentViewState != MoviesActivity.ViewState.Items &&
            getDeviceType(mContext) != Constants.DeviceType.Phone.value) {
            canBeFocused = false
        }
        holder.itemMovieCard.isFocusable = canBeFocused

        // After setData or a state change rebinds the rows, the card at the saved index regains
        // focus. The list is then scrolled so that card stays visible.
        if (scrollToPosition == position && canBeFocused) {
            holder.itemMovieCard.requestFocus()
            mRecyclerView?.layoutManager!!.scrollToPosition(scrollToPosition)
        }

        // The rating is hidden first so that a recycled holder does not keep the previous movie's
        // rating.
        holder.itemRating.visibility = View.GONE
        if (model.rating != null && model.rating!!.isNotEmpty()) {
            try {
                // The rating shows with one decimal, so "6.78" displays as 6.8. A value of zero or
                // less keeps it hidden, and so does text that fails toFloat, because the exception
                // is caught.
                if (model.rating!!.toFloat() > 0f) {
                    val rating = String.format("%.1f", model.rating!!.toFloat())
                    holder.itemRating.text = rating
                    holder.itemRating.visibility = View.VISIBLE
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Implemented by the Context passed to the constructor. The index arguments are adapter
     * positions taken at bind time.
     */
    interface MovieCallback {
        fun movieClicked(model: MoviesModel)
        fun movieFocus(model: MoviesModel, position: Int)
        fun movieLongClicked(model: MoviesModel, index: Int)
    }

    override fun getItemCount(): Int {
        return movies.size
    }

    /**
     * Looks up each child view once per inflated item, so binding only updates views that are
     * already found.
     */
    inner class MovieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemMovieCard: CardView
        val movieVodImage: ImageView
        val movieVodName: TextView
        val imgVodMovieFav: ImageView
        val itemRating: TextView
        val vod_time_layout: LinearLayout
        val vod_time_txt: TextView
        val vod_time_progress: AnimatedProgressBar
        val vod_progress: ProgressBar

        init {
            itemMovieCard = itemView.findViewById(R.id.itemMovieCard)
            movieVodImage = itemView.findViewById(R.id.movieImage)
            movieVodName = itemView.findViewById(R.id.itemName)
            imgVodMovieFav = itemView.findViewById(R.id.imgMovieFav)
            itemRating = itemView.findViewById(R.id.itemRating)
            vod_time_layout = itemView.findViewById(R.id.vod_time_layout)
            vod_time_txt = itemView.findViewById(R.id.vod_time_txt)
            vod_time_progress = itemView.findViewById(R.id.vod_time_progress)
            vod_progress = itemView.findViewById(R.id.vod_progress)
        }
    }
}
