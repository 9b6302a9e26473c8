/*
 * Extension properties on Activity that resolve the series screen's views by id. Each read runs
 * findViewById afresh, with no cache, so they work only once the content view is set. Each
 * declared type is what callers receive, and ResourcesTest asserts that both series layouts hold
 * these ids as these types or subclasses of them.
 */
package kotlinx.android.synthetic.main.activity_series_tv

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import com.velvenor.app.R

// The views of activity_series_tv (and activity_series_mobile) that SeriesActivity reads by id name.
val Activity.contentLayout: MotionLayout get() = findViewById(R.id.contentLayout)
/**
 * Both this and contentLayout must be MotionLayout in the series layouts. A property of the same
 * name in another layout's package may declare a different type.
 */
val Activity.mainMotionLayout: MotionLayout get() = findViewById(R.id.mainMotionLayout)
val Activity.playBtn: TextView get() = findViewById(R.id.playBtn)
/**
 * trailerBtn and seasonsBTN are read as plain View, so among the buttons only playBtn and
 * addToFavorite must be TextViews.
 */
val Activity.trailerBtn: View get() = findViewById(R.id.trailerBtn)
val Activity.seasonsBTN: View get() = findViewById(R.id.seasonsBTN)
val Activity.addToFavorite: TextView get() = findViewById(R.id.addToFavorite)
val Activity.itemImage: ImageView get() = findViewById(R.id.itemImage)
val Activity.itemImage2: ImageView get() = findViewById(R.id.itemImage2)
val Activity.categoryNameTV: TextView get() = findViewById(R.id.categoryNameTV)
val Activity.currentItemPositionTV: TextView get() = findViewById(R.id.currentItemPositionTV)
val Activity.itemsCountTV: TextView get() = findViewById(R.id.itemsCountTV)
val Activity.rv_Movies: RecyclerView get() = findViewById(R.id.rv_Movies)
val Activity.rv_MoviesCategories: RecyclerView get() = findViewById(R.id.rv_MoviesCategories)
val Activity.rvSeasonsEpisodes: RecyclerView get() = findViewById(R.id.rvSeasonsEpisodes)
val Activity.itemName: TextView get() = findViewById(R.id.itemName)
val Activity.itemYear: TextView get() = findViewById(R.id.itemYear)
val Activity.itemDuration: TextView get() = findViewById(R.id.itemDuration)
val Activity.itemRating: TextView get() = findViewById(R.id.itemRating)
val Activity.itemGenre: TextView get() = findViewById(R.id.itemGenre)
val Activity.itemCast: TextView get() = findViewById(R.id.itemCast)
val Activity.itemDirector: TextView get() = findViewById(R.id.itemDirector)
val Activity.itemDescription: TextView get() = findViewById(R.id.itemDescription)
/**
 * These three groups are plain View here, though the views under the same ids in the vod layouts
 * are checked as LinearLayout.
 */
val Activity.castLayout: View get() = findViewById(R.id.castLayout)
val Activity.directorLayout: View get() = findViewById(R.id.directorLayout)
val Activity.infoLayout: View get() = findViewById(R.id.infoLayout)
