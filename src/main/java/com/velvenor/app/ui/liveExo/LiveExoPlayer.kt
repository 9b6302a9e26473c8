/*
 * Runs a full-screen live TV player with a side menu of categories and channels, driven by touch
 * or a TV remote. Category lists from the view model get Search and Favorite rows added in front.
 * Choosing a category sends its id to the view model's liveTrigger, and channel lists arrive
 * through storedChannelLiveData into onChannelResponse. The first channel list that arrives starts
 * playback of the last saved channel or the first one in the list, and preferencesHelper.channelId
 * keeps the stream last played for the next launch. A single ExoPlayer is created and released
 * with the activity lifecycle, and each channel switch gives it a new HLS source. Remote keys open
 * the menu, step through the channel list, or collect typed digits that jump to a channel after a
 * 3-second pause.
 */
package com.velvenor.app.ui.liveExo

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.velvenor.app.R
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.data.model.live.LiveCategoriesModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.ui.favourites.FavoriteActivity
import com.velvenor.app.ui.liveExo.menu.LiveCategoriesAdapter
import com.velvenor.app.ui.liveExo.menu.LiveChannelAdapter
import com.velvenor.app.ui.liveExo.search.LiveSearchDialog
import com.velvenor.app.utils.getDeviceType
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Also takes channel picks from LiveSearchDialog through SearchDialogCallBack. The injected
 * preferencesHelper is in place once super.onCreate has returned.
 */
@AndroidEntryPoint
class LiveExoPlayer : Hilt_LiveExoPlayer(), LiveSearchDialog.SearchDialogCallBack {


    /**
     * Gives the server url, user name and password for stream URLs, and stores the channelId of
     * the last played stream, with -1 meaning none.
     */
    @Inject
    lateinit var preferencesHelper: PreferencesHelper


    private var currentTime: TextView? = null
    private var channelNum: TextView? = null
    private var channelLogo: ImageView? = null
    private var channelName: TextView? = null
    /**
     * Holds either PLAYER or SUB_MENU. onKeyDown uses it to decide which keys the activity
     * consumes.
     */
    private var currentView = PLAYER

    private lateinit var liveCategoriesRV: RecyclerView
    private lateinit var liveChannelsRV: RecyclerView
    private lateinit var channelInfoLayout: ConstraintLayout
    private lateinit var submenuLayout: LinearLayout
    private lateinit var contentLayout: ConstraintLayout
    private val viewModel by viewModels<LiveExoPlayerViewModel>()
    private var currentCategory: LiveCategoriesModel? = null
    private var currentChannel: ChannelModel? = null
    /**
     * Row of the playing channel in the channel list, with -1 for none. onChannelResponse reuses
     * it only when the playing channel belongs to the category being shown.
     */
    private var currentChannelPosition = -1
    private var player: SimpleExoPlayer? = null
    private lateinit var playerView: PlayerView
    /**
     * Gives a 12-hour clock with AM/PM, so 14:05 shows as "02:05 PM".
     */
    private val watchTimeFormat = SimpleDateFormat("hh:mm a", Locale("en"))
    private var groupName: TextView? = null
    private var videoSizeTV: TextView? = null
    private var mVideoSize: String = ""
    private var focusTimer: CountDownTimer? = null

