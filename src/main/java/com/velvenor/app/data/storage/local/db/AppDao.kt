/*
 * Declares the SQL reads and writes on the local tables: channels and live categories, movies and
 * series with their categories, series episodes, favourite items and categories, and the Data
 * table of update records. Room generates the implementation from these annotations. Methods
 * returning LiveData run on Room's executor and re-emit whenever a table they read changes.
 * Suspend methods are main-safe, and the other plain-return methods block the calling thread. Bulk
 * inserts use REPLACE, and the id-list update methods only set flags to 1, never clear them.
 */
package com.velvenor.app.data.storage.local.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velvenor.app.data.model.LastUpdate.Data
import com.velvenor.app.data.model.LockCategoriesModel
import com.velvenor.app.data.model.favorite.FavoriteCategory
import com.velvenor.app.data.model.favorite.FavoriteItem
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.data.model.live.LiveCategoriesModel
import com.velvenor.app.data.model.movie.MoviesCategoriesModel
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.model.series.EpisodeModel
import com.velvenor.app.data.model.series.SeriesCategoriesModel
import com.velvenor.app.data.model.series.SeriesModel

@Dao
interface AppDao {

    /**
     * Returns every Data row, highest favourite value first; the order among equal values is
     * unspecified.
     */
    @Query("SELECT * FROM Data order by favourite DESC")
    fun lastUpdatesForUpdate(): List<Data>

    /**
     * REPLACE deletes and re-inserts any episode whose primary key already exists, so saved time
     * and fullTime take the incoming object's values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEpisodes(episodes: List<EpisodeModel>)

    /**
     * Stores playback position for one episode; a null updatedAt writes NULL into that column.
     */
    @Query("UPDATE series_episodes SET time = :time,fullTime = :fullTime,updatedAt=:updatedAt WHERE id = :id")
     fun updateEpisode(id: Int,time: Int,fullTime: Int,updatedAt: Long?)

     /**
      * GROUP BY id collapses rows that share an id into one before sorting by id. Unlike
      * getEpisodesBySeason, there is no type filter here.
      */
     @Query("SELECT * FROM series_episodes WHERE series_ID = :seriesID and season=:season GROUP BY id ORDER BY id")
     fun getEpisodesBySeasonPlayer(seriesID: Int,season: Int): List<EpisodeModel>

    @Query("DELETE FROM series_episodes")
    fun clearEpisodes()

    /**
     * As a suspend function, Room runs the insert off the caller's thread, so a coroutine on the
     * main dispatcher can call it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLastUpdate(item: List<Data>)

    /**
     * Writes the favorite argument into fav_cat, matched on the row id; the three-argument
     * updateLU matches info_id instead.
     */
    @Query("UPDATE Data SET fav_cat = :favorite WHERE id = :id")
     fun updateLU(id: Int, favorite: Int)

    /**
     * Only rows with both flags exactly 0 are deleted; a row with either flag set, or NULL, is
     * kept because NULL = 0 is never true.
     */
    @Query("DELETE FROM Data WHERE favourite = 0 AND fav_cat = 0")
     suspend fun clearLastUpdate()

    /**
     * Matches on the entity's primary key and overwrites every column; nothing changes if no row
     * has that key.
     */
    @Update
     fun updateLastUpdate(lastUpdateModels: Data)

    /**
     * Matches info_id, so every Data row sharing an info_id is flagged; an empty list matches
     * nothing.
     */
    @Query("UPDATE Data SET favourite = 1 WHERE info_id IN (:ids)")
    fun updateFavoriteLU(ids: List<Int>)

    /**
     * GROUP BY info_id keeps one row per info_id, with SQLite choosing which row's other columns
     * appear, newest added first, capped at 5000.
     */
    @Query("SELECT * FROM Data WHERE type = :type AND fav_cat=1 GROUP BY info_id ORDER BY added DESC LIMIT 5000")
    fun getLastUpdateByType(type: String ): LiveData<List<Data>>

