/*
 * Displays the guide for one channel passed in the launch intent. It shows the logo and name, asks
 * LiveViewModel for the channel's EPG, and feeds the result into an AdapterEPG. Loading, success
 * and error states arrive through LiveData in onChannelInfoResponse. A successful response is
 * trimmed to recent listings, and the list is scrolled to the first listing whose stop time is
 * after now. The activity is the adapter's callback, so row focus updates the date label and row
 * clicks reach playEpgListing.
 */
package com.velvenor.app.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvenor.app.R;
import com.velvenor.app.data.model.Resource;
import com.velvenor.app.data.model.guide.Epg;
import com.velvenor.app.data.model.guide.EpgListing;
import com.velvenor.app.data.model.live.ChannelModel;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.ui.newLive.LiveViewModel;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class GuideActivity extends Hilt_GuideActivity implements AdapterEPG.IEpgListingsCallback {

    private String url;

    private String userName;
    private String password;
    ChannelModel channelModel;
    private LiveViewModel viewModel;
    @Inject
    PreferencesHelper helper;


    @BindView(R.id.epg_rv)
    RecyclerView epg_rv;

    @BindView(R.id.channelLogo)
    ImageView channelLogo;

    @BindView(R.id.channelName)
    TextView channelName;

    @BindView(R.id.no_content_txt)
    TextView no_content_txt;

    @BindView(R.id.epgLoading)
    ProgressBar epgLoading;

    @BindView(R.id.date)
    TextView date_tv;

    /**
     * The channel travels as a parcelable extra under the key "channel", which onCreate reads back
     * with the same key.
     */
    public static void start(Context context, ChannelModel channelModel) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra("channel", channelModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first because the Hilt base activity performs injection there, and
        // helper is read a few lines later.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_guide);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        userName = helper.getUserName();
        password = helper.getPassword();


        if (getIntent() != null) {
            channelModel = getIntent().getParcelableExtra("channel");

            RequestOptions requestOptions = new RequestOptions().fitCenter()
                    .placeholder(R.drawable.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);

            Glide.with(this).load(channelModel.getStreamIcon()).apply(requestOptions)
                    .into(channelLogo);
            channelName.setText(channelModel.getName());

            // The observer is attached before the request starts, so the request's results reach
            // onChannelInfoResponse once the activity is active.
            viewModel.getChannelInfoLiveData().observe(this, this::onChannelInfoResponse);
            viewModel.getChannelInfo(String.valueOf(channelModel.getStreamId()));
        }
    }

    public void onChannelInfoResponse(Resource<Epg> epgResource) {
        switch (epgResource.status) {
            case LOADING:
                epgLoading.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                // A null listings list counts as no content. An empty but non-null list still goes
                // to onChannelInfoSuccess, which returns without setting an adapter while the
                // no-content text stays hidden.
                if (epgResource.data.getEpgListings() != null) {
                    hideEpgLoading();
                    onChannelInfoSuccess(epgResource.data);
                    no_content_txt.setVisibility(View.GONE);
                } else {
                    hideEpgLoading();
                    no_content_txt.setVisibility(View.VISIBLE);
                }

                break;

            case ERROR:
                epgLoading.setVisibility(View.VISIBLE);
                MDToast.makeText(this, "Error happened",
                        Toast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
                break;
        }
    }

    private void onChannelInfoSuccess(Epg data) {
        ArrayList<EpgListing> epgListings = new ArrayList<>();
        if (data.getEpgListings() == null) {
            return;
        }
        if (data.getEpgListings().size() == 0) {
            return;
        }

        // keep only listings that start within the last two days or later
        for (EpgListing listing : data.getEpgListings()) {
            long start = Long.parseLong(listing.getStartTimestamp());
            Date dateStart = new Date(start * 1000L);
            // The cutoff is 24 * 2 * 60 * 60 * 1000 = 172,800,000 ms, or 48 hours. That value
            // still fits in an int before it is widened for the subtraction.
            if (System.currentTimeMillis() - (24 * 2 * 60 * 60 * 1000) < dateStart.getTime()) {
                epgListings.add(listing);
            }
        }
        data.setEpgListings(epgListings);
        // Stays -1 when every kept listing has already ended, and the adapter then focuses no row.
        int currentPositionFocused = -1;
        long currentTimeMillis = System.currentTimeMillis();
        for (EpgListing listing : epgListings) {
            // The stop time is scaled from seconds to milliseconds to compare with the clock. The
            // first listing in list order that ends after now is picked.
            long stopTime = Long.parseLong(listing.getStopTimestamp()) * 1000;
            if (stopTime > currentTimeMillis) {
                currentPositionFocused = epgListings.indexOf(listing);
                break;
            }
        }
        // The focused index is passed both as the initial scroll target and as parentPosition, so
        // playEpgListing receives it back as its third argument.
        AdapterEPG epgAdapter = new AdapterEPG(this, epgListings, currentPositionFocused, this, currentPositionFocused);
        epg_rv.setAdapter(epgAdapter);
        epg_rv.getLayoutManager().scrollToPosition(currentPositionFocused);
    }

    private void hideEpgLoading() {
        epgLoading.setVisibility(View.GONE);
    }

    @Override
    public void playEpgListing(EpgListing epg, int pos, int parentPosition) {
        SimpleDateFormat sdf = new SimpleDateFormat("Y-MM-dd:HH:mm", new Locale("en"));
        String start_time = sdf.format(new Date(Long.parseLong(epg.getStartTimestamp()) * 1000L));

        // The stored time zone is added to the start in seconds before formatting; for example,
        // "3600" shifts the time by one hour. A non-integer value makes parseInt throw.
        String time = sdf.format(new Date(
                (Long.parseLong(epg.getStartTimestamp()) + Integer.parseInt(helper.getTimeZone())) * 1000L));


        // The duration is in whole minutes, computed from the second-based timestamps with
        // truncation: 5400 s gives 90, and 5430 s also gives 90.
        Long duration = (Long.parseLong(epg.getStopTimestamp()) - Long.parseLong(epg.getStartTimestamp())) / 60;
        int id = channelModel.getStreamId();
        // The timeshift URL carries the stored username and password together with the stream id,
        // the formatted start and the duration as query parameters.
        String path = helper.getUrl() + "/streaming/timeshift.php?username="
                + helper.getUserName() + "&password="
                + helper.getPassword() + "&stream=" + id + "&start="
                + time + "&duration=" + duration;

    }

    @Override
    public void focusEpgListing(EpgListing listing, int position) {
        Date date = null;
        // listing.getStart is parsed as text in yyyy-MM-dd hh:mm:ss form, separately from the
        // numeric timestamps used elsewhere.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", new Locale("en"));
        try {
            date = sdf.parse(listing.getStart());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat hourFormat = new SimpleDateFormat("hh:mm a", new Locale("en"));

        hourFormat.format(date);

        sdf = new SimpleDateFormat("dd MMMM yyyy", new Locale("en"));
        sdf.format(date);
        // The label shows the day, the full English month name and the year of the focused
        // listing.
        date_tv.setText(sdf.format(date));
        date_tv.setVisibility(View.VISIBLE);


    }
}