    //Channel Number
    private var tvChannelNumber: TextView? = null
    /**
     * Digits typed so far on the remote. It is cleared when a fifth digit arrives or when the
     * 3-second timer runs out.
     */
    var channelNumber: String = ""
    /**
     * Holds at most one pending jump to a channel. Each new digit cancels it and starts it again.
     */
    var searchNumTimer: CountDownTimer? = null
    /**
     * Hides the channel banner 8 seconds after the most recent showChannelInfo call.
     */
    var infoTimer : CountDownTimer ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getDeviceType returns one of the companion values phone, tablet or tv. Tablets use the
        // TV layout.
        when (getDeviceType(this)) {
            phone -> {
                setContentView(R.layout.live_player_layout_phone)
            }
            tablet -> {
                setContentView(R.layout.live_player_layout_tv)
            }
            tv -> {
                setContentView(R.layout.live_player_layout_tv)
            }
        }
        // The layout must be set before findViews can fill the lateinit views, and the views must
        // exist before the observers below deliver data into them.
        findViews()
        setUpRV()
        setUpClicks()
        viewModel.categories.observe(this, this::onCategoriesResponse)
        viewModel.storedChannelLiveData.observe(this, this::onChannelResponse)
        // Sets the clock text once. Nothing in this class updates it afterwards.
        getCurrentTime()
    }

    /**
     * phone, tablet and tv are matched against getDeviceType. SUB_MENU and PLAYER are the two
     * values of currentView.
     */
    companion object {
        const val phone = 0
        const val tablet = 1
        const val tv = 2
        const val SUB_MENU = "submenu"
        const val PLAYER = "player"
    }

    private fun findViews() {
        playerView = findViewById(R.id.live_video_view)
        contentLayout = findViewById(com.newtourovod.app.R.id.contentLayout)
        submenuLayout = findViewById(R.id.submenuLayout)
        channelInfoLayout = findViewById(R.id.channel_info_layout)

        liveCategoriesRV = findViewById(R.id.liveCategoriesRV)
        liveChannelsRV = findViewById(R.id.liveChannelsRV)

        currentTime = findViewById(R.id.current_time)
        channelNum = findViewById(R.id.channel_num)
        channelName = findViewById(R.id.channel_name)
        channelLogo = findViewById(R.id.channel_info_logo)
        groupName = findViewById(R.id.tv_group_name)
        videoSizeTV = findViewById(R.id.tv_VideoSize)

        //Channel Number
        tvChannelNumber = findViewById(R.id.tvChannelNumber)
    }

    private fun setUpRV() {
        // Both adapters are property initializers, so they already exist when onCreate reaches
        // this line.
        liveCategoriesRV.adapter = categoriesAdapter
        liveChannelsRV.adapter = channelAdapter

    }

    private fun setUpClicks() {
        // Touch devices open and close the menu by tapping the content area. Remotes do the same
        // through onKeyDown.
        contentLayout.setOnClickListener {
            toggleSubmenuVisibility()
        }
    }

    private fun onCategoriesResponse(response: List<LiveCategoriesModel>?) {
        // A null or empty list changes nothing here.
        if (response != null && response.isNotEmpty()) {
            // A copy takes the extra rows, so a list the LiveData delivers again does not get them
            // twice.
            val mutableList = ArrayList(response)

            // Two extra rows go at the front of the copy. Their ids "-1" and "-2" are what
            // categoryClicked checks to open search or favorites instead of loading channels.
            mutableList.add(0, LiveCategoriesModel("-1", "Search", 0, 0))
            mutableList.add(1, LiveCategoriesModel("-2", "Favorite", 0, 0))
            categoriesAdapter.setList(mutableList)
            currentCategory = getLastCategory()
            // The copy has at least three rows because response had at least one, so index 2
            // always exists. For example, one category gives [Search, Favorite, that category].
            if (currentCategory == null) {
                // With no stored channel, the default is row 2, the first real category after
                // Search and Favorite.
                currentCategory = mutableList[2]
            }
            // Both branches above assign currentCategory, so the !! holds. The channel list for
            // this id comes back through onChannelResponse.
            viewModel.liveTrigger.value = currentCategory!!.categoryId

        }
    }

    private fun onChannelResponse(response: List<ChannelModel>?) {
        if (response != null && response.isNotEmpty()) {

            // The list delivered must really be an ArrayList at runtime, or this cast throws.
            channelAdapter.setList(response as ArrayList<ChannelModel>)
            // Keeps the highlighted row only if the playing channel belongs to the category now
            // shown. Otherwise -1 clears the highlight.
            channelAdapter.currentChannelPosition = if (currentChannel != null && (currentChannel!!.categoryId == currentCategory!!.categoryId)) currentChannelPosition else -1

            // Runs only before anything has played. Later lists, such as those from a category
            // change, refresh the menu but leave playback alone.
            if (currentChannel == null) {

                currentChannel = getLastChannel()
                if (currentChannel == null) {
                    currentChannel = response[0]

                }
                channelAdapter.currentChannelPosition = 0
                // Saving the stream id lets getLastCategory and getLastChannel restore this
                // channel on the next launch.
                preferencesHelper.channelId = currentChannel!!.streamId
                initializePlayer()
            }


        }
    }

    private fun initializePlayer() {

        // Builds the player once and reuses it until releasePlayer sets the field back to null.
        // The controls are hidden because the remote keys and the menu handle navigation.
        if (player == null) {
            player = SimpleExoPlayer.Builder(this).build()
            playerView.player = player
            player!!.playWhenReady = true
            playerView.useController = false
        }
        // Every call replaces the source with the current channel's stream and prepares it.
        // Because playWhenReady is set, playback then starts by itself. With no current channel,
        // only the player is created.
        currentChannel?.let { player!!.setMediaSource(initializeMediaSource(getChannelUrl(it))); player!!.prepare() }
    }

    /**
     * Wraps one HLS stream, loaded from the URL built by getChannelUrl, in a
     * ConcatenatingMediaSource, so the playlist holds a single item.
     */
    private fun initializeMediaSource(url: String): MediaSource {
        // Set up network data source
        val concatenatingMediaSource = ConcatenatingMediaSource()
        val source = HlsMediaSource.Factory(
            DefaultDataSourceFactory(
                this, Util.getUserAgent(
                    this, "yourApplicationName"
                )
            )
        )
            .createMediaSource(Uri.parse(url))

        concatenatingMediaSource.addMediaSource(source)

        return concatenatingMediaSource
    }

    public override fun onStart() {
        super.onStart()
        // From API 24 (N) on, an activity can stay visible while paused in multi-window mode. The
        // player therefore lives from onStart to onStop there, and from onResume to onPause on
        // older versions.
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            initializePlayer()
        }


    }

    public override fun onResume() {
        super.onResume()
        hideSystemUi()
        // Also rebuilds the player if it was released while the activity stayed alive.
        if ((Util.SDK_INT < Build.VERSION_CODES.N || player == null)) {
            initializePlayer()
        }
    }

    public override fun onPause() {
        super.onPause()
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    public override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // releasePlayer does nothing when the player is already null, so calling it again after
        // onStop is harmless.
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    @SuppressLint("InlinedApi")
    private fun hideSystemUi() {
        // Uses sticky immersive mode to hide the status and navigation bars. It runs on every
        // resume because the system can show the bars again while the activity is in the
        // background.
        playerView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

    }

    private fun releasePlayer() {
        if (player != null) {

            player!!.release()
            // Setting the field to null makes the next initializePlayer call build a new player.
            player = null
        }
    }

    private fun getChannelUrl(channel: ChannelModel): String {
        // The path is url/live/userName/password/streamId.m3u8, so a streamId of 42 ends in
        // "/42.m3u8".
        return "${preferencesHelper.url}/live/${preferencesHelper.userName}/${preferencesHelper.password}/${channel.streamId}.m3u8"
    }

    private val categoriesAdapter = LiveCategoriesAdapter().apply {
        // The click passes this adapter on so categoryClicked can move the highlight. Focus
        // changes are ignored.
        onCategoryClickListener = { category, position ->
            categoryClicked(category, this, position)
        }
        onCategoryFocusChangeListener = { hasFocus, category, position ->
        }
    }
    private val channelAdapter = LiveChannelAdapter().apply {
        // Inside apply, a plain currentChannelPosition refers to the adapter's field. The next
        // line needs this@LiveExoPlayer to update the activity's own copy.
        onChannelClickListener = { channel, position ->
            setAndPlay(channel)
            currentChannelPosition = position
            this@LiveExoPlayer.currentChannelPosition = position
            hideSubmenu()
        }
        onChannelLongClickListener = { channel, position ->
            if (channel.favorite==1){
                viewModel.removeChannelFromFavorites(channel)
            }
            notifyDataSetChanged()

        }
    }

    private fun categoryClicked(category: LiveCategoriesModel, categoriesAdapter: LiveCategoriesAdapter, position: Int) {
        // Clicking the category that is already current does nothing.
        if (currentCategory != category) {
            // Neither the Search row nor the Favorite row becomes currentCategory, so the real
            // category stays selected behind the dialog or the favorites screen.
            if (category.categoryId == "-1") {
                val searchDialog =
                    LiveSearchDialog.newInstance(object : LiveSearchDialog.SearchDialogCallBack {
                        override fun onChannelClicked(channelModel: ChannelModel) {
                            setAndPlay(channelModel)
                        }
                    })
                searchDialog.show(supportFragmentManager, null)
                hideSubmenu()
                return
            }
            if (category.categoryId == "-2") {
                FavoriteActivity.start(this, "live")
                return
            }
            currentCategory = category
            viewModel.liveTrigger.value = currentCategory!!.categoryId
            categoriesAdapter.currentCategoryPosition = position
            // The playing channel may not be in the new list, so its highlight is cleared until
            // the list arrives.
            channelAdapter.currentChannelPosition = -1
        }
    }

    /** A search dialog restored without its callback reports the picked channel here. */
    override fun onChannelClicked(channelModel: ChannelModel) = setAndPlay(channelModel)

    private fun setAndPlay(channel: ChannelModel) {

        // Does nothing until onChannelResponse has set a first channel, which also covers digit
        // jumps and search picks made before that.
        if (currentChannel == null) return
        if (currentChannel != channel) {
            // The index is -1 when the channel is not in the list shown, for example when it was
            // picked in search.
            channelAdapter.currentChannelPosition = channelAdapter.mData.indexOf(channel)
            currentChannel = channel
            preferencesHelper.channelId = currentChannel!!.streamId
            initializePlayer()
            // Switches the menu to the channel's own category when it is not the one shown.
            syncCurrentChannelWithCategory()
        }
        // The banner appears even when the channel did not change.
        showChannelInfo(currentChannel!!,mVideoSize)

    }


    private fun toggleSubmenuVisibility() {
        if (currentView == PLAYER) {
            submenuLayout.visibility = View.VISIBLE
            currentView = SUB_MENU
        } else {
            submenuLayout.visibility = View.GONE
            currentView = PLAYER
        }
    }

    private fun syncCurrentChannelWithCategory() {
        // If the channel belongs to the shown category, its row is highlighted in both lists.
        // Otherwise the code looks for its category, selects it and asks for that category's
        // channels.
        if (currentChannel != null && currentCategory != null) {
            var indexOfCategory: Int
            if (currentChannel!!.categoryId == currentCategory!!.categoryId) {

                val indexOfChannel = channelAdapter.mData.indexOf(currentChannel!!)
                indexOfCategory = categoriesAdapter.mList.indexOf(currentCategory!!)
                channelAdapter.currentChannelPosition = indexOfChannel
                currentChannelPosition = indexOfChannel

            } else {
                val categories = categoriesAdapter.mList
                indexOfCategory = 0
                // The loop does not stop at the first match, so the last matching category wins.
                // If none matches, currentCategory is unchanged and row 0, the Search row, is
                // highlighted.
                for (i in 0 until categories.size) {
                    if (categories[i].categoryId == currentChannel!!.categoryId) {
                        currentCategory = categories[i]
                        viewModel.liveTrigger.value = currentCategory!!.categoryId
                        indexOfCategory = i
                    }
                }
            }
            categoriesAdapter.currentCategoryPosition = indexOfCategory
        }
    }

    private fun hideSubmenu() {
        submenuLayout.visibility = View.GONE
        currentView = PLAYER
    }

    private fun setUpFocus() {
        submenuLayout.requestFocus()
    }

    private fun showChannelInfo(model: ChannelModel, videoSize: String) {
        // Shows the banner with the number, name, logo and group of the given channel.
        channelInfoLayout.visibility = View.VISIBLE
        channelNum!!.text = model.num.toString()
        channelName!!.text = model.name.toString()

        // The app logo is shown while the channel icon loads or when there is none. Every version
        // of the image is cached on disk.
        val options = RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.app_logo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH)

        Glide.with(this)
            .load(model.streamIcon)
            .apply(options)
            .into(channelLogo!!)
        groupName!!.text = currentCategory?.categoryName
        // The size text is filled in, but its view is kept hidden.
        videoSizeTV!!.visibility = View.GONE
        videoSizeTV!!.text = videoSize
        // Cancelling first makes each call restart the full 8 seconds, so quick zapping keeps the
        // banner up. onTick is left empty because only the end matters.
        infoTimer?.cancel()
        infoTimer = object : CountDownTimer(8000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                channelInfoLayout.visibility = View.GONE
            }
        }.start()


    }

    private fun getLastCategory(): LiveCategoriesModel? {
        val lastChannelId = preferencesHelper.channelId
        // -1 means no channel has been saved yet.
        if (lastChannelId != -1) {
            val lastChannel = viewModel.getStoredChannelByStreamId(lastChannelId!!)
            return if (lastChannel != null)
                // Finds the category through the stored channel's categoryId. The adapter list
                // searched already includes the Search and Favorite rows.
                categoriesAdapter.getCategoryByChannelId(lastChannel.categoryId!!)
            else null
        }
        return null
    }

    private fun getLastChannel(): ChannelModel? {
        val lastChannelId = preferencesHelper.channelId

        return if (lastChannelId != -1) {
            viewModel.getStoredChannelByStreamId(lastChannelId!!)
        } else null
    }

    private fun getCurrentTime() {
        currentTime!!.text = watchTimeFormat.format(Date())
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Center or Enter opens the menu from the player. While the menu is open the key goes
            // to the system, so the focused row receives the click.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> return if (currentView == PLAYER) {
                toggleSubmenuVisibility()
                true
            } else super.onKeyDown(keyCode, event)
            // Back closes the menu if it is open. From the player, the default handling applies.
            KeyEvent.KEYCODE_BACK -> return if (currentView != PLAYER) {
                toggleSubmenuVisibility()
                true
            } else super.onKeyDown(keyCode, event)
            KeyEvent.KEYCODE_DPAD_UP -> {
                return if (currentView == PLAYER) {
                    // Up plays the next row and Down the previous one. With five channels and row
                    // 4 playing, Up shows the toast. If the playing channel is not in the list,
                    // indexOf gives -1, so Up plays row 0 and Down shows the toast.
                    if (channelAdapter.mData.indexOf(currentChannel) < channelAdapter.mData.size - 1) {
                        setAndPlay(channelAdapter.mData[channelAdapter.mData.indexOf(currentChannel) + 1])
                    } else {
                        Toast.makeText(this, "Last Channels in Category", Toast.LENGTH_LONG).show()
                    }

                    true
                } else super.onKeyDown(keyCode, event)
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                return if (currentView == PLAYER) {
                    if (channelAdapter.mData.indexOf(currentChannel) > 0) {
                        setAndPlay(channelAdapter.mData[channelAdapter.mData.indexOf(currentChannel) - 1])

                    } else {
                        Toast.makeText(this, "Last Channels in Category", Toast.LENGTH_LONG).show()
                    }

                    return true
                } else super.onKeyDown(keyCode, event)
            }
            KeyEvent.KEYCODE_0 -> {
                // A 0 typed as the first digit is not added, so a typed number never starts with
                // 0. The key event is only tracked.
                if (channelNumber == "")
                    event!!.startTracking()
                else {
                    channelNumber += "0"
                    writeChannelNumber(channelNumber)
                }
                return true
            }
            KeyEvent.KEYCODE_1 -> {
                // Digits 1 to 9 are always appended and passed to writeChannelNumber, the same as
                // a later 0.
                channelNumber += "1"
                writeChannelNumber(channelNumber)
                return true
            }
            KeyEvent.KEYCODE_2 -> {
                channelNumber += "2"
                writeChannelNumber(channelNumber)
                return true
            }
            KeyEvent.KEYCODE_3 -> {
                channelNumber += "3"
                writeChannelNumber(channelNumber)
                return true
            }
            KeyEvent.KEYCODE_4 -> {
                channelNumber += "4"
                writeChannelNumber(channelNumber)
                return true
            }
            KeyEvent.KEYCODE_5 -> {
                channelNumber += "5"
                writeChannelNumber(channelNumber)
                return true
            }
            KeyEvent.KEYCODE_6 -> {
                channelNumber += "6"
                writeChannelNumber(channelNumber)
                return true
            }
            KeyEvent.KEYCODE_7 -> {
                channelNumber += "7"
                writeChannelNumber(channelNumber)
                return true
            }
            KeyEvent.KEYCODE_8 -> {
                channelNumber += "8"
                writeChannelNumber(channelNumber)
                return true
            }
            KeyEvent.KEYCODE_9 -> {
                channelNumber += "9"
                writeChannelNumber(channelNumber)
                return true
            }
            else -> {
                // Logs any other key before passing it on to the default handling.
                Log.d("OnKey", keyCode.toString())
                return super.onKeyDown(keyCode, event)
            }
        }

    }


    //Typing Number Function
    private fun writeChannelNumber(number: String) {
        // Closes the menu so the number overlay and the player are visible.
        hideSubmenu()
        // Up to four digits are shown zero-padded, so "7" shows as "0007" and "123" as "0123". A
        // fifth digit hides the overlay and clears the buffer at once, but still searches for the
        // five-digit number.
        if (number.length < 5) {
            val channelNumberLayout: LinearLayout? = findViewById(R.id.channelNumberLayout)
            channelNumberLayout?.visibility = View.VISIBLE
            tvChannelNumber?.text = String.format("%04d", number.toInt())
        } else {
            val channelNumberLayout: LinearLayout? = findViewById(R.id.channelNumberLayout)
            channelNumberLayout?.visibility = View.GONE
            tvChannelNumber?.text = number
            channelNumber = ""

        }

        findViewById<TextView>(R.id.tvChannelName).text = ""
        // Looks up the channel now so its name can be shown while the user is still typing.
        val foundChannel = viewModel.getChannelsForChannelNumberSearch(number.toInt())
        if (foundChannel != null) {
            findViewById<TextView>(R.id.tvChannelName).text = foundChannel.name
        }

        searchNumTimer?.cancel()
        // The jump happens only after 3 seconds without a new digit, because every digit cancels
        // and restarts this timer.
        searchNumTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {

                val channelNumberLayout: LinearLayout? = findViewById(R.id.channelNumberLayout)
                channelNumberLayout?.visibility = View.GONE
                channelNumber = ""
                // A number of 0 is skipped. A found channel still plays only if something has
                // already played, because of the check in setAndPlay.
                if (number.toInt() > 0) {
                    if (foundChannel != null) {
                        setAndPlay(foundChannel)
                    } else Toast.makeText(this@LiveExoPlayer, "Channel Not Found", Toast.LENGTH_LONG).show()
                }

            }
        }.start()

    }
}
