/*
 * Binds the TV live-player layout to its views without data expressions, using the same slot
 * scheme as the phone binding plus a channel-number panel. A static table maps each view id to a
 * slot in the array filled by mapBindings, and the private constructor casts those slots into the
 * superclass fields, with slot 0 as the root ConstraintLayout. A single dirty-flag long, guarded
 * by this object's lock, tracks whether a pass is pending; invalidateAll sets it and schedules
 * executeBindings, which just clears it.
 */
package com.velvenor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvenor.app.R;

public class LivePlayerLayoutTvBindingImpl extends LivePlayerLayoutTvBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 18 match the phone layout. Slots 19 to 21 hold the channel-number layout and
        // its two text views, which appear only here. Every slot must match a cast in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_video_view, 1);
        sViewsWithIds.put(R.id.submenuLayout, 2);
        sViewsWithIds.put(R.id.liveCategoriesRV, 3);
        sViewsWithIds.put(R.id.liveChannelsRV, 4);
        sViewsWithIds.put(R.id.channel_info_layout, 5);
        sViewsWithIds.put(R.id.current_time, 6);
        sViewsWithIds.put(R.id.second_layout, 7);
        sViewsWithIds.put(R.id.channel_info_logo, 8);
        sViewsWithIds.put(R.id.channel_num, 9);
        sViewsWithIds.put(R.id.channel_name, 10);
        sViewsWithIds.put(R.id.tv_group_name, 11);
        sViewsWithIds.put(R.id.tv_VideoSize, 12);
        sViewsWithIds.put(R.id.more_info_layout, 13);
        sViewsWithIds.put(R.id.epglayout, 14);
        sViewsWithIds.put(R.id.info_now_title, 15);
        sViewsWithIds.put(R.id.info_next_title, 16);
        sViewsWithIds.put(R.id.info_next_time, 17);
        sViewsWithIds.put(com.newtourovod.app.R.id.progress, 18);
        sViewsWithIds.put(com.newtourovod.app.R.id.channelNumberLayout, 19);
        sViewsWithIds.put(R.id.tvChannelNumber, 20);
        sViewsWithIds.put(com.newtourovod.app.R.id.tvChannelName, 21);
    }

    public LivePlayerLayoutTvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot count: the highest slot, 21, plus one. Any new entry in the table must
        // raise this value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LivePlayerLayoutTvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // bindings[19] is passed fifth, right after the channel-number TextView, and bindings[21]
        // comes before bindings[20].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Removes the layout tag from the root view so that setRootTag can attach this binding to
        // it.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Schedules the initial pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing with the clear in executeBindings when they run on
        // different threads.
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no variables or expressions feed these
            // views.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts fully set; the constructor's invalidateAll then replaces it with 1. Nonzero means a
     * rebind is still pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
