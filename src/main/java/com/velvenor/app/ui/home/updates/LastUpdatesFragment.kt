/*
 * Shows one page of recently updated entries, whose index is stored in the fragment arguments.
 * onCreateView picks the phone or TV layout and records deviceType. onViewCreated reads the page
 * index back, observes the view model's list and then sets its type, which triggers loading. Each
 * list that arrives builds a fresh AdapterLastUpdate with a card width derived from the
 * RecyclerView's current width. Card clicks are routed by entry type to the player or to the movie
 * or series info screen.
 */
package com.velvenor.app.ui.home.updates

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.velvenor.app.R
import com.velvenor.app.data.model.LastUpdate.Data
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.ui.movies.info.MoviesInfoActivity
import com.velvenor.app.ui.player.PlayerExo
import com.velvenor.app.ui.series.info.SeriesInfoActivity
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.getDeviceType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The position is kept in the arguments as well, so a fragment that the framework rebuilds with
 * the no-argument constructor (after a rotation or a process restore) gets its page back.
 */
@AndroidEntryPoint
class LastUpdatesFragment(var position: Int = 0) : Hilt_LastUpdatesFragment() ,
    AdapterLastUpdate.LastUpdateCallback {
    /**
     * Runs at construction, before the fragment is attached, which is when arguments may still be
     * set.
     */
    init {
        arguments = Bundle().apply { putInt("position", position) }
    }

    private var adapterLastUpdate: AdapterLastUpdate? = null
    var cardWidth = 0
    private var mViewModel: LastUpdatesViewModel? = null
    val MOBILE = "mobile"
    val Tv = "Tv"
    /**
     * Set in onCreateView and read later in onResponse to pick three or five cards per row.
     */
    var deviceType: String? = null

    @Inject
    lateinit var preferencesHelper: PreferencesHelper
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var rootView: View
        deviceType = if (requireActivity().getDeviceType() == Constants.DeviceType.Phone.value) {
            this.MOBILE
        } else {
            this.Tv
        }
        rootView = if (deviceType == this.MOBILE) {
            inflater.inflate(R.layout.last_updates_fragment_phone, container, false)
        } else {
            inflater.inflate(R.layout.last_updates_fragment, container, false)
        }
        // Keeps the root from taking focus, so focus lands on views inside it such as the cards.
        rootView.isFocusable = false
        rootView.isFocusableInTouchMode = false
        ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Overwrites the constructor value, which is 0 for a rebuilt fragment, with the page saved
        // in the arguments.
        position = requireArguments().getInt("position")
        mViewModel = ViewModelProvider(this).get(LastUpdatesViewModel::class.java)
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed; a
        // null list emission throws at the !! here.
        mViewModel!!.listLiveData.observe(
            viewLifecycleOwner
        ) { lastUpdateModels -> onResponse(lastUpdateModels!!) }

        // Setting type after observing makes the view model's switchMap fetch this page's list and
        // deliver it to onResponse.
        mViewModel!!.type.value = position

        setFragmentTitle()
    }

    /**
     * Maps page indexes 0 to 3 to titles; any other index leaves the title text as the layout set
     * it.
     */
    private fun setFragmentTitle() {
        when (position) {
            0 -> {
                requireView().findViewById<TextView>(R.id.selectedPageText).text = resources.getString(R.string.vod)
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.selectedPageText).text = resources.getString(R.string.series)
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.selectedPageText).text = resources.getString(R.string.live)
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.selectedPageText).text = resources.getString(R.string.last_update)
            }
        }
    }

    private fun onResponse(lastUpdateModels: List<Data>) {
        // Example: with a 1080 px wide list and density 3, dpToPx(150) is 450, so a phone card is
        // (1080 − 450) / 3 = 210 px; on TV the same space is split by 5.
        cardWidth = if (deviceType == this.MOBILE) {
            (requireView().findViewById<RecyclerView>(R.id.lastUpdatesRv)
                .width - dpToPx(150)) / 3
        } else {
            (requireView().findViewById<RecyclerView>(R.id.lastUpdatesRv)
                .width - dpToPx(150)) / 5
        }
        // Each emission builds a new adapter and replaces the previous one on the list.
        adapterLastUpdate = AdapterLastUpdate(
            lastUpdateModels,
            requireActivity(),
            this,
            cardWidth
        )
        if (requireView().findViewById<RecyclerView>(R.id.lastUpdatesRv) != null) requireView().findViewById<RecyclerView>(R.id.lastUpdatesRv).adapter =
            adapterLastUpdate
    }

    override fun moviesFocused(model: Data?, hasFocus: Boolean?, position: Int) {

    }

    override fun moviesClicked(model: Data?) {
        // Only "live", "movie" and "series" lead anywhere; any other type, or a null model, does
        // nothing.
        when (model?.type.toString()) {
            "live" -> {
                // The stream address is the stored server url, then /live/, the user name, the
                // password and the entry id with a .ts suffix, played in "live" mode.
                val videoUrl = preferencesHelper.url + "/live/" + preferencesHelper.userName + "/" + preferencesHelper.password + "/" + model?.id + ".ts"
                PlayerExo.start(requireContext(), videoUrl, "live")

            }
            "movie" -> {
                val intent = Intent(activity, MoviesInfoActivity::class.java)
                // The entry id is passed as a string under "VodId" here and under "SeriesId" for
                // series.
                intent.putExtra("VodId", model?.id.toString())
                startActivity(intent)
            }
            "series" -> {
                val intent = Intent(activity, SeriesInfoActivity::class.java)
                intent.putExtra("SeriesId", model?.id.toString())
                startActivity(intent)
            }
        }
    }

    override fun moviesLongCliced(model: Data?, index: Int) {

    }

    // Converts a dp value to pixels.
    private fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 150 dp at density 2.75 is
        // 412.5, giving 413.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }
}
