/*
 * Exposes live TV categories and channels to the player screen as LiveData. Setting a category id
 * on liveTrigger, or text on searchText, makes switchMap drop the previous repository query and
 * observe a new one. Neither stream emits until its trigger gets a first value. The favorite
 * toggles change the passed model in place and then write it back through the DAO on a coroutine
 * started on the main dispatcher.
 */
package com.velvenor.app.ui.liveExo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.velvenor.app.data.model.live.ChannelModel
import com.velvenor.app.data.model.live.LiveCategoriesModel
import com.velvenor.app.data.storage.local.db.AppDao
import com.velvenor.app.repository.LiveRepo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveExoPlayerViewModel @Inject constructor(private val repository: LiveRepo, private val db: AppDao) : ViewModel() {

    val categories: LiveData<List<LiveCategoriesModel>> = repository.getStoredLiveCategories()


    val liveTrigger = MutableLiveData<String>()


    val storedChannelLiveData: LiveData<List<ChannelModel>> = Transformations.switchMap(liveTrigger) { categoryId ->
        repository.getStoredChannels(categoryId)
    }



    val searchText = MutableLiveData<String>()

    val channelsLiveData: LiveData<List<ChannelModel>> = Transformations.switchMap(searchText) { searchText ->
        repository.getChannelsSearch(searchText)
    }



    fun getStoredChannelByStreamId(streamID: Int) = repository.getStoredChannelByStreamId(streamID)

    fun getChannelsForChannelNumberSearch(num: Int) = repository.getChannelsForChannelNumberSearch(num)


    fun addChannelToFavorites(channel: ChannelModel) {
        // The flag is set before the write, so the same object carries the new state into
        // updateChannel.
        channel.favorite = 1
        CoroutineScope(Dispatchers.Main).launch {
            db.updateChannel(channel)
        }
    }

    fun removeChannelFromFavorites(channel: ChannelModel) {
        channel.favorite = 0
        CoroutineScope(Dispatchers.Main).launch {
            db.updateChannel(channel)
        }
    }
}
