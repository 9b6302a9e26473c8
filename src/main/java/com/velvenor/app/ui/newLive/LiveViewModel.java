/*
 * Serves the live-TV screen with channel lists, category data, recording, download and
 * programme-guide requests. Each request type pairs a MutableLiveData trigger with a LiveData
 * built by Transformations.switchMap. A caller sets the trigger through a method such as record or
 * getChannelsByCategoryId and observes the matching getter. Each new trigger value swaps in a
 * fresh source, so observers only see results for the latest request. Most channel and category
 * reads go to AppDao, while recording, download, guide and favourites calls go through
 * LiveZalRepository.
 */
package com.velvenor.app.ui.newLive;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.velvenor.app.data.model.Resource;
import com.velvenor.app.data.model.guide.Epg;
import com.velvenor.app.data.model.live.ChannelModel;
import com.velvenor.app.data.model.live.LiveCategoriesModel;
import com.velvenor.app.data.model.liveChannels.RecordResponse;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.repo.LiveZalRepository;
import com.velvenor.app.utils.Constants;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class LiveViewModel extends ViewModel {
    PreferencesHelper helper;
    AppDao db;

    private LiveZalRepository repository;
    /**
     * Both are copied from PreferencesHelper only when both stored values are non-null; otherwise
     * both stay null.
     */
    private String userName,password;
    private MutableLiveData<String> channelsTrigger= new MutableLiveData<>();
    /**
     * switchMap runs getChannelsLiveData only while the result has an active observer. On each new
     * category it drops the previous DAO source, so an older category's list cannot arrive after
     * the newer one.
     */
    private LiveData<List<ChannelModel>> channelsLiveData= Transformations.switchMap(channelsTrigger, categoryId -> {
         return getChannelsLiveData(categoryId);
    });

    public LiveCategoriesModel currentCategory;
    public boolean isSearchOpened=false;
    private MutableLiveData<String> recordTrigger=new MutableLiveData<>();
    /**
     * The Function bodies read repository only when a trigger fires, which is after the
     * constructor has assigned it. Field initializers run before the constructor body, so reading
     * repository here directly would see null.
     */
    private LiveData<Resource<RecordResponse>> recordLiveData= Transformations.switchMap(recordTrigger, new Function<String, LiveData<Resource<RecordResponse>>>() {
        @Override
        public LiveData<Resource<RecordResponse>> apply(String input) {
            return repository.getRecordLiveData(input);
        }
    });

    private MutableLiveData<String> startDownloadTrigger=new MutableLiveData<>();
    private LiveData<ResponseBody> startDownloadLiveData= Transformations.switchMap(startDownloadTrigger, new Function<String, LiveData<ResponseBody>>() {
        @Override
        public LiveData<ResponseBody> apply(String input) {
            return repository.getDownloadRecordLiveData(input);
        }
    });

    /**
     * Public, so callers may set it directly; that has the same effect as getChannelInfo.
     */
    public MutableLiveData<String> infoTrigger=new MutableLiveData<>();
    private LiveData<Resource<Epg>> infoLiveData=Transformations.switchMap(infoTrigger, new Function<String, LiveData<Resource<Epg>>>() {
        @Override
        public LiveData<Resource<Epg>> apply(String input) {
            // infoLiveData and infoShortLiveData share getChannelInfoLiveData and differ only in
            // the action value: LiveChannelsInfoTable here, LiveChannelsInfo for the short form.
            return repository.getChannelInfoLiveData(Constants.ApiActions.LiveChannelsInfoTable.getValue(),input);

        }
    });

    private MutableLiveData<String> infoShortTrigger=new MutableLiveData<>();
    private LiveData<Resource<Epg>> infoShortLiveData=Transformations.switchMap(infoShortTrigger, new Function<String, LiveData<Resource<Epg>>>() {
        @Override
        public LiveData<Resource<Epg>> apply(String input) {
            return repository.getChannelInfoLiveData(Constants.ApiActions.LiveChannelsInfo.getValue(),input);

        }
    });

    @Inject
    public LiveViewModel(PreferencesHelper helper,AppDao db,LiveZalRepository repository){
        this.repository=repository;
        this.helper=helper;
        this.db=db;
        if (helper.getUserName()!=null&&helper.getPassword()!=null){
            this.userName=helper.getUserName();
            this.password=helper.getPassword();
        }

    }

    /**
     * Like the other trigger setters here, this uses setValue, so it must be called on the main
     * thread.
     */
    public void record(String channelId){
        recordTrigger.setValue(channelId);
    }

    public void startDownload(String url){
        startDownloadTrigger.setValue(url);
    }

    public LiveData<ResponseBody> getStartDownloadLiveData() {
        return this.startDownloadLiveData;
    }

    public LiveData<Resource<RecordResponse>> getRecordLiveData() {
        return recordLiveData;
    }

    public LiveData<List<LiveCategoriesModel>> getCategoryLiveData(){
        return db.getAllCategories();
    }

    /**
     * Category ids -1, -2 and -10 select getFavoriteChannels, getAllChannels and getRadioChannels;
     * any other id goes to getChannelsByCategoryId. A null id throws NullPointerException from the
     * String switch.
     */
    private LiveData<List<ChannelModel>> getChannelsLiveData(String categoryId){
        switch (categoryId) {
            case "-1":
                return db.getFavoriteChannels();
            case "-2":
                return db.getAllChannels();
            case "-10":
                return db.getRadioChannels();
            default:
                return db.getChannelsByCategoryId(categoryId);
        }
    }

    /**
     * Synchronous counterpart of getChannelsLiveData that queries on the calling thread.
     */
    public List<ChannelModel> getListChannelsByCategoryId(String categoryId){
        // Uses the same special ids, but -2 maps to getAllChannelsForChannelNumberSearch rather
        // than the all-channels query used by the LiveData version.
        switch (categoryId) {
            case "-1":
                return db.getFavoriteList();
            case "-2":
                return db.getAllChannelsForChannelNumberSearch();
            case "-10":
                return db.getRadioChannelsList();
            default:
                return db.getListChannelsByCategoryId(categoryId);
        }
    }

    public ChannelModel getChannelById(int channelId){
        return repository.getChannelById(channelId);
    }

    public LiveData<List<ChannelModel>> getChannelsLiveData(){
        return channelsLiveData;
    }

    /**
     * Returns nothing itself; the list arrives through getChannelsLiveData once an observer is
     * attached.
     */
    public void getChannelsByCategoryId(String categoryId){
        channelsTrigger.setValue(categoryId);
    }

    public List<ChannelModel> getAllChannelsForChannelNumberSearch(){
        return repository.getAllChannelsForChannelNumberSearch();
    }

    public void AddChannelToFavorites(ChannelModel channel){
        repository.AddChannelToFavorites(channel);
    }

    public void RemoveChannelFromFavorites(ChannelModel channel){
        repository.RemoveChannelFromFavorites(channel);
    }

    public void getChannelInfo(String channelId){
        infoTrigger.setValue(channelId);
    }

    public LiveData<Resource<Epg>> getChannelInfoLiveData() {
        return infoLiveData;
    }

    public void getChannelShortInfo(String channelId){
        infoShortTrigger.setValue(channelId);
    }

    public LiveData<Resource<Epg>> getChannelShortInfoLiveData() {
        return infoShortLiveData;
    }

    public ChannelModel getChannelsForChannelNumberSearch(int channelNum){
        return db.getChannelsForChannelNumberSearch(channelNum);
    }

    public LiveCategoriesModel getLiveCategoryById(String id){
        return db.getLiveCategoryById(id);
    }

    public LiveData<Integer> getChannelsCountLiveData() {
        return db.getChannelsCount();
    }

    /**
     * Category -2 is never marked locked, yet it is still written back unchanged. The flag is set
     * on the caller's thread before start(), so the worker thread sees it. The update runs on a
     * new thread, and this method returns before the update completes.
     */
    public void AddCategoryFromLocked(LiveCategoriesModel category){
        if (!category.getCategoryId().equals("-2")){
            category.setLocked(1);
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                db.updateLiveCategory(category);
            }
        }.start();
    }

    /**
     * Clears the flag for every category, -2 included, then writes it on a new thread like
     * AddCategoryFromLocked.
     */
    public void RemoveCategoryFromLocked(LiveCategoriesModel category){
        category.setLocked(0);

        new Thread() {
            @Override
            public void run() {
                super.run();
                db.updateLiveCategory(category);
            }
        }.start();
    }
}
