/*
 * Starts loading home, live, movie and series data through the repositories as soon as it is
 * created, and copies settings from the favourites response into preferences. Language changes are
 * published through langTrigger so observers can react.
 */
package com.velvenor.app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velvenor.app.data.DataSource.LockCategoryDataSource
import com.velvenor.app.data.model.SettingModel
import com.velvenor.app.data.storage.local.PreferencesHelper
import com.velvenor.app.data.storage.local.db.AppDao
import com.velvenor.app.repository.HomeRepo
import com.velvenor.app.repository.LiveRepo
import com.velvenor.app.repository.MoviesRepo
import com.velvenor.app.repository.SeriesRepo
import com.velvenor.app.utils.DataResource

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    private val homeRepo: HomeRepo,
    private val moviesRepo: MoviesRepo,
    private val seriesRepo: SeriesRepo,
    private val db: AppDao,
    private val lockCategoryDataSource: LockCategoryDataSource,
    private val helper: PreferencesHelper,
    private val liveRepo: LiveRepo
) : ViewModel() {
    /**
     * Gets a value only when the language from settings differs from the stored one.
     */
    val langTrigger = MutableLiveData<String>()
    init {
        CoroutineScope(Dispatchers.Main).launch {
            val lockedCategories = lockCategoryDataSource.getLockedCategories()
            // A failed lookup gives null, which skips the category loads below.
            val codes = lockedCategories.getOrNull()
            val favourite = homeRepo.getFavourites()
            // The live categories and channels the live screen reads from Room.
            liveRepo.getLiveCategories(null)
            // Live favourites are passed only when favourites loaded successfully; otherwise
            // channels are requested with null.
            liveRepo.getChannels((favourite as? DataResource.Success)?.value?.favlist?.live)
            moviesRepo.getMovies()
            seriesRepo.getSeries()
            if (codes != null) {
                moviesRepo.getMoviesCategories(codes)
                seriesRepo.getSeriesCategories(codes)
            }
            if (favourite is DataResource.Success){
                initSettings(favourite.value.settings)
            }
        }
    }
    private fun  initSettings(settings: SettingModel?){
        if (settings != null){
            helper.qrCodeImg = settings.qrcodeimage
            helper.qrCodeImg2 = settings.qrcodeimage2
            // String templating turns a null password into the text null before trimming.
            helper.categoryPassword = "${settings.password}".trim()


            // For example, a stored en and a fetched " fr " give fr: preferences are updated
            // first, then observers receive fr, and equal values cause no emission.
            if (helper.language != settings.lang.toString().trim()){
                helper.language = settings.lang.toString().trim()
                langTrigger.value = settings.lang.toString().trim()
            }

        }
    }

}
