package com.velvenor.app.data.model.favorite

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A user's favourites category of one type; categoryId 0 takes a new id when inserted.
 */
@Entity
class FavoriteCategory(
    @PrimaryKey(autoGenerate = true) var categoryId: Int = 0,
    @ColumnInfo(name = "title") var categoryName: String,
    var type: String
)
