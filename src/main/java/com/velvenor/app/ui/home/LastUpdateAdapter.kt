/*
 * Binds LastUpdate items into item_vod_tv2 cards through BaseQuickAdapter's convert. The caller
 * sets cardWidth, type and scrollToPosition, which each bind reads. The RecyclerView is captured
 * on attach so that convert can scroll it. Each bind sets the width, title, Glide image, type
 * label and focus colors. On a phone device type the card is made unfocusable and its linear
 * section is hidden.
 */
package com.velvenor.app.ui.home

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mckrpk.animatedprogressbar.AnimatedProgressBar
import com.velvenor.app.R
import com.velvenor.app.data.model.LastUpdate.LastUpdate
import com.velvenor.app.utils.Constants

class LastUpdateAdapter : BaseQuickAdapter<LastUpdate, BaseViewHolder>(R.layout.item_vod_tv2) {
    /**
     * Pixel width written into each card's layout params on bind; the default is 150.
     */
    var cardWidth: Int = 150
    /**
     * Assigned in onAttachedToRecyclerView; convert dereferences it with !!, so it must be
     * attached before a matching bind.
     */
    var mRecyclerView: RecyclerView? = null
    var type: Int = Constants.DeviceType.Tv.value
    /**
     * Example: with 5, binding the holder at absolute position 5 scrolls the layout manager to 5.
     * The default 0 triggers on the first item.
     */
    var scrollToPosition: Int = 0
    var focused: Int = -2
    var onFocusChangeListener: ((Boolean, LastUpdate) -> Unit)? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.mRecyclerView = recyclerView
    }

    override fun convert(helper: BaseViewHolder, item: LastUpdate) {
        val vodItem: CardView = helper.getView(R.id.vod_item)
        vodItem.layoutParams.width = cardWidth
        helper.addOnClickListener(R.id.vod_item)
        helper.addOnLongClickListener(R.id.vod_item)
        helper.setText(R.id.vod_name, item.stream_display_name)
        val requestOptions = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.default_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
        val imageView = helper.getView<ImageView>(R.id.vod_image)
        // Naming the image after its icon URL gives each card a distinct key that a shared-element
        // transition can use.
        imageView.transitionName = item.stream_icon
        Glide.with(mContext)
            .load(item.stream_icon)
            .apply(requestOptions)
            .into(imageView)
        val vod_linear = helper.getView<View>(R.id.linear)
        val movieTitle: TextView = helper.getView(R.id.vod_name)
        val imgLayout: View = helper.getView(R.id.vod_item)
        val type: TextView = helper.getView(com.newtourovod.app.R.id.vod_type)
        val timeLayout: LinearLayout = helper.getView(com.newtourovod.app.R.id.vod_time_layout)
        val timeTxt: TextView = helper.getView(com.newtourovod.app.R.id.vod_time_txt)
        val timeProgress: AnimatedProgressBar = helper.getView(com.newtourovod.app.R.id.vod_time_progress)
        val mProgressBar: ProgressBar = helper.getView(com.newtourovod.app.R.id.vod_progress)

        // Only an exact "series" shows the series label; every other value shows the vod label.
        type.text = mContext.resources.getString(if (item.type  == "series") R.string.series else R.string.vod)


        // setOnFocusChangeListener replaces the previous listener, so recycled views keep a single
        // one: accent color on focus, unFocusColor otherwise.
        imgLayout.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                imgLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            } else {
                imgLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.unFocusColor))
            }
        }
        if (scrollToPosition == helper.absoluteAdapterPosition) {
            mRecyclerView!!.layoutManager!!.scrollToPosition(scrollToPosition)
        }
        // On phones the card can take focus in neither mode, so the focus colors above never apply
        // and only touch clicks reach it.
        if (this.type == Constants.DeviceType.Phone.value) {
            vodItem.isFocusable = false
            vod_linear.visibility = View.GONE
            vodItem.isFocusableInTouchMode = false
        }
    }


}
