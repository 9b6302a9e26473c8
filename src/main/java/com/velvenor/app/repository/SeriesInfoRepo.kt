/*
 * Fetches a series' details from a remote data source, turns its per-season episode lists into
 * episode rows in the local database, and offers database queries for seasons, episodes and the
 * series. The query methods only find rows that an earlier getSeriesInfo call has stored. When
 * storing, saved progress is read before the insert and written back after it.
 */
package com.velvenor.app.repository

import com.google.android.exoplayer2.util.Log
import com.velvenor.app.data.DataSource.FavoriDataSource
import com.velvenor.app.data.DataSource.SingleSeriesDataSource
import com.velvenor.app.data.model.series.EpisodeModel
import com.velvenor.app.data.model.series.seriesInfo.Episodes
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.local.db.AppDao
import com.velvenor.app.data.storage.remote.RetrofitApiService
import com.velvenor.app.utils.safeApiCall
import javax.inject.Inject

class SeriesInfoRepo @Inject constructor(
    private val singleSeriesDataSource: SingleSeriesDataSource,
    private val retrofitApiService: RetrofitApiService,
    private val favoriDataSource: FavoriDataSource,
    private val preferencesHelper: PreferencesHelper,
    private val db: AppDao
) : AppRepo(favoriDataSource,retrofitApiService, preferencesHelper) {


 /**
  * The five preference values and the result data are force-unwrapped, so a missing value throws
  * inside the safeApiCall block.
  */
 suspend fun getSeriesInfo(seriesId:String)= safeApiCall {
     singleSeriesDataSource.getSingleSeries(preferencesHelper.activeCode!!,preferencesHelper.mac!!,preferencesHelper.uid!!,preferencesHelper.deviceType!!, preferencesHelper.appName!!,seriesId)
         .also { result ->
         val data = result.getOrNull()!!
         Log.e("SeriesInfoRepo",data.seasons.toString())


             // toInt throws NumberFormatException if seriesId is not numeric.
             storeSeasonEpisodes(data.seasons!!,seriesId.toInt())

             data.seasons!!
    }
}
    // Collects the episodes of seasons 1..30 into the local db, keeping saved playback progress
    private fun storeSeasonEpisodes(seasonModel: Episodes, seriesId:Int){
        val episodes = ArrayList<EpisodeModel>()

      for (season in 1..30)
        // The try sits inside the loop, so a failing season is skipped and the rest still run. For
        // example, if season 4 is absent, seasons 1–3 and 5–30 are still collected.
        try {

                seasonModel.let {seasonJson->
                    val i=season

                    // This builds the method name from the season number; season 3 gives "get_3".
                    val seasonEpisodes = seasonJson.callMethod("get_$season")
                    episodes.addAll(seasonEpisodes!!

                        .map {
                            // This mutates each episode in place, tagging it with the series and
                            // season it came from.
                            it.apply {
                                it.series_id= seriesId
                                it.season= i
                            }
                        })
                }


        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This must be read before the insert. If the insert replaces existing rows, reading
        // afterwards would lose the stored playerTime, fullTime and updatedAt values.
        val seriesEpisodesForUpdate = db.getSeriesEpisodesForUpdate(seriesId)
        val uniqueEpisodes =ArrayList<EpisodeModel>()
        for (episodeModel in episodes) {
            // Duplicates are detected through EpisodeModel equality, with a linear scan per
            // episode.
            if (!uniqueEpisodes.contains(episodeModel)) {
                uniqueEpisodes.add(episodeModel)
            }
            Log.e("ListModel", episodes.size.toString())
        }
        db.insertEpisodes(uniqueEpisodes)
        for (episodeModel in seriesEpisodesForUpdate) {
            db.updateEpisode(
                episodeModel.id,
                episodeModel.playerTime,
                episodeModel.fullTime,
                episodeModel.updatedAt
            )
        }


    }
    /**
     * These read straight from the database, and seriesId.toInt() throws on non-numeric input.
     */
    fun getSeriesSeasons(seriesId: String) = db.getSeason(seriesId.toInt())
    fun getSeasonEpisodes(seriesId: String,season: Int) = db.getEpisodesBySeason(seriesId.toInt(),season)
    fun getSeriesEpisodes(seriesId: String) = db.getEpisodes(seriesId.toInt())

    fun getSeriesById(seriesId:Int?) = db.getLiveDataSeriesById(seriesId)

}
