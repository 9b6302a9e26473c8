/*
 * Shows episodes as rows inflated from item_session_tv, with the selected row in black text and
 * the rest in white. setList swaps in the data and redraws. Assigning selectedEpisode scrolls to
 * that position and redraws, so the adapter must already be attached, because
 * onAttachedToRecyclerView stores the RecyclerView that the setter uses. A click passes the row's
 * model and position to onEpisodeClickListener.
 */
package com.velvenor.app.ui.series.info

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvenor.app.R
import com.velvenor.app.data.model.series.EpisodeModel

class EpisodesAdapter() :
    RecyclerView.Adapter<com.velvenor.app.ui.series.info.EpisodesAdapter.EpisodeViewHolder>() {
    private var mList: ArrayList<EpisodeModel> = ArrayList()
    var mRecyclerView: RecyclerView? = null
    var selectedSeason = -1
    /**
     * Position of the highlighted row, where -1 means none. The setter scrolls the owning
     * RecyclerView to that position and rebinds every row, so both the old highlight and the new
     * one are redrawn.
     */
    var selectedEpisode = -1
        set(value) {
            field = value
            mRecyclerView!!.layoutManager!!.scrollToPosition(value)
            notifyDataSetChanged()
        }
    /**
     * The row at this position requests focus each time it is bound, and it defaults to the first
     * row.
     */
    var focusedEpisode = 0
    var onEpisodeClickListener : ((EpisodeModel, Int) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_session_tv, parent, false)
        return EpisodeViewHolder(view)
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.sessionTitle!!.text = mList[position].episode_name.toString()

        if (position == selectedEpisode) {
            holder.sessionTitle?.setTextColor(ContextCompat.getColor(holder.sessionTitle!!.context,R.color.black))
        } else {
            holder.sessionTitle!!.setTextColor(Color.WHITE)
        }
        if (position == focusedEpisode)
            holder.sessionItem?.requestFocus()

        holder.sessionItem!!.setOnClickListener {
            onEpisodeClickListener?.invoke(mList[position],position)
        }

        // Setting the title's selected state to match its row's focus lets selected-state styling
        // follow focus.
        holder.sessionItem!!.setOnFocusChangeListener { view, hasFocus ->
            holder.sessionTitle!!.isSelected = hasFocus
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    fun setList(mList: ArrayList<EpisodeModel>) {
        this.mList = mList

        notifyDataSetChanged()
    }


    inner class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var sessionTitle: TextView?
        var sessionItem: View?

        init {
            sessionTitle = itemView.findViewById(R.id.session_title)
            sessionItem = itemView.findViewById(R.id.session_item)
        }
    }
}
