/*
 * Binds MoviesModel entries into fixed-width poster cards. It hides the time row, loads the poster
 * with Glide and wires clicks and long clicks on the card. Focus changes reported through
 * setAnimation go to onFocusChangeListener and also swap the card colour and the visibility of the
 * linear view. Setting focused to a position before that row binds makes the row take focus once.
 */
package com.zalveTor.app.ui.tv.myList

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
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.setAnimation

class FavMoviesAdapter : BaseQuickAdapter<MoviesModel, BaseViewHolder>(R.layout.item_vod_tv2) {
    /**
     * This is the row position to focus on its next bind. The value -2 matches no adapter
     * position, since none is below -1, so it means nothing is pending. For example, after setting
     * it to 3, row 3 requests focus when it binds and the field returns to -2, so a later rebind
     * won't pull focus back.
     */
    var focused: Int = -2
    var deviceType = Constants.DeviceType.Tv.value
    /**
     * This width, in pixels, is written into each card's layout params on every bind.
     */
    var cardWidth: Int = 150
    var onFocusChangeListener: ((Boolean, MoviesModel) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: MoviesModel) {

        helper.getView<LinearLayout>(com.newtourovod.app.R.id.vod_time_layout).visibility = View.GONE
        val cardView: CardView = helper.getView(R.id.vod_item)
        val layoutParams = cardView.layoutParams
        layoutParams.width = cardWidth

        // These are registered as child clicks, so they reach the adapter's item-child click and
        // long-click listeners.
        helper.addOnClickListener(R.id.vod_item)
        helper.addOnLongClickListener(R.id.vod_item)
        helper.setText(R.id.vod_name, item.stream_display_name)

        val options: RequestOptions = RequestOptions()
                .centerCrop().placeholder(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL)

        val options2 = options.priority(Priority.HIGH)
        val img = helper.getView<ImageView>(R.id.vod_image)
        // The poster's image address becomes its transition name, so a shared-element transition
        // can match it to a view with the same name.
        img.transitionName = item.movie_image
        Glide.with(mContext)
            .load(item.movie_image)
            .apply(options2)
            .into(img)


        val linear = helper.getView<View>(R.id.linear)
        val name = helper.getView<TextView>(R.id.vod_name)
        val item_view = helper.getView<View>(R.id.vod_item)
        val type = helper.getView<TextView>(com.newtourovod.app.R.id.vod_type)

        type.text = mContext.resources.getString(R.string.vod)
        setAnimation(mContext, helper.getView<View>(R.id.vod_item)!!) {


            onFocusChangeListener?.invoke(it, item)

            // A focused card hides the linear view and takes the accent colour. An unfocused card
            // shows the view again with the chooser colour, so a recycled card is reset in both
            // cases.
            if (it) {
                linear!!.visibility = View.GONE
                name!!.isSelected = true
                item_view!!.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent))

            } else {
                linear!!.visibility = View.VISIBLE
                name!!.isSelected = false
                item_view!!.setBackgroundColor(ContextCompat.getColor(mContext, R.color.chooserColor))

            }
        }

        if (helper.adapterPosition == focused) {
            item_view.requestFocus()
            focused = -2
        }


    }


}
