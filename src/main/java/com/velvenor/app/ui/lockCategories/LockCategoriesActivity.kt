/*
 * Lets the user mark categories as locked in three sections, keyed live, movie and series.
 * Focusing or clicking a section icon loads that section's categories from LockCategoriesViewModel
 * and rebuilds the list. Clicking a row flips its lock flag in place, redraws it and sends the new
 * value to the view model. On destroy, the locked categories gathered from clicks and from the
 * stored movie and series lists are reduced to distinct ids and saved through SetLockVM, whose
 * result observer shows a toast.
 */
package com.velvenor.app.ui.lockCategories

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.util.Log
import com.velvenor.app.R
import com.velvenor.app.data.model.LockCategoriesModel
import com.velvenor.app.data.model.LockCategoryResponse
import com.velvenor.app.utils.Constants
import com.velvenor.app.utils.UiStates
import com.velvenor.app.utils.getDeviceType
import com.valdesekamdem.library.mdtoast.MDToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LockCategoriesActivity : Hilt_LockCategoriesActivity(), AdapterLockCategories.CategoriesCallBack {
    private val viewModel: LockCategoriesViewModel by viewModels()
    private val setLockVM: SetLockVM by viewModels()
    private var adapter: AdapterLockCategories? = null
    private val categories = arrayListOf<LockCategoriesModel>()
    private val lockCategories = arrayListOf<LockCategoriesModel>()
    override fun onStart() {
        super.onStart()
        // This runs on every start, not only on creation, so the fullscreen flags are set again
        // each time the screen comes back.
        hideSystemUI()

    }

    private fun hideSystemUI() {
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The save-result observer is registered once, and each state it reports is handled in
        // onSetLockCategoryResponse.
        setLockVM.uiState.observe(this) {
            onSetLockCategoryResponse(it)
        }
        if (getDeviceType(this) == Constants.DeviceType.Phone.value)
            setContentView(R.layout.activity_lock_categories_phone)
        else
            setContentView(R.layout.activity_lock_categories)

        // This must run after setContentView because it looks up views in the inflated layout.
        setUpFocus()
    }

    private fun setUpFocus() {
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        // Each tag is the section key that is later passed to getCategories.
        findViewById<LinearLayout>(R.id.linearLive).tag = "live"
        findViewById<LinearLayout>(R.id.linearMovies).tag = "movie"
        findViewById<LinearLayout>(R.id.linearSeries).tag = "series"
        val linearLive = findViewById<LinearLayout>(R.id.linearLive)
        setTypeFocus(linearLive)
        val linearMovies = findViewById<LinearLayout>(R.id.linearMovies)
        setTypeFocus(linearMovies)
        val linearSeries = findViewById<LinearLayout>(R.id.linearSeries)
        setTypeFocus(linearSeries)
        // Focusing series fires its focus listener, so the series categories load first.
        findViewById<LinearLayout>(R.id.linearSeries).requestFocus()

    }

    private fun setTypeFocus(iconLayout: LinearLayout) {
        iconLayout.setOnFocusChangeListener { view, b ->
            if (b) {
                findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                viewModel.getCategories(view.tag.toString()).observe(this) {
                    onLockCategoriesResponse(it)
                }
            }
        }
        iconLayout.setOnClickListener { view ->
            findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            viewModel.getCategories(view.tag.toString()).observe(this) {
                onLockCategoriesResponse(it)
            }
        }
    }

    private fun onLockCategoriesResponse(mList: List<LockCategoriesModel>) {
        // The spinner is hidden and categories is emptied on every response. An empty list leaves
        // the previous adapter on screen.
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        categories.clear()
        if (mList.isNotEmpty()) {
            categories.addAll(mList)
            findViewById<RecyclerView>(R.id.lock_category_rv).post {
                mList.map {
                    if (it.isLocked) {
                        Log.e(
                            "onLockCategoriesResponse",
                            "${it.categoryName}"
                        )
                    }
                }
                // The adapter holds mList itself, which has the same model objects as categories,
                // so a toggle made in categoriesClicked is seen by both.
                adapter = AdapterLockCategories(this, mList, this)
                findViewById<RecyclerView>(R.id.lock_category_rv).adapter = adapter
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun onSetLockCategoryResponse(uiStates: UiStates) {
        when (uiStates) {
            is UiStates.Error -> {
                MDToast.makeText(
                    this,
                    uiStates.message,
                    MDToast.LENGTH_LONG,
                    MDToast.TYPE_ERROR
                )
                    .show()
            }

            // Loading and NoConnection show nothing.
            UiStates.Loading -> {

            }

            UiStates.NoConnection -> {

            }

            is UiStates.Success -> {
                // A successful save carries a LockCategoryResponse, and its message is shown.
                val response = uiStates.data as LockCategoryResponse
                MDToast.makeText(
                    this,
                    response.message,
                    MDToast.LENGTH_LONG,
                    MDToast.TYPE_SUCCESS
                ).show()

            }
        }
    }


    override fun categoriesClicked(model: LockCategoriesModel, position: Int) {
        // The flag is flipped on the shared model object, and the new value is sent to the view
        // model.
        if (model.isLocked) {
            model.isLocked = false
            adapter?.notifyItemChanged(position)
            viewModel.updateLockCategory(model, false)


        } else {
            adapter?.notifyItemChanged(position)
            model.isLocked = true
            viewModel.updateLockCategory(model, true)

        }

        // Every category of the shown section that is locked at this moment is appended on each
        // click. The list therefore gathers repeats and items that are unlocked later, and
        // onDestroy filters both out.
        categories.map {
            if (it.isLocked) {
                lockCategories.add(it)
            }
        }
    }

    override fun onDestroy() {
        // The server replaces its whole locked set, so the stored locks of both sections are
        // added: a section not opened or not clicked in keeps its locked categories.
        lockCategories.addAll(viewModel.getCategories("movie").value!! + viewModel.getCategories("series").value!!)
        // Only items still locked at this point count, by id converted to Int, with repeats
        // dropped. For example, entries A locked, A locked and B unlocked give just A's id.
        val lockedCategories = lockCategories.filter { it.isLocked }.map { it.categoryId.toInt() }.distinct()
        // All locked ids are sent in a single call.
        setLockVM.setLockedCategories(lockedCategories)
        super.onDestroy()
    }


}
