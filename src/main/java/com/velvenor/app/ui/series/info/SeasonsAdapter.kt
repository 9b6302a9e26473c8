/*
 * Lists season numbers as "Season N" rows from item_session_tv, with the selected row in black
 * text and the others in white. setList swaps in a list and redraws. Assigning selectedSeason
 * scrolls to that position and redraws, which needs the adapter already attached, since
 * onAttachedToRecyclerView stores the RecyclerView the setter uses. A click passes the season
 * number and its position to onSeasonClickListener.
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

class SeasonsAdapter() :
    RecyclerView.Adapter<com.velvenor.app.ui.series.info.SeasonsAdapter.SeasonViewHolder>() {
    var mList: ArrayList<Int> = ArrayList()
    var mRecyclerView: RecyclerView? = null
    /**
     * Holds the position of the highlighted row, not the season number, and -1 means none. For the
     * list [1, 2, 3], selecting season 2 means assigning 1.
     */
    var selectedSeason = -1
        set(value) {
            field = value
            mRecyclerView!!.layoutManager!!.scrollToPosition(value)
            notifyDataSetChanged()
        }
    var onSeasonClickListener : ((Int,Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_session_tv, parent, false)
        return SeasonViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }


    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {

        holder.sessionTitle!!.text = "Season ${mList[position]}"
        if (position == selectedSeason) {
            holder.sessionTitle!!.setTextColor(ContextCompat.getColor(holder.sessionTitle!!.context,R.color.black))
        } else {
            holder.sessionTitle!!.setTextColor(Color.WHITE)
        }
        holder.sessionItem!!.setOnClickListener {

            // Passes the value at this row, for example 3 for "Season 3", along with the row's
            // position.
            onSeasonClickListener?.invoke(mList[position], position)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setList(mList: ArrayList<Int>) {
        this.mList = mList

        notifyDataSetChanged()
    }



    inner class SeasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var sessionTitle: TextView?
        var sessionItem: View?

        init {
            sessionTitle = itemView.findViewById(R.id.session_title)
            sessionItem = itemView.findViewById(R.id.session_item)
        }
    }
}
