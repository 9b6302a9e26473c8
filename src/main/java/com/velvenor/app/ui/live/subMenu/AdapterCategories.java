/*
 * Lists live categories in a RecyclerView whose focus and click behaviour depends on state the
 * caller sets. Binding shows the name, shows an icon only for category ids "-1" and "-4", and
 * shows the lock image when isLocked is 1. Rows are made focusable, and the row at
 * scrollToPosition asks for focus, only while currentView is "sub_menu_cat". A row that keeps
 * focus for one second reports its category with isClicked false. A click reports it at once with
 * true. The single shared categoryFocusedTimer means that focusing any row cancels the pending
 * report of the previously focused one.
 */
package com.velvenor.app.ui.live.subMenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvenor.app.R;
import com.velvenor.app.data.model.live.LiveCategoriesModel;
import com.velvenor.app.utils.ExtenstionsKt;

import java.util.ArrayList;

public class AdapterCategories extends RecyclerView.Adapter<AdapterCategories.CategoryViewHolder> {
    private Context mContext;
    private ArrayList<LiveCategoriesModel> categories;
    private ICategoriesCallback iCategoriesCallback;
    private boolean isMobile = false;
    /**
     * Read only during binding, so a new value from setScrollToPosition takes effect only when the
     * caller triggers a rebind of that row.
     */
    private int scrollToPosition;
    /**
     * Only "sub_menu_cat" changes behaviour; any other value, including the default empty string,
     * leaves every row unfocusable.
     */
    private String currentView = "";
    /**
     * Shared by all holders, so at most one focus timer is pending at a time.
     */
    CountDownTimer categoryFocusedTimer;
    /**
     * Last focused row position. It can be -1 if focus arrives while the row has no adapter
     * position.
     */
    private int currentIndex;

    public AdapterCategories(Context mContext, ArrayList<LiveCategoriesModel> categories, int position, ICategoriesCallback iCategoriesCallback) {
        this.mContext = mContext;
        this.categories = categories;
        this.scrollToPosition = position;
        this.iCategoriesCallback = iCategoriesCallback;
    }

    public void setScrollToPosition(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (ExtenstionsKt.getDeviceType(mContext)) {
            case 0:
                return new CategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category_sub_menu_tv, parent, false));
            case 1:
            case 2:
                return new CategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category_sub_menu_tv, parent, false));
            default:
                return new CategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category_sub_menu_tv, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        LiveCategoriesModel liveCategoriesModel = categories.get(position);
        holder.tv_channel_name_item.setText(liveCategoriesModel.getCategoryName());
        // Reset to GONE before the switch because holders are recycled. A row reused from the "-1"
        // category would otherwise keep the favourite icon.
        holder.categoryIcon.setVisibility(View.GONE);
        switch (liveCategoriesModel.getCategoryId()) {
            case "-1":
                holder.categoryIcon.setVisibility(View.VISIBLE);
                holder.categoryIcon.setImageResource(R.drawable.ic_favourite_vod);
                break;
            case "-4":
                holder.categoryIcon.setVisibility(View.VISIBLE);
                holder.categoryIcon.setImageResource(R.drawable.ic_search_vod);
                break;

        }

        // Colour 0 is fully transparent; this clears any background left on a recycled row.
        holder.linear_channel_item.setBackgroundColor(0);
        // The lock image never takes focus, so D-pad focus always lands on the row container.
        holder.lockImg.setFocusable(false);
        if (liveCategoriesModel.isLocked()==1){
            holder.lockImg.setVisibility(View.VISIBLE);
        }else{
            holder.lockImg.setVisibility(View.GONE);
        }



        if (currentView.equals("sub_menu_cat")) {
            holder.linear_channel_item.setFocusable(true);
        } else {
            holder.linear_channel_item.setFocusable(false);
        }
        // Requesting focus here fires the focus listener, which starts the one-second timer, so
        // the preselected category opens by itself unless it is row 0.
        if (scrollToPosition == position) {
            if (currentView.equals("sub_menu_cat"))
                holder.linear_channel_item.requestFocus();
        }


    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    public String getCurrentView() {
        return currentView;
    }

    public void setCurrentView(String currentView) {
        this.currentView = currentView;
    }

    public void setMobile(boolean mobile) {
        isMobile = mobile;
    }

    public interface ICategoriesCallback {
        void showCategoryChannels(LiveCategoriesModel category, int position, boolean isClicked);
        void LockCategory(LiveCategoriesModel liveCategoriesModel, int position);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_channel_item)
        LinearLayout linear_channel_item;

        @BindView(R.id.tv_channel_name_item)
        TextView tv_channel_name_item;

        @BindView(R.id.img_channel_image_item)
        ImageView categoryIcon;
        @BindView(com.newtourovod.app.R.id.lockImg)
        ImageView lockImg;

        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            linear_channel_item.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    // Recorded on focus so the caller can read back which row the user was on
                    // through getCurrentIndex.
                    currentIndex = getBindingAdapterPosition();
                    if (categoryFocusedTimer != null) {
                        categoryFocusedTimer.cancel();
                    }
                    // The timer finishes after 1000 ms and its 100 ms ticks do nothing. For
                    // example, if the user moves down three rows 300 ms apart, each new focus
                    // cancels the last timer and only the third row reports, one second after it
                    // was reached.
                    categoryFocusedTimer = new CountDownTimer(1000, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // The position is read again when the timer ends because the data may
                            // have changed during the wait. The check position > 0 skips both -1
                            // and row 0, so the first category opens only by a click.
                            int position = getBindingAdapterPosition();
                            if (position > 0) {
                                iCategoriesCallback.showCategoryChannels(categories.get(position), position, false);
                            }
                        }
                    }.start();
                    linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_focused));
                    // The icon is tinted white on a focused row and accent coloured otherwise, so
                    // it stays visible against each background.
                    Drawable drawable = DrawableCompat.wrap(categoryIcon.getDrawable());
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(mContext, R.color.white));
                } else {
                    // Losing focus cancels the timer, so passing over a row in under a second
                    // never opens it.
                    if (categoryFocusedTimer != null) {
                        categoryFocusedTimer.cancel();
                    }
                    linear_channel_item.setBackground(ContextCompat.getDrawable(mContext, R.drawable.item_channel_style_normal));
                    Drawable drawable = DrawableCompat.wrap(categoryIcon.getDrawable());
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(mContext, R.color.colorAccent));
                }
            });
        }

        @OnClick(R.id.linear_channel_item)
        void play() {
            int position = getBindingAdapterPosition();
            // -1 means the row has no adapter position, for example while the list is being
            // changed, and categories.get would throw.
            if (position == -1) return;
            // A click passes isClicked true; the focus timer passes false.
            iCategoriesCallback.showCategoryChannels(categories.get(position), position, true);
        }

    }

    /**
     * Returns the last focused position set by the focus listener, or whatever setCurrentIndex
     * stored after it.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
