/*
 * Binds a fixed list of recorded videos into a RecyclerView, using a phone or TV row layout
 * depending on the device type. On each bind, the row gets a focus listener that swaps its
 * background between a focus drawable and a normal drawable. The focus listener also reports gain
 * and loss to RecordsCallback, while a click listener reports the bound record. The last focused
 * position is kept in scrollToPosition for the owner to read.
 */
package com.velvenor.app.ui.home.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvenor.app.R
import com.velvenor.app.data.model.RecordedVideos
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.getDeviceType

class AdapterRecords(
    private val items: List<RecordedVideos>,
    private val mContext: Context,
    private val moviesCallback: RecordsCallback
) : RecyclerView.Adapter<AdapterRecords.MoviesViewHolder>() {
    /**
     * Written only when a row gains focus and left alone when it loses focus, so it holds the most
     * recently focused position; it stays 0 until some row is focused.
     */
    var scrollToPosition: Int = 0

    /**
     * The same holder serves both the phone and TV layouts, so every id looked up here must exist
     * in both row layouts.
     */
    inner class MoviesViewHolder : RecyclerView.ViewHolder {
        val itemRecords: LinearLayout
        val recordName: TextView
        val dateTV: TextView
        val recordImg: ImageView

        constructor(itemView: View) : super(itemView) {
            itemRecords = itemView.findViewById(R.id.itemRecords)
            recordName = itemView.findViewById(R.id.recordName)
            dateTV = itemView.findViewById(R.id.dateTV)
            recordImg = itemView.findViewById(R.id.recordImg)
        }
    }

    /**
     * recordFocused fires on both focus gain and focus loss, with hasFocus true or false.
     */
    interface RecordsCallback {
        fun recordFocused(model: RecordedVideos?, hasFocus: Boolean?, position: Int)
        fun recordClicked(model: RecordedVideos?)
    }

    /**
     * viewType is ignored; the layout depends only on the device type reported by the context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoviesViewHolder {
        val deviceType = mContext.getDeviceType()
        return if (deviceType == Constants.DeviceType.Phone.value) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_recordes_phone, parent, false)
            MoviesViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_records_tv, parent, false)
            MoviesViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: MoviesViewHolder, position: Int) {
        val model = items[position]
        holder.recordName?.text = model.name
        holder.dateTV?.text = model.date
        // Selecting the TextView lets its text marquee-scroll when the layout gives it marquee
        // ellipsizing.
        holder.recordName?.isSelected = true
        holder.recordImg?.setImageBitmap(model.img)
        // Setting the listener replaces any set on a recycled holder, so the row reports the model
        // and position of its latest bind.
        holder.itemRecords?.setOnFocusChangeListener(View.OnFocusChangeListener { view, b: Boolean ->
            if (b) {
                holder.itemRecords?.background =
                    ContextCompat.getDrawable(mContext, R.drawable.item_record_focus)
                moviesCallback.recordFocused(model, true, position)
                scrollToPosition = position
            } else {
                holder.itemRecords?.background =
                    ContextCompat.getDrawable(mContext, R.drawable.item_record_normal)
                moviesCallback.recordFocused(model, false, position)
            }
        })
        holder.itemRecords?.setOnClickListener {
            // Reads the item at the position captured when the row was bound.
            moviesCallback.recordClicked(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