    @Query("SELECT * FROM FavoriteItem WHERE type = :type  GROUP BY id ORDER BY title ASC")
    fun getFavoriteList(type: String): LiveData<List<FavoriteItem>>

    @Query("SELECT * FROM FavoriteCategory WHERE type = :type ORDER BY title ASC")
    fun getFavoriteCategory(type: String): LiveData<List<FavoriteCategory>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavoriteCategory(categories: FavoriteCategory)

    @Query("SELECT * FROM FavoriteItem")
    fun getFavoriteList(): List<ChannelModel>

    @Query("SELECT * FROM Channels")
    fun getFavoriteListForSync(): List<ChannelModel>

    /**
     * Returns the first 6 rows of the ordering that getLastSeriesUpdates2 continues from.
     */
    @Query("Select * from Data WHERE fav_cat=1  GROUP BY info_id ORDER BY added DESC LIMIT 6 ")
    fun getLastSeriesUpdates(): LiveData<List<Data>>

    /**
     * Same filter and order as getLastSeriesUpdates, but up to 20 rows and returned directly
     * rather than observed.
     */
    @Query("Select * from Data WHERE fav_cat=1  GROUP BY info_id ORDER BY added DESC LIMIT 20 ")
    fun updatesFavourites(): List<Data>

    /**
     * Unlike the fav_cat = 1 queries, this takes every Data row, one per info_id, the 20 with the
     * newest added.
     */
    @Query("Select * from Data  GROUP BY info_id ORDER BY added DESC LIMIT 20 ")
    fun getRandomLastUpdates(): LiveData<List<Data>>

    /**
     * Skips the 6 rows getLastSeriesUpdates shows and returns up to the next 20; with 30 distinct
     * info_ids this yields positions 7 to 26.
     */
    @Query("Select * from Data WHERE fav_cat=1  GROUP BY info_id ORDER BY added DESC   LIMIT 20 OFFSET 6")
    fun getLastSeriesUpdates2(): List<Data>
    /**
     * Runs the same SQL as getLastSeriesUpdates2; neither filters on type.
     */
    @Query("Select * from Data WHERE fav_cat=1  GROUP BY info_id ORDER BY added DESC  LIMIT 20 OFFSET 6")
    fun getLastMoviesUpdates2(): List<Data>
    @Query("Select * from Data WHERE fav_cat=1  GROUP BY info_id ORDER BY added DESC LIMIT 6  ")
    fun getLastMoviesUpdates(): LiveData<List<Data>>

    @Query("SELECT * FROM Channels WHERE fav = 1")
    fun getFavoriteChannels(): LiveData<List<ChannelModel>>

    @Query("SELECT * FROM Movies WHERE fav = 1")
    fun getFavoriteMovies(): LiveData<List<MoviesModel>>

    /**
     * A movie is listed only when both selectedTime and fullTime are positive; the 6 most recent
     * by selectedDateAt are kept. Movies and movies name the same table, since SQLite table names
     * ignore case.
     */
    @Query("SELECT * FROM Movies WHERE  Movies.selectedTime>0 AND movies.fullTime>0 ORDER BY selectedDateAt DESC limit 6")
    fun getKeepWatchMovies(): LiveData<List<MoviesModel>>

    @Query("SELECT * FROM Series WHERE fav = 1")
    fun getFavoriteSeries(): LiveData<List<SeriesModel>>

    @Query("SELECT * FROM Series WHERE fav = 1")
    fun favoriteSeries(): List<SeriesModel>

    /**
     * Keyed on streamID, whereas updateFavoriteMovies and updateMovie match the id column.
     */
    @Query("UPDATE Movies SET fav = :favorite WHERE streamID = :id")
    fun updateMoviesFav(id: Int, favorite: Int)
    @Query("UPDATE Movies SET fav = :favorite, fav_cat = :fav_cat WHERE streamID = :id")
    fun updateMoviesFavCat(id: Int, favorite: Int,fav_cat: Int)
    /**
     * Builds category rows from the movies table, not movies_category: one row per category_id
     * among movies with selectedTime > 0. number is the count of such movies, and the other
     * columns come from one row SQLite picks from the group. Three watched movies in category 5
     * give one row with number 3.
     */
    @Query("SELECT id, count(*) AS number, name, image_url FROM movies WHERE selectedTime>0  GROUP BY category_id ORDER BY id")
    fun moviesCategories(): LiveData<List<MoviesCategoriesModel>>

