/*
 * Shows last-update entries as cards of a caller-given width, using a phone or TV card layout
 * depending on the device. Each bind sets the card width, title, type label and an icon loaded
 * through Glide. Clicks and long clicks on the card go to LastUpdateCallback with the entry at the
 * bound position. An entrance animation is run on the card on each bind.
 */
package com.velvenor.app.ui.home.updates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.util.Log
import com.velvenor.app.R
import com.velvenor.app.data.model.LastUpdate.Data
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.getDeviceType
import com.velvenor.app.utils.setAnimation

class AdapterLastUpdate(
    private val lastUpdateModelList: List<Data>,
    private val mContext: Context,
    private val callback: LastUpdateCallback,
    private val width: Int
) : RecyclerView.Adapter<AdapterLastUpdate.MoviesViewHolder>() {

    inner class MoviesViewHolder : RecyclerView.ViewHolder {
        val itemMovieCard: CardView
        val movieVodImage: ImageView
        val movieVodName: TextView
        val vodType: TextView

        constructor(itemView: View) : super(itemView) {
            itemMovieCard = itemView.findViewById(R.id.itemMovieCard)
            movieVodImage = itemView.findViewById(R.id.movieImage)
            movieVodName = itemView.findViewById(R.id.itemName)
            vodType = itemView.findViewById(R.id.vod_type)
        }
    }

    /**
     * Long clicks also pass the adapter index of the pressed entry.
     */
    interface LastUpdateCallback {
        fun moviesFocused(model: Data?, hasFocus: Boolean?, position: Int)
        fun moviesClicked(model: Data?)
        fun moviesLongCliced(model: Data?, index: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoviesViewHolder {
        // Logs the whole list at error level each time a holder is created.
        Log.e("ModelData",lastUpdateModelList.toString())
        return if (mContext.getDeviceType() == Constants.DeviceType.Phone.value) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_last_update_phone, parent, false)
            MoviesViewHolder(view)
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_last_update_tv, parent, false)
            MoviesViewHolder(view)
        }
    }


    override fun onBindViewHolder(holder: MoviesViewHolder, position: Int) {
        val model = lastUpdateModelList[position]
        // The card and its image get the same width, so the centre-cropped image fills the card;
        // the card's layout params are read with a safe call, the image's directly.
        holder.itemMovieCard.layoutParams?.width = width
        holder.movieVodImage.layoutParams.width = width

        holder.movieVodName.text = model.stream_display_name
        holder.movieVodName.isSelected = true


        // Shows default_icon until the icon loads. Caches both the source and transformed image on
        // disk and asks Glide to load it at high priority.
        val options =
            RequestOptions().centerCrop().placeholder(R.drawable.default_icon)
                .diskCacheStrategy(
                    DiskCacheStrategy.ALL
                ).priority(Priority.HIGH)
        Glide.with(mContext).load(model.stream_icon).apply(options).into(holder.movieVodImage)
        Log.e("Adapter Image",lastUpdateModelList[position].stream_icon.toString())

        holder.itemMovieCard.setOnClickListener {
            callback.moviesClicked(lastUpdateModelList[position])
        }
        // Returning true consumes the long press, so no click is delivered for it.
        holder.itemMovieCard.setOnLongClickListener {
            callback.moviesLongCliced(lastUpdateModelList[position], position)
            true
        }
        // Runs on every bind, so recycled cards animate again when they scroll back into view.
        setAnimation(mContext, holder.itemMovieCard)
        // This text is the same type string that LastUpdatesFragment matches against "live",
        // "movie" and "series" when a card is clicked.
        holder.vodType.text = model.type.toString()
    }

    override fun getItemCount(): Int {
        return lastUpdateModelList.size
    }
}
