/*
 * Describes a live category that Moshi reads from JSON and Room stores in the categories table,
 * keyed by categoryId.
 */
package com.velvenor.app.data.model.live

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import java.util.Objects

@Entity(tableName = "categories")
class LiveCategoriesModel(
    @PrimaryKey @ColumnInfo(name = "category_id") @Json(name = "category_id")
    var categoryId :String,

    @ColumnInfo(name = "category_name") @Json(name = "category_name")
    var categoryName :String,

    @Json(name = "parent_id")
    var parentId :Int? ,
    var isLocked :Int = 0
)
{
    // Columns the queries use: id orders the lists, isFav keeps a category through a refresh
    var id: Int = 0
    @ColumnInfo(name = "isFav") var favourite: Int? = 0
    var type: String? = null

    /**
     * Compares only categoryId, categoryName and parentId, so objects differing only in isLocked,
     * id, favourite or type are equal; hashCode hashes the same three fields to match.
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
