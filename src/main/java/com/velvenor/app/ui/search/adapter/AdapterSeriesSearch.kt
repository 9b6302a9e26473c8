/*
 * Shows series search results as cover cards in a RecyclerView and hands clicks and long-clicks to
 * a SeriesSearchCallback. It reuses the phone and TV card layouts and view ids of the movie search
 * cards. Each bind sets the scrolling title, loads the cover with Glide, applies setAnimation to
 * the card, hides the time row and marks favorites. The series list is read by position on every
 * bind and by getItemCount, so it must stay consistent with the RecyclerView's notifications.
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
import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.getDeviceType
import com.velvenor.app.utils.setAnimation

class AdapterSeriesSearch(
    private var series:List<SeriesModel>,
    private val mContext:Context,
    private val iSearchCallback: SeriesSearchCallback
    ) : RecyclerView.Adapter<AdapterSeriesSearch.SeriesViewHolder>() {

    /**
     * The ids are the movie-card ids, because the same item_vod layouts are inflated here.
     */
    inner class SeriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val seriesLinear: LinearLayout =
            itemView.findViewById(R.id.movieLinear)
        val itemSeriesCard: CardView =
            itemView.findViewById(R.id.itemMovieCard)
        val seriesImage: ImageView =
            itemView.findViewById(R.id.movieImage)
        val seriesName: TextView =
            itemView.findViewById(R.id.itemName)
        val imgSeriesFav: ImageView = itemView.findViewById(R.id.imgMovieFav)
        val vodTimeLayout: LinearLayout = itemView.findViewById(R.id.vod_time_layout)
    }

    /**
     * The long-click method also receives the adapter position of the pressed card.
     */
    interface SeriesSearchCallback{
        fun searchSeriesCliced(model: SeriesModel)
        fun searchSeriesLongCliced(model: SeriesModel, index: Int)
    }

    /**
     * The device type picks item_vod_phone for phones and item_vod_tv for everything else.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesViewHolder {

        val seriesViewHolder:SeriesViewHolder

        if (getDeviceType(mContext) == Constants.DeviceType.Phone.value) {
            val phoneView = LayoutInflater.from(mContext).inflate(R.layout.item_vod_phone, parent, false)
            seriesViewHolder = SeriesViewHolder(phoneView)
        } else {
            val tvView = LayoutInflater.from(mContext).inflate(R.layout.item_vod_tv, parent, false)
            seriesViewHolder = SeriesViewHolder(tvView)

        }
        return seriesViewHolder
    }

    override fun onBindViewHolder(holder: SeriesViewHolder, position: Int) {
        val model=series[position]
        // With the safe call, a layout without a background skips the alpha step instead of
        // throwing; 200 of 255 is about 78 percent opaque.
        holder.seriesLinear.background?.alpha = 200


        holder.seriesName.text=model.title
        // Selecting the TextView is what lets a marquee ellipsize setting in the layout scroll a
        // long title.
        holder.seriesName.isSelected=true


        // centerCrop fills the cover frame, the placeholder shows until the image arrives, and ALL
        // caches both the original and the resized image on disk.
        val option= RequestOptions().centerCrop().placeholder(R.drawable.default_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
        val imgUrl=model.cover

        Glide.with(mContext)
            .load(imgUrl)
            .apply(option)
            .into(holder.seriesImage)
        setAnimation(mContext,holder.itemSeriesCard)
        // Hidden on every bind so recycled cards never show the time row.
        holder.vodTimeLayout.visibility=View.GONE
        // Both listeners pass the position captured at bind time to the callback.
        holder.itemSeriesCard.setOnClickListener {
            iSearchCallback.searchSeriesCliced(series[position])
        }

        holder.itemSeriesCard.setOnLongClickListener {
            iSearchCallback.searchSeriesLongCliced(series[position],position)
            // Returning true consumes the long press, so no click follows it.
            true
        }

        // Only favorite equal to 1 shows the badge. INVISIBLE keeps its space, and setting both
        // branches clears any badge left over from a recycled row.
        if (model.favorite==1){
            holder.imgSeriesFav.visibility= View.VISIBLE
        }else{
            holder.imgSeriesFav.visibility= View.INVISIBLE
        }

    }

    override fun getItemCount(): Int {
        return series.size
    }
}