 @Query("SELECT * FROM movies_category")
   fun getMoviesCategories(): List<MoviesCategoriesModel>

    @Query("SELECT * FROM movies_category ORDER BY id")
    fun storedMoviesCategories(): LiveData<List<MoviesCategoriesModel>>

    /**
     * Each passed object is matched by primary key and every column is overwritten.
     */
    @Update
    fun updateMovies(vararg movies: MoviesModel)

    /**
     * As a property getter, each read runs the query again on the calling thread; number counts
     * rows sharing each id.
     */
    @get:Query("SELECT id, count(*) AS number, name, image_url, isLocked FROM movies_category GROUP BY id ORDER BY id ASC")
    val moviesLockCategories: List<MoviesCategoriesModel>

    @Query("SELECT * FROM movies WHERE movies.category_id = :categoryid ORDER BY id")
    fun getListMoviesByCategoryId(categoryid: String?): LiveData<List<MoviesModel>>

    @Query("SELECT * FROM movies WHERE movies.category_id = :categoryid ORDER BY id")
    fun getListMoviesListByCategoryId(categoryid: String?): List<MoviesModel>

    /**
     * Only favourited movies of the category, newest added first.
     */
    @Query("SELECT * FROM movies WHERE movies.category_id = :categoryid AND fav=1 ORDER BY added desc")
    fun getSimilarMoviesListByCategoryId(categoryid: String?): LiveData<List<MoviesModel>>

    @Query("SELECT * FROM movies")
    fun getAllMovies(): List<MoviesModel>

    @Query("SELECT * FROM movies ORDER BY id")
    fun getMovies(): LiveData<List<MoviesModel>>

    @Query("SELECT * FROM movies WHERE movies.streamID = :id")
    fun getMovieById(id: Int): MoviesModel

    @Query("SELECT * FROM movies WHERE movies.manualAdded = 1")
    fun moviesForUpdate(): List<MoviesModel>

    /**
     * REPLACE overwrites existing rows wholesale, so fav, fav_cat and playback columns take the
     * incoming values; updateFavoriteMovies can set fav again afterwards by id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMovies(item: List<MoviesModel>)

    @Query("DELETE FROM movies")
    fun clearMovies()
    @Query("DELETE FROM series")
    fun clearSeries()
    /**
     * Drops every movie category; clearEmptyMoviesCategories instead deletes only rows whose isFav
     * is 0.
     */
    @Query("DELETE FROM movies_category")
    fun clearMoviesCategories()

    @Query("DELETE FROM channels")
    fun clearChannels()

    @Query("DELETE FROM series_category")
    fun clearSeriesCategories()

    /**
     * Same delete as clearLastUpdate but blocking; clearFavoriteSeries, clearFavoriteMovies and
     * clearFavoriteLU run the identical statement on Data.
     */
    @Query("DELETE FROM Data where  fav_cat=0 and favourite =0")
    fun clearFavoriteChannels()

    @Query("DELETE FROM Data where  fav_cat=0 and favourite =0")
    fun clearFavoriteSeries()

    @Query("DELETE FROM Data where  fav_cat=0 and favourite =0")
    fun clearFavoriteMovies()

    @Query("DELETE FROM Data where  fav_cat=0 and favourite =0")
    fun clearFavoriteLU()

    /**
     * Suspend form of the same delete that clearEmptyLiveCategories runs; rows with isFav other
     * than 0 survive.
     */
    @Query("DELETE FROM categories where isFav=0")
    suspend fun clearLiveCategories()

    @Query("DELETE FROM movies_category where isFav=0")
    fun clearEmptyMoviesCategories()

    @Query("DELETE FROM series_category where isFav=0")
    fun clearEmptySeriesCategories()

