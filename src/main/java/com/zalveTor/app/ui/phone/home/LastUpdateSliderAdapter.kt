/*
 * Feeds a ViewPager with one page per LastUpdate item, each showing a round icon loaded by Glide
 * above the item's display name. The host fills the list through submitList, which resets the
 * pager so instantiateItem builds every page again. Click, focus and primary-page changes go back
 * through the three nullable callbacks, each with the item at the page's position. Focus changes
 * also swap the name's background between the accent and primary colours, and type decides whether
 * the page root can take focus.
 */
package com.zalveTor.app.ui.phone.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.exoplayer2.util.Log
import com.velvenor.app.R
import com.velvenor.app.data.model.LastUpdate.LastUpdate
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.setTextViewDrawableColor

import de.hdodenhof.circleimageview.CircleImageView

class LastUpdateSliderAdapter : PagerAdapter() {
    /**
     * Every page callback reads this list by position. Change it through submitList, because
     * ViewPager compares getCount with the count it last saw and throws if the list changed
     * without notifyDataSetChanged.
     */
    val dataItem = ArrayList<LastUpdate>()
    var onLastUpdateItemClicked: ((Int, LastUpdate) -> Unit)? = null
    var onLastUpdateItemFocused: ((Boolean, LastUpdate) -> Unit)? = null
    var onLastUpdateItemSelected: ((LastUpdate) -> Unit)? = null
    /**
     * Defaults to TV. Only the Phone value changes behaviour, and it makes each page root
     * non-focusable.
     */
    var type: Int = Constants.DeviceType.Tv.value

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val v =
            LayoutInflater.from(container.context).inflate(R.layout.last_update_slider_item, container, false)
        val drawableCrossFadeFactory =
                DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        // The page is attached before it is bound. The returned view is also the key that
        // ViewPager later passes to isViewFromObject and destroyItem.
        container.addView(v)

        val imgv = v.findViewById<CircleImageView>(R.id.lastUpdateImage)
        // Glide shows the placeholder until the icon loads. DiskCacheStrategy.ALL keeps both the
        // fetched and the transformed image on disk.
        val requestOptions = RequestOptions().centerInside().placeholder(R.drawable.default_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
        Glide
            .with(container.context).load(dataItem[position].stream_icon)
            .apply(requestOptions)
            .into(imgv)


        v.findViewById<ConstraintLayout>(R.id.slidCard).setOnClickListener {
            // The position is captured when the page is built. It keeps pointing at the right item
            // only because the pages are rebuilt after each submitList.
            onLastUpdateItemClicked?.invoke(position, dataItem[position])

        }
        val textView=    v.findViewById<TextView>(R.id.vod_name)
        // The spaces on each side make the coloured background reach past the text.
        textView.text = " ${dataItem[position].stream_display_name} "

        Log.e("Adapter",dataItem.toString())
        setTextViewDrawableColor(v.context,textView,true)
        v.findViewById<ConstraintLayout>(R.id.slidCard)
            .setOnFocusChangeListener { _, hasFocus ->

                if (hasFocus) {

                    textView.setBackgroundColor(ContextCompat.getColor(textView.context,R.color.colorAccent))
                }else{
                    textView.setBackgroundColor(ContextCompat.getColor(textView.context,R.color.colorPrimary))
                }
                // This runs after the colour swap, both when the card gains focus and when it
                // loses it.
                onLastUpdateItemFocused?.invoke(hasFocus, dataItem[position])

            }
        if (type == Constants.DeviceType.Phone.value) {
            // Only the inflated root loses focusability here. The card's own focus listener stays
            // attached.
            v.isFocusable=false
            v.isFocusableInTouchMode = false
        }
        return v

    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page view itself is the key, so this compares against the root built in
        // instantiateItem.
        return view == obj as ConstraintLayout
    }


    override fun getCount(): Int {
        return dataItem.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, so a new list replaces what the shown pages
     * hold and which item their clicks report.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val imgv = (obj as View).findViewById<CircleImageView>(R.id.lastUpdateImage)
        // ViewPager can call this again for the same current page, so the callback may receive the
        // same item several times.
        onLastUpdateItemSelected?.invoke(dataItem[position])
        super.setPrimaryItem(container, position, obj)
    }


    fun submitList(imagesList: List<LastUpdate>) {
        // The items are copied, so later changes to the caller's list don't reach the pager.
        dataItem.clear()
        dataItem.addAll(imagesList)
        notifyDataSetChanged()
    }

}
