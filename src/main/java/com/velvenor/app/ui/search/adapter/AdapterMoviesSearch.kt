/*
 * Shows movie search results as poster cards in a RecyclerView and forwards taps to a
 * MoviesSearchCallback. onCreateViewHolder picks a phone or TV card layout, and the view holder
 * caches that layout's child views. Each bind fills in the display name and loads the poster with
 * Glide. It also hides the time row, sets the favorite badge and attaches the click handlers. The
 * movies list is read by index on every bind and by getItemCount, so it must match what the
 * RecyclerView was last notified of.
 */
package com.velvenor.app.ui.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velvenor.app.R
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.getDeviceType
import com.velvenor.app.utils.setFocusBackground

class AdapterMoviesSearch(
    private val movies:List<MoviesModel>,
    private val mContext:Context,
    private val iSearchCallback: MoviesSearchCallback
    ) : RecyclerView.Adapter<AdapterMoviesSearch.MoviesViewHolder>() {

    /**
     * Both item layouts must contain every id looked up here; a missing one makes the non-null
     * property assignment throw when the holder is built.
     */
    inner class MoviesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val movieLinear: LinearLayout =
            itemView.findViewById(R.id.movieLinear)
        val itemMovieCard: CardView =
            itemView.findViewById(R.id.itemMovieCard)
        val movieVodImage: ImageView =
            itemView.findViewById(R.id.movieImage)
        val movieVodName: TextView =
            itemView.findViewById(R.id.itemName)
        val imgVodMovieFav: ImageView = itemView.findViewById(R.id.imgMovieFav)
        val vodTimeLayout: LinearLayout =
            itemView.findViewById(R.id.vod_time_layout)
    }
    /**
     * The long-click method also receives the adapter position of the pressed card.
     */
    interface MoviesSearchCallback{
        fun searchMoviesCliced(model: MoviesModel)
        fun searchMoviesLongCliced(model: MoviesModel, index: Int)
    }
    /**
     * Phones get item_vod_phone, and every other device type gets item_vod_tv.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoviesViewHolder {
        val movieViewHolder:MoviesViewHolder
        if (getDeviceType(mContext)== Constants.DeviceType.Phone.value){
            val phoneView= LayoutInflater.from(mContext).inflate(R.layout.item_vod_phone,parent,false)
            movieViewHolder= MoviesViewHolder(phoneView)
        }else{
            val tvView= LayoutInflater.from(mContext).inflate(R.layout.item_vod_tv,parent,false)
            movieViewHolder= MoviesViewHolder(tvView)
        }

        return movieViewHolder
    }

    override fun onBindViewHolder(holder: MoviesViewHolder, position: Int) {
        val model=movies[position]
        // Drawable alpha ranges from 0 to 255, so 200 makes the background about 78 percent
        // opaque.
        holder.movieLinear.background.alpha = 200


        holder.movieVodName.text=model.stream_display_name

        // centerCrop fills the whole image view and trims any overflow. The placeholder shows
        // while loading, and ALL disk caching stores both the original and the transformed image.
        val option= RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.default_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
        val imgUrl=model.movie_image

        Glide.with(mContext)
            .load(imgUrl)
            .apply(option)
            .into(holder.movieVodImage)
        // Set on every bind, so a recycled card never shows the time row.
        holder.vodTimeLayout.visibility=View.GONE

        setFocusBackground(mContext,holder.itemMovieCard){

        }

        // The badge shows only when favorite equals 1. INVISIBLE keeps its space, so cards with
        // and without the badge keep the same layout.
        if (model.favorite==1){
            holder.imgVodMovieFav.visibility= View.VISIBLE
        }else{
            holder.imgVodMovieFav.visibility= View.INVISIBLE
        }


        holder.itemMovieCard.setOnClickListener {

            iSearchCallback.searchMoviesCliced(movies[position])
        }

        // Returning true consumes the event, so a long press does not also trigger the click
        // listener.
        holder.itemMovieCard.setOnLongClickListener {

            iSearchCallback.searchMoviesLongCliced(movies[position],position)
            true
        }

    }

    override fun getItemCount(): Int {

        return movies.size
    }
}
