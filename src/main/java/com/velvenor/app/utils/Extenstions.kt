package com.velvenor.app.utils

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.ConfigurationCompat
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * [Constants.DeviceType] value of this device: Tv when the system runs in television mode or has
 * the leanback feature, Phone otherwise.
 */
fun getDeviceType(context: Context): Int {
    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    val isTv = uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    return if (isTv) Constants.DeviceType.Tv.value else Constants.DeviceType.Phone.value
}

@JvmName("getDeviceTypeOf")
fun Context.getDeviceType(): Int = getDeviceType(this)

/** True when Google Play services are usable and the Cast framework can start. */
fun isCastApiAvailable(context: Context): Boolean {
    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
        return false
    }
    return try {
        @Suppress("DEPRECATION")
        CastContext.getSharedInstance(context)
        true
    } catch (e: Exception) {
        false
    }
}

/** Converts dp to pixels, rounding to the nearest pixel. */
fun dpToPx(context: Context, dp: Int): Int =
    (dp * context.resources.displayMetrics.density + 0.5f).toInt()

@JvmName("getDBofThis")
fun Context.dpToPx(dp: Int): Int = dpToPx(this, dp)

fun toast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

/**
 * A focused view gets a frame in the theme's accent colour over its own background; losing focus
 * puts the original background back. Every change is passed on to onFocus.
 */
fun setFocusBackground(context: Context, view: View, onFocus: (Boolean) -> Unit) {
    val normal = view.background
    val focused = GradientDrawable().apply {
        setColor(Color.TRANSPARENT)
        cornerRadius = dpToPx(context, 4).toFloat()
        setStroke(dpToPx(context, 2), themeColor(context, android.R.attr.colorAccent, Color.WHITE))
    }
    view.setOnFocusChangeListener { v, hasFocus ->
        v.background = if (hasFocus) focused else normal
        onFocus(hasFocus)
    }
}

@JvmName("setFocusBackgroundOf")
fun Context.setFocusBackground(view: View, onFocus: (Boolean) -> Unit) =
    setFocusBackground(this, view, onFocus)

/** A focused view grows a little and comes forward; every change is passed on to onFocus. */
fun setAnimation(context: Context, view: View, onFocus: (Boolean) -> Unit = {}) {
    view.setOnFocusChangeListener { v, hasFocus ->
        val scale = if (hasFocus) 1.1f else 1f
        v.animate().scaleX(scale).scaleY(scale)
            .translationZ(if (hasFocus) dpToPx(context, 4).toFloat() else 0f)
            .setDuration(150).start()
        onFocus(hasFocus)
    }
}

/** Applies the language to the process default and to the resources of both contexts. */
fun setLocale(activity: Activity, context: Context, language: String?) {
    if (language.isNullOrEmpty()) return
    val locale = Locale(language)
    Locale.setDefault(locale)
    for (resources in listOf(activity.resources, context.resources).distinct()) {
        val configuration = resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}

fun getScreenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

/** Milliseconds as H:MM:SS, or MM:SS under an hour. */
fun getMovieFormatTime(context: Context, millis: Int): String {
    val total = TimeUnit.MILLISECONDS.toSeconds(millis.toLong().coerceAtLeast(0))
    val hours = total / 3600
    val minutes = total % 3600 / 60
    val seconds = total % 60
    val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
    return if (hours > 0) String.format(locale, "%d:%02d:%02d", hours, minutes, seconds)
    else String.format(locale, "%02d:%02d", minutes, seconds)
}

@Suppress("DEPRECATION")
fun hideSystemUI(activity: Activity) {
    activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LOW_PROFILE
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
}

/** Tints the compound drawables: the theme's accent when highlighted, else the text colour. */
fun setTextViewDrawableColor(context: Context, textView: TextView, highlighted: Boolean) {
    val color = if (highlighted) themeColor(context, android.R.attr.colorAccent, textView.currentTextColor)
    else textView.currentTextColor
    for (drawable in textView.compoundDrawables) {
        drawable?.mutate()?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}

/** Parses a JSON array; null when the text holds no JSON (e.g. an empty body). */
fun <T> String.getListOfObjectFromStringJson(cls: Class<T>): List<T>? =
    Gson().fromJson<List<T>>(this, TypeToken.getParameterized(List::class.java, cls).type)

val dateFormat: SimpleDateFormat
    get() = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

val timeFormat: SimpleDateFormat
    get() = SimpleDateFormat("HH:mm", Locale.getDefault())

/** A fresh request number for each login, so no cache answers it. */
val number: Int
    get() = Random.nextInt(1, Int.MAX_VALUE)

private fun themeColor(context: Context, attr: Int, fallback: Int): Int {
    val value = TypedValue()
    return if (context.theme.resolveAttribute(attr, value, true) &&
        value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
    ) value.data else fallback
}
