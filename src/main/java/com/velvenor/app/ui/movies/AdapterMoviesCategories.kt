/*
 * Shows movie categories as a focus-driven list: each row gets the category name, a lock icon when
 * lock mode is on, and an icon for special category ids. The adapter keeps two positions: the
 * selected category, which keeps the focus background and white icon tint, and scrollToPosition,
 * which follows keyboard or remote focus and gets focus back when rows are rebound. Focus changes
 * and clicks are passed to the ICategoriesCallback. setCurrentCategoryPosition and
 * setCurrentViewState rebind every row. setLockMode and setScrollToPosition only store the value,
 * which takes effect the next time rows are bound.
 */
package com.velvenor.app.ui.movies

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
import com.velvenor.app.data.model.movie.MoviesCategoriesModel
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.getDeviceType

class AdapterMoviesCategories(
    private val mContext: Context,
    private val categories: List<MoviesCategoriesModel>,
    private val iCategoriesCallback: ICategoriesCallback
) : RecyclerView.Adapter<AdapterMoviesCategories.MoviesCategoriesViewHolder>() {

    /**
     * Index into categories of the selected row; it starts at 1, so the second row is highlighted
     * until a click or setter changes it.
     */
    private var currentCategoryPosition = 1
    private var isLockMode: Boolean = false
    /**
     * Takes the starting value of currentCategoryPosition (1) and is then updated on its own, by
     * focus or setScrollToPosition.
     */
    private var scrollToPosition = currentCategoryPosition
    /**
     * Rows can take focus only while this equals ViewState.Categories.
     */
    private var currentViewState = MoviesActivity.ViewState.Normal
    fun isLockMode(): Boolean {
        return isLockMode
    }

    /**
     * Does not call notifyDataSetChanged, so lock icons already on screen change only when their
     * rows are rebound.
     */
    fun setLockMode(isLockMode: Boolean) {
        this.isLockMode = isLockMode
    }

    /**
     * Set once the adapter is attached; setCurrentCategoryPosition dereferences it with !!, so
     * calling that before attachment throws a NullPointerException.
     */
    var mRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MoviesCategoriesViewHolder {
        val holder: MoviesCategoriesViewHolder
        holder = if (getDeviceType(mContext) == Constants.DeviceType.Phone.value) {
            val inflater = LayoutInflater.from(mContext)
            val view =
                inflater.inflate(R.layout.item_vod_categories_tv, parent, false)
            MoviesCategoriesViewHolder(view)
        } else {
            val inflater = LayoutInflater.from(mContext)
            val view =
                inflater.inflate(R.layout.item_vod_categories_tv, parent, false)
            MoviesCategoriesViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: MoviesCategoriesViewHolder,
        position: Int
    ) {
        val singleCategory = categories[position]
        holder.tv_movie_category_name_item.text = singleCategory.category_name
        // Holders are recycled, so the icon is hidden here and shown again only for a special id
        // below.
        holder.lockImg.isFocusable = false
        holder.categoryIcon.visibility = View.GONE
        // Only the value 1 counts as locked; any other value shows the row unlocked.
        val locked = singleCategory.isLocked == 1
        val isFocusable = currentViewState == MoviesActivity.ViewState.Categories
        // The lock icon needs both a locked category and lock mode turned on.
        if (locked && isLockMode) {
            holder.lockImg.visibility = View.VISIBLE
        } else {
            holder.lockImg.visibility = View.GONE
        }
        holder.linear_movie_category_item.isFocusable = isFocusable
        // Special categories (negative ids) show their own icon
        when (singleCategory.id) {
            "-1" -> {
                // Ids are compared as strings; any id not listed here keeps the icon hidden, but
                // the tint calls below still act on whatever drawable it holds.
                holder.categoryIcon.visibility = View.VISIBLE
                holder.categoryIcon.setImageResource(R.drawable.ic_favourite_vod)
            }
            "-3" -> {
                holder.categoryIcon.visibility = View.VISIBLE
                holder.categoryIcon.setImageResource(R.drawable.setting_light)
            }
            "-4" -> {
                holder.categoryIcon.visibility = View.VISIBLE
                holder.categoryIcon.setImageResource(R.drawable.ic_search_vod)
            }
            "-5" -> {
                holder.categoryIcon.visibility = View.VISIBLE
                holder.categoryIcon.setImageResource(R.drawable.ic_filter)
            }
            "-6" -> {
                holder.categoryIcon.visibility = View.VISIBLE
                holder.categoryIcon.setImageResource(R.drawable.ic_update)
            }
        }

        // The listener captures the position bound here, so the callback and scrollToPosition
        // receive that index.
        holder.linear_movie_category_item.setOnFocusChangeListener { _, hasFocus ->

            if (hasFocus) {
                holder.linear_movie_category_item.background =
                    ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_focus)
                iCategoriesCallback.categoryFocused(position)
                // Recording the focused row lets a later rebind give it focus again.
                scrollToPosition = position

                DrawableCompat.setTint(
                    DrawableCompat.wrap(holder.categoryIcon.drawable),
                    ContextCompat.getColor(mContext, R.color.white)
                )

            } else {
                // A row that loses focus keeps its highlight if it is the selected category, so
                // the selection stays marked after focus moves away.
                if (position != currentCategoryPosition) {
                    holder.linear_movie_category_item.background =
                        ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal)

                    DrawableCompat.setTint(
                        DrawableCompat.wrap(holder.categoryIcon.drawable),
                        ContextCompat.getColor(mContext, R.color.colorAccent)
                    )
                }

            }
        }

        // For example, if row 4 had focus and setCurrentViewState(Categories) rebinds the list,
        // row 4 asks for focus again and the list scrolls to it; this happens only while rows can
        // take focus.
        if (scrollToPosition == position) {
            if (isFocusable) {
                holder.linear_movie_category_item.requestFocus()
                mRecyclerView!!.layoutManager!!.scrollToPosition(scrollToPosition)
            }
        }
        // Selection comes first, and it rebinds all rows, so the old highlight is cleared before
        // the callback receives the model.
        holder.linear_movie_category_item.setOnClickListener {
            setCurrentCategoryPosition(position)
            iCategoriesCallback.clicked(categories[position])
        }

        // Both branches set the background and tint, because a recycled holder may still carry
        // another row's styling.
        if (currentCategoryPosition == position) {
            holder.linear_movie_category_item.background =
                ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_focus)
            DrawableCompat.setTint(
                DrawableCompat.wrap(holder.categoryIcon.drawable),
                ContextCompat.getColor(mContext, R.color.white)
            )
        } else {
            holder.linear_movie_category_item.background =
                ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal)
            DrawableCompat.setTint(
                DrawableCompat.wrap(holder.categoryIcon.drawable),
                ContextCompat.getColor(mContext, R.color.colorAccent)
            )
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    fun getCurrentCategoryPosition(): Int {
        return currentCategoryPosition
    }

    /**
     * Scrolls the list to the new row and then rebinds every row, so the highlight moves; the
     * RecyclerView must already be attached.
     */
    fun setCurrentCategoryPosition(currentCategoryPosition: Int) {
        this.currentCategoryPosition = currentCategoryPosition
        mRecyclerView!!.layoutManager!!.scrollToPosition(currentCategoryPosition)
        notifyDataSetChanged()
    }

    fun getCurrentViewState(): MoviesActivity.ViewState {
        return currentViewState
    }

    /**
     * The full rebind applies the new focusability to every row, and the RecyclerView itself is
     * made non-focusable.
     */
    fun setCurrentViewState(viewState: MoviesActivity.ViewState) {
        this.currentViewState = viewState
        mRecyclerView?.isFocusable = false
        notifyDataSetChanged()
    }
    inner class MoviesCategoriesViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tv_movie_category_name_item: TextView
        val linear_movie_category_item: ConstraintLayout
        val categoryIcon: ImageView
        val lockImg: ImageView

        init {
            tv_movie_category_name_item = itemView.findViewById(R.id.tv_movie_category_name_item)
            linear_movie_category_item = itemView.findViewById(R.id.linear_movie_category_item)
            categoryIcon = itemView.findViewById(R.id.categoryIcon)
            lockImg = itemView.findViewById(R.id.lockImg)
        }
    }

    /**
     * categoryFocused receives the adapter position of the focused row; clicked receives the
     * selected category's model.
     */
    interface ICategoriesCallback {
        fun categoryFocused(position: Int)
        fun clicked(model: MoviesCategoriesModel)
    }

    fun getScrollToPosition(): Int {
        return scrollToPosition
    }

    /**
     * Does not rebind; focus moves to this row when it is next bound while rows can take focus.
     */
    fun setScrollToPosition(scrollToPosition: Int) {
        this.scrollToPosition = scrollToPosition
    }

}
