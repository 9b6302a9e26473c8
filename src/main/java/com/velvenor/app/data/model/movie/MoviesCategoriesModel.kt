/*
 * Keeps a movie category as a Room row in movies_category, keyed by id.
 */
package com.velvenor.app.data.model.movie

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Objects

/**
 * category_name and favourite are stored as the columns name and isFav.
 */
@Entity(tableName = "movies_category")
class MoviesCategoriesModel(
    @PrimaryKey var id: String,
    @ColumnInfo(name = "name") var category_name: String,
    var category_type: String?,
    var isLocked: Int? = 0,
) {
    // Columns the queries use; the counting queries read only id, name and image_url
    var image_url: String? = null
    @ColumnInfo(name = "isFav") var favourite: Int? = 0

    /**
     * Ignores isLocked, image_url and favourite, so rows that differ only in those compare equal;
     * hashCode hashes the same three fields, which keeps hash sets consistent.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val model = o as MoviesCategoriesModel
        return id == model.id && category_name == model.category_name && category_type == model.category_type
    }

    override fun hashCode(): Int {
        return Objects.hash(id, category_name, category_type)
    }
}
