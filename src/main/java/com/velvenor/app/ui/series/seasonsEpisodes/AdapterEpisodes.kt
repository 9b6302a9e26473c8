/*
 * Renders a list of EpisodeModel entries as cards in a RecyclerView. Each card shows "number.
 * name", a Glide-loaded image and, once playback has started, a watched/total time label with two
 * progress bars. The adapter remembers the RecyclerView it is attached to, so assigning
 * selectedEpisode can scroll to that row and rebind everything. Focus and clicks on a card go out
 * through the two lambda listeners. setList replaces the list and rebinds all rows.
 */
package com.velvenor.app.ui.series.seasonsEpisodes

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mckrpk.animatedprogressbar.AnimatedProgressBar
import com.velvenor.app.R
import com.velvenor.app.data.model.series.EpisodeModel
import com.velvenor.app.utils.getMovieFormatTime
import com.velvenor.app.utils.setFocusBackground

class AdapterEpisodes() : RecyclerView.Adapter<AdapterEpisodes.EpisodeViewHolder>() {

    private var mList: List<EpisodeModel> = ArrayList()
    var focusedEpisode = 0
    var mRecyclerView: RecyclerView? = null
    var selectedSeason = -1
    /**
     * Called with the adapter position of whichever card gains focus.
     */
    var onEpisodeFocusedListener: ((Int)->Unit)? = null
    /**
     * Setting this scrolls the attached RecyclerView to the new position, then rebinds every row;
     * before attachment only the rebind happens.
     */
    var selectedEpisode = -1
        set(value) {
            field = value
            mRecyclerView?.run { layoutManager!!.scrollToPosition(field) }
            notifyDataSetChanged()
        }
    /**
     * Called with the clicked model and its adapter position.
     */
    var onEpisodeClickListener: ((EpisodeModel, Int) -> Unit)? = null




    inner class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemName: TextView = itemView.findViewById(R.id.itemName)
        var episodeImage: ImageView = itemView.findViewById(R.id.episodeImage)
        var itemSeriesCard: CardView = itemView.findViewById(R.id.itemSeriesCard)
        val vod_time_layout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.vod_time_layout)
        val vod_time_txt: TextView = itemView.findViewById<TextView>(R.id.vod_time_txt)
        val vod_time_progress: AnimatedProgressBar = itemView.findViewById<AnimatedProgressBar>(R.id.vod_time_progress)
        val vod_progress: ProgressBar = itemView.findViewById<ProgressBar>(R.id.vod_progress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterEpisodes.EpisodeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_episode_tv, parent, false)
        return EpisodeViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so the selectedEpisode setter has a list to scroll.
        mRecyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: AdapterEpisodes.EpisodeViewHolder, position: Int) {
        val model = (mList[position])
        holder.itemName.text = "${model.episode_num}. ${model.episode_name}"

        // this code for seen layout
        val vod_time_layout = holder.vod_time_layout
        val vod_time_txt = holder.vod_time_txt
        val vod_time_progress = holder.vod_time_progress
        val vod_progress = holder.vod_progress
        // Both bars count whole minutes by integer division: a playerTime of 150000 gives 150000 /
        // 1000 / 60 = 2, and anything under 60000 gives 0.
        if (model.playerTime > 0) {
            vod_time_layout.visibility = View.VISIBLE
            vod_time_txt.text = "${getMovieFormatTime(vod_time_layout.context!!, model.playerTime)} / ${getMovieFormatTime(vod_time_layout.context!!, model.fullTime)}"
            vod_time_progress.setProgress(((model.playerTime / 1000) / 60))
            vod_time_progress.setMax(((model.fullTime / 1000) / 60))
            // vod_progress mean top seen layout
            vod_progress.progress = ((model.playerTime / 1000) / 60).toInt()
            vod_progress.max = ((model.fullTime / 1000) / 60).toInt()
        } else {
            vod_time_layout.visibility = View.GONE
        }


        val options: RequestOptions = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.default_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
        Glide.with(holder.episodeImage)
            .load(model.series_image)
            .apply(options)
            .into(holder.episodeImage)

        // The lambda receives the card's focus state: gaining focus reports the bound position and
        // tints the top bar white, losing it tints the bar red.
        holder.episodeImage.context!!.let {
            it.setFocusBackground(holder.itemSeriesCard) { hasFocus ->
                if (hasFocus) {
                    onEpisodeFocusedListener?.invoke(position)
                    vod_progress.progressTintList = android.content.res.ColorStateList.valueOf(
                        Color.WHITE
                    );
                } else {
                    vod_progress.progressTintList = android.content.res.ColorStateList.valueOf(
                        Color.RED
                    );
                }
            }
        }


        // Looks up mList by the position captured at bind time, so correct results depend on rows
        // being rebound after the list changes, as setList and the selectedEpisode setter do.
        holder.itemSeriesCard.setOnClickListener {
            onEpisodeClickListener?.invoke(mList[position], position)
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Stores the given list reference as-is and rebinds every row.
     */
    fun setList(mList: List<EpisodeModel>) {
        this.mList = mList
        notifyDataSetChanged()
    }

}
