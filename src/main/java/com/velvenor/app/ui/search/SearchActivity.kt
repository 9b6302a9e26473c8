/*
 * Searches series, movies or live channels, picking the kind from the "type" extra passed to
 * start. onCreate picks a phone or TV layout, observes three view-model LiveData result streams,
 * then attaches a text watcher that pushes each edit of ed_search into the view-model search field
 * for that kind. Each result emission replaces the adapter of the single rv_search list with one
 * built for that kind. Item clicks open an info screen or, for channels, store a channel index in
 * preferences and close the activity; long clicks toggle favourites and redraw that row. On
 * non-phone devices a keyboard dialog is shown at once and again each time the field gains focus.
 */
package com.velvenor.app.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.velvenor.app.R
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.data.model.movie.MoviesModel
import com.velvenor.app.data.model.series.SeriesModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.ui.keyboard.KeyboardDF
import com.velvenor.app.ui.movies.info.MoviesInfoActivity
import com.velvenor.app.ui.search.adapter.AdapterChannelsSearch
import com.velvenor.app.ui.search.adapter.AdapterMoviesSearch
import com.velvenor.app.ui.search.adapter.AdapterSeriesSearch
import com.velvenor.app.ui.series.info.SeriesInfoActivity
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.getDeviceType
import com.velvenor.app.utils.hideSystemUI
import com.velvenor.app.utils.toast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity(),
    AdapterMoviesSearch.MoviesSearchCallback,
    AdapterSeriesSearch.SeriesSearchCallback,
    AdapterChannelsSearch.ChannelsSearchCallback {

    companion object {
        @JvmStatic
        fun start(context: Context, type: String?) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var helper: PreferencesHelper
    /**
     * Read from the launching intent on every access rather than cached, so it always reflects the
     * intent this activity currently holds.
     */
    private val vodType: String?
        get() = intent.getStringExtra("type")
    private val viewModel: SearchViewModel by viewModels()

    /**
     * One adapter is kept per kind so the favourite handlers can redraw a single row; only the one
     * most recently set on rv_search is on screen.
     */
    private var adapterMoviesSearch: AdapterMoviesSearch? = null
    private var adapterSeriesSearch: AdapterSeriesSearch? = null
    private var adapterChannelsSearch: AdapterChannelsSearch? = null
    var deviceType: String? = null


    override fun onStart() {
        super.onStart()

        hideSystemUI(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getDeviceType(this) == Constants.DeviceType.Phone.value) {
            setContentView(R.layout.activity_search_phone)
        } else {
            setContentView(R.layout.activity_search_tv)
        }
        // Observers are bound to this activity's lifecycle; each emission rebuilds the list
        // through the matching handler below.
        viewModel.seriesLiveData.observe(this) { onSeriesResponse(it) }
        viewModel.vodLiveData.observe(this) { onMoviesResponse(it) }
        viewModel.channelsLiveData.observe(this) { onChannelsResponse(it) }


        // The watcher is attached before setUpRv opens the TV keyboard, so text that dialog writes
        // back into ed_search reaches the view model.
        search()
        setUpRv()

    }

    private fun onChannelsResponse(list: List<ChannelModel>) {
        adapterChannelsSearch = AdapterChannelsSearch(list, this, this)
        // All three kinds share rv_search, so setting this adapter replaces whatever results were
        // shown before.
        findViewById<RecyclerView>(R.id.rv_search).adapter = adapterChannelsSearch
        adapterChannelsSearch?.notifyDataSetChanged()
    }

    private fun onSeriesResponse(list: List<SeriesModel>) {
        adapterSeriesSearch =
            AdapterSeriesSearch(
                list,
                this,
                this
            )
        findViewById<RecyclerView>(R.id.rv_search).adapter = adapterSeriesSearch
        adapterSeriesSearch?.notifyDataSetChanged()
    }

    private fun onMoviesResponse(list: List<MoviesModel>) {
        adapterMoviesSearch = AdapterMoviesSearch(
            list,
            this,
            this
        )
        findViewById<RecyclerView>(R.id.rv_search).adapter = adapterMoviesSearch
        adapterMoviesSearch?.notifyDataSetChanged()
    }

    /* -------------------------------------------------------------------------- */
    /*                            KeyBoard                                        */
    /* -------------------------------------------------------------------------- */
    private fun showKeyboard() {
        // The dialog starts from the field's current text; its callback writes the result back
        // into ed_search, which fires the text watcher and so starts a new search.
        KeyboardDF.newInstance(findViewById<TextView>(R.id.ed_search).text.toString()) {
            findViewById<TextView>(R.id.ed_search).text = it
        }.show(supportFragmentManager, null)
    }

    /* -------------------------------------------------------------------------- */
    /*                             Search                                         */
    /* -------------------------------------------------------------------------- */
    private fun search() {
        CoroutineScope(Dispatchers.Main).launch {
            findViewById<TextView>(R.id.ed_search).addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Only this callback acts, sending the whole current text on each edit. For "live"
                // it calls loadAllChannels before every update; typing "ab" calls it twice and
                // sets searchTextChannels to "a" and then "ab".
                override fun afterTextChanged(s: Editable?) {
                    when (vodType) {
                        "series" -> {
                            viewModel.searchTextSeries.value = s.toString()
                        }
                        "movie" -> {
                            viewModel.searchTextMovies.value = s.toString()
                        }
                        "live" -> {
                            viewModel.loadAllChannels()
                            viewModel.searchTextChannels.value = s.toString()

                        }
                    }
                }
            })
        }
    }

    /* -------------------------------------------------------------------------- */
    /*                             Recycler View                                  */
    /* -------------------------------------------------------------------------- */
    private fun setUpRv() {
        // Focus goes to the search field first. On non-phone devices the keyboard dialog opens
        // immediately and the focus listener reopens it whenever the field regains focus; phones
        // use the normal system input.
        findViewById<TextView>(R.id.ed_search).requestFocus()
        if (getDeviceType(this) != Constants.DeviceType.Phone.value) {
            showKeyboard()
            findViewById<TextView>(R.id.ed_search).setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showKeyboard()
                }
            }
        }
    }

    /* -------------------------------------------------------------------------- */
    /*                              Add Fav                                       */
    /* -------------------------------------------------------------------------- */
    private fun favMovies(model: MoviesModel, index: Int) {
        // A favorite value of 1 means the movie is already a favourite, so a long click removes
        // it; any other value adds it. The toast is shown before the view-model call.
        if (model.favorite == 1) {
            toast(this, resources.getString(R.string.remove_from_favourites))
            viewModel.removeMovieFromFavorites(model)
        } else {
            toast(this, resources.getString(R.string.add_to_favourites))
            viewModel.addMovieToFavorites(model)
        }
        // Re-binds only the row at index so it can show the changed favourite state without
        // rebuilding the whole list.
        adapterMoviesSearch?.notifyItemChanged(index)
    }

    /**
     * Same toggle as favMovies, applied to series and the series adapter.
     */
    private fun favSeries(model: SeriesModel, index: Int) {
        if (model.favorite == 1) {
            toast(this, resources.getString(R.string.remove_from_favourites))
            viewModel.removeSeriesFromFavorites(model)
        } else {
            toast(this, resources.getString(R.string.add_to_favourites))
            viewModel.addSeriesToFavorites(model)
        }
        adapterSeriesSearch?.notifyItemChanged(index)
    }


    /* -------------------------------------------------------------------------- */
    /*                               Interfaces                                   */
    /* -------------------------------------------------------------------------- */
    override fun searchMoviesCliced(model: MoviesModel) {
        val intent = Intent(this, MoviesInfoActivity::class.java)
        // The movie id is sent as a string under the key "VodId".
        intent.putExtra("VodId", model.id.toString())
        startActivity(intent)
    }

    override fun searchMoviesLongCliced(model: MoviesModel, index: Int) {
        favMovies(model, index)
    }


    override fun searchSeriesCliced(model: SeriesModel) {
        val intent = Intent(this, SeriesInfoActivity::class.java)
        // The series id is sent as a string under the key "SeriesId".
        intent.putExtra("SeriesId", model.id.toString())
        startActivity(intent)
    }

    override fun searchSeriesLongCliced(model: SeriesModel, index: Int) {
        favSeries(model, index)
    }

    override fun searchChannelClicked(model: ChannelModel) {
        // Selecting a channel returns no result intent: the index from the view model is saved in
        // preferences, and finish then returns to the previous screen.
        val channelIndex = viewModel.getChannelIndex(model)
        helper.channelId = channelIndex
        finish()


    }

    /**
     * Same favourite toggle as favMovies, written inline for channels and redrawing the row in the
     * channel adapter.
     */
    override fun searchChannelLongClicked(model: ChannelModel, index: Int) {
        if (model.favorite == 1) { // live stream is in favourite list, remove it
            toast(this, resources.getString(R.string.remove_from_favourites))
            viewModel.removeChannelFromFavorites(model)
        } else { // live stream is not in favourite list, add it
            toast(this, resources.getString(R.string.add_to_favourites))
            viewModel.addChannelToFavorites(model)
        }
        adapterChannelsSearch?.notifyItemChanged(index)
    }
}
