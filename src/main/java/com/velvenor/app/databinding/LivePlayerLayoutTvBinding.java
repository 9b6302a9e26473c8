/*
 * Keeps typed, final references to the views of the TV live-player layout, set once by the
 * protected constructor that a subclass calls with each view found after inflation. It declares
 * the same nineteen view fields as the phone binding, with the same names and types, plus
 * channelNumberLayout, tvChannelName and tvChannelNumber. Both classes extend only ViewDataBinding
 * and share no type for these fields, so code that works with either layout has to handle each
 * binding class on its own.
 */
package com.velvenor.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Views of the TV live-player layout: the phone layout's views plus the channel-number overlay.
 */
public abstract class LivePlayerLayoutTvBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout channelInfoLayout;

  @NonNull
  public final ImageView channelInfoLogo;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView channelNum;

  /**
   * The container of the channel-number overlay; like the other fields, it is present in the TV
   * layout in every configuration.
   */
  @NonNull
  public final LinearLayout channelNumberLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final LinearLayout epglayout;

  @NonNull
  public final TextView infoNextTime;

  @NonNull
  public final TextView infoNextTitle;

  @NonNull
  public final TextView infoNowTitle;

  @NonNull
  public final RecyclerView liveCategoriesRV;

  @NonNull
  public final RecyclerView liveChannelsRV;

  @NonNull
  public final PlayerView liveVideoView;

  @NonNull
  public final ConstraintLayout moreInfoLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout submenuLayout;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvChannelNumber;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvVideoSize;

  /**
   * This uses the same parameter scheme as the phone binding, with the three overlay views slotted
   * into their alphabetical places among the other nineteen.
   */
  protected LivePlayerLayoutTvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout channelInfoLayout,
      ImageView channelInfoLogo,
      TextView channelName,
      TextView channelNum,
      LinearLayout channelNumberLayout,
      ConstraintLayout contentLayout,
      TextView currentTime,
      LinearLayout epglayout,
      TextView infoNextTime,
      TextView infoNextTitle,
      TextView infoNowTitle,
      RecyclerView liveCategoriesRV,
      RecyclerView liveChannelsRV,
      PlayerView liveVideoView,
      ConstraintLayout moreInfoLayout,
      ProgressBar progress,
      LinearLayout secondLayout,
      LinearLayout submenuLayout,
      TextView tvChannelName,
      TextView tvChannelNumber,
      TextView tvGroupName,
      TextView tvVideoSize) {
    // _localFieldCount reaches the base class, which sizes its listeners for observed variables
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.channelInfoLayout = channelInfoLayout;
    this.channelInfoLogo = channelInfoLogo;
    this.channelName = channelName;
    this.channelNum = channelNum;
    this.channelNumberLayout = channelNumberLayout;
    this.contentLayout = contentLayout;
    this.currentTime = currentTime;
    this.epglayout = epglayout;
    this.infoNextTime = infoNextTime;
    this.infoNextTitle = infoNextTitle;
    this.infoNowTitle = infoNowTitle;
    this.liveCategoriesRV = liveCategoriesRV;
    this.liveChannelsRV = liveChannelsRV;
    this.liveVideoView = liveVideoView;
    this.moreInfoLayout = moreInfoLayout;
    this.progress = progress;
    this.secondLayout = secondLayout;
    this.submenuLayout = submenuLayout;
    this.tvChannelName = tvChannelName;
    this.tvChannelNumber = tvChannelNumber;
    this.tvGroupName = tvGroupName;
    this.tvVideoSize = tvVideoSize;
  }
}
