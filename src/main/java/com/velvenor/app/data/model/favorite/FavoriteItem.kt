package com.velvenor.app.data.model.favorite

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * An item in a favourites category. fav and fav_cat_id (its category) let getFavoriteList() read
 * these rows as channels.
 */
@Entity(primaryKeys = ["id", "type"])
class FavoriteItem(
    var id: Int,
    @ColumnInfo(name = "title") var name: String?,
    var type: String,
    var img: String?,
    @ColumnInfo(name = "fav") var favorite: Int = 1,
    var fav_cat_id: Int = 0
)
