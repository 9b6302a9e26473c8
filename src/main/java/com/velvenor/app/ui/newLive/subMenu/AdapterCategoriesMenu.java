/*
 * Shows live-TV categories as a RecyclerView list and reports focus, click and long-click on each
 * row to an ICategoriesCallback. Three pieces of adapter state decide the reaction: currentView
 * must be "sub_menu_cat" for rows to take focus, lockMode turns a click into a lock request, and
 * reOrder turns focus and clicks into reorder events. scrollToPosition marks the row that grabs
 * focus when bound, and currentIndex records the last focused row. The categories list is kept by
 * reference, so the caller's changes to it need a notify call to appear.
 */
package com.velvenor.app.ui.newLive.subMenu;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.velvenor.app.R;
import com.velvenor.app.data.model.live.LiveCategoriesModel;
import com.velvenor.app.utils.ExtenstionsKt;

import java.util.ArrayList;

public class AdapterCategoriesMenu extends RecyclerView.Adapter<AdapterCategoriesMenu.CategoryViewHolder> {
    private Context mContext;
    private ArrayList<LiveCategoriesModel> categories;
    private ICategoriesCallback iCategoriesCallback;
    /**
     * scrollToPosition is the row to focus on bind. currentIndex is set on each focus gain and can
     * be -1 when the holder has no adapter position.
     */
    private int scrollToPosition,currentIndex;
    private boolean lockMode=false;
    private boolean reOrder=false;
    private String currentView="";

    public AdapterCategoriesMenu(Context context, ArrayList<LiveCategoriesModel> categories,int scrollToPosition, ICategoriesCallback iCategoriesCallback) {
        this.mContext = context;
        this.categories = categories;
        this.scrollToPosition = scrollToPosition;
        this.iCategoriesCallback = iCategoriesCallback;
    }

    /**
     * Does not notify the adapter; the new position only takes effect when that row is next bound.
     */
    public void setScrollToPosition(int scrollToPosition){
        this.scrollToPosition=scrollToPosition;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view;
        // device type 0 uses the phone layout, every other type the TV layout
        switch (ExtenstionsKt.getDeviceType(mContext)) {
            case 0:
                view = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_category_sub_menu_phone, viewGroup, false);
                break;
            case 1:
            case 2:
            default:
                view = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_category_sub_menu_tv, viewGroup, false);
                break;

        }
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        LiveCategoriesModel category = categories.get(position);
        holder.tv_channel_name_item.setText(category.getCategoryName());
        // The lock icon never takes focus, so D-pad navigation lands only on the row container.
        holder.lockImg.setFocusable(false);
        if (currentView.equals("sub_menu_cat")){
            holder.linear_channel_item.setFocusable(true);
        }else
            holder.linear_channel_item.setFocusable(false);

        // Runs on every bind of that row, so scrolling it back into view requests focus again.
        if (scrollToPosition==position&&currentView.equals("sub_menu_cat")){
            holder.linear_channel_item.requestFocus();
        }

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.linear_channel_item)
        LinearLayout linear_channel_item;
        @BindView(R.id.tv_channel_name_item)
        TextView tv_channel_name_item;
        @BindView(R.id.img_channel_image_item)
        ImageView img_channel_image_item;
        @BindView(com.newtourovod.app.R.id.lockImg)
        ImageView lockImg;
        CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            linear_channel_item.setOnFocusChangeListener((v, hasFocus) -> {
                Log.i("ZalApp", "begin");
                if (hasFocus) {
                    // getAdapterPosition returns -1 while the holder is detached or its update is
                    // pending. The checks below skip the callbacks then, though currentIndex still
                    // takes the -1.
                    currentIndex = getAdapterPosition();
                    if (currentIndex!=-1&&!reOrder){

                        // Outside reorder mode, focusing a row is enough to show its channels, so
                        // moving through the list with the D-pad previews each category.
                        iCategoriesCallback.showCategoryChannels(categories.get(getAdapterPosition()),getAdapterPosition());

                    }
                    if (!reOrder)
                        linear_channel_item.setBackground(ContextCompat.getDrawable(mContext,R.drawable.item_channel_style_focused));
                    else {
                        // In reorder mode the focused row turns red, and each focus change reports
                        // the newly focused category through ReOrderFun.
                        linear_channel_item.setBackgroundColor(Color.RED);
                        if (getAdapterPosition()!=-1){
                            iCategoriesCallback.ReOrderFun(categories.get(getAdapterPosition()),getAdapterPosition());

                        }
                    }
                } else {
                    linear_channel_item.setBackground(ContextCompat.getDrawable(mContext,R.drawable.item_channel_style_normal));
                }
            });
        }
        @OnClick(R.id.linear_channel_item)
        void play(){
            if (getAdapterPosition() == -1) return;
            // lockMode is checked first, so it wins when both lockMode and reOrder are set.
            if (lockMode)
                iCategoriesCallback.LockCategory(categories.get(getAdapterPosition()),getAdapterPosition());
            else {
                if (!reOrder)
                    iCategoriesCallback.showCategoryChannels(categories.get(getAdapterPosition()),getAdapterPosition());
                else
                    iCategoriesCallback.startReOrderFun(categories.get(getAdapterPosition()),getAdapterPosition());

            }
        }

        @OnLongClick(R.id.linear_channel_item)
        boolean ReOrderFun(){
            // Returns true even when there is no position, so the long press is still consumed and
            // no click follows it.
            if (getAdapterPosition() == -1) return true;
            iCategoriesCallback.startReOrderFun(categories.get(getAdapterPosition()),getAdapterPosition());
            return true;
        }
    }

    /**
     * ReOrderFun fires on focus changes in reorder mode. startReOrderFun fires on every long press
     * and on clicks in reorder mode.
     */
    public interface ICategoriesCallback{
        void showCategoryChannels(LiveCategoriesModel category,int pos);
        void LockCategory(LiveCategoriesModel category,int pos);
        void startReOrderFun(LiveCategoriesModel category,int pos);
        void ReOrderFun(LiveCategoriesModel category,int pos);
    }

    public String getCurrentView() {
        return currentView;
    }

    /**
     * Does not rebind rows, so focusability changes only on rows bound after this call.
     */
    public void setCurrentView(String currentView) {
        this.currentView = currentView;
    }

    public boolean isLockMode() {
        return lockMode;
    }

    /**
     * Read at click time, so it applies to the next click without a rebind.
     */
    public void setLockMode(boolean lockMode) {
        this.lockMode = lockMode;
    }

    public boolean isReOrder() {
        return reOrder;
    }

    public void setReOrder(boolean reOrder) {
        this.reOrder = reOrder;
    }

    public int getScrollToPosition() {
        return scrollToPosition;
    }


    /**
     * Last focused position, possibly -1; setCurrentIndex overwrites it until the next focus gain.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
