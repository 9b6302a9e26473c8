/*
 * Shows live-channel search results as cards in a RecyclerView and reports taps back through a
 * callback. onCreateViewHolder inflates a card row, and the view holder caches its child views.
 * Each onBindViewHolder call then fills in the name, loads the icon with Glide, sets the favorite
 * badge, and wires click and long-click to the ChannelsSearchCallback passed in at construction.
 * The channel list is read by index in every bind and in getItemCount, so its size and order must
 * match what the RecyclerView was last told.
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
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.getDeviceType
import com.velvenor.app.utils.setFocusBackground

class AdapterChannelsSearch(private var channels:List<ChannelModel>,
                            private val mContext:Context,
                            private val iSearchCallback: ChannelsSearchCallback)
    : RecyclerView.Adapter<AdapterChannelsSearch.ChannelViewHolder>() {


    /**
     * Implemented by the screen that owns the adapter; the long-click method also receives the
     * adapter position of the pressed row.
     */
    interface ChannelsSearchCallback{
        fun searchChannelClicked(model: ChannelModel)
        fun searchChannelLongClicked(model: ChannelModel, index: Int)
    }


    /**
     * Looks up the card's child views once per inflated row, so each bind reuses these references
     * instead of searching the view tree again.
     */
    inner class ChannelViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView){
        val movieLinear: LinearLayout =
            itemView.findViewById(R.id.movieLinear)
        val itemMovieCard: CardView =
            itemView.findViewById(R.id.itemMovieCard)
        val movieVodImage: ImageView =
            itemView.findViewById(R.id.movieImage)
        val movieVodName: TextView =
            itemView.findViewById(R.id.itemName)
        val imgVodMovieFav: ImageView =
            itemView.findViewById(R.id.imgMovieFav)
    }
    /**
     * The branch is chosen by comparing getDeviceType with the phone constant. The row is inflated
     * without attaching it to parent, because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val channelViewHolder: ChannelViewHolder

        if (getDeviceType(mContext) == Constants.DeviceType.Phone.value) {
            val phoneView = LayoutInflater.from(mContext).inflate(R.layout.item_live_tv, parent, false)
            channelViewHolder = ChannelViewHolder(phoneView)

        } else {
            val tvView = LayoutInflater.from(mContext).inflate(R.layout.item_live_tv, parent, false)
            channelViewHolder = ChannelViewHolder(tvView)

        }
        return channelViewHolder
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val model=channels[position]
        // Drawable alpha runs from 0 to 255, so 200 leaves the card background about 78 percent
        // opaque (200 / 255).
        holder.movieLinear.background.alpha = 200

        holder.movieVodName.text = model.name

        // centerInside scales the icon to fit without cropping, and the placeholder fills the view
        // while the request runs. DiskCacheStrategy.ALL keeps both the source and the resized copy
        // on disk, and HIGH priority puts these loads ahead of lower-priority ones.
        val option = RequestOptions().centerInside().placeholder(R.drawable.default_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
        val imgUrl = model.streamIcon

        Glide.with(mContext)
            .load(imgUrl)
            .apply(option)
            .into(holder.movieVodImage)

        setFocusBackground(mContext,holder.itemMovieCard){

        }

        // Rows are recycled, so both branches must set visibility, or a reused row would keep the
        // previous channel's badge. Only the exact value 1 shows it, and GONE also frees the
        // badge's space.
        if (model.favorite == 1) {
            holder.imgVodMovieFav.visibility = View.VISIBLE
        } else {
            holder.imgVodMovieFav.visibility = View.GONE
        }

        holder.itemMovieCard.setOnClickListener {
            iSearchCallback.searchChannelClicked(channels[position])
        }

        // Returning true consumes the long press, so the ordinary click listener does not also
        // fire.
        holder.itemMovieCard.setOnLongClickListener {
            iSearchCallback.searchChannelLongClicked(channels[position],position)
            true
        }

    }

    override fun getItemCount(): Int {
        return channels.size
    }
}
