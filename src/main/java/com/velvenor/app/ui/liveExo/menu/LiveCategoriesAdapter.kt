/*
 * Shows live TV categories as a list whose highlighted row follows currentCategoryPosition, and
 * reports row clicks through onCategoryClickListener. The adapter keeps the RecyclerView it is
 * attached to. Setting currentCategoryPosition scrolls that view to the new row and rebinds every
 * row, which recolours the selected name and requests focus on its layout. setList replaces the
 * backing list by reference, and getCategoryByChannelId searches that same list.
 */
package com.velvenor.app.ui.liveExo.menu

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvenor.app.R
import com.velvenor.app.data.model.live.LiveCategoriesModel
import com.velvenor.app.utils.getDeviceType

class LiveCategoriesAdapter () : RecyclerView.Adapter<LiveCategoriesAdapter.CategoryViewHolder>() {

    /**
     * Set this only after the adapter is attached, because the setter reaches the layout manager
     * of mRecyclerView through a non-null assertion.
     */
    var currentCategoryPosition = 0
    set(value) {
        field = value
        mRecyclerView?.layoutManager!!.scrollToPosition(value)
        notifyDataSetChanged()
    }

    var mRecyclerView: RecyclerView? = null

    var onCategoryClickListener: ((LiveCategoriesModel, position: Int) -> Unit)? = null

    var onCategoryFocusChangeListener: ((hasFocus:Boolean, LiveCategoriesModel, Int) -> Unit)? = null

    var mList = ArrayList<LiveCategoriesModel>()


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var categoryName: TextView? = itemView.findViewById(R.id.categoryName)
        var itemLayout: LinearLayout? = itemView.findViewById(R.id.itemLayout)
        init {
            // Clicks are ignored while the holder has no adapter position, such as during a
            // pending layout or removal. Otherwise onCategoryClickListener must already be set.
            itemView.setOnClickListener { v: View ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onCategoryClickListener!!(
                    mList[adapterPosition],
                    adapterPosition
                )
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val deviceType = getDeviceType(parent.context)
        // Device type 0 uses the phone layout, anything else the TV layout
        val view: View = LayoutInflater.from(parent.context)
            .inflate(if (deviceType == 0) R.layout.item_live_category_phone else R.layout.item_live_category_tv, parent, false)
        return CategoryViewHolder(view)

    }

    override fun onBindViewHolder(holder: CategoryViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val model = mList[position]
        holder.categoryName!!.text = model.categoryName
        if (currentCategoryPosition==position) {
            holder.categoryName!!.setTextColor(
                ContextCompat.getColor(
                holder.categoryName!!.context,
                R.color.colorAccent
            ))
            // Requesting focus here lets the selected row also take input focus whenever it is
            // bound.
            holder.itemLayout?.requestFocus()
        } else {
            holder.categoryName!!.setTextColor(
                ContextCompat.getColor(
                    holder.categoryName!!.context,
                    R.color.colorWhite
                ))
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    fun setList(mList: ArrayList<LiveCategoriesModel>) {
        this.mList = mList
        notifyDataSetChanged()
    }

    /**
     * Scans the list in order and returns the first category whose id matches. It returns null
     * when nothing matches or the list is empty.
     */
    fun getCategoryByChannelId(channelCategoryId: String): LiveCategoriesModel? {
        for(i in mList.indices){
            if (mList[i].categoryId == channelCategoryId)
                return mList[i]
        }
        return null
    }

    fun startFocusTimer() {
    }



}
