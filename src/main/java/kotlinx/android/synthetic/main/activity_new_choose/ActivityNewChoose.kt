/*
 * Extension properties on Activity that resolve views of the home screen layouts by id. Each read
 * calls findViewById again, so nothing is cached and a property can be used only after the
 * activity's content view holds that id. The declared types are what callers get back, and
 * ResourcesTest checks both layouts against them.
 */
package kotlinx.android.synthetic.main.activity_new_choose

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import blurview.BlurImageView
import com.velvenor.app.R

// The views of activity_new_choose (and activity_new_choose_phone) that HomeActivity reads by id name.
val Activity.lastUpdateViewPager: ViewPager get() = findViewById(R.id.lastUpdateViewPager)
/**
 * progress is read only as View, so either layout may put any kind of view under this id.
 */
val Activity.progress: View get() = findViewById(R.id.progress)
val Activity.blurImageView: BlurImageView get() = findViewById(R.id.blurImageView)
val Activity.vod_rv: RecyclerView get() = findViewById(R.id.vod_rv)
val Activity.series_rv: RecyclerView get() = findViewById(R.id.series_rv)
val Activity.vod_label: View get() = findViewById(R.id.vod_label)
val Activity.series_label: View get() = findViewById(R.id.series_label)
val Activity.settingsMenuLayout: View get() = findViewById(R.id.settingsMenuLayout)
val Activity.seriesMenuLayout: View get() = findViewById(R.id.seriesMenuLayout)
val Activity.moviesMenuLayout: View get() = findViewById(R.id.moviesMenuLayout)
val Activity.favMenuLayout: View get() = findViewById(R.id.favMenuLayout)
val Activity.iconsLayout: View get() = findViewById(R.id.iconsLayout)
val Activity.homeMenuLayout: View get() = findViewById(R.id.homeMenuLayout)
val Activity.expireDateTv: TextView get() = findViewById(R.id.expireDateTv)
