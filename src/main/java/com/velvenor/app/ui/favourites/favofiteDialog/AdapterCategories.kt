/*
 * Shows favourite categories as a list of text rows and reports taps and focus gains to whoever
 * set the two callbacks. The owner hands in the list through setCategories, which redraws every
 * row. Each bind reads its category from that list by position, gives the first row focus and
 * wires listeners that look the category up again when they fire.
 */
package com.velvenor.app.ui.favourites.favofiteDialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvenor.app.R
import com.velvenor.app.data.model.favorite.FavoriteCategory

class AdapterCategories internal constructor(private val mContext: Context) :
    RecyclerView.Adapter<AdapterCategories.CategoryViewHolder>() {
    /**
     * Left null, clicks are ignored; the owning dialog sets only this callback, so focus changes
     * go unreported there.
     */
    var categoriesClickCallback: ((FavoriteCategory, Int) -> Unit)? = null
    var categoriesFocusCallback: ((Boolean, FavoriteCategory, Int) -> Unit)? = null
    private var categories: MutableList<FavoriteCategory> = ArrayList()

    inner class CategoryViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val category_name: TextView = itemView.findViewById(R.id.category_name)


    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CategoryViewHolder {
        val layoutInflater = LayoutInflater.from(mContext)
        val listItem = layoutInflater.inflate(R.layout.favorite_category_item, viewGroup, false)
        return CategoryViewHolder(listItem)
    }


    override fun onBindViewHolder(viewHolder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        viewHolder.category_name.text = category.categoryName
        // Row 0 takes focus each time it is bound, so a remote or keyboard user lands on the first
        // category when the list appears.
        if (position == 0) viewHolder.category_name.requestFocus()

        viewHolder.category_name.setOnClickListener {
            if (categoriesClickCallback != null) categoriesClickCallback!!.invoke(
                categories[position],
                position
            )
        }

        // Only focus gains are passed on, so the flag handed to the callback is always true.
        viewHolder.category_name.setOnFocusChangeListener { _, b ->
            if (b && categoriesFocusCallback != null) categoriesFocusCallback!!.invoke(
                b,
                categories[position],
                position
            )
        }



    }



    override fun getItemCount(): Int {
        return categories.size
    }


    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up on
     * the next bind.
     */
    fun setCategories(categories: MutableList<FavoriteCategory>) {
        this.categories = categories
        notifyDataSetChanged()
    }


}
