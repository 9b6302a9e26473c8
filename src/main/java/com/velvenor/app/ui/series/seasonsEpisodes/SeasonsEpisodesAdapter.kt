/*
 * Shows one row per season, each holding its own nested list of episode cards. mList is a list of
 * seasons, and each season is a list of EpisodeModel. Every bind builds a fresh AdapterEpisodes
 * for that row. Focus in the nested list updates the row's "current / total" counter, and clicks
 * reach onSeasonClickListener as a season position paired with an episode position.
 */
package com.velvenor.app.ui.series.seasonsEpisodes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvenor.app.R
import com.velvenor.app.data.model.series.EpisodeModel

class SeasonsEpisodesAdapter() : RecyclerView.Adapter<SeasonsEpisodesAdapter.SeasonViewHolder>() {

    var mList: List<List<EpisodeModel>> = ArrayList()
    var mRecyclerView: RecyclerView? = null
    var onSeasonClickListener: ((Int, Int) -> Unit)? = null
    /**
     * Works like selectedEpisode in AdapterEpisodes: it scrolls the attached list to that season,
     * then rebinds all rows.
     */
    var selectedSeason = -1
        set(value) {
            field = value
            mRecyclerView?.run { layoutManager!!.scrollToPosition(field) }
            notifyDataSetChanged()
        }



    inner class SeasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var seasonName: TextView = itemView.findViewById(R.id.seasonName)
        var currentItemPositionTV: TextView = itemView.findViewById(R.id.currentItemPositionTV)
        var itemsCountTV: TextView = itemView.findViewById(R.id.itemsCountTV)
        var rvEpisodes: RecyclerView = itemView.findViewById(R.id.rv_Episodes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonsEpisodesAdapter.SeasonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_season_episodes_tv, parent, false)
        return SeasonViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: SeasonsEpisodesAdapter.SeasonViewHolder, position: Int) {

        // The label is read from the first episode, so each season list must be non-empty; an
        // empty one throws IndexOutOfBoundsException.
        holder.seasonName.text = "Season ${mList[position][0].season}"
        // The counter shows 1 until an episode gains focus. After that it shows index + 1, so
        // focusing position 4 shows 5.
        holder.currentItemPositionTV.text = "1"
        holder.itemsCountTV.text = mList[position].size.toString()


        // A new inner adapter is created on each bind and replaces whatever adapter a recycled
        // holder still carried.
        val episodesAdapter = AdapterEpisodes()
        episodesAdapter.onEpisodeFocusedListener= {
            holder.currentItemPositionTV.text =  (it+1).toString()
        }
        // Forwards the outer season position and the inner episode position; the clicked model
        // itself is dropped.
        episodesAdapter.onEpisodeClickListener = { model, subPosition ->
            onSeasonClickListener?.invoke(position, subPosition)
        }
        episodesAdapter.setList(mList[position])
        holder.rvEpisodes.adapter = episodesAdapter
        // The nested RecyclerView itself takes no focus; its episode cards handle focus through
        // their own listeners.
        holder.rvEpisodes.isFocusable = false
        holder.rvEpisodes.isFocusableInTouchMode = false
        holder.rvEpisodes.setHasFixedSize(true)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setList(mList: List<List<EpisodeModel>>) {
        this.mList = mList
        notifyDataSetChanged()
    }

}
