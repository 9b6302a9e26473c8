/*
 * Plays one video or a season of episodes in ExoPlayer, using intent extras that give a type
 * ("movie", "series", "live" or anything else), an id, a season, an episode index and a URL.
 * onCreate reads the extras and looks up the movie or series in the database. It builds
 * concatenatedMediaSource and then either hands playback to a connected Cast session or goes
 * through showResumeDialog to play(). Between releasePlayer and play the player lives only while
 * the activity is visible, and its window, position and track choices carry over through shared
 * fields. onStop writes watch progress back to the database, and live streams rebuild their player
 * after an error or when they end.
 */
package com.velvenor.app.ui.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.velvenor.app.R;
import com.velvenor.app.cast.ExpandedControlsActivity;
import com.velvenor.app.data.model.VideoItem;
import com.velvenor.app.data.model.movie.MoviesModel;
import com.velvenor.app.data.model.series.EpisodeModel;
import com.velvenor.app.data.model.series.SeriesModel;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.ui.newSettings.SettingsDialog;
import com.velvenor.app.utils.Constants;
import com.velvenor.app.utils.ExtenstionsKt;
import com.velvenor.app.utils.MyContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The fields startWindow, startPosition and trackSelectorParameters pass state from releasePlayer
 * to the next play(), so a rebuilt player continues where the old one stopped.
 */
@AndroidEntryPoint
public class PlayerExo extends Hilt_PlayerExo implements PlaybackPreparer, PlayerControlView.VisibilityListener, Player.EventListener {

    private static final String TAG = "OttExoPlayer";

    /**
     * Used both to load the movie, series and episodes in onCreate and to save progress in onStop.
     */
    @Inject
    AppDao db;
    @Inject
    PreferencesHelper helper;

    /**
     * Null whenever no player exists, either before the first play() or after releasePlayer;
     * play() builds a player only while this is null.
     */
    SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * Kept across player rebuilds and in the saved instance state, so track choices survive a
     * release or a recreation.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private boolean startAutoPlay;
    /**
     * Window index to start in; it equals selectedEpisode when a whole season is concatenated, and
     * is 0 for a single source.
     */
    private int startWindow;
    /**
     * Start position in milliseconds, the same unit onStop saves as the player time; 0 makes
     * showResumeDialog play without asking.
     */
    private long startPosition;

    /**
     * Replaced in onCreate by the "type" extra, or by "" when the extra is absent; the branches in
     * onCreate, onStop, onPlayerError and STATE_ENDED compare against its value.
     */
    private String type = "else";
    private String title = "";
    private MoviesModel mMovie;
    private SeriesModel mSeries;

    private PlayerView playerView;
    private ProgressBar loadingView;

    private static final String KEY_TRACK_SELECTOR_PARAMETERS = "track_selector_parameters";
    private static final String KEY_WINDOW = "window";
    private static final String KEY_POSITION = "position";
    private static final String KEY_AUTO_PLAY = "auto_play";
    /**
     * Index into episodeModels; onPositionDiscontinuity moves it forward as a season plays, and
     * onStop saves progress for the episode it points to.
     */
    int selectedEpisode = 0;
    int season = 0;
    String url;
    /**
     * Each URL is merged into the single-item source as a TTML text track; only
     * initializeMediaSource reads them, so season playlists carry none.
     */
    String[] subtitles;

    /**
     * The season's episodes in database order, without duplicates; for season autoplay, a window
     * index in the player is an index into this list.
     */
    private List<EpisodeModel> episodeModels = new ArrayList<>();
    /**
     * Rebuilt by initializeMediaSource or initializeSeasonMediaSource before each play() in
     * onCreate; play() does nothing while it is null.
     */
    private ConcatenatingMediaSource concatenatedMediaSource;

    ImageButton select_tracks_button;


    /**
     * Supplies the title, image and URL that buildMediaInfo sends to a Cast device.
     */
    private VideoItem videoItem;
    private SessionManagerListener<CastSession> mSessionManagerListener;
    private CastSession mCastSession;
    private PlaybackState mPlaybackState;
    private CastContext mCastContext;
    private PlaybackLocation mLocation;
    private boolean showingTrackSelectionDialog;
    MediaRouteButton mediaRouteButton;

    private int movieId;

    /**
     * Runs finishRunnable one second after a remote load starts.
     */
    Handler handler = new Handler();
    @BindView(R.id.motionLayout)
    MotionLayout motionLayout;
    @BindView(R.id.toolsLayout2)
    LinearLayout toolsLayout2;
    @BindView(R.id.controlsLayout2)
    LinearLayout controlsLayout2;

