package com.velvenor.app.data.model

import com.google.gson.annotations.SerializedName

data class LockCategoriesModel(

    @SerializedName("id")
    var categoryId: String = "",
    @SerializedName("category_name")
    var categoryName: String? = null,
    @SerializedName("locked")
    var isLocked: Boolean = false,
    @SerializedName("category_type")
    var type: String? = null

){
    /**
     * Outside the constructor, so equality and copy ignore it.
     */
    var parentId:Int?=null


}
