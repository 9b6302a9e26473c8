/*
 * Shows the channels whose names match a search text in a RecyclerView. getFilter returns a Filter
 * that scans the full channel list for a case-insensitive substring of the query. Its publish step
 * swaps in the matching list and redraws. Every row is bound from FilteredData, so the list shows
 * nothing until a non-empty query has been published. Each row shows the channel number, the name,
 * an icon loaded by Glide, a favourite star and an archive marker. A click goes through the
 * holder's play method to ISearchCallback with the channel shown at that row.
 */
package com.velvenor.app.ui.live.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvenor.app.R;
import com.velvenor.app.data.model.live.ChannelModel;

import java.util.ArrayList;
import java.util.List;

public class AdapterSearch extends RecyclerView.Adapter<AdapterSearch.searchViewHolder> implements Filterable {
    /**
     * Full source list, kept by reference from the constructor. It is read only while filtering,
     * so later changes by the caller affect the next search.
     */
    private List<ChannelModel> channels ;
    /**
     * The rows actually displayed. It starts empty, so getItemCount returns 0 before any filter
     * result has been published.
     */
    private List<ChannelModel> FilteredData ;
    private Context mContext ;
    private ISearchCallback iSearchCallback;
    public AdapterSearch(List<ChannelModel> channels, Context mContext, ISearchCallback iSearchCallback) {
        this.channels = channels;
        this.mContext = mContext;
        this.iSearchCallback = iSearchCallback;
        this.FilteredData = new ArrayList<>();
    }
    @Override
    public Filter getFilter() {
         return  new Filter() {
             @Override
             protected FilterResults performFiltering(CharSequence constraint) {
                 String charString = constraint.toString();
                 List<ChannelModel> filtered;
                 // An empty query gives an empty result, not every channel, so clearing the search
                 // box clears the list.
                 if (charString.isEmpty()) {
                     filtered = new ArrayList<>();
                 } else {
                     filtered = new ArrayList<>();
                     for (ChannelModel ch : channels) {
                         // Both sides are lowercased, so the query "bbc" matches a channel named
                         // "BBC One", and so does "One".
                         if (ch.getName().toLowerCase().contains(charString.toLowerCase())) {
                             filtered.add(ch);
                         }
                     }
                 }
                 FilterResults filterResults = new FilterResults();
                 filterResults.values = filtered;
                 return filterResults;
             }

             @Override
             protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                 // This runs on the UI thread. The whole list reference is replaced, and
                 // notifyDataSetChanged rebinds every row because no per-item change is computed.
                 FilteredData = (List<ChannelModel>) filterResults.values;
                 notifyDataSetChanged();
             }
         };
    }





    @Override
    public searchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only for its layout parameters.
        return new searchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_sub_menu_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull searchViewHolder holder, int position) {
        ChannelModel channelModel = FilteredData.get(position);
        holder.tv_channel_name_item.setText(channelModel.getName());
        holder.tv_channel_num_item.setText(String.valueOf(channelModel.getNum()));
        String image = channelModel.getStreamIcon();
        // The placeholder shows until the icon loads. The ALL disk strategy caches both the source
        // image and the resized result, so scrolling back reloads from disk.
        RequestOptions option = new RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(mContext).load(image).apply(option).into(holder.img_channel_image_item);
        // Both branches set visibility because holders are recycled. Without the else branch, a
        // star left from a previously bound favourite would stay on a reused row.
        if (channelModel.getFavorite() == 1) {
            holder.img_channel_star_item.setVisibility(View.VISIBLE);
        } else {
            holder.img_channel_star_item.setVisibility(View.GONE);

        }
        // The marker is shown only when getTvArchive is exactly 1; any other value hides it, again
        // so that a recycled row keeps no stale state.
        if (channelModel.getTvArchive() == 1) {
            holder.timeShift.setVisibility(View.VISIBLE);
        }else {
            holder.timeShift.setVisibility(View.GONE);

        }
    }


    @Override
    public int getItemCount() {
        return FilteredData.size();
    }

    public interface ISearchCallback {
        void SearchChannelClicked(ChannelModel channel);
    }

    /**
     * Not static, so it can read the adapter's FilteredData, mContext and iSearchCallback
     * directly.
     */
    class searchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_channel_item)
        LinearLayout linear_channel_item;

        @BindView(R.id.tv_channel_num_item)
        TextView tv_channel_num_item;

        @BindView(R.id.img_channel_image_item)
        ImageView img_channel_image_item;

        @BindView(R.id.img_channel_star_item)
        ImageView img_channel_star_item;

        @BindView(R.id.tv_channel_name_item)
        TextView tv_channel_name_item;

        @BindView(R.id.is_archive)
        ImageView timeShift;

        searchViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Swaps the row background when D-pad or keyboard focus enters or leaves, since focus
            // has no other visible cue here.
            linear_channel_item.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    linear_channel_item.setBackground(mContext.getDrawable(R.drawable.item_channel_style_focused));
                } else {
                    linear_channel_item.setBackground(mContext.getDrawable(R.drawable.item_channel_style_normal));
                }
            });
        }


        @OnClick(R.id.linear_channel_item)
        void play() {
            // -1 is RecyclerView's no-position value, seen when a click lands while the data is
            // being replaced; indexing the list with it would throw.
            if (getAdapterPosition() == -1) return;
            // Indexes FilteredData, not channels, so the channel passed on is the one drawn at
            // that row.
            iSearchCallback.SearchChannelClicked(FilteredData.get(getAdapterPosition()));
        }

    }
}
