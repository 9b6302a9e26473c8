/*
 * Reads category rows from the local DAO, turns them into LockCategoriesModel items for a screen,
 * and writes a changed lock flag back to the matching table. getCategories runs its queries on the
 * calling thread and returns a LiveData that already holds the result. updateLockCategory picks
 * the table from the model's type string, which getCategories sets to "movie" or "series".
 */
package com.velvenor.app.ui.lockCategories

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velvenor.app.data.DataSource.LockCategoryDataSource
import com.velvenor.app.data.model.LockCategoriesModel
import com.velvenor.app.data.storage.local.db.AppDao
import com.velvenor.app.repository.HomeRepo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LockCategoriesViewModel @Inject constructor(
    private val homeRepo: HomeRepo,
    private val lockCategoryDataSource: LockCategoryDataSource,
    private val db: AppDao

): ViewModel() {



    /**
     * Replaced with a fresh list on every getCategories call, so a reference taken earlier is not
     * refilled by later calls.
     */
    var categoriesList: ArrayList<LockCategoriesModel>? = ArrayList<LockCategoriesModel>()


    /**
     * Lock state is stored as an integer: 1 for locked, 0 for unlocked. A type other than "live",
     * "movie" or "series" writes nothing. categoryId must parse as an Int; for example, "12"
     * updates row 12.
     */
    fun updateLockCategory(category: LockCategoriesModel, isLock: Boolean) {
        when(category.type){
            "live" -> {
                // Each branch starts its own coroutine on the main dispatcher and returns at once,
                // so the write may not be finished when this method returns.
                CoroutineScope(Dispatchers.Main).launch {
                    db.updateChannelCategoriesById(category.categoryId.toInt(),if (isLock) 1 else 0)
                }
            }

            "movie" -> {
                CoroutineScope(Dispatchers.Main).launch {
                    db.updateMoviesCategoriesById(category.categoryId.toInt(),if (isLock) 1 else 0)
                }
            }

            "series" -> {
                CoroutineScope(Dispatchers.Main).launch {
                    db.updateSeriesCategoriesById(category.categoryId.toInt(),if (isLock) 1 else 0)
                }
            }
        }

    }



    /**
     * Only "movie" and "series" are read. Any other type, including null and "live", leaves the
     * list empty, and the LiveData then holds an empty list.
     */
    fun getCategories(type: String?): LiveData<List<LockCategoriesModel>> {
        val liveData = MutableLiveData<List<LockCategoriesModel>>()
        categoriesList = ArrayList<LockCategoriesModel>()

        if (type == "movie") {
            val list = db.getMoviesCategories()
            categoriesList!!.clear()
            for (i in list.indices) {
                Log.e("moviesList", list[i].isLocked.toString())

                // Any stored value other than 1, such as 0 or 2, is shown as unlocked.
                val isLock = list[i].isLocked == 1
                // Inserting at index i into a just-cleared list keeps the database order, the same
                // as appending.
                categoriesList!!.add(
                    i, LockCategoriesModel(
                        list[i].id,
                        list[i].category_name,
                        isLock,
                        "movie"
                    )
                )
            }

        } else if (type == "series") {
            val list = db.getSeriesCategories()
            categoriesList!!.clear()
            for (i in list.indices) {
                Log.e("seriesList", list[i].isLocked.toString())

                val isLock = list[i].isLocked == 1
                categoriesList!!.add(
                    i, LockCategoriesModel(
                        list[i].id,
                        list[i].category_name,
                        isLock,
                        "series"
                    )
                )


            }
        }


        // Setting value directly needs the main thread. Because the value is set before anyone
        // observes, an observer that attaches later still receives this list.
        liveData.value = categoriesList

        return liveData
    }


}