    @Query("DELETE FROM categories where isFav=0")
    fun clearEmptyLiveCategories()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMoviesCategory(categories: List<MoviesCategoriesModel>)

    @Update
    fun updateMoviesCategory(vararg categories: MoviesCategoriesModel)

    /**
     * Sets isLocked for one category matched by id.
     */
    @Query("UPDATE movies_category SET isLocked = :isLocked WHERE id = :id")
    fun updateMoviesCategoriesById(id: Int, isLocked: Int)

    /**
     * Only sets isFav to 1 for the listed ids; nothing here resets it to 0.
     */
    @Query("UPDATE movies_category SET isFav = 1 WHERE id IN (:ids)")
    fun updateMoviesCategories(ids:List<Int>)

    /**
     * Same derivation as moviesCategories, built from series with selectedTime > 0; series whose
     * name is empty or NULL are left out of the count.
     */
    @Query("SELECT id, count(*) AS number, name, image_url FROM Series WHERE selectedTime>0 AND name <> '' GROUP BY category_id ORDER BY id ASC")
    fun seriesCategories(): LiveData<List<SeriesCategoriesModel>>

    @Query("SELECT * FROM series_category")
    fun getSeriesCategories(): List<SeriesCategoriesModel>

    @Query("SELECT * FROM series_category ORDER BY id")
    fun storedSeriesCategories(): LiveData<List<SeriesCategoriesModel>>

    /**
     * Returns only categories whose isLocked is exactly 0, as a mutable list the caller may edit.
     */
    @Query("SELECT * FROM categories WHERE isLocked = 0")
    fun getOpenLiveCategories(): MutableList<LiveCategoriesModel>

    @Query("SELECT * FROM categories ORDER BY id ASC")
    fun getLiveLockCategories(): List<LiveCategoriesModel>

    @Update
    fun updateSeriesCategory(vararg categories: SeriesCategoriesModel)

    @Query("UPDATE series_category SET isLocked = :isLocked WHERE id = :id")
    fun updateSeriesCategoriesById(id: Int, isLocked: Int)

    @Query("UPDATE series_category SET isFav = 1 WHERE id IN (:ids)")
    fun updateSeriesCategories(ids: List<Int>)

    /**
     * Property getter like moviesLockCategories; each access re-queries on the calling thread.
     */
    @get:Query("SELECT id, count(*) AS number, name, image_url, isLocked FROM series_category GROUP BY id ORDER BY id ASC")
    val seriesLockCategories: List<SeriesCategoriesModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSeriesCategory(categories: List<SeriesCategoriesModel>)

    @Query("SELECT * FROM series")
    fun getAllSeries(): List<SeriesModel>

    @Query("SELECT * FROM series ORDER BY id")
    fun series(): LiveData<List<SeriesModel>>

    @Query("SELECT * FROM series WHERE series.category_id = :categoryid ORDER BY id")
    fun getListSeriesByCategoryId(categoryid: String?): LiveData<List<SeriesModel>>

    @Query("SELECT * FROM series WHERE series.category_id = :categoryid ORDER BY id")
    fun getList2SeriesByCategoryId(categoryid: String?): List<SeriesModel>

    @Query("SELECT * FROM Channels WHERE categoryId = :categoryid ORDER BY number")
    fun getListChannelsByCategoryId(categoryid: String?): List<ChannelModel>

    @Query("SELECT * FROM series WHERE series.category_id = :categoryid AND fav=1 ORDER BY added desc")
    fun getSimilarSeriesByCategoryId(categoryid: String?): LiveData<List<SeriesModel>>

    /**
     * Unlike getSimilarSeriesByCategoryId, there is no fav filter: the 12 newest series of the
     * category.
     */
    @Query("SELECT * FROM series WHERE series.category_id = :categoryid ORDER BY added desc limit 12")
    fun getSimilarSeriesListByCategoryId(categoryid: String?): LiveData<List<SeriesModel>>

