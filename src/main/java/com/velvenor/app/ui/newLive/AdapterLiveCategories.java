/*
 * Shows live categories in a RecyclerView whose row layout depends on the device type, and reports
 * both clicks and lasting focus to an ICategoriesCallback. clickedPosition marks the selected
 * category: its inner container gets a highlighted background and, when focus is enabled, it
 * requests focus when bound. The flag set through setFocus controls whether rows can take focus,
 * and it affects only rows bound afterwards. setCategories replaces the list and refreshes every
 * row.
 */
package com.velvenor.app.ui.newLive;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvenor.app.R;
import com.velvenor.app.data.model.live.LiveCategoriesModel;

import java.util.ArrayList;
import java.util.List;

public class AdapterLiveCategories
        extends RecyclerView.Adapter<AdapterLiveCategories.MoviesCategoriesViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 until setCategories is called.
     */
    private List<LiveCategoriesModel> categories = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private int scrollToPosition;
    public ICategoriesCallback iCategoriesCallback;
    /**
     * -1 means no category is selected, so no row is highlighted until a click or
     * setScrollToPosition.
     */
    private int clickedPosition = -1;
    /**
     * When false, bound rows are made non-focusable and the selected row does not request focus.
     */
    private Boolean focus = true;
    public static final int DEVICE_TYPE_PHONE = 0;
    public static final int DEVICE_TYPE_TV = 1;
    public static final int DEVICE_TYPE_TABLET = 2;

    AdapterLiveCategories(Context mContext, ICategoriesCallback iCategoriesCallback) {
        this.mContext = mContext;
        this.iCategoriesCallback = iCategoriesCallback;
    }

    public List<LiveCategoriesModel> getCategories() {
        return categories;
    }

    public void setCategories(List<LiveCategoriesModel> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        layoutManager = recyclerView.getLayoutManager();
    }


    /**
     * Uses the same check as the channel adapter: no touchscreen means TV, and otherwise the
     * device_type resource decides.
     */
    public static int getDeviceType(Context mContext) {
        boolean isTouchscreen = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
        int deviceType = mContext.getResources().getInteger(R.integer.device_type);
        if (isTouchscreen)
            return deviceType;
        else
            return DEVICE_TYPE_TV;
    }

    @NonNull
    @Override
    public MoviesCategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        int deviceType = getDeviceType(mContext);
        switch (deviceType) {
            case DEVICE_TYPE_TV:
            case DEVICE_TYPE_TABLET:
                return new MoviesCategoriesViewHolder(
                        LayoutInflater.from(mContext).inflate(R.layout.item_live_categories_tv_horizontal, viewGroup, false));
            case DEVICE_TYPE_PHONE:
                return new MoviesCategoriesViewHolder(
                        LayoutInflater.from(mContext).inflate(R.layout.item_live_categories_phone_horizontal, viewGroup, false));
            default:
                return new MoviesCategoriesViewHolder(
                        LayoutInflater.from(mContext).inflate(R.layout.item_live_categories_tv_horizontal, viewGroup, false));

        }
    }

    @Override
    public void onBindViewHolder(@NonNull MoviesCategoriesViewHolder holder, int position) {
        LiveCategoriesModel category = categories.get(position);

        // Applied on every bind, so a change made through setFocus reaches a row only when that
        // row is rebound.
        if (focus)
            holder.layout.setFocusable(true);
        else
            holder.layout.setFocusable(false);

        holder.tv_movie_category_name_item.setText(category.getCategoryName());

        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.app_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        // The icon address is built from the category id; for example, id 12 loads a file named
        // 12.png from the live logos path.
        Glide.with(mContext).load("http://media.example/live/livelogos/"+category.getCategoryId()+".png").apply(options).into(holder.categoryIcon);

        // The listener is replaced on every bind and captures `position` from that bind.
        holder.layout.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                holder.layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_focused2));
                // report the focus only if it is still held after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A row that loses focus within 100 ms, as when focus moves on quickly, is
                        // never reported.
                        if (holder.layout.hasFocus()) {
                            // Reports the position captured at bind time, which can differ from
                            // the current adapter position if the list has changed since then.
                            iCategoriesCallback.CategoryFocused(position);
                        }
                    }
                },100);
                // Set at once, before the delayed report runs.
                scrollToPosition = position;
            } else {
                holder.layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
            }
        });

        // Only the selected row gets the highlighted inner background, and every other row is
        // reset to normal because holders are reused across positions.
        if (clickedPosition == position) {
            if (focus)
                holder.layout.requestFocus();

            holder.layout2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cat_background));
        } else {
            holder.layout2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Selects a category and scrolls to it, which needs the layout manager captured when the
     * adapter was attached; the row is highlighted and focused once it is bound.
     */
    public void setScrollToPosition(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
        clickedPosition = scrollToPosition;
        layoutManager.scrollToPosition(scrollToPosition);
    }

    /**
     * CategoryClicked receives the model, while CategoryFocused receives only an index into
     * getCategories().
     */
    public interface ICategoriesCallback {
        public void CategoryClicked(LiveCategoriesModel moviesCategoriesModel);

        public void CategoryFocused(int position);
    }

    class MoviesCategoriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.newtourovod.app.R.id.categoryIcon)
        ImageView categoryIcon;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.layout2)
        LinearLayout layout2;
        @BindView(com.newtourovod.app.R.id.tv_movie_category_name_item)
        TextView tv_movie_category_name_item;

        MoviesCategoriesViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.layout)
        void clicked() {
            // Ignores clicks on a holder that has no adapter position (-1).
            if (getAdapterPosition() == -1) return;
            // The new selection is stored without any notify call here, so the highlight moves
            // only when rows are rebound.
            clickedPosition = getAdapterPosition();
            iCategoriesCallback.CategoryClicked(categories.get(getAdapterPosition()));
        }
    }

    public Boolean getFocus() {
        return focus;
    }

    public void setFocus(Boolean focus) {
        this.focus = focus;
    }
}
