/*
 * Sets up a screen that pairs an ExoPlayer view with a guide grid, programme title and
 * description, and a clock. onCreate only sets the layout and binds the views; no playback, guide
 * loading or listeners are wired here. The preferences helper arrives through the generated base
 * class during super.onCreate.
 */
package com.velvenor.app.ui.liveWithGuide;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.PlayerView;
import com.hmaserv.guideview.ui.GuideView;
import com.velvenor.app.R;
import com.velvenor.app.data.storage.local.PreferencesHelper;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Live TV with a programme guide grid beside the player. Holds the views its layout binds and the
 * injected preferences; nothing in the app starts it yet.
 */
@AndroidEntryPoint
public class NewGuideActivity extends Hilt_NewGuideActivity {
    /**
     * Package-private because NewGuideActivity_MembersInjector assigns it directly. Its value is
     * in place once super.onCreate returns.
     */
    @Inject
    PreferencesHelper helper;

    /**
     * These bound fields stay null until ButterKnife.bind runs. Binding throws if the layout lacks
     * any of these ids.
     */
    @BindView(R.id.epgTitleLayout)
    ConstraintLayout epgTitleLayout;
    @BindView(R.id.epg_title)
    TextView epg_title;
    @BindView(R.id.epg_disc)
    TextView epg_disc;
    @BindView(R.id.channelName)
    TextView channelName;
    @BindView(R.id.epgLoading)
    ProgressBar epgLoading;
    @BindView(R.id.guideView)
    GuideView guideView;
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.main_media_frame)
    FrameLayout main_media_frame;
    @BindView(R.id.full_screen)
    FrameLayout full_screen;
    @BindView(R.id.player_progress)
    ProgressBar player_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_guide);
        // Must come after setContentView, since binding looks each id up in the view tree that
        // call created.
        ButterKnife.bind(this);
    }
}
