/*
 * Plays live TV channels full-screen with ExoPlayer and overlays a menu driven by a remote,
 * keyboard or on-screen arrows. onCreate observes LiveViewModel data. Category results add Search
 * and Favourites entries and ask for every channel. The first channel result picks a start channel
 * and passes it to setAndPlay, which shows the info banner, asks for EPG data and builds a new
 * player. The currentView LiveData holds the menu state: onKeyDown moves between states, and
 * onCurrentViewChange animates the two MotionLayouts. Key handlers, adapter callbacks and
 * background threads all share currentChannel, currentChannelIndex and channels.
 */
package com.velvenor.app.ui.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.velvenor.app.R;
import com.velvenor.app.data.model.GuideDayModel;
import com.velvenor.app.data.model.Resource;
import com.velvenor.app.data.model.guide.Epg;
import com.velvenor.app.data.model.guide.EpgListing;
import com.velvenor.app.data.model.live.ChannelModel;
import com.velvenor.app.data.model.live.LiveCategoriesModel;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.ui.MainViewModel;
import com.velvenor.app.ui.live.subMenu.AdapterCategories;
import com.velvenor.app.ui.live.subMenu.AdapterChannels;
import com.velvenor.app.ui.movies.MoviesActivity;
import com.velvenor.app.ui.newLive.LiveViewModel;
import com.velvenor.app.ui.newSettings.SettingsDialog;
import com.velvenor.app.ui.player.PlayerExo;
import com.velvenor.app.ui.search.SearchActivity;
import com.velvenor.app.ui.search.SearchViewModel;
import com.velvenor.app.ui.series.SeriesActivity;
import com.velvenor.app.utils.CountUpTimer;
import com.velvenor.app.utils.ExtenstionsKt;
import com.velvenor.app.utils.MyContextWrapper;
import com.tooltip.Tooltip;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * The channel, category, day and EPG adapters call back into this activity, for example on focus,
 * play, favourite, lock, day choice and replay. The player sends its state, error and video-size
 * events here through the two listener interfaces.
 */
public class LiveZalPlayer extends Hilt_LiveZalPlayer implements Player.EventListener, VideoListener, AdapterChannels.IChannelsCallback, AdapterCategories.ICategoriesCallback, AdapterDays.IChannelsCallback, AdapterEpg.IEpgListingsCallback {


    @BindView(R.id.video_view)
    PlayerView playerView;

    /**
     * Full-screen loading overlay. onCategoryLoading and onChannelLoading show it while a result
     * is still null; onCategorySuccess and onChannelSuccess hide it.
     */
    @BindView(R.id.zalPlayerLoadingView)
    FrameLayout zalPlayerLoadingView;


    @BindView(R.id.catName)
    TextView catName;


    /**
     * Made visible in onCreate and hidden only when the first non-empty channel list arrives in
     * onChannelSuccess.
     */
    @BindView(R.id.loading)
    FrameLayout loading;

    /**
     * Holds the bottom banner. The code moves it between the channelInfo, hiddenInfoAndControls
     * and liveControls states.
     */
    @BindView(R.id.motionChannelInfo)
    MotionLayout motionChannelInfo;

    /**
     * Side menu with the states hiddenSubmenu, submenuChannels, submenuCategories and submenuEPG.
     * transitionListener sets it GONE once hiddenSubmenu completes.
     */
    @BindView(R.id.motionSubMenu)
    MotionLayout motionSubMenu;

    @BindView(R.id.tv_group_name)
    TextView tv_group_name;

    @BindView(R.id.tv_channel_name)
    TextView tv_channel_name;
    @BindView(R.id.tv_channel_num)
    TextView tv_channel_num;

    @BindView(R.id.channel_info_logo)
    ImageView channel_info_logo;
    /**
     * Overlay that shows the digits typed so far when a channel is chosen by number.
     */
    @BindView(R.id.channelNumView)
    FrameLayout channelNumView;

    @BindView(R.id.tv_channel_number)
    TextView tv_channel_number;

    @BindView(R.id.playerActivity)
    CoordinatorLayout playerActivity;


    @BindView(R.id.rv_channelsSubMenu)
    RecyclerView rv_channels;

    @BindView(R.id.rv_categorySubMenu)
    RecyclerView rv_categories;

    @BindView(R.id.rv_epg)
    RecyclerView rv_epg;

    @BindView(R.id.rv_days)
    RecyclerView rv_days;



    @BindView(R.id.zalPlayerProgressBar)
    ProgressBar progressBar;

    @BindView(R.id.channelsNum)
    TextView channelsNum;

    @BindView(R.id.currentChannelName)
    TextView currentChannelName;


    @BindView(R.id.currentEpgTitle)
    TextView currentEpgTitle;

    @BindView(R.id.currentEpgTime)
    TextView currentEpgTime;

    @BindView(R.id.currentChannelIcon)
    ImageView currentChannelIcon;

    @BindView(R.id.currentChannelCat)
    TextView currentChannelCat;




    @BindView(R.id.epgLoading)
    ProgressBar epgLoading;

    @BindView(R.id.currentEPGDescription)
    TextView currentEPGDescription;



    /**
     * On-screen arrow pad, set up only on mobile by draggableViewFunction. The user can drag it,
     * and it fades in and out with the banner.
     */
    @BindView(R.id.draggableView)
    CardView draggableView;

    @BindView(R.id.controlsLayout)
    LinearLayout controlsLayout;

    @BindView(R.id.currentEpgTimeProgress)
    ProgressBar currentEpgTimeProgress;

    @BindView(R.id.currentEpgCardView)
    CardView currentEpgCardView;

    @BindView(R.id.currentEpgLayout)
    LinearLayout currentEpgLayout;

    @BindView(R.id.menuIcon)
    ImageView menuIcon;

    @BindView(R.id.remainingEpgTime)
    TextView remainingEpgTime;

    @BindView(R.id.settingIcon)
    ImageView settingIcon;

    @BindView(R.id.lockIcon)
    ImageView lockIcon;

    @BindView(R.id.seriesIcon)
    ImageView seriesIcon;
    /**
     * The three tooltips are built together in setToolTip and shown while their icon has focus.
     */
    Tooltip settingIconTooltip;
    Tooltip moviesIconTooltip;
    Tooltip seriesIconTooltip;

    @BindView(R.id.moviesIcon)
    ImageView moviesIcon;

    @BindView(R.id.guideIcon)
    ImageView guideIcon;

    @BindView(R.id.searchIcon)
    ImageView searchIcon;


    @BindView(R.id.favoriteIcon)
    ImageView favoriteIcon;


    @BindView(R.id.epg_time_progress)
    ProgressBar epg_time_progress;


    @BindView(R.id.epg_duration)
    TextView epg_duration;

    @BindView(R.id.epglayout)
    LinearLayout epglayout;

    @BindView(R.id.epg_disc)
    TextView epg_disc;

    @BindView(R.id.info_now_title)
    TextView info_now_title;

    @BindView(R.id.info_next_title)
    TextView info_next_title;

    @BindView(R.id.now_epg_from)
    TextView now_epg_from;

    @BindView(R.id.now_epg_to)
    TextView now_epg_to;

    @BindView(R.id.next_epg_from)
    TextView next_epg_from;

    @BindView(R.id.next_epg_to)
    TextView next_epg_to;

    @BindView(R.id.loginLoadingView)
    ProgressBar loginLoadingView;


    @BindView(R.id.audioBtn)
    ImageView audioBtn;


    @BindView(R.id.subtitleBtn)
    ImageView subtitleBtn;

    @BindView(R.id.tvReplayBtn)
    ImageView tvReplayBtn;

    @BindView(R.id.settingsBtn)
    ImageView settingsBtn;

    @BindView(R.id.screenFitBtn)
    ImageView screenFitBtn;

    @BindView(R.id.screenFitTV)
    TextView screenFitTV;

    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;

    private AdapterChannels adapter;
    private AdapterCategories adapterCat;
    private AdapterEpg adapterEpg;
    private AdapterDays adapterDays;

    private LiveViewModel viewModel;

    /**
     * Restarted on each digit key press. It fires three seconds after the last digit and looks up
     * the typed number.
     */
    CountDownTimer searchNumInfoTimer;

    /**
     * The channel now playing. Many handlers read it without a null check once the first channel
     * response has set it.
     */
    private ChannelModel currentChannel;

    /**
     * Position of currentChannel in channels, the list of the shown category, not in the full
     * catalogue. It is -1 when indexOf does not find the channel there.
     */
    private int currentChannelIndex;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.LayoutManager layoutManagerCat;

    private SearchViewModel searchViewModel;


    /**
     * Digits typed on the remote so far. writeChannelNumber and its timer reset it to empty.
     */
    private String channelNumber = "";


    /**
     * Possible values of device_type. onCreate assigns MOBILE for device type 0 and TV for types 1
     * and 2.
     */
    public static final String MOBILE = "mobile";

    public static final String TABLET = "tablet";

    public static final String TV = "tv";

    private static final String TAG = "ZalApp";

    private ArrayList<LiveCategoriesModel> categories = new ArrayList<>();
    private ArrayList<ChannelModel> channels = new ArrayList<>();

    /**
     * PLAYER and the constants below are the values of currentView. onKeyDown switches on them,
     * and onCurrentViewChange compares pairs of them to choose an animation.
     */
    private static final String PLAYER = "player";

    private static final String NEW_BAR = "newBar";

    private static final String SUB_MENU_CAT = "sub_menu_cat";

    private static final String SUB_MENU_CHA = "sub_menu_cha";

    private static final String EPG_LIST = "epg_List";

    private static final String EPG_DAYS = "EPGDAYS";

    private static final String OPTIONS_MENU = "options_mune";

    /**
     * The menu state, starting at PLAYER. Setting a value notifies onCurrentViewChange, and the
     * adapters also receive the value so they can draw focus.
     */
    private MutableLiveData<String> currentView = new MutableLiveData<>(PLAYER);


    private String mVideoSize;


    @Inject
    PreferencesHelper helper;

    private String userName, password, url;


    /**
     * False until the first channel response has started playback. After that, further channel
     * responses only refresh the adapter. onResume clears it again after a return from search.
     */
    private boolean isInitialChannelPlayed = false;


    /**
     * Index of the last played channel in the full catalogue, as saved in preferences by
     * saveChannelNumber. -1 means no channel has been saved.
     */
    private int lastPlayedChannel = -1;

    public String device_type;


    private boolean isRecording = false;

    /**
     * Offset between the pad's position and the finger's raw screen coordinates, captured on
     * ACTION_DOWN so the pad moves with the finger without jumping.
     */
    float dX, dY;


    /**
     * The fade-in and fade-out animations of the mobile pad. They stay null unless
     * draggableViewFunction builds them, so every caller checks for null.
     */
    AnimatorSet draggableAlphaAnimationStart;
    AnimatorSet draggableAlphaAnimationEnd;