    /**
     * Series whose selectedSeasonDateAt is 0 or NULL are excluded; there is no row limit.
     */
    @Query("SELECT * FROM series WHERE selectedSeasonDateAt>0 ORDER BY selectedSeasonDateAt DESC")
    fun getKeepWatchSeries(): LiveData<List<SeriesModel>>

    /**
     * A null updatedAt stores NULL, which drops the series from getKeepWatchSeries because NULL >
     * 0 is not true.
     */
    @Query("UPDATE series SET selectedSeason = :selectedSeason, selectedEpisode = :selectedEpisode, selectedSeasonDateAt = :updatedAt WHERE id = :id")
    fun updateSeries2(id: Int, selectedSeason: Int, selectedEpisode: Int, updatedAt: Long?)
    /**
     * A null id matches no row, since id = NULL is never true in SQL.
     */
    @Query("UPDATE series SET genre = :genre, releaseDate = :year, country = :country WHERE id = :id")
    fun updateSeries3(id: Int?, genre: String, year: String, country: String)
    /**
     * One of three updateSeries overloads: this one also writes fav, the three-argument one sets
     * only season and date, and the entity form overwrites every column.
     */
    @Query("UPDATE series SET fav = :favorite,selectedSeason = :selected, selectedSeasonDateAt = :updatedAt WHERE id = :id")
    fun updateSeries(id: Int, favorite: Int,selected: Int, updatedAt: Long?)

    @Query("UPDATE series SET fav = :favorite WHERE id = :id")
    fun updateSeriesFav(id: Int, favorite: Int)

    /**
     * Sets fav and fav_cat together for one series.
     */
    @Query("UPDATE series SET fav = :favorite, fav_cat = :fav_cat WHERE id = :id")
    fun updateSeriesFavoriteCat(id: Int, favorite: Int,fav_cat: Int)

    @Query("UPDATE series SET selectedSeason  = :selected, selectedSeasonDateAt = :updatedAt WHERE id = :id")
    fun updateSeries( id: Int,selected: Int, updatedAt: Long?)

