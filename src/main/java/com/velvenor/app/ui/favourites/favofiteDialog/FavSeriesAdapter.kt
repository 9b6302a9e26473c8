/*
 * Binds series into cards for a BaseQuickAdapter grid. Each card gets a fixed width, the title, a
 * series label and a cover loaded by Glide, and its click and long-click go through the adapter's
 * child listeners. Focus on a card changes its look: the linear block is hidden, the title is
 * selected and the background switches to the accent colour. Each focus change is also reported to
 * onFocusChangeListener. A caller can set focused to an adapter position so that card takes focus
 * the next time it is bound.
 */
package com.velvenor.app.ui.favourites.favofiteDialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvenor.app.R
import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.utils.setAnimation

class FavSeriesAdapter : BaseQuickAdapter<SeriesModel, BaseViewHolder>(R.layout.item_vod_tv2) {

    /**
     * Width in pixels, applied to every card's layout params on each bind; 150 unless changed.
     */
    var cardWidth = 150
    /**
     * -2 means no focus request is pending, since an adapter position is never below -1.
     */
    var focused: Int = -2
    var onFocusChangeListener: ((Boolean, SeriesModel) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, series: SeriesModel) {
        helper.getView<LinearLayout>(com.newtourovod.app.R.id.vod_time_layout).visibility = View.GONE
        helper.getView<CardView>(R.id.vod_item).layoutParams.width = cardWidth
        helper.addOnClickListener(R.id.vod_item)
        helper.addOnLongClickListener(R.id.vod_item)
        helper.setText(R.id.vod_name, series.title)

        // DiskCacheStrategy.ALL stores both the source and the transformed image on disk, so
        // covers seen before load from disk on later binds.
        val options = RequestOptions().centerCrop().placeholder(R.drawable.default_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
        val vodIcon = helper.getView<ImageView>(R.id.vod_image)
        vodIcon.transitionName = series.cover

        Glide.with(mContext).load(series.cover).apply(options).into(vodIcon)




        val linear = helper.getView<View>(R.id.linear)
        val vod_name = helper.getView<TextView>(R.id.vod_name)
        val vodItem = helper.getView<View>(R.id.vod_item)
        val vodType = helper.getView<TextView>(com.newtourovod.app.R.id.vod_type)

        vodType.text = mContext.resources.getString(R.string.series)

        setAnimation(mContext, helper.getView(R.id.vod_item)) { hasFocus ->
            onFocusChangeListener?.invoke(hasFocus, series)

            if (hasFocus) {
                linear.visibility = View.GONE
                vod_name.isSelected = true
                vodItem.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorAccent
                    )
                )
            } else {
                linear.visibility = View.VISIBLE
                vod_name.isSelected = false
                vodItem.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.chooserColor
                    )
                )

            }
        }


    // Once the requested card is bound and asked for focus, focused goes back to -2 whether or not
    // requestFocus succeeded, so rebinding that card does not pull focus again.
    if (helper.adapterPosition == focused) helper.getView<View>(R.id.vod_item)
            .requestFocus().also { focused = -2 }

    }
}
