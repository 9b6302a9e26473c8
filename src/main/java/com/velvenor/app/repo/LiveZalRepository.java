/*
 * Wraps live-channel network calls and local database access behind LiveData and plain methods.
 * Each network method creates its own MutableLiveData, enqueues a Retrofit call and updates that
 * same object from the callback, so an observer sees an optional loading state followed by success
 * or error. Favorite changes and database clearing run their AppDao writes on a new thread per
 * call, while the lookups call AppDao on the caller's thread.
 */
package com.velvenor.app.repo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvenor.app.data.model.Resource;
import com.velvenor.app.data.model.guide.Epg;
import com.velvenor.app.data.model.live.ChannelModel;
import com.velvenor.app.data.model.liveChannels.RecordResponse;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.data.storage.remote.RetrofitApiService;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveZalRepository {
    private static final String CATEGORY_ACTION = "get_live_categories";
    private static final String CHANNEL_ACTION = "get_live_streams";
    PreferencesHelper sharedPreference ;
    AppDao db;
    RetrofitApiService retrofitService;
    @Inject
    public LiveZalRepository(PreferencesHelper sharedPreference, AppDao db, RetrofitApiService retrofitService ) {
        super();
        this.sharedPreference = sharedPreference;
        this.db = db;
        this.retrofitService=retrofitService;
    }


    public LiveData<Resource<RecordResponse>> getRecordLiveData(String url) {
        MutableLiveData<Resource<RecordResponse>> recordLiveData = new MutableLiveData<>();
        // setValue has to run on the main thread, so this method must be called from it; observers
        // that attach before the callback see loading.
        recordLiveData.setValue(Resource.loading(null));

        retrofitService.record(url).enqueue(new Callback<RecordResponse>() {
            @Override
            public void onResponse(Call<RecordResponse> call, Response<RecordResponse> response) {

                RecordResponse recorderResponse = response.body();
                // Only a non-null body with status "success" publishes a value. Any other response
                // publishes an error.
                if (recorderResponse != null && recorderResponse.getStatus().equals("success")) {
                    recordLiveData.setValue(Resource.success(recorderResponse));
                } else {
                    recordLiveData.setValue(Resource.error(response.message(), recorderResponse));
                }

            }

            @Override
            public void onFailure(Call<RecordResponse> call, Throwable t) {
                recordLiveData.setValue(Resource.error("Connection Error", null));

            }
        });

        return recordLiveData;
    }

    public LiveData<ResponseBody> getDownloadRecordLiveData(String url) {
        // Starts with no value. A non-2xx response or a failure publishes a null body.
        MutableLiveData<ResponseBody> recordLiveData = new MutableLiveData<>();


        retrofitService.downloadRecord(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                recordLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                recordLiveData.setValue(null);
            }
        });

        return recordLiveData;
    }

    /**
     * Returns 5 to 1000 inclusive: nextInt(996) gives 0 to 995, and adding 5 shifts both ends. A
     * new Random is created on each call.
     */
    private int getNumber() {
        Random rand = new Random();
        return rand.nextInt(996) + 5;
    }

    public void AddChannelToFavorites(final ChannelModel channel) {
        // The in-memory flag changes at once on the caller's thread, but the database write
        // happens later on a thread nobody joins, so callers get no signal when it finishes.
        channel.setFavorite(1);
        Thread thread = new Thread() {
            public void run() {
                super.run();
                db.updateChannel(channel);
            }
        };
        thread.start();
    }

    public void RemoveChannelFromFavorites(final ChannelModel channel) {
        // Works like AddChannelToFavorites with the flag set to 0.
        channel.setFavorite(0);
        Thread thread = new Thread() {
            public void run() {
                super.run();
                db.updateChannel(channel);
            }
        };
        thread.start();
    }



    /**
     * Runs the query on the calling thread, unlike the write methods, so the caller chooses which
     * thread blocks.
     */
    public ChannelModel getChannelById(int id) {
        return db.getChannelById(id);
    }




    public List<ChannelModel> getAllChannelsForChannelNumberSearch() {
        return db.getAllChannelsForChannelNumberSearch();


    }

    public void clearDB()
    {
        // The three clears run in sequence on one new thread, and the method returns before any of
        // them completes.
        Thread thread = new Thread() {
            public void run() {
                super.run();
                db.clearChannels();
                db.clearMovies();
                db.clearMoviesCategories();
            }
        };
        thread.start();
    }

    public LiveData<Resource<Epg>> getChannelInfoLiveData(String action, String id) {
        MutableLiveData<Resource<Epg>> channelInfoLiveData = new MutableLiveData<>();
        channelInfoLiveData.setValue(Resource.loading(null));

        // The endpoint is rebuilt on each call from the stored URL plus "/player_api.php?", and
        // the stored user name and password are sent with action and id.
        retrofitService.getChannelInfo(sharedPreference.getUrl()+"/player_api.php?",sharedPreference.getUserName(), sharedPreference.getPassword(),action, id).enqueue(new Callback<Epg>() {
            @Override
            public void onResponse(Call<Epg> call, Response<Epg> response) {
                Epg epg = response.body();
                // Any non-null body counts as success; unlike getRecordLiveData, no status field
                // is checked.
                if (epg != null) {
                    channelInfoLiveData.setValue(Resource.success(epg));

                } else {
                    channelInfoLiveData.setValue(Resource.error(response.message(), null));
                }

            }

            @Override
            public void onFailure(Call<Epg> call, Throwable t) {
                channelInfoLiveData.setValue(Resource.error("Connection Error", null));

            }
        });

        return channelInfoLiveData;
    }
}
