/*
 * Holds the selected page type and exposes its last-update list. switchMap re-queries
 * HomeRepo.getLastUpdateByType on every type change, so listLiveData emits nothing until type is
 * first set.
 */
package com.velvenor.app.ui.home.updates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.velvenor.app.data.model.LastUpdate.Data
import com.velvenor.app.repository.HomeRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LastUpdatesViewModel @Inject constructor(private val repository: HomeRepo) : ViewModel() {
    var type: MutableLiveData<Int> = MutableLiveData()
    var listLiveData: LiveData<List<Data>> =
        Transformations.switchMap(type) { input: Int -> repository.getLastUpdateByType(input) }

}
