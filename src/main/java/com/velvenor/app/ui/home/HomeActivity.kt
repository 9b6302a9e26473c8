/*
 * Runs the home screen: it picks a phone or TV layout, asks HomeViewModel for recent updates, and
 * splits them into a movie row, a series row and an auto-advancing slider whose selected item's
 * poster is blurred into the background. The uiState observer feeds the three adapters through
 * onLastMoviesAndSeriesUpdateResponse, and setContentView and setUpRv run before any state can
 * arrive. Clicking an item builds a stream URL from the stored server address, user name,
 * password, item id and first container extension, and passes it to PlayerExo. One Timer field is
 * shared by autoSlide and the lifecycle callbacks, which cancel and replace it so only one slide
 * task runs at a time.
 */
package com.velvenor.app.ui.home

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.util.Log
import com.zalveTor.app.ui.phone.home.LastUpdateSliderAdapter
import com.velvenor.app.R
import com.velvenor.app.data.model.LastUpdate.LastUpdate
import com.velvenor.app.data.model.SingleVodItem.Data
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.ui.MainViewModel
import com.velvenor.app.ui.auth.userPass.AuthActivity
import com.velvenor.app.ui.favourites.FavoriteActivity
import com.velvenor.app.ui.home.viewPager.FixedSpeedScroller
import com.velvenor.app.ui.home.viewPager.VpAdapter
import com.velvenor.app.ui.home.viewPager.ZoomOutPageTransformer
import com.velvenor.app.ui.movies.MoviesActivity
import com.velvenor.app.ui.movies.MoviesViewModel
import com.velvenor.app.ui.newSettings.SettingsDialog
import com.velvenor.app.ui.player.PlayerExo
import com.velvenor.app.ui.series.SeriesActivity
import com.velvenor.app.utils.Constants.DeviceType
import com.velvenor.app.utils.MyContextWrapper
import com.velvenor.app.utils.UiStates
import com.velvenor.app.utils.dateFormat
import com.velvenor.app.utils.getDeviceType
import com.velvenor.app.utils.getScreenWidth
import com.velvenor.app.utils.setLocale
import com.velvenor.app.utils.showToast
import com.velvenor.app.utils.timeFormat
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_new_choose.*
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    /**
     * Replaced, not reused, in autoSlide because a cancelled Timer cannot schedule new tasks; the
     * lifecycle callbacks cancel whichever instance is current.
     */
    private var timer = Timer()
    private val viewModel: HomeViewModel by viewModels()
    private val moviesVM: MoviesViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()

    lateinit var singlevoditem: Data

    @Inject
    lateinit var helper: PreferencesHelper
    /**
     * Runs hideSystemUI on every start, so full-screen mode is applied again when the activity
     * comes back from another screen.
     */
    override fun onStart() {
        super.onStart()
        hideSystemUI()

    }

    /**
     * Builds its own PreferencesHelper on newBase instead of using the injected field, and wraps
     * the context in the stored language so resources resolve in that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase,PreferencesHelper(newBase).language))
    }

    /**
     * STICKY immersive keeps the bars hidden again after a swipe shows them briefly; LAYOUT_STABLE
     * with LAYOUT_HIDE_NAVIGATION lays content out as if the bars were absent, so it does not jump
     * when they appear.
     */
    private fun hideSystemUI() {
        val decorView = window.decorView
        // Hide both the navigation bar and the status bar.
        val uiOptions = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.systemUiVisibility = uiOptions
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies the stored language to this activity as well, matching the wrapper set in
        // attachBaseContext.
        setLocale(this, this, helper.language)
        // The adapters already exist here because they are property initializers that run at
        // construction. Any device type other than the phone value gets the TV layout, and that
        // type value is copied into this activity and all three adapters.
        when (getDeviceType(this)) {
            DeviceType.Phone.value -> {
                setContentView(R.layout.activity_new_choose_phone)
                this.type = DeviceType.Phone.value
                adapterMovies.type = DeviceType.Phone.value
                adapterSeries.type = DeviceType.Phone.value
                lastUpdateSliderAdapter.type = DeviceType.Phone.value

            }
            else -> {
                setContentView(R.layout.activity_new_choose)

                this.type = DeviceType.Tv.value
                adapterMovies.type = DeviceType.Tv.value
                adapterSeries.type = DeviceType.Tv.value
                lastUpdateSliderAdapter.type = DeviceType.Tv.value
            }
        }

        // The request starts before the observer is attached; the observer is tied to this
        // activity's lifecycle and receives the current state once the activity is started.
        viewModel.getLastUpdates()
        viewModel.uiState.observe(this) {
            onLastMoviesAndSeriesUpdateResponse(it)
        }
        setUpRv()
        onViewsClicks()
        setCurrentDate()

        // Passing true draws the pages in reverse order, so the ZoomOutPageTransformer effect
        // renders correctly as pages overlap.
        lastUpdateViewPager.setPageTransformer(true, ZoomOutPageTransformer());
        // Uses reflection to replace ViewPager's private mScroller with FixedSpeedScroller, so
        // page changes animate at that scroller's speed. If the field is missing or cannot be set,
        // the exception is swallowed and the default scroller stays.
        try {
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            val scroller = FixedSpeedScroller(this)
            mScroller[lastUpdateViewPager] = scroller
        } catch (ignore: NoSuchFieldException) {
        } catch (ignore: IllegalArgumentException) {
        } catch (ignore: IllegalAccessException) {
        }

        // onPageScrolled fires on every scroll frame, including the animated moves that autoSlide
        // triggers itself. Each call restarts the timer, so the 5-second countdown starts over
        // after the last movement, whether the user or the timer caused it.
        lastUpdateViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                autoSlide()
            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })



    }



    private fun onViewsClicks() {

        moviesMenuLayout.setOnClickListener {
            startActivity(Intent(this, MoviesActivity::class.java))
        }
        seriesMenuLayout.setOnClickListener {
            startActivity(Intent(this, SeriesActivity::class.java))
        }
        settingsMenuLayout.setOnClickListener {
            SettingsDialog.newInstance().show(supportFragmentManager, null)
        }
        favMenuLayout.setOnClickListener {
            startActivity(Intent(this, FavoriteActivity::class.java))
        }

    }


    var adapter: VpAdapter? = null
    /**
     * Series row: a click plays the item, and a long click adds it to favourites or removes it.
     */
    val adapterSeries = LastUpdateAdapter().apply {
        // focused records the clicked row. Series items go to the PlayerExo overload that also
        // takes 1 and the row position; other items use the movie path. For example, id 42 with
        // first target_container "mkv" gives helper.url/series/user/password/42.mkv.
        setOnItemChildClickListener { adapter, view, position ->
            val update = adapter.data[position] as LastUpdate
            this.focused = position
            if (update.type == "series") {
                PlayerExo.start(
                    this@HomeActivity,
                    "",
                    update.id.toString().toInt(),
                    1,
                    position,
                    helper.url + "/series/" + helper.userName + "/" + helper.password + "/" + update.id + "." + update.target_container[0]
                )
            } else {
                PlayerExo.start(
                    this@HomeActivity,
                    "",
                    update.id.toString().toInt(),
                    helper.url + "/movie/" + helper.userName + "/" + helper.password + "/" + update.id + "." + update.target_container[0]
                )
            }

        }
        // The favorite flag on the row's Data decides the action: 1 removes the item, any other
        // value adds it. model.favorite is then copied back to the row. Returning true consumes
        // the long click, so no normal click follows.
        setOnItemChildLongClickListener { adapter, view, position ->
            val update = adapter.data[position] as LastUpdate
            val model = update.toData()

            if (model.favorite == 1) {
                showToast(this@HomeActivity, getString(R.string.remove_from_favourites))
                viewModel.removeLastUpdateFromFavorites(model)

            } else {
                showToast(this@HomeActivity, getString(R.string.added_to_fav))
                viewModel.addLastUpdateToFavorites(model)
            }
            update.favorite = model.favorite
            true
        }
        onFocusChangeListener = { view, b ->
        }
    }
    /**
     * Same handlers as adapterSeries. The type check still runs for each item, so the item's type,
     * not the list it sits in, decides between /series/ and /movie/.
     */
    val adapterMovies = LastUpdateAdapter().apply{
        setOnItemChildClickListener { adapter, view, position ->
            val update = adapter.data[position] as LastUpdate
            this.focused = position
            if (update.type == "series") {
                PlayerExo.start(
                    this@HomeActivity,
                    "",
                    update.id.toString().toInt(),
                    1,
                    position,
                    helper.url + "/series/" + helper.userName + "/" + helper.password + "/" + update.id + "." + update.target_container[0]
                )
            } else {
                PlayerExo.start(
                    this@HomeActivity,
                    "",
                    update.id.toString().toInt(),
                    helper.url + "/movie/" + helper.userName + "/" + helper.password + "/" + update.id + "." + update.target_container[0]
                )
            }


        }
        onFocusChangeListener = { view, b ->
        }
        setOnItemChildLongClickListener { adapter, view, position ->
            val update = adapter.data[position] as LastUpdate
            val model = update.toData()

            if (model.favorite == 1) {
                showToast(this@HomeActivity, getString(R.string.remove_from_favourites))
                viewModel.removeLastUpdateFromFavorites(model)

            } else {
                showToast(this@HomeActivity, getString(R.string.added_to_fav))
                viewModel.addLastUpdateToFavorites(model)
            }
            update.favorite = model.favorite
            true
        }
    }
    /** The favourites calls take the Data that a row's LastUpdate describes (the same fields). */
    private fun LastUpdate.toData() = com.velvenor.app.data.model.LastUpdate.Data(num, id ?: "",
        stream_display_name, stream_icon, type, rating, container, category_id, url, favorite)
    /**
     * When the slider selects an item, its stream_icon is loaded as a bitmap and shown blurred at
     * level 2 behind the screen. default_icon replaces it if loading fails.
     */
    val lastUpdateSliderAdapter = LastUpdateSliderAdapter().apply {
        onLastUpdateItemSelected = {
            Glide.with(this@HomeActivity)
                .asBitmap()
                .load(it.stream_icon)
                .into(object : CustomTarget<Bitmap>() {

                    override fun onLoadCleared(placeholder: Drawable?) {


                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {

                        blurImageView.setImageBitmap(resource)
                        blurImageView.setBlur(2)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        blurImageView.setImageResource(R.drawable.default_icon)
                    }


                })
        }
        // Builds the same URL as the row clicks; position here is the item's index in the slider.
        onLastUpdateItemClicked = { position, model ->

            if (model.type == "series") {
                PlayerExo.start(
                    this@HomeActivity,
                    "",
                    model.id.toString().toInt(),
                    1,
                    position,
                    helper.url + "/series/" + helper.userName + "/" + helper.password + "/" + model.id + "." + model.target_container[0]
                )
            } else {
                PlayerExo.start(
                    this@HomeActivity,
                    "",
                    model.id.toString().toInt(),
                    helper.url + "/movie/" + helper.userName + "/" + helper.password + "/" + model.id + "." + model.target_container[0]
                )
            }
        }
    }
    /**
     * Stays at the TV value until onCreate sets it; onBackPressed branches on it.
     */
    var type: Int = DeviceType.Tv.value
    private fun favMovies(
        model: com.velvenor.app.data.model.LastUpdate.Data,
        index: Int
    ) {
        moviesVM.vodId = model.id
        moviesVM.getMovieById()
        if (model.favorite == 1) {
            moviesVM.removeMovieFromFavorites(moviesVM.movieModel!!)

        } else {

            moviesVM.addMovieToFavorites(moviesVM.movieModel!!)
            showToast(this, getString(R.string.added_to_fav))

        }
        adapterMovies.notifyItemChanged(index)

    }

    /**
     * Called only from onCreate, so the text shows the date and time at which the screen was
     * created.
     */
    private fun setCurrentDate() {
        expireDateTv!!.text = dateFormat.format(Date()) + "  |  " + timeFormat.format(Date())
    }

    /**
     * Receives the whole update list, including items of types that neither row accepts. Each
     * non-empty response replaces the slider's list and jumps back to page 0.
     */
    private fun onRandomLastUpdateResponse(data: List<LastUpdate>?) {
        if (!data.isNullOrEmpty()) {
            Log.e("listsad", data.toString())
            lastUpdateSliderAdapter.submitList(data)
            lastUpdateViewPager.adapter = lastUpdateSliderAdapter
            lastUpdateViewPager.setCurrentItem(0, true)
            lastUpdateViewPager.visibility = View.VISIBLE
        }
    }

    /**
     * The progress indicator is hidden whether or not movies arrived; vod_label appears only when
     * there are movie rows.
     */
    private fun onLastMoviesUpdateResponse(data: List<LastUpdate>?) {
        if (!data.isNullOrEmpty()) {
            adapterMovies.replaceData(data)

            progress.visibility = View.GONE
            vod_label.visibility = View.VISIBLE
        }else{

            progress.visibility = View.GONE
        }
    }

    /**
     * series_label appears only when at least one series row exists.
     */
    private fun onLastSeriesUpdateResponse(data: List<LastUpdate>?) {
        if (!data.isNullOrEmpty()) {
            adapterSeries.replaceData(data)
            series_label.visibility = View.VISIBLE

        }else{

            progress.visibility = View.GONE
        }
    }

    /**
     * Integer division by 7 sets the card width, so about seven cards fit across the screen; for
     * example, 1920 px gives 274 px cards.
     */
    private fun setUpRv() {
        val w = getScreenWidth(this)
        val cardW = w / 7
        adapterSeries.cardWidth = cardW
        adapterMovies.cardWidth = cardW

        vod_rv.adapter = adapterMovies
        series_rv.adapter = adapterSeries
    }

    /**
     * Every 5000 ms after an initial 5000 ms delay, this advances the pager on the UI thread and
     * wraps from the last page to 0. With 4 pages the order is 0, 1, 2, 3, 0. With an empty
     * adapter, count - 1 is -1, so it only requests page 0.
     */
    private fun autoSlide() {
        timer.cancel()
        timer = Timer()

        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                runOnUiThread {


                    if (lastUpdateViewPager.currentItem < lastUpdateSliderAdapter.count - 1) {
                        lastUpdateViewPager.setCurrentItem(lastUpdateViewPager.currentItem + 1, true)

                    } else {

                        lastUpdateViewPager.setCurrentItem(0, true)

                    }

                }

            }
        }, 5000, 5000)
    }

    /**
     * Starts the slide timer each time the activity resumes; the callbacks below cancel it.
     * Cancelling a Timer that is already cancelled has no effect, so the repeated calls are
     * harmless.
     */
    override fun onResume() {
        super.onResume()
        autoSlide()
    }

    override fun onPause() {
        super.onPause()
        timer.cancel()
    }

    override fun onStop() {
        super.onStop()
        timer.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }

    /**
     * On TV, the first back press moves focus to homeMenuLayout when iconsLayout does not hold
     * focus, and a back press while it does opens the exit dialog. On phone the dialog always
     * opens. super is never called, so only the dialog's ok button ends the activity.
     */
    override fun onBackPressed() {
        if (type == DeviceType.Tv.value) {
            if (!iconsLayout.hasFocus()) {
                homeMenuLayout.requestFocus()
            } else {
                showExitAlertDialog()
            }
        }

        if (type == DeviceType.Phone.value) {
            showExitAlertDialog()
        }


    }

    /**
     * Clears stored preferences and the database, then opens AuthActivity and finishes, so
     * pressing back does not return to this screen.
     */
    fun signOut() {
        helper.clear()
        viewModel.clearDB()
        startActivity(Intent(this, AuthActivity::class.java))
        finish()
    }

    /**
     * Loading and any other non-Success state change nothing. A Success with non-null data is cast
     * to a list of LastUpdate and split by an exact, case-sensitive type match. An item typed
     * "Movie" or "episode" joins neither row but still reaches the slider.
     */
    private fun onLastMoviesAndSeriesUpdateResponse(it: UiStates) {
        if (it is UiStates.Loading) {

        } else if (it is UiStates.Success) {

            if (it.data != null) {
                val updates = it.data as List<LastUpdate>
                android.util.Log.e("moviesArray",updates.size.toString())
                val movies = ArrayList<LastUpdate>()
                val series = ArrayList<LastUpdate>()

                if (updates.isNotEmpty()) {
                    updates.forEach {

                        if (it.type.equals("movie", false)) {

                            movies.add(it)

                        }

                        if (it.type.equals("series", false)) {
                            series.add(it)
                        }

                    }



                    // Fills the movie row, then the series row, then the slider with the full
                    // list. An empty list skips all three and leaves the views as they were.
                    onLastMoviesUpdateResponse(movies)
                    onLastSeriesUpdateResponse(series)
                    onRandomLastUpdateResponse(updates)


                }


            }

        }

    }

    /**
     * Inflates dialog_tv_layout into a transparent, full-window dialog. ok takes focus first, so
     * the first confirm press exits. ok finishes the activity, and cancel only dismisses the
     * dialog.
     */
    fun showExitAlertDialog() {
        val dialog: AlertDialog
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_tv_layout, null)
        dialogBuilder.setView(dialogView)
        dialog = dialogBuilder.create()
        val ok: TextView = dialogView.findViewById(R.id.ok)
        val cancel: TextView = dialogView.findViewById(R.id.cancel)
        // Window attributes are set before show, so the dialog opens at full size.
        dialog.window!!.attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ok.requestFocus()
        ok.setOnClickListener {
            finish()
        }
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


}
