/*
 * Shows live channels as rows with icon, number, name and a favorite marker, and marks one row as
 * the current channel. setList swaps in a whole list. Setting currentChannelPosition scrolls the
 * attached RecyclerView to that row and rebinds every row, so the current row gets the accent
 * color and asks for focus while the others are drawn white. Taps and long presses go out through
 * the two optional lambdas with the channel and its position.
 */
package com.velvenor.app.ui.liveExo.menu

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velvenor.app.R
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.utils.getDeviceType

class LiveChannelAdapter : RecyclerView.Adapter<LiveChannelAdapter.ChannelViewHolder>() {
    var mData: ArrayList<ChannelModel> = ArrayList()
    var onChannelClickListener: ((ChannelModel, Int) -> Unit)? = null
    var onChannelLongClickListener: ((ChannelModel, Int) -> Unit)? = null

    /**
     * Index into mData of the row drawn as current. The setter reaches the layout manager through
     * mRecyclerView, which is filled only in onAttachedToRecyclerView, so it needs the adapter
     * attached first.
     */
    var currentChannelPosition = 0
        set(value) {
            field = value
            mRecyclerView?.layoutManager!!.scrollToPosition(value)
            // Rebinding every row lets onBindViewHolder move the accent color and focus from the
            // old current row to the new one.
            notifyDataSetChanged()
        }

    var mRecyclerView: RecyclerView? = null
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(mList: ArrayList<ChannelModel>) {
        // The caller's list is kept by reference, not copied, so later changes to it show up at
        // the next rebind.
        this.mData = mList
        notifyDataSetChanged()
    }

   inner class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgChannelIcon: ImageView? = itemView.findViewById(R.id.imgChannelIcon)
        var imgFav: ImageView? = itemView.findViewById(R.id.imgFav)
        var channelName: TextView? = itemView.findViewById(R.id.channelName)
        var tvChannelNum: TextView? = itemView.findViewById(R.id.tvChannelNum)
        var itemLayout: LinearLayout? = itemView.findViewById(R.id.itemLayout)


        init {
            // Marks the name selected only while the row holds focus, the state a TextView uses
            // for marquee scrolling.
            itemLayout!!.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                channelName?.isSelected = hasFocus
            }

            itemLayout!!.setOnLongClickListener {
                // adapterPosition is -1 (RecyclerView.NO_POSITION) while the row is being removed
                // or rebound, so a long press in that window is ignored.
                if (adapterPosition > -1) {
                    onChannelLongClickListener?.invoke(mData[adapterPosition], adapterPosition)
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return@setOnLongClickListener true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        // device type 0 is a phone
        val layout =
            if (getDeviceType(parent.context) == 0) R.layout.item_live_channel_phone else R.layout.item_live_channel_tv
        val v = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ChannelViewHolder(v)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val model = mData[position]

        holder.channelName!!.text = model.name
        holder.tvChannelNum!!.text = model.num.toString()
        // Icons are cached on disk in both source and transformed form and loaded at high
        // priority. The placeholder shows until the load finishes.
        val requestOptions = RequestOptions().apply {
            fitCenter()
            placeholder(R.drawable.default_icon)
            diskCacheStrategy(DiskCacheStrategy.ALL)
            priority(Priority.HIGH)
        }
        Glide.with(holder.imgChannelIcon!!.context)
            .load(model.streamIcon)
            .apply(requestOptions)
            .into(holder.imgChannelIcon!!)

        //fav
        holder.imgFav!!.visibility = if (model.favorite == 1) View.VISIBLE else View.GONE


        //focus
        if (currentChannelPosition == position) {
            holder.channelName!!.setTextColor(
                ContextCompat.getColor(holder.channelName!!.context, R.color.colorAccent)
            )
            // Focus follows the current row each time it is bound, so after currentChannelPosition
            // changes and the list rebinds, the newly current row takes focus.
            holder.itemLayout!!.requestFocus()
        } else {
            holder.channelName!!.setTextColor(ContextCompat.getColor(holder.channelName!!.context, R.color.colorWhite))
        }

        holder.itemView.setOnClickListener {
            // The click reports the position captured at bind time, while the long press reads
            // adapterPosition at the moment of the press.
            onChannelClickListener!!.invoke(model, position)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }


}
