/*
 * Robolectric test that inflates every layout file of the app under AppTheme and checks each id
 * listed in LOOKUPS against the view type its code expects. The layouts are read from the res
 * directory, inflated once and kept by file name. LOOKUPS is then parsed entry by entry into
 * layout names, type names and ids, and each id is resolved through reflection on R.id. Type
 * mismatches are collected rather than thrown, so one run lists them all in the final assertion.
 */
package com.velvenor.app

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import blurview.BlurImageView
import com.google.android.exoplayer2.ui.PlayerView
import com.hmaserv.guideview.ui.GuideView
import com.mckrpk.animatedprogressbar.AnimatedProgressBar
import de.hdodenhof.circleimageview.CircleImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Every layout inflates, and each id the code looks up in it (findViewById, ButterKnife bindings,
 * helper.getView, synthetic imports) is there as the most derived view type the code casts it to.
 */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    /**
     * Keys are simple class names, the spelling LOOKUPS uses. A type name absent from this list
     * makes getValue throw, which ends the test instead of adding to the mismatch list. isInstance
     * later accepts subclasses, so an EditText satisfies TextView.
     */
    private val types = listOf(
        View::class, TextView::class, EditText::class, ImageView::class, ImageButton::class, ProgressBar::class,
        LinearLayout::class, FrameLayout::class, ConstraintLayout::class, MotionLayout::class, CoordinatorLayout::class,
        CardView::class, RecyclerView::class, ViewPager::class, PlayerView::class, MediaRouteButton::class,
        AnimatedProgressBar::class, CircleImageView::class, BlurImageView::class, GuideView::class
    ).associateBy { it.java.simpleName }

    /**
     * Any layout that fails to inflate stops the test at once. Only wrong view types are gathered
     * into the list.
     */
    @Test
    fun everyLayoutInflatesWithTheViewsItsCodeLooksUp() {
        // The theme wrapper lets attributes the layouts take from AppTheme resolve during
        // inflation. The layout directory is a relative path, so the test needs the module
        // directory as its working directory; if the directory is missing, the !! throws. Each
        // file name without .xml is looked up as an R.layout field and inflated against a
        // FrameLayout parent without attaching. Any failure, including a file with no matching
        // field, becomes an AssertionError naming the layout.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // The app's own layouts (R.layout also holds the libraries').
        val layouts = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.associateWith { name ->
            runCatching { LayoutInflater.from(context).inflate(R.layout::class.java.getField(name).getInt(null), FrameLayout(context), false) }
                .getOrElse { throw AssertionError("layout $name does not inflate", it) }
        }
        // Each mismatch is stored as a readable line. Comparing the list with an empty list puts
        // every line into the failure message.
        val wrong = mutableListOf<String>()
        // One entry per unindented line: layout names, then "Type: ids" groups separated by ';'.
        for (entry in LOOKUPS.trimIndent().split(Regex("\n(?! )"))) {
            // Entries come from splitting the trimmed text at each newline that is not followed by
            // a space, so indented continuation lines stay with their entry. The first whitespace
            // run then separates the comma-joined layout names from the rest. For example,
            // "activity_search_phone,activity_search_tv" is separated from "RecyclerView:
            // rv_search; TextView: ed_search".
            val (names, lookups) = entry.split(Regex("\\s+"), limit = 2)
            // Every listed layout gets the same lookups. A name with no layout file makes getValue
            // throw.
            for (layout in names.split(','))
                // Groups are split at ';' and then at ':', with both parts trimmed. So a
                // ProgressBar: at the end of one line followed by progress on the next still gives
                // type ProgressBar and id progress. Only the first two parts of a group are used.
                for ((type, ids) in lookups.split(';').map { it.split(':').map(String::trim) }) {
                    // Ids are split on any whitespace, which also covers the line breaks inside a
                    // wrapped group.
                    for (id in ids.split(Regex("\\s+"))) {
                        // An id name missing from R.id throws from getField and stops the test. An
                        // id missing from this layout gives null, which isInstance rejects, so it
                        // is reported as "is null".
                        val view = layouts.getValue(layout).findViewById<View>(R.id::class.java.getField(id).getInt(null))
                        if (!types.getValue(type).isInstance(view)) wrong += "$layout/$id is ${view?.javaClass?.simpleName}, code wants $type"
                    }
                }
        }
        assertEquals(emptyList<String>(), wrong)
    }

    private companion object {
        /**
         * Each entry gives the layout names joined by commas, a space, then "Type: id id" groups
         * separated by ';'. Long entries wrap onto lines indented deeper than the entry's start.
         * Each Type must be a key of types, and each id must be a field of R.id.
         */
        const val LOOKUPS = """
        activity_auth,activity_auth_phone EditText: passwordEt userNameEt; LinearLayout: loginEtLayout; ProgressBar:
            progress; TextView: loginTV
        activity_auth_active EditText: activeEt2; LinearLayout: loginEtLayout; PlayerView: playerView; ProgressBar:
            progress; TextView: activeEt loginTV showKeyboardTV
        activity_auth_active_phone LinearLayout: loginEtLayout; PlayerView: playerView; ProgressBar: progress; TextView:
            activeEt loginTV scanTV
        activity_environment_check ProgressBar: progress; TextView: tv_message
        activity_favorite_phone,activity_favorite_tv ProgressBar: fav_progress; RecyclerView: series_rv vod_rv
        activity_lock_categories,activity_lock_categories_phone LinearLayout: linearLive linearMovies linearSeries;
            ProgressBar: progress; RecyclerView: lock_category_rv
        activity_movies_info_phone,activity_movies_info_tv ConstraintLayout: contentLayout; ImageView: itemImage;
            ProgressBar: progressInfo; TextView: addToFavorite itemCast itemDescription itemDirector itemDuration itemGenre
            itemName itemRating itemYear playBtn trailerBtn
        activity_new_choose,activity_new_choose_phone BlurImageView: blurImageView; RecyclerView: series_rv vod_rv;
            TextView: expireDateTv; View: favMenuLayout homeMenuLayout iconsLayout moviesMenuLayout progress
            seriesMenuLayout series_label settingsMenuLayout vod_label; ViewPager: lastUpdateViewPager
        activity_new_guide ConstraintLayout: epgTitleLayout; FrameLayout: full_screen main_media_frame; GuideView:
            guideView; ImageView: channelLogo; LinearLayout: contentLayout; PlayerView: player_view; ProgressBar: epgLoading
            player_progress; RecyclerView: epg_rv; TextView: channelName current_time date epg_disc epg_title no_content_txt
        activity_player_exo ImageButton: audioBtn audioOffsetBtn bottomBtn exo_pause exo_play liveBtn screenFitBtn
            select_tracks_button settingsBtn subtitleBtn timerBtn topBtn; LinearLayout: controlsLayout2 toolsLayout2;
            MediaRouteButton: mediaRouteButton; MotionLayout: motionLayout; PlayerView: player_view; ProgressBar:
            loadingView; TextView: audioOffsetTV audioTV screenFitTV subtitleTV timerTV title_text
        activity_search_phone,activity_search_tv RecyclerView: rv_search; TextView: ed_search
        activity_series_mobile,activity_series_tv ImageView: itemImage itemImage2; MotionLayout: contentLayout
            mainMotionLayout; RecyclerView: rvSeasonsEpisodes rv_Movies rv_MoviesCategories; TextView: addToFavorite
            categoryNameTV currentItemPositionTV itemCast itemDescription itemDirector itemDuration itemGenre itemName
            itemRating itemYear itemsCountTV playBtn; View: castLayout directorLayout infoLayout seasonsBTN trailerBtn
        activity_vod_mobile,activity_vod_tv ImageView: itemImage itemImage2; LinearLayout: castLayout directorLayout
            infoLayout; MotionLayout: contentLayout mainMotionLayout; RecyclerView: rv_Movies rv_MoviesCategories; TextView:
            addToFavorite categoryNameTV currentItemPositionTV itemCast itemDescription itemDirector itemDuration itemGenre
            itemName itemRating itemYear itemsCountTV playBtn trailerBtn
        activity_zal_player_tv CardView: currentEpgCardView draggableView; CoordinatorLayout: playerActivity; FrameLayout:
            channelNumView loading zalPlayerLoadingView; ImageView: audioBtn channel_info_logo currentChannelIcon
            favoriteIcon guideIcon lockIcon menuIcon moviesIcon screenFitBtn searchIcon seriesIcon settingIcon settingsBtn
            subtitleBtn tvReplayBtn; LinearLayout: controlsLayout currentEpgLayout epglayout; MotionLayout:
            motionChannelInfo motionSubMenu; PlayerView: video_view; ProgressBar: currentEpgTimeProgress epgLoading
            epg_time_progress loginLoadingView zalPlayerProgressBar; RecyclerView: rv_categorySubMenu rv_channelsSubMenu
            rv_days rv_epg; TextView: catName channelsNum currentChannelCat currentChannelName currentEPGDescription
            currentEpgTime currentEpgTitle epg_disc epg_duration info_next_title info_now_title next_epg_from next_epg_to
            now_epg_from now_epg_to remainingEpgTime screenFitTV tv_channel_name tv_channel_num tv_channel_number
            tv_group_name; View: bottomBtn leftBtn newBarBtn rightBtn upBtn
        add_favorite_category_dialog EditText: et_category; TextView: tv_close tv_ok
        add_to_favorite_dialog RecyclerView: categories_rv; TextView: tv_close; View: add_new_cat
        dialog_change_language ImageView: img_arabic img_english; LinearLayout: tv_arabic tv_english
        dialog_change_pass_phone,dialog_change_pass_tv EditText: et_confirm_pass et_new_pass et_pass; TextView:
            et_confirm_passTv et_new_passTv et_passTv text_header tv_close tv_ok
        dialog_change_player ImageView: img_exo img_vlc; LinearLayout: tv_exo tv_vlc
        dialog_tv_layout TextView: cancel ok title
        favorite_category_item TextView: category_name
        filter_layout_tv LinearLayout: filterContent filter_View
        guide_channel_epg_item_tv ConstraintLayout: linear_epg_item; ImageView: is_archive; TextView: epg_name epg_time_e
            epg_time_s
        help_layout_phone,help_layout_tv TextView: tv_App_Version tv_Date tv_OS_Version tv_activationCode tv_device
            tv_macAddress tv_password tv_userName; View: help_View
        item_category_sub_menu_phone,item_category_sub_menu_tv ImageView: img_channel_image_item lockImg; LinearLayout:
            linear_channel_item; TextView: tv_channel_name_item
        item_channel_new_live_phone,item_channel_new_live_tv ImageView: img_channel_image_item img_channel_star_item;
            LinearLayout: linear_channel_item; TextView: tv_channel_name_item
        item_channel_sub_menu_tv ImageView: img_channel_image_item img_channel_star_item is_archive; LinearLayout:
            linear_channel_item; TextView: tv_channel_name_item tv_channel_num_item
        item_epg_live_channel2 ImageView: playEpg; LinearLayout: epgItemContent; TextView: egpTitle epgStart
        item_epg_live_channel_day_tv LinearLayout: linear_channel_item; TextView: tv_channel_day tv_channel_day2
        item_episode_tv AnimatedProgressBar: vod_time_progress; CardView: itemSeriesCard; ImageView: episodeImage;
            LinearLayout: vod_time_layout; ProgressBar: vod_progress; TextView: itemName vod_time_txt
        item_last_update_phone,item_last_update_tv CardView: itemMovieCard; ImageView: movieImage; TextView: itemName
            vod_type
        item_live_categories_phone_horizontal,item_live_categories_tv_horizontal ImageView: categoryIcon; LinearLayout:
            layout layout2; TextView: tv_movie_category_name_item
        item_live_category_phone,item_live_category_tv LinearLayout: itemLayout; TextView: categoryName
        item_live_channel_phone,item_live_channel_tv ImageView: imgChannelIcon imgFav; LinearLayout: itemLayout; TextView:
            channelName tvChannelNum
        item_live_tv CardView: itemMovieCard; ImageView: imgMovieFav movieImage; LinearLayout: movieLinear; TextView:
            itemName
        item_lock_category_phone,item_lock_category_tv ImageView: lockImg; LinearLayout: category_item; TextView:
            category_name
        item_recordes_phone,item_records_tv ImageView: recordImg; LinearLayout: itemRecords; TextView: dateTV recordName
        item_season_episodes_tv RecyclerView: rv_Episodes; TextView: currentItemPositionTV itemsCountTV seasonName
        item_session_tv TextView: session_title; View: session_item
        item_vod_categories_tv ConstraintLayout: linear_movie_category_item; ImageView: categoryIcon lockImg; TextView:
            tv_movie_category_name_item
        item_vod_phone CardView: itemMovieCard; ImageView: imgMovieFav movieImage; LinearLayout: movieLinear
            vod_time_layout; TextView: itemName
        item_vod_tv AnimatedProgressBar: vod_time_progress; CardView: itemMovieCard; ImageView: imgMovieFav movieImage;
            LinearLayout: movieLinear vod_time_layout; ProgressBar: vod_progress; TextView: itemName itemRating vod_time_txt
        item_vod_tv2 AnimatedProgressBar: vod_time_progress; CardView: vod_item; ImageView: vod_image; LinearLayout:
            vod_time_layout; ProgressBar: vod_progress; TextView: vod_name vod_time_txt vod_type; View: linear
        keyboard_layout ImageView: btnDelete btnSpace; TextView: btn0 btn1 btn2 btn3 btn4 btn5 btn6 btn7 btn8 btn9 btnA btnB
            btnC btnD btnE btnF btnG btnH btnI btnJ btnK btnL btnM btnN btnO btnP btnQ btnR btnS btnT btnU btnV btnW btnX
            btnY btnZ
        last_update_slider_item CircleImageView: lastUpdateImage; ConstraintLayout: slidCard; TextView: vod_name
        last_updates_fragment,last_updates_fragment_phone RecyclerView: lastUpdatesRv; TextView: selectedPageText
        live_player_layout_phone,live_player_layout_tv ConstraintLayout: channel_info_layout contentLayout; ImageView:
            channel_info_logo; LinearLayout: channelNumberLayout submenuLayout; PlayerView: live_video_view; RecyclerView:
            liveCategoriesRV liveChannelsRV; TextView: channel_name channel_num current_time tvChannelName tvChannelNumber
            tv_VideoSize tv_group_name
        live_search_dialog EditText: searchEt; RecyclerView: channels_rv
        recordes_layout_phone,recordes_layout_tv RecyclerView: rv_Records
        resume_dialog_layout TextView: resumeAction startOverAction
        series_details_activity,series_details_activity_phone ImageView: seriesImage; LinearLayout: view_container;
            ProgressBar: progress; RecyclerView: rv_Episodes rv_Seasons; TextView: addToFavorite description genre
            releasedate seriesName
        settings_fragment,settings_fragment_phone ImageView: loginScanImg loginScanImg2; LinearLayout: scanLayout; TextView:
            autoSync tv_buy tv_change_pass tv_change_player tv_help tv_lock_category tv_logOut tv_recordedVideos tv_update;
            View: tv_categoryLock tv_changeLanguage tv_changePassword tv_changePlayer tv_logout tv_updateApp
        """
    }
}