    @BindView(R.id.liveBtn)
    ImageButton liveBtn;
    @BindView(R.id.screenFitBtn)
    ImageButton screenFitBtn;
    @BindView(R.id.screenFitTV)
    TextView screenFitTV;
    @BindView(R.id.timerBtn)
    ImageButton timerBtn;
    @BindView(R.id.timerTV)
    TextView timerTV;
    @BindView(R.id.audioBtn)
    ImageButton audioBtn;
    @BindView(R.id.audioTV)
    TextView audioTV;
    @BindView(R.id.subtitleBtn)
    ImageButton subtitleBtn;
    @BindView(R.id.subtitleTV)
    TextView subtitleTV;
    @BindView(R.id.audioOffsetBtn)
    ImageButton audioOffsetBtn;
    @BindView(R.id.audioOffsetTV)
    TextView audioOffsetTV;
    @BindView(R.id.settingsBtn)
    ImageButton settingsBtn;

    @BindView(R.id.topBtn)
    ImageButton topBtn;
    @BindView(R.id.bottomBtn)
    ImageButton bottomBtn;
    @BindView(R.id.exo_pause)
    ImageButton exo_pause;
    @BindView(R.id.exo_play)
    ImageButton exo_play;
    /**
     * Countdown for retrying a live stream after an error; it is cancelled in onStop and whenever
     * a new error restarts it.
     */
    CountDownTimer toastTimer;
    /**
     * Kept so that onDestroy can remove the scan callback that startSearchForDevicesAndCast
     * registers.
     */
    MediaRouter.Callback routerCallback;

