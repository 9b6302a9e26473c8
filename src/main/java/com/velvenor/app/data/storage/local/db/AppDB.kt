/*
 * Declares the Room database over ten entity tables: live channels and categories, movies, series,
 * episodes and their categories, favourite items and categories, and Data update records. Room
 * generates the implementation, which serves AppDao and uses Converters to store Info values as
 * text.
 */
package com.velvenor.app.data.storage.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.velvenor.app.data.model.LastUpdate.Data
import com.velvenor.app.data.model.favorite.FavoriteCategory
import com.velvenor.app.data.model.favorite.FavoriteItem
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.data.model.live.LiveCategoriesModel
import com.velvenor.app.data.model.movie.MoviesCategoriesModel
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.model.series.EpisodeModel
import com.velvenor.app.data.model.series.SeriesCategoriesModel
import com.velvenor.app.data.model.series.SeriesModel

/**
 * With version 1 and no exported schema, changing any entity's columns needs a version bump and
 * migration, or Room fails to open an existing database file.
 */
@Database(
    entities = [
        ChannelModel::class,
        LiveCategoriesModel::class,
        MoviesCategoriesModel::class,
        MoviesModel::class,
        SeriesCategoriesModel::class,
        SeriesModel::class,
        EpisodeModel::class,
        FavoriteCategory::class,
        FavoriteItem::class,
        Data::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDB : RoomDatabase() {
    abstract fun channelDao(): AppDao

}
