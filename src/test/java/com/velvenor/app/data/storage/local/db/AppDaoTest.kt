/*
 * Exercises the Room DAO from AppModule's database on several jobs: favourite flags on series,
 * lock flags on movie and live categories, the category lists the lock screens read, and stored
 * watch positions. open() opens the database before each test and close() closes it after.
 * LiveData queries are read by observing them and running the main looper through waitFor.
 */
package com.velvenor.app.data.storage.local.db

import com.velvenor.app.StartApp.Companion.waitFor
import com.velvenor.app.data.model.live.LiveCategoriesModel
import com.velvenor.app.di.module.AppModule
import com.velvenor.app.data.model.movie.MoviesCategoriesModel
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.model.series.EpisodeModel
import com.velvenor.app.data.model.series.SeriesCategoriesModel
import com.velvenor.app.data.model.series.SeriesModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The DAO rules the favourites, locked-categories and playback jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class AppDaoTest {
    private lateinit var db: AppDB
    private lateinit var dao: AppDao

    @Before
    fun open() {
        db = AppModule.provideYourDatabase(RuntimeEnvironment.getApplication())
        dao = db.channelDao()
    }

    @After
    fun close() = db.close()

    /**
     * Series row with the given id, title "S<id>" and category "3", shared by the favourites and
     * watch-position tests.
     */
    private fun series(id: Int) = SeriesModel().apply { this.id = id; title = "S$id"; category_id = "3" }

    @Test
    fun favouritesAreStoredAndReadBack() {
        dao.insertSeries(listOf(series(7), series(8)))
        // Only series 7 is flagged, in favourite category 4, so favoriteSeries() must return 7
        // alone; updateFavoriteSeries(7, 0) later clears the same flag.
        dao.updateSeriesFavoriteCat(7, 1, 4)

        val favourites = dao.favoriteSeries()
        assertEquals(listOf(7), favourites.map { it.id })
        assertEquals(4, favourites[0].fav_cat_id)

        dao.updateFavoriteSeries(7, 0)
        assertTrue(dao.favoriteSeries().isEmpty())
    }

    @Test
    fun lockedCategoriesAreStoredAndLeftOutOfTheOpenList() {
        dao.insertMoviesCategory(listOf(MoviesCategoriesModel("1", "Drama", "movie"), MoviesCategoriesModel("2", "Kids", "movie")))
        // Locks movie category 2 only, so the map reads isLocked 1 for "2" and 0 for "1".
        dao.updateMoviesCategoriesById(2, 1)
        assertEquals(mapOf("1" to 0, "2" to 1), dao.getMoviesCategories().associate { it.id to it.isLocked })

        val news = LiveCategoriesModel("10", "News", 0)
        runBlocking { dao.insertLiveCategory(listOf(news, LiveCategoriesModel("11", "Adults", 0))) }
        // The extra constructor argument marks "Adults" as locked, so getOpenLiveCategories()
        // keeps only the News row, equal to the one inserted.
        dao.updateLiveCategory(LiveCategoriesModel("11", "Adults", 0, 1))
        assertEquals(listOf(news), dao.getOpenLiveCategories())

        // The lock screens and the live menu list every category, one row each.
        dao.insertSeriesCategory(listOf(SeriesCategoriesModel("3", "Crime", "series"), SeriesCategoriesModel("4", "Drama", "series")))
        assertEquals(listOf("1", "2") to listOf("3", "4"), dao.moviesLockCategories.map { it.id } to dao.seriesLockCategories.map { it.id })
        // getCategories() is LiveData, so an observer is attached and waitFor runs the main looper
        // until a value arrives; the set includes the locked "11", unlike the open list.
        val live = dao.getCategories().apply { observeForever {} }
        assertEquals(setOf("10", "11"), waitFor { live.value }?.map { it.categoryId }?.toSet())
    }

    @Test
    fun watchPositionIsKeptForMoviesEpisodesAndSeries() {
        dao.insertMovies(listOf(MoviesModel().apply { id = 5; stream_display_name = "M" }))
        dao.updateMovie(5, 1200, 5400, 1L)
        val movie = dao.getAllMovies().single()
        assertEquals(1200 to 5400, movie.playerTime to movie.fullTime)

        val episodes = (1..2).map { EpisodeModel(it, 7, "E$it", null, null, "mp4", null, it, 1).apply { type = "vod" } }
        dao.insertEpisodes(episodes)
        dao.updateEpisode(2, 300, 2400, 2L)
        // Only episode 2 got a position, so season 1 of series 7 reads back 0 for episode 1 and
        // 300 for episode 2, in that order.
        assertEquals(listOf(0, 300), dao.getEpisodesBySeasonPlayer(7, 1).map { it.playerTime })

        dao.insertSeries(listOf(series(7)))
        // Selected season 2, episode 5 and date 3 for series 7, read back through getSeriesById.
        dao.updateSeries2(7, 2, 5, 3L)
        val saved = dao.getSeriesById(7)
        assertEquals(Triple(2, 5, 3L), Triple(saved.selectedSeason, saved.selectedEpisod, saved.selectedSeasonDateAt))
    }
}