    @Update
    fun updateSeries(series: SeriesModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSeries(series: List<SeriesModel>)

    @Query("SELECT * FROM series WHERE series.id = :id")
    fun getSeriesById(id: Int): SeriesModel

    /**
     * Emits null while no series has this id and again if the row is later deleted.
     */
    @Query("SELECT * FROM series WHERE series.id = :id")
    fun getLiveDataSeriesById(id: Int?): LiveData<SeriesModel?>

    @Query("SELECT * FROM series_episodes where series_episodes.series_ID=:seriesID and type ='vod'")
    fun getEpisodes(seriesID: Int): LiveData<List<EpisodeModel>>

    @Query("SELECT * FROM series_episodes where series_episodes.series_ID=:id ")
    fun getSeriesEpisodesForUpdate(id: Int?): List<EpisodeModel>

    /**
     * CAST to INTEGER sorts seasons numerically, so 2 comes before 10 even if season holds text;
     * DISTINCT gives one entry per season.
     */
    @Query("SELECT DISTINCT season FROM series_episodes where series_episodes.series_ID=:seriesID and type ='vod' order by  CAST(season AS INTEGER)")
    fun getSeason(seriesID: Int?): LiveData<List<Int>>

    /**
     * Episodes sort by the numeric value of episodeID: '2' precedes '10'. Text with no leading
     * digits casts to 0 in SQLite and sorts first.
     */
    @Query("SELECT * FROM series_episodes where series_episodes.series_ID=:seriesID and series_episodes.season = :season and type ='vod' ORDER BY CAST( series_episodes.episodeID AS INTEGER)   ")
    fun getEpisodesBySeason(seriesID: Int, season: Int): LiveData<List<EpisodeModel>>

    /**
     * Re-emits the count each time the channels table changes.
     */
    @Query("SELECT count(*) FROM channels")
    fun getChannelsCount(): LiveData<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLiveCategory(item: List<LiveCategoriesModel>)

    @Update
    fun updateLiveCategory(categories: LiveCategoriesModel)

    @Query("SELECT * FROM categories")
    fun getLiveCategories(): LiveData<List<LiveCategoriesModel>>

    @Query("SELECT * FROM categories")
    fun getAllCategories(): LiveData<List<LiveCategoriesModel>>

    /**
     * Returns only live categories with isFav = 1.
     */
    @Query("SELECT * FROM categories where isFav=1")
    fun getAllLiveCategories(): List<LiveCategoriesModel>

    /**
     * Room maps the selected columns by name onto LockCategoriesModel fields.
     */
    @Query("SELECT * FROM categories WHERE type = :type")
    fun getCategoriesList(type: String): LiveData<List<LockCategoriesModel>>

    /**
     * Matches the id column, whereas updateLiveCategories matches category_id.
     */
    @Query("UPDATE categories SET isLocked = :isLocked WHERE id = :id")
    fun updateChannelCategoriesById(id: Int, isLocked: Int)

    /**
     * isLocked >= 0 excludes NULL and negative values; one row per category_id, with number
     * counting the category rows that share it.
     */
    @Query("SELECT id, count(*) AS number, category_name, category_id,isLocked FROM categories WHERE isLocked>=0 GROUP BY category_id ORDER BY id")
    fun getCategories(): LiveData<List<LiveCategoriesModel>>

    /**
     * LIMIT 1 picks one row if several share the category_id.
     */
    @Query("SELECT * FROM categories WHERE category_id = :id LIMIT 1")
    fun getLiveCategoryById(id: String?): LiveCategoriesModel

    @Query("SELECT * FROM Channels ORDER BY number")
    fun getAllChannels(): LiveData<List<ChannelModel>>

    /**
     * UPPER makes the sort ignore ASCII letter case; SQLite's built-in UPPER leaves other
     * characters unchanged.
     */
    @Query("SELECT * FROM Channels ORDER BY UPPER(name)")
    fun getAllChannelsForChannelNumberSearch(): List<ChannelModel>

    @Query("SELECT * FROM Channels ORDER BY number LIMIT 1")
    fun getRadioChannels(): LiveData<List<ChannelModel>>

    @Query("SELECT * FROM Channels ORDER BY number LIMIT 1")
    fun getRadioChannelsList(): List<ChannelModel>

    @Query("SELECT * FROM Channels WHERE stream_id = :streamID")
    fun getChannelByStreamId(streamID: Int?): ChannelModel

    @Query("SELECT * FROM Channels WHERE categoryId = :categoryid ORDER BY number")
    fun getChannelsListByCategoryId(categoryid: String?): List<ChannelModel>

    @Query("SELECT * FROM Channels WHERE categoryId = :categoryid ORDER BY number")
    fun getChannelsByCategoryId(categoryid: String?): LiveData<List<ChannelModel>>

    @Query("SELECT *, number AS id FROM Channels WHERE number = :number ")
    fun getChannelsForChannelNumberSearch(number: Int): ChannelModel

    @Query("SELECT *, number AS id FROM Channels WHERE number = :number ORDER BY name")
    fun getChannelById(number: Int): ChannelModel

    /**
     * searchText sits between % wildcards, so % or _ inside it also act as wildcards. A null
     * searchText makes the pattern NULL and matches nothing. SQLite LIKE already ignores ASCII
     * case.
     */
    @Query("SELECT *, number AS id FROM Channels WHERE UPPER(title) LIKE '%' || :searchText || '%'")
    fun getChannelsSearch(searchText: String?): LiveData<List<ChannelModel>>

    @Query("SELECT * FROM Movies WHERE UPPER(name) LIKE '%' || :searchText || '%'")
    fun getMoviesSearch(searchText: String?): LiveData<List<MoviesModel>>

    @Query("SELECT * FROM Series WHERE UPPER(name) LIKE '%' || :searchText || '%'")
    fun getSeriesSearch(searchText: String?): LiveData<List<SeriesModel>>

    /**
     * Suspend REPLACE insert; an incoming channel with an existing key overwrites the stored row,
     * including its fav flag.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChannel(channels: List<ChannelModel>)

    @Update
    fun updateChannel(vararg channels: ChannelModel)

    // withoutCat = true ignores the category filter
    @Query("SELECT DISTINCT genre FROM series WHERE (:withoutCat OR category_id = :categoryId) AND genre!='' ORDER BY genre ASC")
    fun getSeriesGenreValues(categoryId: String?,withoutCat: Boolean): List<String>

    /**
     * withoutCat binds as 1 or 0; when 0 the category test decides, and a null categoryId then
     * matches nothing. NULL values fail the != '' test too, so only non-empty years are listed.
     */
    @Query("SELECT DISTINCT releaseDate FROM series WHERE (:withoutCat OR category_id = :categoryId) AND releaseDate!='' ORDER BY releaseDate ASC")
    fun getSeriesYearValues(categoryId: String?,withoutCat: Boolean): List<String>

    @Query("SELECT DISTINCT country FROM series WHERE (:withoutCat OR category_id = :categoryId) AND country!='' ORDER BY country ASC")
    fun getSeriesCountryValues(categoryId: String?,withoutCat: Boolean): List<String>

    @Query("SELECT DISTINCT rating FROM series WHERE (:withoutCat OR category_id = :categoryId) AND rating!='' ORDER BY rating ASC")
    fun getSeriesRatingValues(categoryId: String?,withoutCat: Boolean): List<String>

    /**
     * LIKE matches substrings: value 'Drama' matches genre 'Comedy, Drama'. GROUP BY category_id,
     * genre returns one series per distinct category and genre pair, not every match. Series whose
     * selectedSeason is 0, negative or NULL are excluded.
     */
    @Query("SELECT * FROM series  WHERE selectedSeason>0 AND (:withoutCat OR category_id = :categoryId) AND genre LIKE '%' || :value || '%' GROUP BY category_id,genre ORDER BY genre ASC")
    fun getListSeriesByGenre(categoryId: String?,withoutCat: Boolean,value: String): LiveData<List<SeriesModel>>

    @Query("SELECT * FROM series  WHERE selectedSeason>0 AND (:withoutCat OR category_id = :categoryId) AND releaseDate LIKE '%' || :value || '%' GROUP BY category_id,releaseDate ORDER BY releaseDate ASC")
    fun getListSeriesByYear(categoryId: String?,withoutCat: Boolean,value: String): LiveData<List<SeriesModel>>

    @Query("SELECT * FROM series  WHERE selectedSeason>0 AND (:withoutCat OR category_id = :categoryId) AND country LIKE '%' || :value || '%' GROUP BY category_id,releaseDate ORDER BY releaseDate ASC")
    fun getListSeriesByCountry(categoryId: String?,withoutCat: Boolean,value: String): LiveData<List<SeriesModel>>

    @Query("SELECT * FROM series  WHERE selectedSeason>0 AND (:withoutCat OR category_id = :categoryId) AND rating LIKE '%' || :value || '%' GROUP BY category_id,rating ORDER BY rating ASC")
    fun getListSeriesByRating(categoryId: String?,withoutCat: Boolean,value: String): LiveData<List<SeriesModel>>

    @Query("UPDATE Channels SET fav = 1 WHERE id IN (:ids)")
    fun updateFavoriteChannels(ids: List<Int>)

    @Query("UPDATE categories SET isFav = 1 WHERE category_id IN (:ids)")
    fun updateLiveCategories(ids: List<Int>)

    @Query("UPDATE series SET fav = :favorite WHERE id = :id")
    fun updateFavoriteSeries(id: Int, favorite: Int)
    @Query("UPDATE series SET fav = 1 WHERE id IN (:ids)")
    fun updateFavoriteSeries(ids: List<Int>)

    @Query("SELECT DISTINCT genre FROM movies WHERE (:withoutCat OR category_id = :categoryId) AND genre!='' ORDER BY genre ASC")
    fun getMovieGenreValues(categoryId: String?,withoutCat: Boolean): List<String>

    @Query("SELECT DISTINCT releaseDate FROM movies WHERE (:withoutCat OR category_id = :categoryId) AND releaseDate!='' ORDER BY releaseDate ASC")
    fun getMovieYearValues(categoryId: String?,withoutCat: Boolean): List<String>

    @Query("SELECT DISTINCT country FROM movies WHERE (:withoutCat OR category_id = :categoryId) AND country!='' ORDER BY country ASC")
    fun getMovieCountryValues(categoryId: String?,withoutCat: Boolean): List<String>

    @Query("SELECT DISTINCT rating FROM movies WHERE (:withoutCat OR category_id = :categoryId) AND rating!='' ORDER BY rating ASC")
    fun getMovieRatingValues(categoryId: String?,withoutCat: Boolean): List<String>

    /**
     * Uses selectedTime >= 0, so movies with time 0 are included, unlike the series filters, which
     * need selectedSeason > 0.
     */
    @Query("SELECT * FROM movies  WHERE selectedTime>=0 AND (:withoutCat OR category_id = :categoryId) AND genre LIKE '%' || :value || '%' GROUP BY category_id,genre ORDER BY genre ASC")
    fun getListMoviesByGenre(categoryId: String?,withoutCat: Boolean,value: String): LiveData<List<MoviesModel>>

    @Query("SELECT * FROM movies  WHERE selectedTime>=0 AND (:withoutCat OR category_id = :categoryId) AND releaseDate LIKE '%' || :value || '%' GROUP BY category_id,releaseDate ORDER BY releaseDate ASC")
    fun getListMoviesByYear(categoryId: String?,withoutCat: Boolean,value: String): LiveData<List<MoviesModel>>

    @Query("SELECT * FROM movies  WHERE selectedTime>=0 AND (:withoutCat OR category_id = :categoryId) AND country LIKE '%' || :value || '%' GROUP BY category_id,releaseDate ORDER BY releaseDate ASC")
    fun getListMoviesByCountry(categoryId: String?,withoutCat: Boolean,value: String): LiveData<List<MoviesModel>>

    @Query("SELECT * FROM movies  WHERE selectedTime>=0 AND (:withoutCat OR category_id = :categoryId) AND rating LIKE '%' || :value || '%' GROUP BY category_id,rating ORDER BY rating ASC")
    fun getListMoviesByRating(categoryId: String?,withoutCat: Boolean,value: String): LiveData<List<MoviesModel>>

    /**
     * Matches the id column and only sets fav to 1.
     */
    @Query("UPDATE movies SET fav = 1 WHERE id IN (:ids)")
    fun updateFavoriteMovies(ids: List<Int>)
    /**
     * Writes the favorite argument into fav_cat, not fav.
     */
    @Query("UPDATE Movies SET fav_cat = :favorite WHERE id = :id")
    fun updateFavoriteMovie(id: Int, favorite: Int)

    /**
     * Overload without fav; the five-argument form below also writes fav, and its null id matches
     * no row.
     */
    @Query("UPDATE movies SET selectedTime = :time , fullTime= :fullTime,updatedAt=:updatedAt WHERE id = :id")
     fun updateMovie(id: Int, time: Int,fullTime:Int,updatedAt: Long?)
    @Query("UPDATE movies SET selectedTime = :time , fullTime= :fullTime,fav=:favorite,updatedAt=:updatedAt WHERE id = :id")
    fun updateMovie(id: Int?, time: Int,fullTime:Int,favorite: Int,updatedAt: Long?)

    /**
     * Matches info_id, so every Data row for the same item receives the progress, unlike the
     * two-argument updateLU, which matches id.
     */
    @Query("UPDATE Data SET selectedTime = :time , fullTime= :fullTime WHERE info_id = :id")
    fun updateLU(id: Int, time: Int, fullTime: Int)

    /**
     * Arguments bind by name, so their order in the signature differs from the SET order with no
     * effect.
     */
    @Query("UPDATE movies SET genre = :genre , country= :country ,releaseDate=:year WHERE id = :id")
    fun updateMovies2(id: Int?,genre: String,year: String,country: String)

}
