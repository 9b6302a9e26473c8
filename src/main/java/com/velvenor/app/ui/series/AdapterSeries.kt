/*
 * Shows a list of series as cards, each with a cover image, a title, a favourite mark and an
 * optional rating badge. The hosting context must implement SeriesCallback, and each card's focus,
 * click and long click is reported to it with the item and its position. scrollToPosition holds
 * the last focused row, and binding gives that row focus again. setData and the currentViewState
 * setter both first make the attached RecyclerView itself non-focusable and then rebind every row,
 * so card focusability and restored focus are worked out again.
 */
package com.velvenor.app.ui.series

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velvenor.app.R
import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.getDeviceType
import com.velvenor.app.utils.setFocusBackground

class AdapterSeries(private val mContext: Context) : RecyclerView.Adapter<AdapterSeries.SeriesViewHolder>() {
    var seriesList: List<SeriesModel> = ArrayList()
    /**
     * The cast runs at construction, so a context that does not implement SeriesCallback throws
     * ClassCastException right away.
     */
    private val seriesCallback: SeriesCallback = mContext as SeriesCallback
    var mRecyclerView: RecyclerView? = null
    /**
     * The setter rebinds every row because each card's focusability depends on this state in
     * onBindViewHolder.
     */
    var currentViewState : SeriesActivity.ViewState = SeriesActivity.ViewState.Normal
    set(value) {
        field = value
        mRecyclerView?.isFocusable = false
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so the scroll helpers and onBindViewHolder can reach the layout manager; it stays
        // null until the adapter is attached.
        mRecyclerView = recyclerView
    }

    interface SeriesCallback {
        fun seriesLongClicked(model: SeriesModel, index: Int)
        fun seriesClicked(model: SeriesModel)
        fun seriesFocus(model: SeriesModel, position: Int)
    }

    fun setData(seriesList  :List<SeriesModel>){
        mRecyclerView?.isFocusable = false
        this.seriesList = seriesList
        notifyDataSetChanged()
    }

    /**
     * The double-bang throws if the adapter is not attached or the list has no layout manager.
     * Resetting scrollToPosition makes the next bind of row 0 take focus.
     */
    fun scrollToZero(){
        mRecyclerView?.layoutManager!!.scrollToPosition(0)
        scrollToPosition = 0
    }

    /**
     * Updated whenever a card gains focus; bound rows compare their position with it to restore
     * focus.
     */
    var scrollToPosition = 0

    var smoothScroller: RecyclerView.SmoothScroller? = null
    /**
     * The scroller is created once and reused, and only its target changes. SNAP_TO_START lines
     * the target row's top up with the list's top.
     */
    fun scrollToCurrentPosition(){
        mRecyclerView?.isFocusable = false
        if (smoothScroller == null) {
            smoothScroller = object:LinearSmoothScroller(mContext.applicationContext) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
        }
        smoothScroller?.targetPosition = scrollToPosition
        mRecyclerView?.layoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesViewHolder {

       // Both branches inflate the same layout, so phones and other devices get identical rows.
       if (mContext.getDeviceType() == Constants.DeviceType.Phone.value)
       {
           val view = LayoutInflater.from(mContext).inflate(R.layout.item_vod_tv, parent, false)
           return SeriesViewHolder(view)
       }
        else
       {
           val view = LayoutInflater.from(mContext).inflate(R.layout.item_vod_tv, parent, false)
           return SeriesViewHolder(view)
       }
    }

    override fun onBindViewHolder(holder: SeriesViewHolder, position: Int) {
        val series = seriesList[position]
        holder.vod_time_layout.visibility = View.GONE
        holder.movieVodName.text = series.title
        val requestOptions = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.default_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
        Glide.with(mContext)
            .load(series.cover)
            .apply(requestOptions)
            .into(holder.movieVodImage)
        // On focus gain only, the row is remembered as the scroll target before the callback
        // fires.
        mContext.setFocusBackground(holder.itemMovieCard){
            if (it){
                scrollToPosition = position
                seriesCallback.seriesFocus(seriesList[position],position)
            }
        }
        // Each listener captures the position from bind time, which stays valid because setData
        // rebinds all rows.
        holder.itemMovieCard.setOnClickListener {
            seriesCallback.seriesClicked(seriesList[position])
        }

        holder.itemMovieCard.setOnLongClickListener {
            seriesCallback.seriesLongClicked(seriesList[position], position)
            true
        }
        if (series.favorite == 1) {
            holder.imgVodMovieFav.visibility = View.VISIBLE
        } else {
            holder.imgVodMovieFav.visibility = View.INVISIBLE
        }

        // On a phone, cards are always focusable. Otherwise they are focusable only in the Normal
        // or Items state, so any other state makes them unfocusable.
        val isFocusableMode = currentViewState == SeriesActivity.ViewState.Normal
                || currentViewState == SeriesActivity.ViewState.Items
                || mContext.getDeviceType() == Constants.DeviceType.Phone.value
        holder.itemMovieCard.isFocusable = isFocusableMode
        // After a rebind, this gives focus back to the remembered card and scrolls it into view.
        // It needs the adapter to be attached, or the double-bang throws.
        if (scrollToPosition == position && isFocusableMode){
            holder.itemMovieCard.requestFocus()
            (mRecyclerView?.layoutManager!!).scrollToPosition(scrollToPosition)
        }
        holder.itemRating.visibility = View.GONE
        if (!series.rating.isNullOrEmpty()){
            // A non-numeric rating, zero or below leaves the badge hidden. "7.25" shows "7.3",
            // with the default locale's decimal mark.
            if ((series.rating!!.toFloatOrNull() ?: 0f) > (0f)){
                val num = String.format("%.1f",series.rating!!.toFloat())
                holder.itemRating.text = num
                holder.itemRating.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return seriesList.size
    }

    /**
     * Looks up the row's views once per inflated layout, so recycled rows reuse them.
     */
    inner class SeriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemMovieCard: CardView = itemView.findViewById(R.id.itemMovieCard)
        val movieVodImage: ImageView = itemView.findViewById(R.id.movieImage)
        val movieVodName: TextView = itemView.findViewById(R.id.itemName)
        val imgVodMovieFav: ImageView = itemView.findViewById(R.id.imgMovieFav)
        val itemRating: TextView = itemView.findViewById(R.id.itemRating)
        val vod_time_layout: LinearLayout = itemView.findViewById(R.id.vod_time_layout)
    }
}
