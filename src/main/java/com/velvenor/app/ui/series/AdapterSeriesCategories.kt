/*
 * Drives the series category list as RecyclerView rows showing a name, an optional lock icon and,
 * for a few fixed ids, a category icon. Rows can take focus only while the activity is in the
 * Categories view state. One row, currentCategoryPosition, is always drawn highlighted; focus
 * changes and clicks report back through ICategoriesCallback. The view state and the selected
 * position are set from outside, and their setters rebind every row so the highlight and
 * focusability follow. The adapter must be attached to a RecyclerView before either position
 * setter or the restore-focus path runs, since they scroll through its layout manager.
 */
package com.velvenor.app.ui.series

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvenor.app.R
import com.velvenor.app.data.model.series.SeriesCategoriesModel
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.getDeviceType

class AdapterSeriesCategories(
    private val mContext: Context,
    private val categories: List<SeriesCategoriesModel>,
    private val iCategoriesCallback: ICategoriesCallback
) : RecyclerView.Adapter<AdapterSeriesCategories.SeriesCategoriesViewHolder>() {

    /**
     * Index of the selected row, starting at the second row. Setting it scrolls to that row and
     * rebinds all rows so the highlight moves; the !! means it may only be set once the adapter is
     * attached to a RecyclerView with a layout manager.
     */
    var currentCategoryPosition = 1
        set(value) {
            field = value
            mRecyclerView?.layoutManager!!.scrollToPosition(value)
            notifyDataSetChanged()
        }

    var mRecyclerView: RecyclerView? = null
    /**
     * Keeps the host RecyclerView so the setters and onBindViewHolder can scroll it; mRecyclerView
     * stays null until this runs.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesCategoriesViewHolder {
        val holder: SeriesCategoriesViewHolder
        if (getDeviceType(mContext) == Constants.DeviceType.Phone.value) {
            val view = LayoutInflater.from(mContext).inflate(
                R.layout.item_vod_categories_tv,
                parent,
                false
            )
            holder = SeriesCategoriesViewHolder(view)
        } else {
            val view = LayoutInflater.from(mContext).inflate(
                R.layout.item_vod_categories_tv,
                parent,
                false
            )
            holder = SeriesCategoriesViewHolder(view)
        }

        return holder
    }

    /**
     * Rows are recycled, so every bind resets the icon, lock, focusability and background rather
     * than trusting what the view last showed.
     */
    override fun onBindViewHolder(holder: SeriesCategoriesViewHolder, position: Int) {
        val model = categories[position]
        holder.tv_movie_category_name_item.text = model.category_name
        holder.lockImg.isFocusable = false
        holder.categoryIcon.visibility = View.GONE
        // The lock icon needs both a locked model (isLocked == 1) and lock mode turned on.
        if (model.isLocked == 1 && isLockMode) {
            holder.lockImg.visibility = View.VISIBLE
        } else
            holder.lockImg.visibility = View.GONE
        var isSelectableFocusable = false
        // Rows are focusable only while the activity shows the Categories state; otherwise D-pad
        // focus skips the list.
        if (currentViewState == SeriesActivity.ViewState.Categories) {
            isSelectableFocusable = true
        }
        holder.linear_movie_category_item.isFocusable = isSelectableFocusable
        // These fixed negative ids get a category icon; any other id keeps the icon hidden as set
        // above.
        when (model.id) {
            "-1" -> {
                holder.categoryIcon.visibility = View.VISIBLE
                holder.categoryIcon.setImageResource(R.drawable.ic_favourite_vod)
            }

            "-3" -> {
                holder.categoryIcon.visibility = View.VISIBLE
                holder.categoryIcon.setImageResource(R.drawable.setting_light)
            }

            "-6" -> {
                holder.categoryIcon.visibility = View.VISIBLE
                holder.categoryIcon.setImageResource(R.drawable.ic_update)
            }

            "-4" -> {
                holder.categoryIcon.visibility = View.VISIBLE
                holder.categoryIcon.setImageResource(R.drawable.ic_search_vod)
            }

            "-5" -> {
                holder.categoryIcon.visibility = View.VISIBLE
                holder.categoryIcon.setImageResource(R.drawable.ic_filter)
            }
        }
        // A focused row turns white-tinted with the focus background, reports its position and
        // records it in scrollToPosition so a later rebind can give focus back to it.
        holder.linear_movie_category_item.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                holder.linear_movie_category_item.background =
                    ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_focus)
                iCategoriesCallback.categoryFocused(position)
                scrollToPosition = position
                val wrapped = DrawableCompat.wrap(holder.categoryIcon.drawable)

                DrawableCompat.setTint(wrapped, ContextCompat.getColor(mContext, R.color.white))
            } else {
                // the selected category keeps its highlight when focus leaves it
                if (position != currentCategoryPosition) {
                    holder.linear_movie_category_item.background =
                        ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal)
                    val wrapped = DrawableCompat.wrap(holder.categoryIcon.drawable)

                    DrawableCompat.setTint(
                        wrapped,
                        ContextCompat.getColor(mContext, R.color.colorAccent)
                    )
                }
            }
        }
        // After a full rebind, focus returns to the last focused row, but only when rows are
        // focusable, and the list scrolls so that row is visible.
        if (scrollToPosition == position && isSelectableFocusable) {
            holder.linear_movie_category_item.requestFocus()
            val layoutManager = mRecyclerView?.layoutManager!!
            layoutManager.scrollToPosition(scrollToPosition)
        }
        // Assigning currentCategoryPosition runs its setter, which scrolls and rebinds all rows,
        // so the new selection is redrawn highlighted by the block below.
        holder.linear_movie_category_item.setOnClickListener {
            currentCategoryPosition = position
            iCategoriesCallback.clicked(categories[position])
            holder.linear_movie_category_item.background =
                ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal)
            val wrapped = DrawableCompat.wrap(holder.categoryIcon.drawable)

            DrawableCompat.setTint(wrapped, ContextCompat.getColor(mContext, R.color.colorAccent))
        }
        // Runs last, so the selected row shows the focus background even without real focus, and
        // every other row is reset to normal.
        if (currentCategoryPosition == position) {
            holder.linear_movie_category_item.background =
                ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_focus)
            val wrapped = DrawableCompat.wrap(holder.categoryIcon.drawable)

            DrawableCompat.setTint(wrapped, ContextCompat.getColor(mContext, R.color.white))
        } else {
            holder.linear_movie_category_item.background =
                ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal)
            val wrapped = DrawableCompat.wrap(holder.categoryIcon.drawable)
            DrawableCompat.setTint(wrapped, ContextCompat.getColor(mContext, R.color.colorAccent))
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * Looks up the row's four child views once per inflated row instead of on every bind.
     */
    inner class SeriesCategoriesViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tv_movie_category_name_item: TextView = itemView.findViewById(R.id.tv_movie_category_name_item)
        val linear_movie_category_item: ConstraintLayout = itemView.findViewById(R.id.linear_movie_category_item)
        val categoryIcon: ImageView = itemView.findViewById(R.id.categoryIcon)
        val lockImg:ImageView = itemView.findViewById(R.id.lockImg)
    }

    /**
     * Changing this alone does not rebind rows; it only takes effect on the next bind.
     */
    var isLockMode:Boolean = false

    /**
     * Setting the view state makes the RecyclerView itself non-focusable and rebinds all rows so
     * each re-reads isSelectableFocusable.
     */
    var currentViewState: SeriesActivity.ViewState = SeriesActivity.ViewState.Normal
        set(value) {
            field = value
            mRecyclerView?.isFocusable = false
            notifyDataSetChanged()
        }


    /**
     * clicked receives the tapped category's model; categoryFocused receives the focused row's
     * position.
     */
    interface ICategoriesCallback {
        fun clicked(model: SeriesCategoriesModel)
        fun categoryFocused(position: Int)
    }


    /**
     * Declared after currentCategoryPosition, so it starts at that property's initial value, 1,
     * and afterwards follows focus.
     */
    var scrollToPosition = currentCategoryPosition


}
