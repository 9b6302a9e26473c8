/*
 * Shows the user's favourite movies and series in two RecyclerViews, each fed by an adapter built
 * when the activity is constructed and given tap and long-press handlers. onCreate picks a phone
 * or TV layout, subscribes to the view model's two stored-favourite LiveData streams and attaches
 * the adapters. onStart then hides the system bars and asks the view model to load favourites, so
 * the lists reload each time the screen becomes visible. Responses hide the progress bar and
 * replace adapter data. A long press removes an entry through the view model and from the adapter
 * at once.
 */
package com.velvenor.app.ui.favourites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.zalveTor.app.ui.tv.myList.FavMoviesAdapter
import com.velvenor.app.MyApp
import com.velvenor.app.R
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.ui.favourites.favofiteDialog.AdapterCategories
import com.velvenor.app.ui.favourites.favofiteDialog.FavSeriesAdapter
import com.velvenor.app.ui.movies.info.MoviesInfoActivity
import com.velvenor.app.ui.series.info.SeriesInfoActivity
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.MyContextWrapper
import com.velvenor.app.utils.getDeviceType
import com.velvenor.app.utils.getScreenWidth
import com.velvenor.app.utils.setLocale
import com.velvenor.app.utils.toast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FavoriteActivity : Hilt_FavoriteActivity() {

    private var type: String? = null
    private val viewModel: FavoriteViewModel by viewModels()
    /**
     * A tap records the position in focused and opens the series detail screen, passing the id as
     * a string under SeriesId.
     */
    private val adapterSeries: FavSeriesAdapter = FavSeriesAdapter().apply {
        this.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            val model = baseQuickAdapter.data[position] as SeriesModel
            focused = position
            startActivity(
                Intent(this@FavoriteActivity, SeriesInfoActivity::class.java)
                    .putExtra("SeriesId", model.id.toString())
            )
        }
        // The model is read before remove() because removal shifts later rows down; the view model
        // is told first, then the row is dropped locally so the list changes without waiting for a
        // reload.
        this.setOnItemChildLongClickListener { baseQuickAdapter, view, position ->
            val model = baseQuickAdapter.data[position] as SeriesModel
            viewModel.removeSeriesFromFavorites(model)
            baseQuickAdapter.remove(position)
            baseQuickAdapter.notifyItemRemoved(position)
            focused = position + 1
            toast(
                this@FavoriteActivity,
                resources.getString(R.string.remove_from_favourites)
            )
            // Returning true marks the long press as handled.
            return@setOnItemChildLongClickListener true
        }
    }
    /**
     * Works like the series adapter, but opens the movie detail screen with the id under VodId and
     * removes through removeMovieFromFavorites.
     */
    private val adapterMovies: FavMoviesAdapter = FavMoviesAdapter().apply {
        this.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            val model = baseQuickAdapter.data[position] as MoviesModel
            focused = position
            startActivity(
                Intent(this@FavoriteActivity, MoviesInfoActivity::class.java)
                    .putExtra("VodId", model.id.toString())
            )
        }
        this.setOnItemChildLongClickListener { baseQuickAdapter, view, position ->
            val model = baseQuickAdapter.data[position] as MoviesModel
            viewModel.removeMovieFromFavorites(model)
            baseQuickAdapter.remove(position)
            baseQuickAdapter.notifyItemRemoved(position)
            focused = position + 1
            toast(
                this@FavoriteActivity,
                resources.getString(R.string.remove_from_favourites)
            )
            return@setOnItemChildLongClickListener true
        }
    }
    var adapterCategories: AdapterCategories? = null

    @Inject
    lateinit var helper: PreferencesHelper
    var userName: String? = null
    var password: String? = null

    /**
     * Builds a fresh helper from the application context because attachBaseContext runs before
     * Hilt fills the injected helper field during onCreate.
     */
    private fun getPreferenceHelper(): PreferencesHelper {
        val context: Context = MyApp.instance.applicationContext
        return PreferencesHelper(context)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context with the stored language makes resources loaded by this
        // activity use that locale.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, getPreferenceHelper().language))
    }

    private fun hideSystemUI() {
        // Enables sticky immersive mode.
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Keep the layout stable while the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LOW_PROFILE)
    }

    override fun onStart() {
        super.onStart()
        hideSystemUI()

        // Runs on each start, so returning from an info screen reloads favourites and shows
        // removals made there.
        getFavFromServer()
    }

    fun getAdapterSeries(): FavSeriesAdapter {
        return adapterSeries
    }

    fun getAdapterMovies(): FavMoviesAdapter {
        return adapterMovies
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires a stored language; the !! throws if the preference is null.
        setLocale(this, this, helper.language!!)
        // Both layouts must provide fav_progress, vod_rv and series_rv, since the code below looks
        // them up by id whichever layout is inflated.
        if (Constants.DeviceType.Phone.value == getDeviceType(this))
            setContentView(R.layout.activity_favorite_phone)
        else
            setContentView(R.layout.activity_favorite_tv)

        // The observers are tied to this activity's lifecycle, so responses are only delivered
        // while it is started.
        viewModel.storedFavMoviesLiveData.observe(this) { onMoviesResponse(it) }
        viewModel.storedFavSeriesLiveData.observe(this) { onSeriesResponse(it) }

        setUpRv()
    }

    private fun getFavFromServer() {
        // Shown here and hidden by whichever of the two responses arrives first.
        findViewById<ProgressBar>(R.id.fav_progress).visibility = View.VISIBLE
        viewModel.getFavorites()
    }

    private fun onSeriesResponse(it: List<SeriesModel>?) {
        findViewById<ProgressBar>(R.id.fav_progress).visibility = View.GONE
        // A null or empty list leaves the adapter's current data untouched, so items shown before
        // stay on screen.
        if (it != null && it.isNotEmpty()) {
            adapterSeries.replaceData(it)
        }
    }

    private fun onMoviesResponse(it: List<MoviesModel>?) {
        findViewById<ProgressBar>(R.id.fav_progress).visibility = View.GONE
        if (it != null && it.isNotEmpty()) {
            adapterMovies.replaceData(it)
        }
    }

    private fun setUpRv() {
        // Cards are one seventh of the screen width using integer division; for example a
        // 1920-pixel screen gives 274-pixel cards.
        val cardWidth = getScreenWidth(this) / 7
        adapterMovies.cardWidth = cardWidth
        findViewById<RecyclerView>(R.id.vod_rv).adapter = adapterMovies
        adapterSeries.cardWidth = cardWidth
        findViewById<RecyclerView>(R.id.series_rv).adapter = adapterSeries
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every visible row of both lists when the activity returns to the foreground.
        adapterMovies.notifyDataSetChanged()
        adapterSeries.notifyDataSetChanged()
    }


    companion object {
        /**
         * Launches the activity with the given type under the extra key type.
         */
        fun start(context: Context, type: String?) {
            val starter = Intent(context, FavoriteActivity::class.java)
                .putExtra("type", type)
            context.startActivity(starter)
        }
    }
}