    /**
     * Opens one episode: season and selected pick the episode list and its index, and id is the
     * series id.
     */
    public static void start(Context context, String type, Integer id, Integer season, Integer selected, String url) {
        Intent intent = new Intent(context, PlayerExo.class);
        intent.putExtra("type", type);
        intent.putExtra("movieId", id);
        intent.putExtra("selectedEpisode", selected);
        intent.putExtra("season", season);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Opens a movie by its database id; the player loads url, and the database row supplies only
     * the title, image and saved position.
     */
    public static void start(Context context, String type, Integer id, String url) {
        Intent intent = new Intent(context, PlayerExo.class);
        intent.putExtra("type", type);
        intent.putExtra("movieId", id);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * No id is passed, so movieId reads as 0 in onCreate; suited to "live" or untyped URLs.
     */
    public static void start(Context context, String url, String type) {
        Intent intent = new Intent(context, PlayerExo.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale has to be set before setContentView so that the inflated layout takes
        // localized strings.
        setLocale(this, helper.getLanguage());
        setContentView(R.layout.activity_player_exo);
        // Binding must happen before newViewClicks and the STATE_READY handler, since both use the
        // bound views.
        ButterKnife.bind(this);

        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);
        playerView = findViewById(R.id.player_view);
        playerView.setControllerVisibilityListener(this);
        playerView.setErrorMessageProvider(new PlayerErrorMessageProvider());
        playerView.requestFocus();

        // mediaRouteButton is assigned here, inside the call, before colorCast posts work against
        // it; when Cast is unavailable the button is never looked up.
        if (ExtenstionsKt.isCastApiAvailable(this)) {
            startSearchForDevicesAndCast();
            setupCastListener();
            mCastContext = CastContext.getSharedInstance(this);
            mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
            CastButtonFactory.setUpMediaRouteButton(this, mediaRouteButton = playerView.findViewById(R.id.mediaRouteButton));
            colorCast();
        }


        // Whenever the type branches below start playback, they set startWindow and startPosition
        // again, so the restored position and window can be overwritten.
        if (savedInstanceState != null) {
            trackSelectorParameters = savedInstanceState.getParcelable(KEY_TRACK_SELECTOR_PARAMETERS);
            startAutoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY);
            startWindow = savedInstanceState.getInt(KEY_WINDOW);
            startPosition = savedInstanceState.getLong(KEY_POSITION);
        } else {
            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(this).build();
            // The unset markers stand until a type branch below sets a real window and position.
            clearStartPosition();
        }
        select_tracks_button = playerView.findViewById(R.id.select_tracks_button);

        select_tracks_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the track dialog for whichever trackSelector play() last built; the
                // dismiss listener does nothing.
                TrackSelectionDialog.createForTrackSelector(trackSelector, dialogInterface -> {

                }, false).show(getSupportFragmentManager(), null);
            }
        });
        // Immersive full-screen flags; onWindowFocusChanged applies the same set again.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            movieId = getIntent().getIntExtra("movieId", 0);
            selectedEpisode = getIntent().getIntExtra("selectedEpisode", 0);
            season = getIntent().getIntExtra("season", 0);
            url = getIntent().getStringExtra("url");
            Log.e("type", type);
            Log.e("getIntent", url);

            // None of the three start methods puts "title", so it stays empty unless the caller
            // adds the extra itself.
            title = getIntent().getStringExtra("title");
            if (title == null) {
                title = "";
            }
            if (type == null) {
                type = "";
            }
            subtitles = getIntent().getStringArrayExtra("subtitles");

            if (type != null) {
                // The movie's saved player time becomes the resume point, and it is also carried
                // in videoItem for a cast load.
                if (type.equals("movie")) {
                    mMovie = db.getMovieById(movieId);
                    if (mMovie != null) {
                        Log.e("getIntent", url);

                        int playerTime = mMovie.getPlayerTime();
                        videoItem = new VideoItem(url, mMovie.getStream_display_name(), mMovie.getMovie_image(), playerTime);
                        setAndPlay(url, mMovie.getStream_display_name(), mMovie.getMovie_image(), playerTime);
                    }
                } else if (type.equals("series")) {
                    mSeries = db.getSeriesById(movieId);
                    if (mSeries != null) {
                        // Duplicates are dropped through EpisodeModel.equals, and the list keeps
                        // the database order; setAndPlaySeries and onStop index it with
                        // selectedEpisode.
                        List<EpisodeModel> seasonEpisodes = db.getEpisodesBySeasonPlayer(movieId, season);
                        if (seasonEpisodes.size() > 0) {
                            episodeModels.clear();
                            for (EpisodeModel e : seasonEpisodes) {
                                if (!episodeModels.contains(e))
                                    episodeModels.add(e);
                            }
                        }
                        // selectedEpisode must be a valid index into episodeModels; the title
                        // takes the form "Series title - Episode name".
                        videoItem = new VideoItem(url, mSeries.getTitle() + " - " + episodeModels.get(selectedEpisode).getEpisode_name(), mSeries.getCover(), episodeModels.get(selectedEpisode).getPlayerTime());
                        setAndPlaySeries();
                    }
                } else if (type.equals("live")) {
                    videoItem = new VideoItem(url, title, "", 0);
                    startPosition = 0;
                    startWindow = 0;
                    initializeMediaSource();
                    play();
                } else {
                    videoItem = new VideoItem(url, title, "", 0);
                    Log.e("Url", url);
                    startPosition = 0;
                    startWindow = 0;
                    initializeMediaSource();
                    TextView t = playerView.findViewById(R.id.title_text);
                    t.setText(title);
                    if (mCastSession != null && mCastSession.isConnected()) {
                        loadRemoteMedia(videoItem.getPlayerTime(), true);
                    } else {
                        showResumeDialog();
                    }
                }
            } else {
                videoItem = new VideoItem(url, title, "", 0);
                Log.e("Url", url);
                startPosition = 0;
                startWindow = 0;
                initializeMediaSource();
                TextView t = playerView.findViewById(R.id.title_text);
                t.setText(title);
                if (mCastSession != null && mCastSession.isConnected()) {
                    loadRemoteMedia(videoItem.getPlayerTime(), true);
                } else {
                    showResumeDialog();
                }
            }
        }
        // Runs for every type; it dims the audio and subtitle buttons until onPlayerStateChanged
        // reaches STATE_READY.
        newViewClicks();
    }

    /**
     * Changes both the JVM default locale and the activity's resource configuration;
     * attachBaseContext applies the same language earlier, to the base context.
     */
    public static void setLocale(Activity activity, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Example: a saved playerTime of 600000 sets startPosition to 600000, so showResumeDialog
     * offers to resume at ten minutes or to start over.
     */
    private void setAndPlay(String movieUrl, String name, String cover, int playerTime) {
        url = movieUrl;
        TextView t = playerView.findViewById(R.id.title_text);
        t.setText(name);
        startPosition = playerTime;
        startWindow = 0;
        initializeMediaSource();
        if (mCastSession != null && mCastSession.isConnected()) {
            loadRemoteMedia(videoItem.getPlayerTime(), true);
        } else {
            showResumeDialog();
        }
    }

    /**
     * The episode's saved player time becomes the position in either mode.
     */
    private void setAndPlaySeries() {
        TextView t = playerView.findViewById(R.id.title_text);
        t.setText(mSeries.getTitle() + " - " + episodeModels.get(selectedEpisode).getEpisode_name());
        startPosition = episodeModels.get(selectedEpisode).getPlayerTime();

        // With autoplay on, the whole season is queued and play() seeks to window selectedEpisode.
        // Without it, only that episode's stream URL is loaded as window 0.
        if (helper.getAutoPlay()) {
            startWindow = selectedEpisode;
            initializeSeasonMediaSource();
        } else {
            startWindow = 0;
            url = episodeModels.get(selectedEpisode).getStream_url();
            initializeMediaSource();
        }

        if (mCastSession != null && mCastSession.isConnected()) {
            loadRemoteMedia(videoItem.getPlayerTime(), true);
        } else {
            showResumeDialog();
        }
    }

    /**
     * Builds the track selector, renderers and player, prepares the current source, seeks, and
     * starts playing; it does nothing when a player already exists or no source is set.
     */
    private void play() {
        if (player == null) {
            if (concatenatedMediaSource == null)
                return;
            trackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
            trackSelector.setParameters(trackSelectorParameters);
            player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)).setTrackSelector(trackSelector).build();
            playerView.setPlayer(player);
            player.prepare(concatenatedMediaSource);
            screenFitTV.setText("Normal");
            // Example: season autoplay with selectedEpisode 2 and a saved time of 30000 calls
            // seekTo(2, 30000); a single source with window 0 seeks only to the position.
            if (startWindow == 0) {
                player.seekTo(startPosition);
            } else {
                player.seekTo(startWindow, startPosition);
            }
            // Playback always starts on its own once prepared.
            player.setPlayWhenReady(true);
            // The listener is attached to each new player, so state, error and discontinuity
            // callbacks follow the player through rebuilds.
            player.addListener(this);
            // FILL matches the "Normal" label set above, and changeAspectRatio cycles onward from
            // that mode.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            // Live playback hides the controller entirely.
            if (type != null)
                if (type.equals("live"))
                    playerView.setUseController(false);

        }
    }

    private void updateStartPosition() {
        if (player != null) {
            startAutoPlay = player.getPlayWhenReady();
            startWindow = player.getCurrentWindowIndex();
            // Negative content positions are clamped to 0, so the next seek never goes before the
            // start.
            startPosition = Math.max(0, player.getContentPosition());
        }
    }

    private void clearStartPosition() {
        startAutoPlay = true;
        // C.INDEX_UNSET and C.TIME_UNSET mark that there is no resume point yet.
        startWindow = C.INDEX_UNSET;
        startPosition = C.TIME_UNSET;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system can clear the immersive flags when focus changes, so the same set is applied
        // again on each focus change.
        if (playerView != null)
            playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void updateTrackSelectorParameters() {
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    /**
     * The selector parameters and the position are captured before release(), because both are
     * read from the live objects; the next play() starts from them.
     */
    private void releasePlayer() {
        if (player != null) {
            updateTrackSelectorParameters();
            updateStartPosition();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        releasePlayer();
        clearStartPosition();
        setIntent(intent);
    }


    /**
     * Above API 23 the view resumes in onStart and the player is released in onStop, so playback
     * continues while the activity is visible but not focused.
     */
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            if (playerView != null)
                playerView.onResume();
        }
    }

    public void onResume() {
        super.onResume();
        if (Util.SDK_INT <= 23 || player == null) {
            // A player released by onPause or onStop is still set on the view: a new one goes on
            // where it left off.
            if (playerView != null && playerView.getPlayer() != null)
                play();
            if (playerView != null)
                playerView.onResume();
        }
        // Registered here and removed in onPause, so session events arrive only while the activity
        // is in the foreground.
        if (mCastContext != null) {
            mCastContext.getSessionManager().addSessionManagerListener(mSessionManagerListener, CastSession.class);
        }
        if (mCastSession != null && mCastSession.isConnected()) {
            updatePlaybackLocation(PlaybackLocation.REMOTE);
        } else {
            updatePlaybackLocation(PlaybackLocation.LOCAL);
        }
    }

    public void onPause() {
        super.onPause();
        // At API 23 and below the player is released as soon as the activity pauses, and onResume
        // rebuilds it.
        if (Util.SDK_INT <= 23) {
            if (playerView != null)
                playerView.onPause();
            releasePlayer();
        }
        if (mCastContext != null) {
            mCastContext.getSessionManager().removeSessionManagerListener(mSessionManagerListener, CastSession.class);
        }
    }

    @Override
    protected void onDestroy() {
        // The route scan started in onCreate ends with the screen.
        if (routerCallback != null)
            MediaRouter.getInstance(this).removeCallback(routerCallback);
        super.onDestroy();
    }

    /**
     * Progress is saved before releasePlayer because it reads the live player; live and untyped
     * playback save nothing.
     */
    public void onStop() {
        if (player != null && type != null) {
            long totalDuration = player.getDuration();
            long currentTime = 0;
            // Near the end, the saved position is reset so the next start begins from zero
            if (player.getDuration() - player.getCurrentPosition() > 120000) {
                currentTime = player.getCurrentPosition();
            }
            if (type.equals("movie")) {
                if (mMovie != null) {
                    // Both the position and the duration are stored in milliseconds as int,
                    // alongside the time of the save.
                    db.updateMovie(mMovie.getId(), (int) currentTime, (int) totalDuration, System.currentTimeMillis());
                    db.updateLU(mMovie.getId(), (int) currentTime, (int) totalDuration);
                }

            } else if (type.equals("series")) {
                EpisodeModel e = episodeModels.get(selectedEpisode);
                if (e != null) {
                    // Records which episode index was last watched for the series, then stores the
                    // position for that episode itself.
                    db.updateSeries(mSeries.getId(), selectedEpisode, System.currentTimeMillis());
                    db.updateEpisode(e.getId(), (int) currentTime, (int) totalDuration, System.currentTimeMillis());
                }

            }
        }

        // Above API 23 the view pause and the player release happen here, after the progress write
        // that needs the player.
        if (Util.SDK_INT > 23) {
            if (playerView != null)
                playerView.onPause();
            releasePlayer();
        }
        // A live retry pending here is made by onResume, which builds the player again.
        if (toastTimer != null)
            toastTimer.cancel();
        super.onStop();

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The parameters and position are read from the live player before saving, so the Bundle
        // holds current values rather than those left by the last release.
        updateTrackSelectorParameters();
        updateStartPosition();
        outState.putParcelable(KEY_TRACK_SELECTOR_PARAMETERS, trackSelectorParameters);
        outState.putBoolean(KEY_AUTO_PLAY, startAutoPlay);
        outState.putInt(KEY_WINDOW, startWindow);
        outState.putLong(KEY_POSITION, startPosition);
    }


    // PlaybackPreparer implementation

    @Override
    public void preparePlayback() {
    }


    // PlayerControlView.VisibilityListener implementation

    @Override
    public void onVisibilityChange(int visibility) {
    }

    private void openTrackSelector() {
        TrackSelectionDialog.createForTrackSelector(trackSelector, null, false).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onPlayerError(@NonNull ExoPlaybackException error) {
        // Only live streams react beyond logging, by starting a countdown that retries playback;
        // the other types keep only the error the view shows.
        Log.i(TAG, "error Exo: " + error);
        if (type.equals("live")) {
            showErrorToast();
        }
    }

    /**
     * Always wraps a single item in concatenatedMediaSource, so play() handles single URLs and
     * whole seasons the same way. Any URL containing ".m3u8", even in its query, is treated as
     * HLS.
     */
    private void initializeMediaSource() {
        concatenatedMediaSource = new ConcatenatingMediaSource();
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "yourApplicationName"));
        MediaSource mediaSource;
        if (url.contains(".m3u8")) {
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
        } else {
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
        }
        // Example: two subtitle URLs produce Merging(Merging(video, sub1), sub2), so every track
        // is played alongside the video.
        if (subtitles != null) {
            for (String sub : subtitles) {

                // Every subtitle is given the same TTML format, the default selection flag and the
                // language "en".
                Format subtitleFormat = Format.createTextSampleFormat(null, MimeTypes.APPLICATION_TTML, C.SELECTION_FLAG_DEFAULT, "en");
                MediaSource subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory).
                        createMediaSource(Uri.parse(sub), subtitleFormat, C.TIME_UNSET);
                mediaSource = new MergingMediaSource(mediaSource, subtitleSource);
            }
        }

        concatenatedMediaSource.addMediaSource(mediaSource);

    }

    /**
     * Queues one progressive source per episode, each tagged with its EpisodeModel, so window
     * index i plays episodeModels.get(i) and onPositionDiscontinuity can read the tag.
     */
    public void initializeSeasonMediaSource() {
        concatenatedMediaSource = new ConcatenatingMediaSource();
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "yourApplicationName"));
        for (EpisodeModel e : episodeModels) {
            helper.getUrl();
            helper.getUserName();
            helper.getPassword();
            e.getId();
            e.getContainer_extension();
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).
                    setTag(e).
                    createMediaSource(Uri.parse(e.getStream_url()));
            concatenatedMediaSource.addMediaSource(mediaSource);
        }
    }

    /**
     * mPlaybackState is set to IDLE when a Cast session drops.
     */
    public enum PlaybackState {
        PLAYING, PAUSED, BUFFERING, IDLE
    }

    /**
     * mLocation records whether playback is meant to be on this device or on a Cast receiver.
     */
    public enum PlaybackLocation {
        LOCAL,
        REMOTE
    }

    /**
     * Runs on seeks and on moves between windows. It reacts only when the window index differs
     * from selectedEpisode and the current source carries a tag. In this class only
     * initializeSeasonMediaSource sets tags, and the cast assumes every tag is an EpisodeModel.
     */
    @Override
    public void onPositionDiscontinuity(int reason) {
        int lastSeenWindowIndex = player.getCurrentWindowIndex();
        EpisodeModel mediaTag = (EpisodeModel) player.getCurrentTag();
        // Example: the season plays on from episode 2 into window 3. selectedEpisode becomes 3,
        // the title and videoItem show that episode, and onStop then saves progress for episode 3.
        if (mediaTag != null && selectedEpisode != lastSeenWindowIndex) {
            selectedEpisode = lastSeenWindowIndex;
            TextView t = playerView.findViewById(R.id.title_text);
            t.setText(mSeries.getTitle() + " - " + mediaTag.getEpisode_name());
            videoItem = new VideoItem(url, mSeries.getTitle() + " - " + mediaTag.getEpisode_name(), mediaTag.getSeries_image(), 0);
            Toast.makeText(this, mSeries.getTitle() + " - " + mediaTag.getEpisode_name(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Every path returns the general_error string with the code 0, and it hides the loading
     * spinner as a side effect each time the view asks for a message.
     */
    private class PlayerErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            String errorString = getString(R.string.general_error);
            loadingView.setVisibility(View.GONE);
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    // Special case for decoder initialization failures.
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                            (MediaCodecRenderer.DecoderInitializationException) cause;
                    if (decoderInitializationException.codecInfo == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = getString(R.string.general_error);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString =
                                    getString(R.string.general_error);
                        } else {
                            errorString =
                                    getString(R.string.general_error);
                        }
                    } else {
                        errorString =
                                getString(R.string.general_error);
                    }
                }
            }
            return Pair.create(0, errorString);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Each change of state arrives here, from every player that play() builds.
        switch (playbackState) {
            case Player.STATE_IDLE:
                Log.i(TAG, "playbackState:STATE_IDLE");
                break;
            case Player.STATE_BUFFERING:
                Log.i(TAG, "playbackState:STATE_BUFFERING");
                break;
            case Player.STATE_READY:
                // The audio and subtitle controls dimmed in newViewClicks become usable once
                // tracks are known.
                audioBtn.setEnabled(true);
                audioBtn.setAlpha(1f);
                audioTV.setAlpha(1f);
                subtitleBtn.setEnabled(true);
                subtitleBtn.setAlpha(1f);
                subtitleTV.setAlpha(1f);
                Log.i(TAG, "playbackState:STATE_READY");
                loadingView.setVisibility(View.GONE);

                SubtitleView csView = playerView.getSubtitleView();
                if (csView != null) {
                    // The font size comes from preferences in dip, and it is applied again each
                    // time the player reaches READY.
                    csView.setFixedTextSize(TypedValue.COMPLEX_UNIT_DIP, helper.getSubtitleFontSize());
                    // White bold text with a black outline, and transparent background and window
                    // colors, apply regardless of the styles embedded in the stream, which the
                    // next call turns off.
                    CaptionStyleCompat captionStyle = new CaptionStyleCompat(Color.WHITE,
                            Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE,
                            Color.BLACK, Typeface.defaultFromStyle(Typeface.BOLD));
                    csView.setApplyEmbeddedStyles(false);
                    csView.setStyle(captionStyle);
                }
                break;
            case Player.STATE_ENDED:
                Log.i(TAG, "playbackState:STATE_ENDED");
                // Live streams play again, on a new player, when they end. Every other type closes
                // the activity.
                if (type.equals("live")) {
                    releasePlayer();
                    play();
                } else {
                    finish();
                }
                break;
        }
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel; for example, 15 dp at density 1.5 gives 22.5 + 0.5, which
        // is 23.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key pressed while the controller is hidden resets the MotionLayout to its start
        // state, with the playback controls row, and shows the controller; the event then still
        // goes to super.
        if (!playerView.isControllerVisible()) {
            motionLayout.setProgress(0.0f);
            playerView.showController();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setupCastListener() {
        // Started, resumed and resuming sessions count as connected; ended sessions and failed
        // starts or resumes count as disconnected; the other callbacks do nothing.
        mSessionManagerListener = new SessionManagerListener<CastSession>() {

            @Override
            public void onSessionEnded(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                onApplicationConnected(session);
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                onApplicationConnected(session);
            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionStarting(CastSession session) {
            }

            @Override
            public void onSessionEnding(CastSession session) {
            }

            @Override
            public void onSessionResuming(CastSession session, String sessionId) {
                onApplicationConnected(session);
            }

            @Override
            public void onSessionSuspended(CastSession session, int reason) {
            }

            private void onApplicationConnected(CastSession castSession) {
                mCastSession = castSession;

                // A running local player is stopped and its position handed to the receiver, which
                // then takes over playback; the method returns before refreshing the options menu.
                if (player != null) {
                    player.stop();
                    loadRemoteMedia((int) player.getCurrentPosition(), true);
                    return;
                }
                PlayerExo.this.supportInvalidateOptionsMenu();
            }

            private void onApplicationDisconnected() {
                // Sets the location to LOCAL here and again in the line after next, and marks
                // playback as idle.
                updatePlaybackLocation(PlaybackLocation.LOCAL);
                mPlaybackState = PlaybackState.IDLE;
                mLocation = PlaybackLocation.LOCAL;

            }
        };
    }

    private void updatePlaybackLocation(PlaybackLocation location) {
        mLocation = location;
    }

    /**
     * Returns silently without a session or client. When the load's first status update arrives,
     * the one-shot callback opens the expanded controls and unregisters itself. Independently,
     * finishRunnable closes this activity one second later.
     */
    private void loadRemoteMedia(int position, boolean autoPlay) {
        if (mCastSession == null) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();

        if (remoteMediaClient == null) {
            return;
        }
        remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
            @Override
            public void onStatusUpdated() {
                Intent intent = new Intent(PlayerExo.this, ExpandedControlsActivity.class);
                PlayerExo.this.startActivity(intent);
                remoteMediaClient.unregisterCallback(this);
            }
        });

        // The position is in milliseconds, taken from the saved player time or from the local
        // player.
        remoteMediaClient.load(new MediaLoadRequestData.Builder()
                .setMediaInfo(buildMediaInfo())
                .setAutoplay(autoPlay)
                .setCurrentTime(position).build());
        // The activity closes one second later whether or not the receiver has answered.
        handler.postDelayed(finishRunnable, 1000);

    }


    /**
     * A single shared instance, so every call to postDelayed queues the same finish.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };


    /**
     * videoItem must already be set. Every item is sent as a buffered stream, its content type taken
     * from the URL's extension.
     */
    private MediaInfo buildMediaInfo() {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        movieMetadata.putString(MediaMetadata.KEY_TITLE, videoItem.getTitle());

        // The image URL is parsed as given and comes from the movie, series or episode cover.
        movieMetadata.addImage(new WebImage(Uri.parse(videoItem.getImageUrl())));

        return new MediaInfo.Builder(videoItem.getUrl())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(videoItem.getUrl())))
                .setMetadata(movieMetadata)
                .build();
    }

    /**
     * Starts an active scan for routes that match this app's Cast id; the callback shows or hides
     * the route button as routes change, and onDestroy removes it.
     */
    private void startSearchForDevicesAndCast() {

        MediaRouter mediaRouter = MediaRouter.getInstance(this);
        mediaRouter.getRoutes().size();
        mediaRouter.getRoutes();

        MediaRouteSelector mediaRouteSelector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(getString(R.string.app_id)))
                .build();
        mediaRouter.addCallback(mediaRouteSelector, routerCallback = new MediaRouter.Callback() {

            public int mRouteCount = 0;
            @Override
            public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
                super.onRouteChanged(router, route);
                // The button is visible whenever the router lists at least one route, checked each
                // time a route changes.
                if (router.getRoutes().size() > 0) {
                    mediaRouteButton.setVisibility(View.VISIBLE);
                } else {
                    mediaRouteButton.setVisibility(View.GONE);
                }
            }
        }, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
    }

    private void colorCast() {
        Context castContext = new ContextThemeWrapper(this, R.style.Theme_MediaRouter);
        // Posting defers the styling until the button has been laid out.
        this.mediaRouteButton.post(new Runnable() {
            @Override
            public void run() {
                TypedArray a = castContext.obtainStyledAttributes(null,
                        androidx.mediarouter.R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0);
                // Index of the remote indicator drawable in the MediaRouteButton styleable
                Drawable drawable = a.getDrawable(androidx.mediarouter.R.styleable.MediaRouteButton_externalRouteEnabledDrawable);
                // The drawable is read before recycle, so it stays usable for the tint and the
                // button.
                a.recycle();

                // Tints the remote indicator with the app's accent color.
                DrawableCompat.setTint(drawable, ContextCompat.getColor(PlayerExo.this, R.color.colorAccent));
                PlayerExo.this.mediaRouteButton.setRemoteIndicatorDrawable(drawable);
            }
        });
    }

    private void showResumeDialog() {
        // Example: a saved time of 0 plays at once, while 45000 shows the choice between resuming
        // at 45 seconds and starting over.
        if (startPosition == 0) {
            play();
        } else {
            android.view.LayoutInflater li = android.view.LayoutInflater.from(this);
            View promptsView = li.inflate(R.layout.resume_dialog_layout, null);

            TextView resumeAction = promptsView.findViewById(R.id.resumeAction);
            TextView startOverAction = promptsView.findViewById(R.id.startOverAction);
            // Off phones the options are made focusable so a D-pad can reach them.
            if (ExtenstionsKt.getDeviceType(this) != Constants.DeviceType.Phone.getValue()) {
                resumeAction.setFocusable(true);
                resumeAction.setFocusableInTouchMode(true);

                startOverAction.setFocusable(true);
                startOverAction.setFocusableInTouchMode(true);
            }

            AlertDialog alertDialog = new AlertDialog.Builder(this).create();

            // setContentView comes after show() because AlertDialog installs its own layout when
            // first shown, which would replace content set earlier; the window is sized to fill
            // the screen with a transparent background.
            alertDialog.show();
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            alertDialog.setContentView(promptsView);
            // Cancelling with Back closes the dialog without calling play().
            alertDialog.setCancelable(true);

            resumeAction.setOnClickListener(v -> {
                play();
                alertDialog.dismiss();
            });
            startOverAction.setOnClickListener(v -> {
                // Starting over keeps the window, so with season autoplay the chosen episode plays
                // from its beginning.
                startPosition = 0;
                play();
                alertDialog.dismiss();
            });
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Hilt injects helper only during onCreate, so this earlier hook reads the language
        // through its own PreferencesHelper.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, new PreferencesHelper(newBase).getLanguage()));
    }

    private void showErrorToast() {
        // Cancelling first means repeated errors restart a single countdown rather than stacking
        // timers.
        if (toastTimer != null)
            toastTimer.cancel();
        // Over 5000 ms with 1000 ms ticks, each tick shows the whole seconds left, for example
        // 4998 ms becomes 4, and onFinish retries playback.
        toastTimer =new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                Toast.makeText(getApplicationContext(), "Voltamos em  " + l / 1000 + " S ! ", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                // The failed player is let go, so play() builds a new one.
                releasePlayer();
                play();
            }
        }.start();

    }

    /**
     * Two rows share the screen: focusing or clicking bottomBtn shows the tools row and animates
     * to the end state, while topBtn returns to the start state and the controls row.
     */
    void newViewClicks() {
        audioBtn.setEnabled(false);
        audioBtn.setAlpha(0.4f);
        audioTV.setAlpha(0.4f);
        subtitleBtn.setEnabled(false);
        subtitleBtn.setAlpha(0.4f);
        subtitleTV.setAlpha(0.4f);
        bottomBtn.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                toolsLayout2.setVisibility(View.VISIBLE);
                // Focus moves to liveBtn so a D-pad lands inside the row it just opened.
                liveBtn.requestFocus();
                motionLayout.transitionToEnd();
            }
        });
        bottomBtn.setOnClickListener(v -> {
            toolsLayout2.setVisibility(View.VISIBLE);
            liveBtn.requestFocus();
            motionLayout.transitionToEnd();

        });
        topBtn.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                controlsLayout2.setVisibility(View.VISIBLE);
                motionLayout.transitionToStart();
            }
        });
        topBtn.setOnClickListener(v -> {
            controlsLayout2.setVisibility(View.VISIBLE);
            motionLayout.transitionToStart();

        });

        motionLayout.setTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {
            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {
            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int i) {
                // At the start state the tools row is hidden and focus goes to play or pause; when
                // both are visible, pause is checked last and ends up with focus.
                if (i == R.id.start) {
                    toolsLayout2.setVisibility(View.GONE);
                    if (exo_play.getVisibility() == View.VISIBLE) {
                        exo_play.requestFocus();
                    }
                    if (exo_pause.getVisibility() == View.VISIBLE)
                        exo_pause.requestFocus();

                }
                if (i == R.id.end) {
                    // At the end state the controls row is hidden, which leaves only the tools
                    // row.
                    controlsLayout2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {
            }
        });
    }

    /**
     * Opens TrackSelectionDialog on the current trackSelector; it differs from openSubtitleTracks
     * only in the final flag.
     */
    @OnClick(R.id.audioBtn)
    void openAudioTracks() {
        TrackSelectionDialog.createForTrackSelector(trackSelector, null, false).show(getSupportFragmentManager(), null);

    }

    @OnClick(R.id.subtitleBtn)
    void openSubtitleTracks() {
        TrackSelectionDialog.createForTrackSelector(trackSelector, null, true).show(getSupportFragmentManager(), null);

    }

    /**
     * Cycles FILL, ZOOM, FIXED_WIDTH, FIXED_HEIGHT and back to FILL, with the label updated to
     * match. Example: a tap from "Normal" gives "Zoom". Any other mode, such as FIT, is left
     * unchanged.
     */
    @OnClick(R.id.screenFitBtn)
    void changeAspectRatio() {
        switch (playerView.getResizeMode()) {
            case AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                screenFitTV.setText("Fixed Height");
                break;
            case AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                screenFitTV.setText("Normal");
                break;
            case AspectRatioFrameLayout.RESIZE_MODE_FILL:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                screenFitTV.setText("Zoom");
                break;
            case AspectRatioFrameLayout.RESIZE_MODE_ZOOM:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                screenFitTV.setText("Fixed Width");
                break;
        }

    }

    @OnClick(R.id.settingsBtn)
    void openSettings() {
        // Opens the app's settings dialog over the player without stopping playback.
        SettingsDialog.newInstance().show(getSupportFragmentManager(), null);

    }
}
