package com.velvenor.app.data.model.live

import com.squareup.moshi.Json
import java.util.Objects

class LiveCategoriesModel(
    @Json(name = "category_id")
    var categoryId :String,

    @Json(name = "category_name")
    var categoryName :String,

    @Json(name = "parent_id")
    var parentId :Int ,
    var isLocked :Int = 0
)
{
    /**
     * isLocked is left out of equals and hashCode, so a locked and an unlocked copy of one
     * category compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that: LiveCategoriesModel = other as LiveCategoriesModel
        return categoryId == that.categoryId && categoryName == that.categoryName && parentId == that.parentId
    }


    override fun hashCode(): Int {
        return Objects.hash(categoryId, categoryName, parentId)
    }
}
