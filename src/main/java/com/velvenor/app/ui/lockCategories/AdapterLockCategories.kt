/*
 * Lists lockable categories in rows with a phone or TV layout picked by device type, and shows a
 * lock icon on each locked item. The adapter never changes lock state itself. A row click hands
 * the item and its position to CategoriesCallBack, and the caller updates the model and asks for a
 * redraw.
 */
package com.velvenor.app.ui.lockCategories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvenor.app.R
import com.velvenor.app.data.model.LockCategoriesModel
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.getDeviceType

class AdapterLockCategories(
    private val mContext: Context,
    private val categories: List<LockCategoriesModel>,
    private val categoriesCallBack: CategoriesCallBack
) :
    RecyclerView.Adapter<AdapterLockCategories.CategoriessViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriessViewHolder {
        val layoutView: View
        // Any device type other than Phone gets the TV row layout.
        return if (getDeviceType(mContext) == Constants.DeviceType.Phone.value) {
            layoutView = LayoutInflater.from(mContext).inflate(R.layout.item_lock_category_phone, parent, false)
            CategoriessViewHolder(layoutView)
        } else {
            layoutView = LayoutInflater.from(mContext).inflate(R.layout.item_lock_category_tv, parent, false)
            CategoriessViewHolder(layoutView)
        }
    }

    override fun onBindViewHolder(holder: CategoriessViewHolder, position: Int) {
        // The list is read directly on every bind, so changes the caller makes to these model
        // objects show once the row is redrawn.
        val item = categories[position]
        holder.categoryName.text = item.categoryName

        // item and position are captured at bind time, so the callback receives the same object
        // held in categories and can flip its flag in place.
        holder.category_item.setOnClickListener {
            categoriesCallBack.categoriesClicked(item, position)
        }


        // Visibility is set in both branches so that a recycled row does not keep the lock icon of
        // an earlier item.
        if (item.isLocked)
            holder.lockImg.visibility = View.VISIBLE
        else
            holder.lockImg.visibility = View.GONE

    }

    override fun getItemCount(): Int {
        return categories.size
    }

    inner class CategoriessViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val category_item: LinearLayout = itemView.findViewById(R.id.category_item)
        val categoryName: TextView = itemView.findViewById(R.id.category_name)
        val lockImg: ImageView = itemView.findViewById(R.id.lockImg)
    }

    /**
     * The host screen implements this to react when a row is clicked.
     */
    interface CategoriesCallBack {
        fun categoriesClicked(model: LockCategoriesModel, position: Int)
    }


}
