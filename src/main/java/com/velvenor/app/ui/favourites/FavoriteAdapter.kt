/*
 * Displays FavoriteItem entries as image-and-name cards and reports taps through
 * ICategoriesCallback. setCategories replaces the whole list and triggers a full rebind. Each view
 * holder looks up its four views once. Binding loads the image with Glide, hides the time row and
 * sets focus behaviour from the device type recorded when holders are created.
 */
package com.velvenor.app.ui.favourites

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velvenor.app.R
import com.velvenor.app.data.model.favorite.FavoriteItem
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.getDeviceType
import com.velvenor.app.utils.setFocusBackground

class FavoriteAdapter(
    private val mContext: Context,
    private val iCategoriesCallback: ICategoriesCallback,

    ) :
    RecyclerView.Adapter<FavoriteAdapter.SeriesCategoriesViewHolder>() {
    private var categories: List<FavoriteItem> = ArrayList()
    private var scrollToPosition = 0
    var focus = true
    var deviceType: String? = null

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): SeriesCategoriesViewHolder {
        // Both branches inflate item_vod_tv; they differ only in the value stored in deviceType,
        // which onBindViewHolder checks to choose focus handling.
        return if (Constants.DeviceType.Phone.value == getDeviceType(mContext)) {
            deviceType = Constants.DeviceType.Phone.value.toString()
            SeriesCategoriesViewHolder(
                LayoutInflater.from(
                    mContext
                ).inflate(R.layout.item_vod_tv, viewGroup, false)
            )
        } else {
            deviceType = Constants.DeviceType.Tv.value.toString()
            SeriesCategoriesViewHolder(
                LayoutInflater.from(
                    mContext
                ).inflate(R.layout.item_vod_tv, viewGroup, false)
            )
        }

    }

    override fun onBindViewHolder(holder: SeriesCategoriesViewHolder, position: Int) {
        val item: FavoriteItem = categories[position]
        // Scale type is reset on every bind because holders are recycled, so a live item's
        // CENTER_INSIDE does not carry over to the next item bound to that holder.
        holder.movieImage.scaleType = ImageView.ScaleType.CENTER_CROP
        if (item.type.equals("live")) {
            holder.movieImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        // Caches images on disk and shows default_icon while the load is in progress.
        val options = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.default_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)
        Glide.with(mContext)
            .load(item.img)
            .apply(options)
            .into(holder.movieImage)

        holder.itemName.text = item.name
        holder.vodTimeLayout.visibility = View.GONE
        holder.itemMovieCard.setOnClickListener {
            // Reads categories[position] when the card is tapped, using the position captured at
            // bind time.
            iCategoriesCallback.Itemclicked(
                categories[position]
            )
        }
        // On TV the card gets the focus background for remote navigation; on phone focus is turned
        // off so the first touch clicks instead of focusing.
        if (deviceType == Constants.DeviceType.Tv.value.toString()) {
            setFocusBackground(mContext, holder.itemMovieCard) {}
        } else {
            holder.itemMovieCard.isFocusable = false
            holder.itemMovieCard.isFocusableInTouchMode = false
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    fun setScrollToPosition(scrollToPosition: Int) {
        this.scrollToPosition = scrollToPosition
    }

    /**
     * Keeps a reference to the given list and redraws every row.
     */
    fun setCategories(categories: List<FavoriteItem>) {
        this.categories = categories
        notifyDataSetChanged()
    }

    inner class SeriesCategoriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val movieImage: ImageView = itemView.findViewById(R.id.movieImage)
        val itemName: TextView = itemView.findViewById(R.id.itemName)
        val itemMovieCard: CardView = itemView.findViewById(R.id.itemMovieCard)
        val vodTimeLayout: LinearLayout = itemView.findViewById(R.id.vod_time_layout)

    }

    /**
     * Implemented by the host screen to receive the tapped item; the shown caller always passes an
     * element of categories.
     */
    interface ICategoriesCallback {
        fun Itemclicked(model: FavoriteItem?)
    }
}
