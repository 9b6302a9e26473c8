/*
 * A Room entity for one series category in series_category, also bound by Moshi as the data items
 * of SeriesCategoriesResponse. Equality and hashing use only id, name and type.
 */
package com.velvenor.app.data.model.series

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Objects

@Entity(tableName = "series_category")
class SeriesCategoriesModel(@PrimaryKey var id: String, @ColumnInfo(name = "name") var category_name: String, var category_type: String?, var isLocked: Int? = 0) {
    // Columns the queries use; the counting queries read only id, name and image_url
    var image_url: String? = null
    /**
     * Kept in the isFav column and defaults to 0 when the object is built.
     */
    @ColumnInfo(name = "isFav") var favourite: Int? = 0

    /**
     * isLocked, image_url and favourite are left out, so changing them keeps two instances equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as SeriesCategoriesModel
        return id == that.id &&
                category_name == that.category_name &&
                category_type == that.category_type
    }

    override fun hashCode(): Int {
        return Objects.hash(id, category_name, category_type)
    }
}
