/*
 * Maps a category and its lock flag to Room column names and Gson JSON keys. parentId sits outside
 * the constructor, so equality ignores it.
 */
package com.velvenor.app.data.model

import androidx.room.ColumnInfo
import com.google.gson.annotations.SerializedName

data class LockCategoriesModel(

    @ColumnInfo(name = "category_id") @SerializedName("id")
    var categoryId: String = "",
    @ColumnInfo(name = "category_name") @SerializedName("category_name")
    var categoryName: String? = null,
    @SerializedName("locked")
    var isLocked: Boolean = false,
    @SerializedName("category_type")
    var type: String? = null

){
    var parentId:Int?=null


}