    /**
     * Runs before onCreate, so it builds its own PreferencesHelper from newBase to read the
     * language instead of using the injected helper field. The wrapped context then decides which
     * resources the activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        String language = new PreferencesHelper(newBase).getLanguage();
        super.attachBaseContext(MyContextWrapper.wrap(newBase, language));
    }

    /**
     * Changes both the JVM default locale and the configuration of this activity's resources. Text
     * looked up after this call uses languageCode.
     */
    private void setLocale(Activity activity, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }


    /**
     * Order matters here: setLocale runs before setContentView so the layout inflates in the saved
     * language, and ButterKnife.bind runs after it so the bound views exist. changeLocale then
     * sets the default locale back to English.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setLocale(this, helper.getLanguage());


        // Device type 0 uses the mobile path, which later adds the draggable pad. Types 1 and 2
        // count as TV. Both paths inflate the same layout.
        int deviceType = ExtenstionsKt.getDeviceType(this);

        switch (deviceType) {
            case 0:
                device_type = MOBILE;
                setContentView(R.layout.activity_zal_player_tv);

                break;

            case 1:
            case 2:
                device_type = TV;
                setContentView(R.layout.activity_zal_player_tv);

                break;

        }


        ButterKnife.bind(this);

        changeLocale();


        // Keeps the screen awake during playback without any wake lock handling.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // The saved credentials and server address are combined into every stream URL through
        // getChannelStreamUrl.
        userName = helper.getUserName();
        password = helper.getPassword();
        url = helper.getUrl();


        MainViewModel mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);


        viewModel = new ViewModelProvider(this).get(LiveViewModel.class);

        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);


        // Each observer below routes a LiveViewModel stream to its handler. A null list stands for
        // loading; a Resource carries SUCCESS, ERROR or LOADING.
        viewModel.getCategoryLiveData().observe(this, this::onCategoryResponse);


        viewModel.getChannelsLiveData().observe(this, this::onChannelResponse);


        loading.setVisibility(View.VISIBLE);


        viewModel.getChannelInfoLiveData().observe(this, this::onChannelInfoResponse);
        // The adapter keeps a reference to the same channels list. In-place clear and addAll calls
        // therefore show through after notifyDataSetChanged, until another thread swaps in a new
        // list and adapter.
        adapter = new AdapterChannels(this, channels, currentChannel, currentView.getValue(), 0, this);


        // channels is still empty at this point, so this branch hides the counter. The counter is
        // shown again when a category's channels load.
        if (channels.size() > 0) {
            channelsNum.setVisibility(View.VISIBLE);
            channelsNum.setText(channels.size() + " ");
        } else {
            channelsNum.setVisibility(View.GONE);
        }

        adapterCat = new AdapterCategories(this, categories, 0, this);

        listMode();


        // A tap on the screen in PLAYER opens the channel menu, and a tap in any other state
        // closes it again.
        playerActivity.setOnClickListener(view -> {
            if (currentView.getValue().equals(PLAYER)) {

                if (!isRecording) {
                    showSubMenu();
                }
            } else {
                hideSubMenu();
            }
        });

        setToolTip();

        // oldViewState starts as PLAYER, so the first value the observer receives, PLAYER itself,
        // returns early without any animation.
        currentView.observe(this, this::onCurrentViewChange);

        // The side menu starts hidden at progress 0 of the hiddenSubmenu to submenuChannels
        // transition. onCurrentViewChange makes it visible again before animating.
        motionSubMenu.setVisibility(View.GONE);
        motionSubMenu.setTransition(R.id.hiddenSubmenu, R.id.submenuChannels);
        motionSubMenu.setProgress(0.0f);

        motionSubMenu.setTransitionListener(transitionListener);
        motionChannelInfo.setTransitionListener(transitionListener);
        // These buttons start dimmed. onPlayerStateChanged enables audio and subtitle in
        // STATE_READY, and ShowChannelsInfo enables replay only for channels with an archive.
        disableBtn(audioBtn);
        disableBtn(subtitleBtn);
        disableBtn(tvReplayBtn);
        if (device_type.equals(MOBILE)) {
            draggableViewFunction();
        }

    }


    /**
     * Center or Enter in the player state opens the channel menu and consumes the key. Other keys,
     * and other states, go to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && currentView.getValue().equals(PLAYER)) {

            if (!isRecording) {
                showSubMenu();
            }

            return true;


        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Picks a MotionLayout transition from the previous and new state. Pairs that are not listed
     * only update oldViewState. Example: going from SUB_MENU_CAT to OPTIONS_MENU plays no
     * animation, but a later OPTIONS_MENU to PLAYER still hides the menu through the PLAYER
     * branch.
     */
    private void onCurrentViewChange(String currentView) {

        Log.e("onCurrentViewChange", "oldViewState: " + oldViewState + " currentView: " + currentView);

        // Setting the same state twice, for example SUB_MENU_CHA from showSubMenu while it is
        // already open, does nothing.
        if (oldViewState.equals(currentView)) {
            return;
        }

        if (oldViewState.equals(PLAYER) && currentView.equals(SUB_MENU_CHA)) {

            motionSubMenu.setVisibility(View.VISIBLE);

            motionSubMenu.transitionToState(R.id.submenuCategories);
            motionChannelInfo.transitionToState(R.id.hiddenInfoAndControls);
            // On mobile, the pad fades back in when the menu opens, but only if the pad has fully
            // faded out (alpha 0).
            if(draggableAlphaAnimationStart != null && draggableView.getAlpha() == 0.0f){
                draggableAlphaAnimationStart.start();
            }

        }
        // Any return to PLAYER hides the menu and brings back the info banner with its
        // eight-second auto-hide.
        if (currentView.equals(PLAYER)) {

            motionSubMenu.transitionToState(R.id.hiddenSubmenu);

            if (this.currentChannel != null) {

                ShowChannelsInfo(this.currentChannel);
            }
        }
        if (oldViewState.equals(SUB_MENU_CHA) && currentView.equals(SUB_MENU_CAT)) {

            motionSubMenu.transitionToState(R.id.submenuCategories);

        }
        if (oldViewState.equals(SUB_MENU_CAT) && currentView.equals(SUB_MENU_CHA)) {
            motionSubMenu.transitionToState(R.id.submenuChannels);
        }
        if (oldViewState.equals(SUB_MENU_CHA) && currentView.equals(EPG_LIST)) {
            motionSubMenu.transitionToState(R.id.submenuEPG);

        }
        if (oldViewState.equals(EPG_LIST) && currentView.equals(SUB_MENU_CHA)) {
            motionSubMenu.transitionToState(R.id.submenuChannels);
        }

        if (oldViewState.equals(PLAYER) && currentView.equals(NEW_BAR)) {
            controlsLayout.setVisibility(View.VISIBLE);

            motionChannelInfo.transitionToState(R.id.liveControls);

        }
        if (oldViewState.equals(NEW_BAR) && currentView.equals(PLAYER)) {

            controlsLayout.setVisibility(View.VISIBLE);

            motionChannelInfo.transitionToState(R.id.channelInfo);

        }


        // This must be the last step so the next change is compared with the state just handled,
        // not with an older one.
        oldViewState = currentView;
    }


    /**
     * setToolTip assigns seriesIconTooltip last, so a non-null value here means all three tooltips
     * exist.
     */
    private void dismissToolTip() {
        if (seriesIconTooltip != null) {
            settingIconTooltip.dismiss();
            moviesIconTooltip.dismiss();
            seriesIconTooltip.dismiss();
        }
    }

