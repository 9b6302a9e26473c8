/*
 * Shows search-result channels as rows with a phone or TV layout. The row at
 * currentAdapterChannelPosition is drawn in the accent color and the rest in white. Setting that
 * position scrolls the attached RecyclerView to it and redraws every row, so the adapter must be
 * attached before a position is assigned. Row clicks go to onChannelClickListener with the channel
 * and its position.
 */
package com.velvenor.app.ui.liveExo.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvenor.app.R
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.utils.getDeviceType

class SearchChannelAdapter : RecyclerView.Adapter<SearchChannelAdapter.ChannelViewHolder>() {

    // RecyclerView
    var mRecyclerView: RecyclerView? = null

    var mData = ArrayList<ChannelModel>()
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    var currentAdapterChannelPosition: Int = -1
        set(value) {
            field = value
            // mRecyclerView is only filled in onAttachedToRecyclerView, so assigning a position
            // before the adapter is attached fails here.
            mRecyclerView!!.layoutManager!!.scrollToPosition(field)
            notifyDataSetChanged()
        }
    var onChannelClickListener: ((ChannelModel, Int) -> Unit)? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchChannelAdapter.ChannelViewHolder {

        // When getDeviceType returns 0 the phone row is used; any other value selects the TV row.
        val layout = if (getDeviceType(parent.context) == 0) {
            R.layout.item_live_channel_phone
        } else {
            R.layout.item_live_channel_tv
        }
        val itemView = LayoutInflater.from(parent.context).inflate(
            layout, parent, false
        )
        return ChannelViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.channelName!!.text = mData[position].name
        // Both colors are set because a recycled holder keeps the color of the row it showed
        // before.
        if (currentAdapterChannelPosition == position) {
            holder.channelName!!.setTextColor(ContextCompat.getColor(holder.channelName!!.context, R.color.colorAccent))
        } else {
            holder.channelName!!.setTextColor(ContextCompat.getColor(holder.channelName!!.context, R.color.colorWhite))
        }

        holder.itemView.setOnClickListener {
            // position is the one captured at bind time, and the listener must be set before any
            // row is clicked.
            onChannelClickListener!!(mData[position], position)
        }
    }

    override fun getItemCount(): Int = mData.size

    inner class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var channelName: TextView? = itemView.findViewById(R.id.channelName)
        var itemLayout: LinearLayout? = itemView.findViewById(R.id.itemLayout)
    }

    fun setList(mList: ArrayList<ChannelModel>) {
        // The caller's list is kept by reference, not copied, and every row is redrawn.
        mData = mList
        notifyDataSetChanged()
    }
}
