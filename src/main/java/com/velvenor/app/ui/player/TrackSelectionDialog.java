/*
 * createForTrackSelector stores the selector, the dismiss listener and the mode. onCreateDialog
 * reads the mapped track info once and builds a scrolling column with one titled
 * TrackSelectionView per listed renderer, recording each view with its renderer index. Pressing OK
 * calls apply, which turns those views' states into new selector parameters, using the same
 * mapped-info snapshot the views were built from. Cancel changes nothing, and every dismissal is
 * forwarded to the optional listener.
 */
package com.velvenor.app.ui.player;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the tracks the player's DefaultTrackSelector has mapped and applies the choice on OK:
 * the text tracks when textTracks is set, the video and audio tracks otherwise.
 */
public final class TrackSelectionDialog extends DialogFragment {

    @Nullable
    private DefaultTrackSelector trackSelector;
    @Nullable
    private DialogInterface.OnDismissListener onDismissListener;
    private boolean textTracks;

    /**
     * Parallel lists: entry k of each belongs to the same renderer. apply walks them together, so
     * they must always be added in pairs.
     */
    private final List<Integer> rendererIndices = new ArrayList<>();
    private final List<TrackSelectionView> trackViews = new ArrayList<>();

    /**
     * The values are set on fields of a no-argument instance rather than passed as fragment
     * arguments.
     */
    public static TrackSelectionDialog createForTrackSelector(
            DefaultTrackSelector trackSelector,
            @Nullable DialogInterface.OnDismissListener onDismissListener,
            boolean textTracks) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        dialog.textTracks = textTracks;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels: at density 2.0 the padding is 32 px, and each title gets 16 px
        // above and below.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, 0);

        // After the fragment is recreated the selector is gone, so the dialog then lists nothing.
        MappedTrackInfo info = trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
        if (info != null) {
            DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
            for (int i = 0; i < info.getRendererCount(); i++) {
                int type = info.getRendererType(i);
                TrackGroupArray groups = info.getTrackGroups(i);
                // For example, with textTracks false a text renderer at index 2 is skipped, and
                // index 2 never enters rendererIndices.
                if (groups.length == 0 || !isListed(type)) continue;

                TextView title = new TextView(context);
                title.setText(titleOf(type));
                title.setPadding(0, padding / 2, 0, padding / 2);
                content.addView(title);

                TrackSelectionView view = new TrackSelectionView(context);
                // Only text offers a "none" choice, and only video may combine several tracks of a
                // group for adaptive playback.
                view.setShowDisableOption(type == C.TRACK_TYPE_TEXT);
                view.setAllowAdaptiveSelections(type == C.TRACK_TYPE_VIDEO);
                // An existing override preselects its tracks. With none, the view shows the
                // selector's default choice.
                DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(i, groups);
                // No comparator and no listener are passed, so state is read from the view only
                // when OK is pressed.
                view.init(info, i, parameters.getRendererDisabled(i),
                        override == null ? Collections.emptyList() : Collections.singletonList(override),
                        null, null);
                content.addView(view);
                rendererIndices.add(i);
                trackViews.add(view);
            }
        }
        // Also reached when the selector is missing or has mapped no tracks yet.
        if (trackViews.isEmpty()) {
            TextView none = new TextView(context);
            none.setText(com.google.android.exoplayer2.ui.R.string.exo_track_selection_none);
            content.addView(none);
        }

        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        // The OK lambda captures info from this call, so apply resolves track groups against what
        // the views show.
        return new AlertDialog.Builder(context)
                .setView(scroll)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> apply(info))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * With textTracks true, only text is listed; with false, video and audio are. Any other type
     * is never listed.
     */
    private boolean isListed(int type) {
        return textTracks ? type == C.TRACK_TYPE_TEXT
                : type == C.TRACK_TYPE_VIDEO || type == C.TRACK_TYPE_AUDIO;
    }

    /**
     * Every type except video and audio gets the text title, but isListed lets only text reach
     * this case.
     */
    private static int titleOf(int type) {
        if (type == C.TRACK_TYPE_VIDEO) return com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_video;
        if (type == C.TRACK_TYPE_AUDIO) return com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_audio;
        return com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_text;
    }

    /**
     * Without a selector or mapped info there are no views to apply, so the parameters stay as
     * they were.
     */
    private void apply(@Nullable MappedTrackInfo info) {
        if (trackSelector == null || info == null) return;
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
        for (int k = 0; k < trackViews.size(); k++) {
            int renderer = rendererIndices.get(k);
            TrackSelectionView view = trackViews.get(k);
            builder.setRendererDisabled(renderer, view.getIsDisabled());
            // Old overrides are cleared first, so a view with no choice returns its renderer to
            // default selection.
            builder.clearSelectionOverrides(renderer);
            List<DefaultTrackSelector.SelectionOverride> overrides = view.getOverrides();
            // Only the first override is applied; any others the view returns are dropped.
            if (!overrides.isEmpty()) {
                builder.setSelectionOverride(renderer, info.getTrackGroups(renderer), overrides.get(0));
            }
        }
        // A single update applies all listed renderers together.
        trackSelector.setParameters(builder);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called after OK, Cancel, or any other dismissal.
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }
}