    /**
     * Each option icon gets a tooltip below it. On focus the tooltip shows and the icon is tinted
     * with the accent colour; on losing focus the tooltip closes and the icon turns white again.
     */
    private void setToolTip() {

        int tabIconColorPrimary = ContextCompat.getColor(this, R.color.colorAccent);
        int tabIconColor = ContextCompat.getColor(this, R.color.colorWhite);
        settingIconTooltip = new Tooltip.Builder(settingIcon)
                .setText(getResources().getString(R.string.settings))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setTextColor(Color.WHITE)
                .setGravity(Gravity.BOTTOM)
                .build();

        settingIcon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    settingIconTooltip.show();
                    setColorFilter(settingIcon.getDrawable(), tabIconColorPrimary);
                } else {
                    settingIconTooltip.dismiss();
                    setColorFilter(settingIcon.getDrawable(), tabIconColor);
                }
            }
        });
        moviesIconTooltip = new Tooltip.Builder(moviesIcon)
                .setText("MOVIES")
                .setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setTextColor(Color.WHITE)
                .setGravity(Gravity.BOTTOM)
                .build();

        moviesIcon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    moviesIconTooltip.show();
                    setColorFilter(moviesIcon.getDrawable(), tabIconColorPrimary);
                } else {
                    moviesIconTooltip.dismiss();
                    setColorFilter(moviesIcon.getDrawable(), tabIconColor);
                }
            }
        });

        seriesIconTooltip = new Tooltip.Builder(seriesIcon)
                .setText("SERIES")
                .setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setTextColor(Color.WHITE)
                .setGravity(Gravity.BOTTOM)
                .build();

        seriesIcon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    seriesIconTooltip.show();
                    setColorFilter(seriesIcon.getDrawable(), tabIconColorPrimary);
                } else {
                    seriesIconTooltip.dismiss();
                    setColorFilter(seriesIcon.getDrawable(), tabIconColor);
                }
            }
        });


    }

    /**
     * Sets English as the JVM default and in the base context's resources. It runs after layout
     * inflation in onCreate and again on every onResume.
     */
    private void changeLocale() {

        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }


    @Override
    protected void onStart() {
        super.onStart();
        hideSystemUI();
    }

    /**
     * Set by onPause and cleared by onResume. Both reload schedulers return early while it is
     * true.
     */
    boolean isPause = false;

    /**
     * Resumes playback of the existing player. After a return from search, which sets
     * isSearchOpened, it rebuilds from the cached categories and goes back to the player state.
     */
    @Override
    protected void onResume() {

        super.onResume();
        isPause = false;
        if (player != null) {
            player.setPlayWhenReady(true);
        }

        changeLocale();
        if (categories.size() > 0 && viewModel.isSearchOpened) {
            viewModel.isSearchOpened = false;
            // A copy is passed because onCategorySuccess clears categories before calling addAll;
            // passing the list itself would empty it. The copy already starts with the "-4" Search
            // entry, so Search and Favourites are not added a second time.
            onCategoryResponse(new ArrayList<>(categories));
            // Clearing the flag makes the channel response that the rebuild triggers pick the
            // saved channel again and play it.
            isInitialChannelPlayed = false;
            currentView.setValue(PLAYER);


        }

    }


    @Override
    protected void onStop() {
        super.onStop();


    }

    /**
     * The pending reload is cancelled first so its timer cannot call setAndPlay after this
     * activity's player has been released.
     */
    @Override
    protected void onDestroy() {

        if (reloadTimer != null) {
            reloadTimer.cancel();
        }
        releasePlayer();

        super.onDestroy();


    }


    /**
     * Sticky immersive mode hides the status and navigation bars until the user swipes. The flags
     * are applied again in onStart and whenever the window regains focus, since they can be lost
     * while focus is elsewhere.
     */
    private void hideSystemUI() {

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        decorView.setSystemUiVisibility(uiOptions);
    }


    /**
     * Gives the channel and category lists vertical layouts and attaches their adapters.
     * showSubMenu and the key handlers scroll these layout managers directly.
     */
    private void listMode() {


        layoutManager = new LinearLayoutManager(this);
        rv_channels.setLayoutManager(layoutManager);
        rv_channels.setHasFixedSize(true);

        rv_channels.setAdapter(adapter);

        layoutManagerCat = new LinearLayoutManager(this);
        rv_categories.setLayoutManager(layoutManagerCat);
        rv_categories.setHasFixedSize(true);
        rv_categories.setAdapter(adapterCat);


    }

    /**
     * The state that onCurrentViewChange last handled. It starts as PLAYER, the same as the
     * initial value of currentView.
     */
    String oldViewState = PLAYER;

    /**
     * A null list means the categories are still loading.
     */
    private void onCategoryResponse(List<LiveCategoriesModel> resource) {
        if (resource != null) {
            onCategorySuccess(resource);
        } else {
            onCategoryLoading();
        }
    }

    /**
     * Rebuilds the category list in place. If the server returns [A, B], the list becomes [Search
     * "-4", Favourites "-1", A, B], with labels in English or Portuguese depending on the saved
     * language. If the first id is already "-4", nothing is prepended.
     */
    private void onCategorySuccess(List<LiveCategoriesModel> categoriesModels) {



        categories.clear();

        categories.addAll(categoriesModels);

        if (categoriesModels.size() > 0 && !categoriesModels.get(0).getCategoryId().equals("-4")) {
            if (helper.getLanguage().equals("en")) {

                categories.add(0, new LiveCategoriesModel("-4", "Search", 0, 0));
                categories.add(1, new LiveCategoriesModel("-1", "Favourites", 0, 0));

            } else {
                categories.add(0, new LiveCategoriesModel("-4", "PROCURAR", 0, 0));
                categories.add(1, new LiveCategoriesModel("-1", "FAVORITOS", 0, 0));

            }
        }


        adapterCat.notifyDataSetChanged();


        adapter.getItemCount();


        // Playback starts from a synthetic "-2" all-channels category built here. It is not added
        // to categories, so it never appears as a row in the list.
        if (categories.size() > 0) {
            viewModel.currentCategory = new LiveCategoriesModel("-2", getResources().getString(R.string.all_channels), 0, 0);


            viewModel.getChannelsByCategoryId(viewModel.currentCategory.getCategoryId());
            catName.setText(viewModel.currentCategory.getCategoryName());
            zalPlayerLoadingView.setVisibility(View.GONE);

        } else {

            // An empty category list leaves the loading overlay on screen.
            onChannelLoading();
        }
    }

    private void onCategoryLoading() {
        zalPlayerLoadingView.setVisibility(View.VISIBLE);


    }


    /**
     * A null list means the channels are still loading.
     */
    private void onChannelResponse(List<ChannelModel> resource) {
        if (resource != null) {
            onChannelSuccess(resource);
        } else {
            onChannelLoading();
        }
    }

    /**
     * The first non-empty response chooses and plays a start channel. Later responses only refresh
     * the adapter and leave this.channels as it is.
     */
    private void onChannelSuccess(List<ChannelModel> channels) {

        zalPlayerLoadingView.setVisibility(View.GONE);

        if (channels.size() > 0) {
            loading.setVisibility(View.GONE);


            if (isInitialChannelPlayed) {


                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {

                this.channels.clear();
                this.channels.addAll(channels);


                // The saved value is an index into the full catalogue, not into the category list,
                // because saveChannelNumber stores it that way.
                lastPlayedChannel = helper.getChannelId();

                if (lastPlayedChannel != -1) {

                    Log.i("ZalHdApp", "Last Played Channel " + lastPlayedChannel);

                    List<ChannelModel> allChannels = viewModel.getAllChannelsForChannelNumberSearch();
                    // Empty while the catalogue load refills the table: the next response restores the channel.
                    if (allChannels.isEmpty()) return;
                    // A position past the end (channels removed since) plays the first channel.
                    currentChannel = lastPlayedChannel < allChannels.size() ? allChannels.get(lastPlayedChannel) : this.channels.get(0);
                    // The channel may be missing from the "-2" list just copied in, and then the
                    // index is -1. The background load below recomputes it against the channel's
                    // category.
                    currentChannelIndex = this.channels.indexOf(currentChannel);

                    saveChannelNumber(currentChannel);

                    isInitialChannelPlayed = true;
                    // Selects the category whose id matches the restored channel, so the banner
                    // and menu show that group. If several match, the last one wins.
                    if (categories.size() > 0) {
                        for (LiveCategoriesModel category : categories) {
                            if (category.getCategoryId().equals(currentChannel.getCategoryId())) {
                                viewModel.currentCategory = category;
                                catName.setText(viewModel.currentCategory.getCategoryName());


                            }
                        }

                    }

                    setAndPlay(currentChannel.getChannelStreamUrl(url, userName, password));


                    // Loads the channel's category list off the UI thread. On the UI thread it
                    // then replaces the channels reference, recomputes the index and builds a new
                    // adapter that starts scrolled to the playing channel.
                    new Thread() {


                        public void run() {

                            List<ChannelModel> listChannelsByCategoryId = viewModel.getListChannelsByCategoryId(viewModel.currentCategory.getCategoryId());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    LiveZalPlayer.this.channels = (ArrayList<ChannelModel>) listChannelsByCategoryId;
                                    currentChannelIndex = LiveZalPlayer.this.channels.indexOf(currentChannel);

                                    adapter = new AdapterChannels(LiveZalPlayer.this, ((ArrayList<ChannelModel>) listChannelsByCategoryId), currentChannel, currentView.getValue(), currentChannelIndex, LiveZalPlayer.this);
                                    rv_channels.setAdapter(adapter);


                                    if (LiveZalPlayer.this.channels.size() > 0) {
                                        channelsNum.setVisibility(View.VISIBLE);
                                        channelsNum.setText(LiveZalPlayer.this.channels.size() + " ");
                                    } else {
                                        channelsNum.setVisibility(View.GONE);
                                    }

                                }
                            });
                        }


                    }.start();

                } else {
                    // No saved channel, so playback starts at the first channel of the
                    // all-channels list, index 0.
                    Log.i("ZalHdApp", "First Channel ");
                    currentChannel = this.channels.get(0);
                    currentChannelIndex = 0;


                    setAndPlay(currentChannel.getChannelStreamUrl(url, userName, password));

                    saveChannelNumber(currentChannel);

                }

            }

        } else {

            // With an empty result, the recycled rows are discarded so the empty list does not
            // reuse views bound to old channels.
            rv_channels.getRecycledViewPool().clear();

            adapter.notifyDataSetChanged();


        }
    }

    /**
     * Runs on a background thread because it reads the full catalogue list. It saves the channel's
     * index in that list, or -1 if the channel is not found, for onChannelSuccess to restore on
     * the next start.
     */
    private void saveChannelNumber(ChannelModel channelModel) {
        new Thread() {
            public void run() {
                List<ChannelModel> allChannelsForChannelNumberSearch = viewModel.getAllChannelsForChannelNumberSearch();
                lastPlayedChannel = allChannelsForChannelNumberSearch.indexOf(channelModel);
                helper.setChannelId(lastPlayedChannel);
            }
        }.start();
    }

    private void onChannelLoading() {

        zalPlayerLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Row index of the current category in categories. indexOf gives -1 when that object is not in
     * the list.
     */
    private int getCurrentCategoryPosition() {

        if (viewModel.currentCategory != null) {
            return categories.indexOf(viewModel.currentCategory);
        } else {

            return 0;
        }

    }


    /**
     * Opens the channel menu. onCurrentViewChange animates the change to SUB_MENU_CHA, and this
     * method then points both lists at the playing channel.
     */
    private void showSubMenu() {


        rv_channels.setVisibility(View.VISIBLE);
        currentView.setValue(SUB_MENU_CHA);


        if (currentChannel != null && !isRecording) {
            String currentChannelCat = currentChannel.getCategoryId();


            // In Favourites ("-1") the menu stays on Favourites. In any other category it switches
            // to the playing channel's own category.
            if (!(viewModel.currentCategory.getCategoryId().equals("-1"))) {

                for (LiveCategoriesModel category : categories) {
                    if (category.getCategoryId().equals(currentChannelCat)) {
                        viewModel.currentCategory = category;
                        catName.setText(viewModel.currentCategory.getCategoryName());
                    }
                }
            }

            // The category and channel adapters learn which row to highlight and scroll to, then
            // both are redrawn.
            if (adapter != null) {

                layoutManagerCat.scrollToPosition((getCurrentCategoryPosition()));
                adapterCat.setScrollToPosition((getCurrentCategoryPosition()));

                adapterCat.notifyDataSetChanged();



                layoutManager.scrollToPosition(currentChannelIndex);
                adapter.setCurrentView(currentView.getValue());
                adapter.setCurrentChannel(currentChannel);
                adapter.setScrollToPosition(currentChannelIndex);
                adapter.notifyDataSetChanged();

                // currentCategory itself is passed, and showCategoryChannels returns at once for a
                // category equal to the current one, so no new list is loaded here.
                showCategoryChannels(viewModel.currentCategory, 0, false);


            }
        }


    }

    /**
     * Returns to the player state. Outside Favourites it also refills the shared channels list
     * with the playing channel's category in the background, so up and down in the player step
     * through that category.
     */
    private void hideSubMenu() {

        dismissToolTip();

        currentView.setValue(PLAYER);

        if (!(viewModel.currentCategory.getCategoryId().equals("-1"))) {
            if (currentChannel != null) {

                new Thread() {
                    public void run() {
                        List<ChannelModel> listChannelsByCategoryId = viewModel.getListChannelsByCategoryId(currentChannel.getCategoryId());
                        runOnUiThread(() -> {
                            // An empty result keeps the old list rather than leaving channels
                            // empty, which would break up and down in the player.
                            if (listChannelsByCategoryId.size() > 0) {
                                channels.clear();
                                channels.addAll(listChannelsByCategoryId);
                            }
                        });
                    }
                }.start();

            }
        }


    }

    /**
     * Debounces EPG fetches while the user scrolls the channel list. Each new focus cancels the
     * pending 500 ms timer, so only a channel that keeps focus for half a second is fetched. Focus
     * on the same stream as epgStreamId does nothing.
     */
    @Override
    public void ChannelHasFocus(ChannelModel channelModel, int position) {
        if (helper.getEPG()) {
            if (channelModel.getStreamId() != epgStreamId) {

                if (epgListTimer != null) {
                    epgListTimer.cancel();
                }
                epgListTimer = new CountDownTimer(500, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {


                        epgStreamId = channelModel.getStreamId();

                        if (helper.getEPG()) {
                            // infoTrigger holds the stream id last requested. Focusing the channel
                            // whose info is already loaded does not send another request.
                            if (!viewModel.infoTrigger.getValue().equals(String.valueOf(channelModel.getStreamId()))) {
                                viewModel.getChannelInfo(String.valueOf(channelModel.getStreamId()));

                            }
                        }
                        setCurrentChannelData(channelModel);

                    }

                }.start();

            }

        }
    }


    /**
     * Fills the preview card with the focused channel's logo, name and current category.
     */
    private void setCurrentChannelData(ChannelModel channelModel) {
        RequestOptions requestOptions = new RequestOptions().fitCenter().placeholder(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        Glide.with(this).load(channelModel.getStreamIcon()).apply(requestOptions).into(currentChannelIcon);
        currentChannelName.setText(channelModel.getName());
        currentChannelCat.setText(viewModel.currentCategory.getCategoryName());
    }


    /**
     * channelInfoTimer hides the banner, reloadTimer is shared by both reload watchdogs, and
     * epgListTimer debounces EPG fetches on focus.
     */
    CountDownTimer channelInfoTimer;
    CountDownTimer reloadTimer;
    CountDownTimer epgListTimer;


    /**
     * Called when a channel row is chosen. It plays that channel and starts an eight-second timer
     * that closes the menu unless a key press clears autoHideSubMenu first.
     */
    @Override
    public void playChannel(ChannelModel channelModel, int position) {


        // Mobile has no focus events to trigger the debounced fetch, so the channel info is
        // requested here when the row is tapped.
        if (device_type.equals(MOBILE)) {
            if (helper.getEPG()) {
                if (!viewModel.infoTrigger.getValue().equals(String.valueOf(channelModel.getStreamId()))) {
                    viewModel.getChannelInfo(String.valueOf(channelModel.getStreamId()));

                }
            }

        }

        autoHideSubMenu = true;


        if (hideSubMenuTimer != null) {
            hideSubMenuTimer.cancel();
        }
        hideSubMenuTimer = new CountDownTimer(8000, 100) {


            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {


                if (autoHideSubMenu) {
                    hideSubMenu();
                }
            }

        }.start();


        // Choosing the channel that is already playing only closes the menu.
        if (currentChannel.equals(channelModel)) {
            hideSubMenu();
            return;
        } else {


            // Outside Favourites, currentCategory follows the chosen channel's category so the
            // banner shows the right group.
            if (!(viewModel.currentCategory.getCategoryId().equals("-1"))) {

                for (LiveCategoriesModel category : categories) {
                    if (category.getCategoryId().equals(channelModel.getCategoryId())) {
                        viewModel.currentCategory = category;
                        catName.setText(viewModel.currentCategory.getCategoryName());

                    }
                }
            }


            currentChannel = channelModel;
            currentChannelIndex = channels.indexOf(currentChannel);


            setAndPlay(currentChannel.getChannelStreamUrl(url, userName, password));


            saveChannelNumber(currentChannel);


        }


    }


    /**
     * Toggles a channel's favourite flag in both the live and search view models. Inside
     * Favourites ("-1") the row at position is also removed, so the list drops it at once.
     */
    @Override
    public void channelFavorite(ChannelModel channelModel, int position) {

        if (channelModel.getFavorite() == 1) {

            MDToast.makeText(this, "Channel remove from favorite", MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
            viewModel.RemoveChannelFromFavorites(channelModel);
            searchViewModel.removeChannelFromFavorites(channelModel);
            if (viewModel.currentCategory.getCategoryId().equals("-1")) {
                channels.remove(position);
            }
        } else {
            MDToast.makeText(this, "Channel added to favorite", MDToast.LENGTH_LONG, MDToast.TYPE_ERROR).show();

            viewModel.AddChannelToFavorites(channelModel);
            searchViewModel.addChannelToFavorites(channelModel);

        }

        adapter.notifyDataSetChanged();


    }


    /**
     * Set when a channel is played and cleared by any key press in onKeyDown. The eight-second
     * hide timer closes the menu only while it is still true.
     */
    Boolean autoHideSubMenu = true;
    CountDownTimer hideSubMenuTimer;


    /**
     * Throttles D-pad keys: after one press, further arrow presses within 100 ms are consumed and
     * ignored.
     */
    Boolean dpadKeyAllowed = true;
    CountDownTimer keyDownTimer = null;


    private void startTimer() {
        dpadKeyAllowed = false;
        keyDownTimer = new CountDownTimer(100, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                dpadKeyAllowed = true;


            }
        };
        keyDownTimer.start();
    }


    /**
     * Handles every key in two passes. The first switch only throttles arrow keys. The second
     * switch acts on the key according to currentView.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {


        switch (keycode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (!dpadKeyAllowed) {
                    return true;

                } else {

                    startTimer();
                }

                break;


        }

        // Any key press means the user is active, so the pending auto-hide of the menu is
        // cancelled.
        autoHideSubMenu = false;


        switch (keycode) {

            // A 0 with no digits typed yet is not added, so a leading zero never starts a number.
            // It starts long-press tracking and shows a hint instead. After other digits it is
            // added normally: 1 then 0 gives "10".
            case KeyEvent.KEYCODE_0:
                if (channelNumber.equals("")) {
                    e.startTracking();
                    if (!isRecording) {
                        Toast.makeText(this, "long press to record", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    channelNumber = channelNumber + "0";
                    writeChannelNumber(channelNumber);
                }
                return true;
            case KeyEvent.KEYCODE_1:
                channelNumber = channelNumber + "1";
                writeChannelNumber(channelNumber);
                return true;
            case KeyEvent.KEYCODE_2:
                channelNumber = channelNumber + "2";
                writeChannelNumber(channelNumber);
                return true;
            case KeyEvent.KEYCODE_3:
                channelNumber = channelNumber + "3";
                writeChannelNumber(channelNumber);
                return true;
            case KeyEvent.KEYCODE_4:
                channelNumber = channelNumber + "4";
                writeChannelNumber(channelNumber);
                return true;
            case KeyEvent.KEYCODE_5:
                channelNumber = channelNumber + "5";
                writeChannelNumber(channelNumber);
                return true;
            case KeyEvent.KEYCODE_6:
                channelNumber = channelNumber + "6";
                writeChannelNumber(channelNumber);
                return true;
            case KeyEvent.KEYCODE_7:
                channelNumber = channelNumber + "7";
                writeChannelNumber(channelNumber);
                return true;
            case KeyEvent.KEYCODE_8:
                channelNumber = channelNumber + "8";
                writeChannelNumber(channelNumber);
                return true;
            case KeyEvent.KEYCODE_9:
                channelNumber = channelNumber + "9";
                writeChannelNumber(channelNumber);
                return true;

            // ALT keys navigate like the matching DPAD keys
            case KeyEvent.KEYCODE_DPAD_LEFT:
            // In PLAYER, left opens the menu if the banner is showing and otherwise brings the
            // banner back. In the menu, left moves outward: days to EPG list to channels to
            // categories to the options icons.
            case KeyEvent.KEYCODE_ALT_LEFT:
                switch (currentView.getValue()) {

                    case PLAYER:


                        if (motionChannelInfo.getCurrentState() == R.id.channelInfo) {
                            showSubMenu();
                        } else {

                            if (currentChannel != null) {
                                ShowChannelsInfo(currentChannel);
                            }
                        }

                        break;
                    case EPG_DAYS:

                        currentView.setValue(EPG_LIST);

                        if (adapterEpg != null) {
                            adapterEpg.setCurrentView(currentView.getValue());
                            adapterEpg.notifyDataSetChanged();
                        }
                        if (adapterDays != null) {
                            adapterDays.setCurrentView(currentView.getValue());
                            adapterDays.notifyDataSetChanged();
                        }

                        break;
                    case SUB_MENU_CAT:

                        currentView.setValue(OPTIONS_MENU);
                        OpenOptions();

                        // OpenOptions makes the icons focusable first. Passing the key to the
                        // default handler then lets focus move left onto them.
                        return super.onKeyDown(keycode, e);
                    case SUB_MENU_CHA:

                        currentView.setValue(SUB_MENU_CAT);

                        adapterCat.setCurrentView(currentView.getValue());

                        layoutManagerCat.scrollToPosition(getCurrentCategoryPosition());

                        adapterCat.setScrollToPosition(getCurrentCategoryPosition());

                        adapterCat.notifyDataSetChanged();


                        adapter.setCurrentView(currentView.getValue());
                        adapter.notifyDataSetChanged();

                        break;
                    case EPG_LIST:


                        currentView.setValue(SUB_MENU_CHA);

                        adapterCat.setCurrentView(currentView.getValue());

                        layoutManagerCat.scrollToPosition(getCurrentCategoryPosition());

                        adapterCat.setScrollToPosition(getCurrentCategoryPosition());

                        adapterCat.notifyDataSetChanged();


                        adapter.setCurrentView(currentView.getValue());
                        adapter.notifyDataSetChanged();


                        if (adapterEpg != null) {
                            adapterEpg.setCurrentView(currentView.getValue());
                            adapterEpg.notifyDataSetChanged();
                        }
                        if (adapterDays != null) {
                            adapterDays.setCurrentView(currentView.getValue());
                            adapterDays.notifyDataSetChanged();
                        }


                        break;


                    default:

                        return true;

                }
                return true;
            // Right moves inward through the same states. From channels it goes to the EPG list
            // only if the days adapter has at least one day.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_ALT_RIGHT:


                switch (currentView.getValue()) {


                    case SUB_MENU_CHA:

                        if (adapterDays == null) {
                            return true;
                        }
                        if (adapterDays.getItemCount() == 0) {
                            return true;
                        }

                        currentView.setValue(EPG_LIST);

                        adapterCat.setCurrentView(currentView.getValue());

                        layoutManagerCat.scrollToPosition(getCurrentCategoryPosition());

                        adapterCat.setScrollToPosition(getCurrentCategoryPosition());

                        adapterCat.notifyDataSetChanged();


                        adapter.setCurrentView(currentView.getValue());
                        adapter.notifyDataSetChanged();


                        if (adapterEpg != null) {
                            adapterEpg.setCurrentView(currentView.getValue());
                            adapterEpg.notifyDataSetChanged();
                        }
                        if (adapterDays != null) {
                            adapterDays.setCurrentView(currentView.getValue());
                            adapterDays.notifyDataSetChanged();
                        }

                        return super.onKeyDown(keycode, e);
                    case EPG_LIST:


                        currentView.setValue(EPG_DAYS);

                        adapterCat.setCurrentView(currentView.getValue());

                        layoutManagerCat.scrollToPosition(getCurrentCategoryPosition());

                        adapterCat.setScrollToPosition(getCurrentCategoryPosition());

                        adapterCat.notifyDataSetChanged();


                        adapter.setCurrentView(currentView.getValue());
                        adapter.notifyDataSetChanged();


                        if (adapterEpg != null) {
                            adapterEpg.setCurrentView(currentView.getValue());
                            adapterEpg.notifyDataSetChanged();
                        }
                        if (adapterDays != null) {
                            adapterDays.setCurrentView(currentView.getValue());
                            adapterDays.notifyDataSetChanged();
                        }

                        return true;

                    case OPTIONS_MENU:
                        currentView.setValue(SUB_MENU_CAT);

                        adapterCat.setCurrentView(currentView.getValue());

                        layoutManagerCat.scrollToPosition(getCurrentCategoryPosition());

                        adapterCat.setScrollToPosition(getCurrentCategoryPosition());

                        adapterCat.notifyDataSetChanged();


                        adapter.setCurrentView(currentView.getValue());
                        adapter.notifyDataSetChanged();
                      break;
                    case SUB_MENU_CAT:
                        currentView.setValue(SUB_MENU_CHA);

                        adapterCat.setCurrentView(currentView.getValue());

                        layoutManagerCat.scrollToPosition(getCurrentCategoryPosition());

                        adapterCat.setScrollToPosition(getCurrentCategoryPosition());

                        adapterCat.notifyDataSetChanged();


                        adapter.setCurrentView(currentView.getValue());
                        adapter.notifyDataSetChanged();

                        // Leaving the options for the category list makes those icons unfocusable
                        // again, so D-pad focus cannot return to them by accident.
                        closeOptions();
                       break;
                    default:

                        return true;

                }
                return true;

            // In PLAYER, up plays the next channel in the current category list. With 5 channels
            // and index 4 it shows a toast instead. In a list, up at the first row jumps to the
            // last row; on any other row the default handling moves focus.
            case KeyEvent.KEYCODE_DPAD_UP:


                switch (currentView.getValue()) {
                    case PLAYER:


                        if (currentChannelIndex < channels.size() - 1) {


                            int index = ++currentChannelIndex;


                            currentChannel = channels.get(index);


                            setAndPlay(currentChannel.getChannelStreamUrl(url, userName, password));


                            saveChannelNumber(currentChannel);


                        } else {

                            MDToast.makeText(this, "Last Channels in Category", MDToast.LENGTH_LONG, 0).show();

                        }


                        return true;

                    case SUB_MENU_CAT:

                        if (adapterCat.getCurrentIndex() == 0) {


                            adapterCat.setScrollToPosition(categories.size() - 1);
                            layoutManagerCat.scrollToPosition(categories.size() - 1);


                            adapterCat.notifyDataSetChanged();


                        } else {


                            return super.onKeyDown(keycode, e);
                        }
                        return true;

                    case SUB_MENU_CHA:

                        if (adapter.getScrollToPosition() == 0) {
                            adapter.setScrollToPosition(channels.size() - 1);
                            layoutManager.scrollToPosition(channels.size() - 1);

                            adapter.notifyDataSetChanged();


                        } else {


                            return super.onKeyDown(keycode, e);
                        }


                        return true;

                    default:
                        return super.onKeyDown(keycode, e);

                }


            // Mirrors the up key. In PLAYER it plays the previous channel and stops at index 0. In
            // a list, down at the last row wraps to row 0.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                switch (currentView.getValue()) {
                    case PLAYER:


                        if (currentChannelIndex > 0) {


                            int index = --currentChannelIndex;


                            currentChannel = channels.get(index);


                            setAndPlay(currentChannel.getChannelStreamUrl(url, userName, password));


                            saveChannelNumber(currentChannel);


                        } else {

                            MDToast.makeText(this, "First Channels in Category", MDToast.LENGTH_LONG, 0).show();

                        }

                        return true;
                    case SUB_MENU_CAT:

                        if (adapterCat.getCurrentIndex() == categories.size() - 1) {

                            adapterCat.setScrollToPosition(0);
                            layoutManagerCat.scrollToPosition(0);


                            adapterCat.notifyDataSetChanged();

                        } else {


                            return super.onKeyDown(keycode, e);
                        }


                        return true;
                    case SUB_MENU_CHA:

                        if (adapter.getScrollToPosition() == channels.size() - 1) {
                            adapter.setScrollToPosition(0);
                            layoutManager.scrollToPosition(0);

                            adapter.notifyDataSetChanged();

                        } else {


                            return super.onKeyDown(keycode, e);
                        }


                        return true;

                    default:
                        return super.onKeyDown(keycode, e);

                }

            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:


                if (currentView.getValue().equals(PLAYER)) {

                    if (!isRecording) {
                        showSubMenu();
                        return true;
                    }
                    return super.onKeyDown(keycode, e);
                } else {

                    return super.onKeyDown(keycode, e);
                }

            // Back from the player, or from the control bar through the default branch, asks
            // whether to exit. Back from any menu state closes the menu. The key is consumed in
            // every case.
            case KeyEvent.KEYCODE_BACK:
                switch (currentView.getValue()) {
                    case PLAYER:
                        onBackPressed();

                        return true;
                    case SUB_MENU_CHA:
                    case SUB_MENU_CAT:
                    case EPG_LIST:
                    case EPG_DAYS:
                    case OPTIONS_MENU:
                        hideSubMenu();
                        break;
                    default:
                        onBackPressed();

                }
                return true;


            default:

                Log.d("OnKey", String.valueOf(keycode));


                return super.onKeyDown(keycode, e);

        }
    }


    /**
     * The options icons can take focus only while the options menu is open. Otherwise D-pad focus
     * could land on them from the lists.
     */
    private void closeOptions() {

        searchIcon.setFocusable(false);
        searchIcon.setFocusableInTouchMode(false);

        favoriteIcon.setFocusable(false);
        favoriteIcon.setFocusableInTouchMode(false);

        lockIcon.setFocusable(false);
        lockIcon.setFocusableInTouchMode(false);

        settingIcon.setFocusable(false);
        settingIcon.setFocusableInTouchMode(false);

        moviesIcon.setFocusable(false);
        moviesIcon.setFocusableInTouchMode(false);

        seriesIcon.setFocusable(false);
        seriesIcon.setFocusableInTouchMode(false);
    }


    private void OpenOptions() {


        searchIcon.setFocusable(true);
        searchIcon.setFocusableInTouchMode(true);

        favoriteIcon.setFocusable(true);
        favoriteIcon.setFocusableInTouchMode(true);

        lockIcon.setFocusable(true);
        lockIcon.setFocusableInTouchMode(true);

        settingIcon.setFocusable(true);
        settingIcon.setFocusableInTouchMode(true);

        moviesIcon.setFocusable(true);
        moviesIcon.setFocusableInTouchMode(true);

        seriesIcon.setFocusable(true);
        seriesIcon.setFocusableInTouchMode(true);
    }

    @OnClick(R.id.moviesIcon)
    void openMoviesActivity() {

        startActivity(new Intent(LiveZalPlayer.this, MoviesActivity.class));
    }

    @OnClick(R.id.seriesIcon)
    void openSeriesActivity() {

        startActivity(new Intent(LiveZalPlayer.this, SeriesActivity.class));
    }


    /**
     * Shows the channel banner only in the player state. Number 7 shows as "007", and 1234 shows
     * as "1234" because DecimalFormat only pads. Each call restarts the eight-second timer, so the
     * banner hides eight seconds after the last call, and only if the view is still PLAYER.
     */
    private void ShowChannelsInfo(ChannelModel channelModel) {

        if (!currentView.getValue().equals(PLAYER)) {
            return;
        }

        // The guide icon and the replay button are available only when the channel has an archive
        // (tvArchive equal to 1).
        if (channelModel.getTvArchive() == 1) {
            guideIcon.setVisibility(View.VISIBLE);
            enableBtn(tvReplayBtn);
        } else {
            guideIcon.setVisibility(View.GONE);
            disableBtn(tvReplayBtn);
        }

        String format = new DecimalFormat("000").format(channelModel.getNum());


        tv_channel_num.setText("" + format);
        tv_channel_name.setText(channelModel.getName());

        RequestOptions requestOptions = new RequestOptions().fitCenter().placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        Glide.with(this).load(channelModel.getStreamIcon()).apply(requestOptions).into(channel_info_logo);

        tv_group_name.setText(viewModel.currentCategory.getCategoryName());

        motionChannelInfo.transitionToState(R.id.channelInfo);


        if (channelInfoTimer != null) {
            channelInfoTimer.cancel();
        }

        channelInfoTimer = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {


                if (currentView.getValue().equals(PLAYER)) {
                    motionChannelInfo.transitionToState(R.id.hiddenInfoAndControls);
                    if (draggableAlphaAnimationEnd != null) {
                        draggableAlphaAnimationEnd.start();
                    }

                }


            }

        }.start();


    }

    /**
     * Shows typed digits and starts the lookup three seconds after the last one. On the fifth
     * digit, for example "12345", the overlay hides and the buffer resets, but the text stays in
     * tv_channel_number, so the lookup still uses all five digits.
     */
    private void writeChannelNumber(String number) {
        if (number.length() < 5) {
            channelNumView.setVisibility(View.VISIBLE);
            tv_channel_number.setText(number);
        } else {


            channelNumView.setVisibility(View.GONE);
            tv_channel_number.setText(number);
            channelNumber = "";
        }

        if (searchNumInfoTimer != null) {
            searchNumInfoTimer.cancel();
        }

        searchNumInfoTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                new Thread() {
                    public void run() {


                        // Parses the number shown on screen, not the channelNumber buffer, because
                        // the buffer may already have been reset by a fifth digit.
                        int searchNumber = Integer.parseInt(tv_channel_number.getText().toString());


                        ChannelModel foundChannel = viewModel.getChannelsForChannelNumberSearch(searchNumber);


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                channelNumView.setVisibility(View.GONE);
                                channelNumber = "";


                                // A number of 0, for example from typing "00", closes the overlay
                                // without searching.
                                if (searchNumber > 0) {

                                    if (foundChannel != null) {

                                        // Loads the found channel's category and makes it the
                                        // current list. It then finds the channel in that list by
                                        // matching num and selects that category.
                                        new Thread() {


                                            public void run() {

                                                List<ChannelModel> listChannelsByCategoryId = viewModel.getListChannelsByCategoryId(foundChannel.getCategoryId());
                                                runOnUiThread(() -> {
                                                    if (listChannelsByCategoryId.size() > 0) {
                                                        channels.clear();
                                                        channels.addAll(listChannelsByCategoryId);

                                                        for (ChannelModel c : channels) {
                                                            if (!(c.getNum() == null)) {
                                                                if (c.getNum().equals(foundChannel.getNum())) {
                                                                    currentChannel = c;
                                                                    currentChannelIndex = channels.indexOf(currentChannel);

                                                                }
                                                            }


                                                        }
                                                        for (LiveCategoriesModel category : categories) {
                                                            if (category.getCategoryId().equals(foundChannel.getCategoryId())) {
                                                                viewModel.currentCategory = category;

                                                            }
                                                        }
                                                    }
                                                });
                                                // runOnUiThread posts these tasks from the
                                                // background thread in order. The scroll and play
                                                // below therefore run after the list and
                                                // currentChannel were updated above.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        if (adapter != null) {


                                                            layoutManager.scrollToPosition(currentChannelIndex);
                                                            adapter.setScrollToPosition(currentChannelIndex);

                                                            adapter.notifyDataSetChanged();


                                                            setAndPlay(currentChannel.getChannelStreamUrl(url, userName, password));


                                                            saveChannelNumber(currentChannel);
                                                        }
                                                    }
                                                });

                                            }
                                        }.start();

                                    } else {
                                        MDToast.makeText(LiveZalPlayer.this, "Channel Not Found", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }
                        });


                    }
                }.start();
            }

        }.start();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }


    /**
     * The common entry point for every channel change and reload. It shows the banner when a
     * category is known, requests EPG data, then rebuilds the player.
     */
    public void setAndPlay(String streamUrl) {

        Log.e("setAndPlay", streamUrl);


        if (currentChannel != null) {
            if (viewModel.currentCategory != null) {
                ShowChannelsInfo(currentChannel);
            }
        }

        // A null infoTrigger means no info has been requested yet, so the first channel's info is
        // fetched even with EPG turned off. After that, a fetch happens only with EPG on and for a
        // different stream.
        if (viewModel.infoTrigger.getValue() != null) {
            if (helper.getEPG()) {
                if (!viewModel.infoTrigger.getValue().equals(String.valueOf(currentChannel.getStreamId()))) {
                    viewModel.getChannelInfo(String.valueOf(currentChannel.getStreamId()));

                }
            }

        } else {
            viewModel.getChannelInfo(String.valueOf(currentChannel.getStreamId()));

        }
        playExo(streamUrl);

    }

    /**
     * A new player is built for each URL, and the old one is released first, so only one player
     * decodes at a time.
     */
    private void playExo(String streamUrl) {

        releasePlayer();
        playerView.setVisibility(View.VISIBLE);

        // Produces DataSource instances through which media data is loaded.
        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(this,
                        Util.getUserAgent(this, "yourApplicationName"));


        // This is the MediaSource representing the media to be played.
        ProgressiveMediaSource videoSource =
                new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(streamUrl));


        // Create a factory for creating tracks.
        ExoTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();

        // Default track selection parameters.
        DefaultTrackSelector.Parameters defaultParameters = new DefaultTrackSelector.ParametersBuilder(this).build();

        // Create a track selector with those constraints.
        trackSelector = new DefaultTrackSelector(this, trackSelectionFactory);

        // Store the default parameters into the selector
        trackSelector.setParameters(defaultParameters);


        // Create the player with the track selector
        player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)).setTrackSelector(trackSelector).build();


        playerView.setPlayer(player);


        // Prepare exoplayer
        player.prepare(videoSource);

        // The label is reset to "Normal" because the resize mode below is set back to FILL for
        // every new stream.
        screenFitTV.setText("Normal");

        // Playing automatically, as soon as it get ready.
        player.setPlayWhenReady(true);

        // Log player events.
        player.addAnalyticsListener(new EventLogger(trackSelector));

        // Hide custom controls
        playerView.setUseController(false);

        // Registered on the new instance each time. releasePlayer removes these listeners from the
        // old instance.
        player.addListener(this);

        player.addVideoListener(this);

        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);


    }

    /**
     * Pauses without releasing the player. isPause keeps the reload timers from restarting a
     * stream in the background.
     */
    @Override
    protected void onPause() {


        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        isPause = true;

    }

    /**
     * Clears the player field, so later null checks in onResume, onPause and playExo skip the
     * released instance.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player.removeListener(this);
            player.removeVideoListener(this);
            player = null;
        }
    }


    /**
     * True only while the last state reported was BUFFERING. Every state change resets it, so the
     * seven-second watchdog reloads only when buffering never ended.
     */
    boolean buffering = false;

    /**
     * STATE_IDLE dims the audio and subtitle buttons and STATE_READY enables them. BUFFERING
     * starts the stall watchdog.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        Log.i("onPlayerStateChanged", "onPlayerStateChanged");
        buffering = false;

        switch (playbackState) {
            case Player.STATE_IDLE:
                Log.i(TAG, "playbackState:STATE_IDLE");

                disableBtn(audioBtn);
                disableBtn(subtitleBtn);





                break;
            case Player.STATE_BUFFERING:
                Log.i(TAG, "playbackState:STATE_BUFFERING");
                buffering = true;

                scheduleReloadIfBuffering();


                break;

            case Player.STATE_READY:
                enableBtn(audioBtn);
                enableBtn(subtitleBtn);
                Log.i(TAG, "playbackState:STATE_READY");


                break;

            case Player.STATE_ENDED:
                Log.i(TAG, "playbackState:STATE_ENDED");


                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int reason) {

        Log.e("onRepeatModeChanged", "onRepeatModeChanged");

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Log.e("onShuffleModeEnabl", "onShuffleModeEnabledChanged");

    }


    /**
     * On any playback error the same channel is retried after five seconds through setAndPlay.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {

        Log.e("onPlayerError", error.toString());

        scheduleReload();


    }

    @Override
    public void onPositionDiscontinuity(int reason) {

        Log.e("onPositionDiscontinuity", String.valueOf(reason));


    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.e("onPlaybackParameter", playbackParameters.toString());

    }


    @Override
    public void onSeekProcessed() {
        Log.e("TAG", "TAG");


    }


    /**
     * Builds a resolution label, HD from a height of 720 up: 1280x720 gives "1280 x 720 HD" and
     * 720x576 gives "720 x 576 SD". It then shows the banner again for the new stream.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {


        mVideoSize = "";
        mVideoSize = width + " x " + height;
        if (height >= 720) {
            mVideoSize += " HD";
        } else {
            mVideoSize += " SD";
        }



        ShowChannelsInfo(currentChannel);

        mVideoSize = "";

    }


    @Override
    public void onRenderedFirstFrame() {
        Log.e("TAG", "onRenderedFirstFrame");


    }

    /**
     * The Search pseudo-category ("-4") opens SearchActivity only on click, so focus alone does
     * nothing. isSearchOpened tells onResume to rebuild. A category equal to the current one is
     * ignored.
     */
    @Override
    public void showCategoryChannels(LiveCategoriesModel category, int position, boolean isClicked) {

        Log.i("FocusChange", "3");


        Log.i("FocusChange", category.getCategoryId());
        if (category.getCategoryId().equals("-4")) {


            if (isClicked) {
                viewModel.isSearchOpened = true;
                SearchActivity.start(this, "live");

            }

            return;
        } else if (category.equals(viewModel.currentCategory)) {
            return;
        } else {


            viewModel.currentCategory = category;
            catName.setText(viewModel.currentCategory.getCategoryName());

            // Loads the category on a background thread, then replaces the channels reference and
            // builds a new adapter starting at row 0. Until that finishes, up and down still use
            // the previous list.
            new Thread() {
                public void run() {
                    channels = (ArrayList<ChannelModel>) viewModel.getListChannelsByCategoryId(category.getCategoryId());

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            adapter = new AdapterChannels(LiveZalPlayer.this, channels, currentChannel, currentView.getValue(), 0, LiveZalPlayer.this);
                            rv_channels.setAdapter(adapter);

                            if (channels.size() > 0) {
                                rv_channels.setVisibility(View.VISIBLE);
                            } else {
                                rv_channels.setVisibility(View.GONE);
                            }

                            if (channels.size() > 0) {
                                channelsNum.setVisibility(View.VISIBLE);
                                channelsNum.setText(channels.size() + " ");
                            } else {
                                channelsNum.setVisibility(View.GONE);
                            }

                        }
                    });
                }
            }.start();


            // Runs right away, before the background load finishes, so the category list keeps its
            // focused look while the channels appear.
            adapterCat.setCurrentView(SUB_MENU_CAT);


        }


    }


    /**
     * Toggles the lock flag through the view model and keeps the category list scrolled to the row
     * that changed.
     */
    @Override
    public void LockCategory(LiveCategoriesModel category, int position) {

        if (category.isLocked() == 1) {
            viewModel.RemoveCategoryFromLocked(category);
            adapterCat.setScrollToPosition(position);
            adapterCat.notifyDataSetChanged();
        } else {
            viewModel.AddCategoryFromLocked(category);
            adapterCat.setScrollToPosition(position);
            adapterCat.notifyDataSetChanged();
        }

    }


    /**
     * Stream id of the last channel whose info the focus debounce requested. It starts at 0.
     */
    int epgStreamId = 0;


    /**
     * Each channel-info result feeds both the day/guide lists (onLongEpgResponse) and the now/next
     * panel below.
     */
    public void onChannelInfoResponse(Resource<Epg> resource) {


        onLongEpgResponse(resource);
        if (resource != null) {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null) {
                        onChannelInfoSuccess(resource.data);
                    }
                    break;

                case ERROR:
                    epgLoading.setVisibility(View.GONE);


                    break;

                // While a new channel's guide loads, both adapters are emptied so the previous
                // channel's guide is not shown.
                case LOADING:
                    epgLoading.setVisibility(View.VISIBLE);
                    epglayout.setVisibility(View.INVISIBLE);


                    if (adapterDays != null) {
                        adapterDays.setData(new ArrayList<>());
                    }


                    if (adapterEpg != null) {
                        adapterEpg.setData(new ArrayList<>());
                    }

                    break;
            }
        }
    }

    List<EpgListing> currentEpgListingsList;

    EpgListing currentEpg = null;

    /**
     * With listings present, the now/next panel is shown and filled through getCurrentEpg. With
     * none, only the current-programme card is hidden.
     */
    public void onChannelInfoSuccess(Epg channelInfoResponse) {

        if (channelInfoResponse.getEpgListings() != null && channelInfoResponse.getEpgListings().size() > 0) {

            epgLoading.setVisibility(View.GONE);
            epg_disc.setVisibility(View.GONE);
            epglayout.setVisibility(View.VISIBLE);
            currentEpgCardView.setVisibility(View.VISIBLE);
            currentEpgListingsList = channelInfoResponse.getEpgListings();
            getCurrentEpg();


        } else {

            epgLoading.setVisibility(View.GONE);
            currentEpgCardView.setVisibility(View.GONE);
        }


        if(draggableAlphaAnimationStart != null && draggableView.getAlpha() == 0.0f){
            draggableAlphaAnimationStart.start();
        }


    }

    /**
     * Called on each one-second tick to move the now-playing progress bar. updateEpgProgress moves
     * on to the next programme when the current one ends.
     */
    CountUpTimer epgTimer = new CountUpTimer(true).setTickListener(1000, progress -> {


        updateEpgProgress();

    });

    /**
     * Takes as current the first listing whose stop time is still ahead, and the listing after it
     * as next. Example: stops at 1000 s and 2000 s with now = 1,500,000 ms, so the second listing
     * is current. Timestamps are in seconds, so they are multiplied by 1000.
     */
    private void getCurrentEpg() {

        if (currentEpgListingsList == null) {
            return;
        }
        EpgListing nxtEpg = null;
        /**
         * get current time in millisecond
         */
        long currentTimeMillisecond = System.currentTimeMillis();
        if (currentEpgListingsList.size() > 0) {
            currentEpg = null;
            for (int i = 0; i < currentEpgListingsList.size(); i++) {
                EpgListing epgListing = currentEpgListingsList.get(i);
                if ((Long.parseLong(epgListing.getStopTimestamp()) * 1000) > currentTimeMillisecond) {
                    currentEpg = epgListing;
                    if (currentEpgListingsList.size() > (i + 1)) {
                        nxtEpg = currentEpgListingsList.get(i + 1);
                    }
                    break;
                }
            }

            if (currentEpg != null) {
                epg_time_progress.setProgress(0);

                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", new Locale("en"));
                long startEpgTime = Long.parseLong(currentEpg.getStartTimestamp()) * 1000;
                long endEpgTime = Long.parseLong(currentEpg.getStopTimestamp()) * 1000;

                String startTime = simpleDateFormat.format(startEpgTime);
                String endTime = simpleDateFormat.format(endEpgTime);
                // Duration in whole minutes, then turned back into milliseconds for the bar's
                // maximum. 5430 s gives 90 minutes and a max of 5,400,000.
                long min = (Long.parseLong(currentEpg.getStopTimestamp()) - Long.parseLong(currentEpg.getStartTimestamp())) / 60;
                info_now_title.setText(currentEpg.getTitle());
                if (!TextUtils.isEmpty(currentEpg.getDescription())) {
                    epg_disc.setText(currentEpg.getDescription());
                }
                now_epg_from.setText(startTime);
                now_epg_to.setText(endTime);
                // Remaining whole minutes: 125,000 ms left shows "2 min".
                int remMin = (int) (endEpgTime - currentTimeMillisecond) / 1000 / 60;
                epg_duration.setText(remMin + " min");
                epg_time_progress.setMax((int) min * 60 * 1000);

                updateEpgProgress();


                if (nxtEpg != null) {
                    SimpleDateFormat nextTimeFormat = new SimpleDateFormat("hh:mm a", new Locale("en"));
                    long nxtStartEpgTime = Long.parseLong(nxtEpg.getStartTimestamp()) * 1000;
                    long nxtEndEpgTime = Long.parseLong(nxtEpg.getStopTimestamp()) * 1000;
                    String nxtStartTime = nextTimeFormat.format(nxtStartEpgTime);
                    String nxtEndTime = nextTimeFormat.format(nxtEndEpgTime);

                    info_next_title.setText(nxtEpg.getTitle());
                    next_epg_from.setText(nxtStartTime);
                    next_epg_to.setText(nxtEndTime);

                }
            } else {
                // If every listing has ended, the progress bar is hidden.
                epg_time_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the bar to the milliseconds since the programme started. Once the programme ends it
     * calls getCurrentEpg to move on to the next listing.
     */
    private void updateEpgProgress() {
        if (currentEpg != null) {
            long currentMillis = System.currentTimeMillis();
            long startEpgTime = Long.parseLong(currentEpg.getStartTimestamp()) * 1000;
            long endEpgTime = Long.parseLong(currentEpg.getStopTimestamp()) * 1000;

            if (endEpgTime > currentMillis) {
                if (currentMillis > startEpgTime) {
                    epg_time_progress.setProgress((int) (currentMillis - startEpgTime));
                }
            } else {
                getCurrentEpg();
            }
        }
    }

    /**
     * ERROR with a message shows that message as a toast. ERROR without a message, or LOADING,
     * hides the guide lists.
     */
    private void onLongEpgResponse(Resource<Epg> resource) {
            if (resource != null) {
                switch (resource.status) {

                    case SUCCESS:
                        if (resource.data != null) {
                            ShowEpgList(resource.data);
                        }
                        break;

                    case ERROR:
                        if (resource.message == null) {
                            HideEpg();
                        } else {
                            MDToast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case LOADING:
                        HideEpg();

                        break;
                }
            }
    }


    /**
     * Builds a timeshift URL for a past listing. The start time is shifted by
     * helper.getDiference() seconds and formatted as yyyy-MM-dd:HH:mm. The stream id comes from
     * infoTrigger, the channel whose guide is open.
     */
    @Override
    public void playEpgListing(EpgListing epgListing) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd:HH:mm", new Locale("en"));
        simpleDateFormat.format(new Date(Long.parseLong(epgListing.getStartTimestamp()) * 1000));
        String startTime = simpleDateFormat.format(new Date((Long.parseLong(epgListing.getStartTimestamp()) + helper.getDiference()) * 1000));
        // The length sent is the listing's duration in minutes; a three-hour listing gives
        // 10800 / 60 = 180.
        Long min = (Long.parseLong(epgListing.getStopTimestamp()) - Long.parseLong(epgListing.getStartTimestamp())) / 60;
        String streamId = viewModel.infoTrigger.getValue();

        String epgUrlPath = helper.getUrl() + "/timeshift/" + helper.getUserName() + "/" + helper.getPassword() + "/" + min + "/" + startTime + "/" + streamId + ".m3u8";
        Log.e("playEpgListing", epgUrlPath);
        if (epgUrlPath != null) {
            PlayerExo.start(LiveZalPlayer.this, epgUrlPath, "epg");
        }
    }

    /**
     * Groups listings into days from three days back to three days ahead. Days with no listings
     * are left out, and the day list opens on today.
     */
    private void ShowEpgList(Epg data) {

        rv_epg.setVisibility(View.VISIBLE);
        rv_days.setVisibility(View.VISIBLE);

        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatterAll = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", new Locale("en"));
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatterDate = new SimpleDateFormat("MMMM EEEE, d, yyyy", new Locale("en"));

        long currentTime = System.currentTimeMillis();
        String today = formatterDate.format(new Date(currentTime));
        Date todayDate = null;
        // Formatting the current time with a date-only pattern and parsing it back gives local
        // midnight of today as a Date.
        try {
            todayDate = new SimpleDateFormat("MMMM EEEE, d, yyyy", new Locale("en")).parse(today);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        ArrayList<GuideDayModel> guideDayModels = new ArrayList<>();
        long mills = todayDate.getTime() / 1000;

        todayTimeStamp = mills * 1000;
        tomorwTimeStamp = (mills + 86400L) * 1000;


        GuideDayModel currentDay = new GuideDayModel(mills);
        for (int i = -3; i <= 3; i++) {
            long dayStart = mills + (i * 86400L);
            ArrayList<EpgListing> epgs = new ArrayList<EpgListing>();
            for (EpgListing epg : data.getEpgListings()) {

                long postTime = (Long.parseLong(epg.getStartTimestamp()));
                // Both bounds are inclusive, so a listing that starts exactly at midnight falls
                // into both the day before and the day after.
                if (postTime >= dayStart && postTime <= (dayStart + 86400L)) {
                    epgs.add(epg);
                }
            }


            if (epgs.size() > 0) {
                GuideDayModel g = new GuideDayModel(dayStart, epgs);
                guideDayModels.add(g);

                // Only a bucket whose start equals today's midnight becomes currentDay. If today
                // has no listings, currentDay stays a placeholder that is not in the list, and
                // indexOf gives -1.
                if (dayStart == mills) {
                    currentDay = g;
                }
            }
        }


        adapterDays = new AdapterDays(LiveZalPlayer.this, guideDayModels, LiveZalPlayer.this);
        adapterDays.setScrollToPosition(guideDayModels.indexOf(currentDay));
        rv_days.setAdapter(adapterDays);

        rv_days.setVisibility(View.VISIBLE);


        rv_epg.setHasFixedSize(true);
        rv_epg.setLayoutManager(new LinearLayoutManager(this));
        rv_epg.setAdapter(adapterEpg);


        rv_days.setHasFixedSize(true);
        rv_days.setLayoutManager(new LinearLayoutManager(this));
        rv_days.setAdapter(adapterDays);


        loginLoadingView.setVisibility(View.GONE);

        // Opens today's listings as if the day had been clicked.
        dayClicked(currentDay, -2);

    }

    /**
     * Hides the guide lists and the detail panel and shows the spinner until a new result arrives.
     */
    private void HideEpg() {
        rv_epg.setVisibility(View.GONE);
        rv_days.setVisibility(View.GONE);
        loginLoadingView.setVisibility(View.VISIBLE);
        currentEpgLayout.setVisibility(View.GONE);
    }


    /**
     * Bounds of the local day in milliseconds, set by ShowEpgList. epgItemFocused uses them to
     * decide whether to prefix a date.
     */
    long todayTimeStamp = 0, tomorwTimeStamp = 0;

    /**
     * Builds a new listing adapter for the chosen day. It scrolls to the first listing that has
     * not ended and shows its details.
     */
    @Override
    public void dayClicked(GuideDayModel guideDayModel, int position) {
        if (guideDayModel.getEpgListings() == null) {
            return;
        }
        adapterEpg = new AdapterEpg(LiveZalPlayer.this, (ArrayList<EpgListing>) guideDayModel.getEpgListings(), LiveZalPlayer.this);
        adapterEpg.setCurrentView(currentView.getValue());

        rv_epg.setAdapter(adapterEpg);


        int index = 0;
        ArrayList<EpgListing> list = (ArrayList<EpgListing>) guideDayModel.getEpgListings();
        long currentMill = System.currentTimeMillis();
        // If every listing of the day has ended, as on past days, index stays 0 and the first
        // listing is shown.
        for (EpgListing epg : list) {
            if (Long.parseLong(epg.getStopTimestamp()) * 1000 > currentMill) {
                index = list.indexOf(epg);
                break;
            }
        }

        adapterEpg.setScrollToPosition(index);

        adapterEpg.notifyDataSetChanged();
        if (index != -1) {
            epgItemFocused(list.get(index));
        }


    }

    /**
     * Fills the detail panel. The progress bar and remaining minutes appear only when now lies
     * strictly between start and stop.
     */
    @Override
    public void epgItemFocused(EpgListing epgListing) {

        currentEpgLayout.setVisibility(View.VISIBLE);

        long startEpg = Long.parseLong(epgListing.getStartTimestamp()) * 1000;
        long endEpg = Long.parseLong(epgListing.getStopTimestamp()) * 1000;
        long currentTimeStamp = System.currentTimeMillis();

        boolean isToday = startEpg > todayTimeStamp && startEpg < tomorwTimeStamp;
        boolean isNow = currentTimeStamp > startEpg && currentTimeStamp < endEpg;

        currentEpgTimeProgress.setVisibility(View.GONE);
        remainingEpgTime.setVisibility(View.GONE);
        if (isNow) {
            currentEpgTimeProgress.setVisibility(View.VISIBLE);
            remainingEpgTime.setVisibility(View.VISIBLE);

            currentEpgTimeProgress.setMax((int) (endEpg - startEpg));
            currentEpgTimeProgress.setProgress((int) (currentTimeStamp - startEpg));
            int remainingMin = (int) (endEpg - currentTimeStamp) / 1000 / 60;
            remainingEpgTime.setText(remainingMin + " min");
        }


        // Example: a 9:00 to 10:30 PM listing today reads "09:00 - 10:30 PM". Listings on other
        // days get a prefix such as "Tue, Mar 5". A start exactly at midnight is not counted as
        // today.
        SimpleDateFormat startTimeFormat = new SimpleDateFormat("hh:mm", new Locale("en"));
        SimpleDateFormat endTimeFormat = new SimpleDateFormat("hh:mm a", new Locale("en"));

        String date = startTimeFormat.format((startEpg)) + " - " + endTimeFormat.format(endEpg);


        if (!isToday) {


            SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d", new Locale("en"));
            String day = sdf.format(new Date(startEpg));


            date = day + " " + date;
        }


        currentEpgTitle.setText(epgListing.getTitle());
        currentEpgTime.setText(date);
        currentEPGDescription.setText(epgListing.getDescription());


    }


    /**
     * Tints the icon with the primary colour while it has focus and with white otherwise.
     */
    private void setChangeColorIcon(ImageView imageView) {

        imageView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                int colorFrom = ContextCompat.getColor(this, R.color.colorPrimary);
                setColorFilter(imageView.getDrawable(), colorFrom);
            } else {

                int colorFrom = ContextCompat.getColor(this, R.color.colorWhite);

                setColorFilter(imageView.getDrawable(), colorFrom);

            }
        });
    }


    /**
     * From API 29 it uses BlendModeColorFilter, and before that the PorterDuff overload. SRC_IN
     * paints the colour over the drawable's opaque pixels only.
     */
    public static void setColorFilter(Drawable drawable, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_IN));
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }


    /**
     * Converts dp to pixels, rounded to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5
     * = 28.
     */
    private int dpToPx(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Asks for confirmation before leaving. OK finishes the activity and Cancel closes the dialog.
     * The dialog spans the full width and sits at the top, with focus on OK.
     */
    @Override
    public void onBackPressed() {


        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_tv_layout, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.DialogTheme)
                .setView(dialogView)
                .create();
        TextView title = dialogView.findViewById(R.id.title);
        TextView ok = dialogView.findViewById(R.id.ok);
        TextView cancel = dialogView.findViewById(R.id.cancel);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        ok.requestFocus();
        if (helper.getLanguage().equals("en")) {
            title.setText("Do you Want to Exit ?");
            cancel.setText("Cancel");
        } else {
            title.setText("Você deseja sair?");
            cancel.setText("Cancelar");
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.TOP;
        dialog.show();


    }

    private void scheduleReloadIfBuffering() {

        // Nothing is scheduled while paused, so a stalled stream is not reloaded in the
        // background. Both watchdogs share reloadTimer, so the newest replaces any pending one.
        if (isPause) {
            return;
        }
        if (reloadTimer != null) {
            reloadTimer.cancel();
        }
        // Starts a seven-second timer. When it ends, the current channel restarts only if
        // buffering is still true.
        reloadTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {

                if (buffering) {

                    setAndPlay(currentChannel.getChannelStreamUrl(url, userName, password));

                }


            }

        }.start();

    }


    /**
     * Restarts the current channel after five seconds without any condition. The server address is
     * read from helper again instead of the cached url field.
     */
    private void scheduleReload() {

        if (isPause) {
            return;
        }
        if (reloadTimer != null) {
            reloadTimer.cancel();
        }
        reloadTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {

                setAndPlay(currentChannel.getChannelStreamUrl(helper.getUrl(), userName, password));


            }

        }.start();

    }


    /**
     * When a transition completes, the side menu is set GONE once it reaches hiddenSubmenu,
     * liveControls moves focus to the audio button so the D-pad starts there, and the banner
     * states hide the control bar.
     */
    private final MotionLayout.TransitionListener transitionListener = new MotionLayout.TransitionListener() {
        @Override
        public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {
        }

        @Override
        public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {

        }

        @Override
        public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {

            if (currentId == R.id.hiddenSubmenu) {
                motionSubMenu.setVisibility(View.GONE);
            }
            if (currentId == R.id.liveControls) {
                audioBtn.requestFocus();
            }
            if ((currentId == R.id.channelInfo) || currentId == R.id.hiddenInfoAndControls) {

                controlsLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {
        }

    };

    /**
     * Opens the control bar. onCurrentViewChange shows it when the state changes from PLAYER to
     * NEW_BAR.
     */
    @OnClick(R.id.controlsLayout)
    void openNewBar() {

        currentView.setValue(NEW_BAR);
    }

    /**
     * Opens a replay of the last eight hours. The start is now minus 28,800,000 ms (eight hours),
     * formatted in GMT+02:00, and the length is 8 * 60 = 480 minutes.
     */
    @OnClick(R.id.tvReplayBtn)
    void openTvReplayBtn() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("y-MM-dd:HH-mm", new Locale("en"));
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+02:00"));
        String currentTime = simpleDateFormat.format(new Date(System.currentTimeMillis() - 28800000));
        int streamId = currentChannel.getStreamId();

        String epgUrlPath = helper.getUrl() + "/timeshift/" + helper.getUserName() + "/" + helper.getPassword() + "/" + 8 * 60 + "/" + currentTime + "/" + streamId + ".m3u8";
        PlayerExo.start(LiveZalPlayer.this, epgUrlPath, currentChannel.getName());

    }

    /**
     * Both the audio and subtitle buttons only open the channel menu.
     */
    @OnClick(R.id.audioBtn)
    void openAudio() {
        showSubMenu();

    }

    @OnClick(R.id.subtitleBtn)
    void openSubtitle() {
        showSubMenu();

    }

    @OnClick({R.id.settingIcon, R.id.settingsBtn})
    void openSettings() {

        SettingsDialog.newInstance().show(getSupportFragmentManager(), null);

    }

    /**
     * Cycles the resize mode from FILL to ZOOM to FIXED_WIDTH to FIXED_HEIGHT and back to FILL,
     * updating the label each time. Any other mode is left unchanged.
     */
    @OnClick(R.id.screenFitBtn)
    void changeAspectRatio() {


        switch (playerView.getResizeMode()) {
            case AspectRatioFrameLayout.RESIZE_MODE_ZOOM:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                screenFitTV.setText("Fixed Width");
                break;
            case AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                screenFitTV.setText("Normal");
                break;

            case AspectRatioFrameLayout.RESIZE_MODE_FILL:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                screenFitTV.setText("Zoom");
                break;
            case AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                screenFitTV.setText("Fixed Height");
                break;
        }
    }


    /**
     * Enabled buttons are fully opaque, and disabled ones are dimmed to 40% alpha.
     */
    private void enableBtn(View view) {
        view.setEnabled(true);
        view.setAlpha(1f);
    }

    private void disableBtn(View view) {
        view.setEnabled(false);
        view.setAlpha(0.4f);
    }


    /**
     * The on-screen arrows send a key-down event, so they share the D-pad throttle and the state
     * logic of onKeyDown.
     */
    @OnClick(R.id.upBtn)
    void upBtnClicked() {
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
    }

    @OnClick(R.id.rightBtn)
    void rightBtnClicked() {
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }


    @OnClick(R.id.bottomBtn)
    void bottomBtnClicked() {
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
    }


    /**
     * In the control bar, the left arrow returns straight to the player instead of acting as a
     * D-pad left press.
     */
    @OnClick(R.id.leftBtn)
    void leftBtnClicked() {

        if (currentView.getValue().equals(NEW_BAR)) {
            currentView.setValue(PLAYER);
        } else {
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        }
    }


    /**
     * Makes the mobile pad draggable and builds its fade animations. Example: with the view at
     * x=100 and the finger at rawX=130, dX is -30; moving the finger to 200 puts the view at 170.
     */
    private void draggableViewFunction() {


        draggableView.setVisibility(View.VISIBLE);
        View.OnTouchListener onTouchListener = (view, event) -> {

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:

                    dX = view.getX() - event.getRawX();
                    dY = view.getY() - event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    view.setY(event.getRawY() + dY);
                    view.setX(event.getRawX() + dX);
                    // The position is saved on every move so the next fade-in can restore it.
                    helper.setDraggableViewRowY(event.getRawY() + dY);
                    helper.setDraggableViewRowX(event.getRawX() + dX);
                    break;

                default:
                    return false;
            }
            return true;
        };

        draggableView.setOnTouchListener(onTouchListener);
        // The pad fades between alpha 0 and 0.6 over one second, so it never fully covers the
        // video.
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(draggableView, "alpha", 0.0f, 0.6f).setDuration(1000);
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(draggableView, "alpha", 0.6f, 0.0f).setDuration(1000);

        draggableAlphaAnimationStart = new AnimatorSet();
        draggableAlphaAnimationStart.play(alphaIn);

        draggableAlphaAnimationStart.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                draggableView.setVisibility(View.VISIBLE);

                // A saved position of (0, 0) counts as never saved, so the pad keeps its layout
                // position.
                if (helper.getDraggableViewRowX() != 0f && helper.getDraggableViewRowY() != 0f) {
                    draggableView.setY(helper.getDraggableViewRowY());
                    draggableView.setX(helper.getDraggableViewRowX());
                }
            }
        });
        if(!device_type.equals(MOBILE)){
            draggableAlphaAnimationEnd.play(alphaOut);
            draggableAlphaAnimationEnd.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    draggableView.setVisibility(View.GONE);
                }
            });
        }


    }
}
