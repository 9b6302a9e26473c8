package com.velvenor.app.utils

import android.annotation.SuppressLint
import android.provider.Settings
import com.velvenor.app.MyApp
import java.net.NetworkInterface

/**
 * Endpoint paths and device values. The paths are relative to the stored base URL (set at start-up
 * from the remote config); the members used as full URLs prepend that base URL on each read, so no
 * host is fixed here and a changed setting applies to the next request.
 */
object Constants {

    private val storedBaseUrl: String
        get() = MyApp.instance.preferencesHelper.baseUrl.orEmpty()

    const val dataAuth = "api/mobile/activate"
    const val categories = "api/mobile/categories"
    const val moviesStreams = "api/mobile/movies"
    const val seriesStreams = "api/mobile/series"
    const val lastUpdates = "api/mobile/last_updates"
    const val singleMovie = "api/mobile/movie"
    const val singleSeries = "api/mobile/series_info"
    const val youtubeTrailer = "api/mobile/trailer"

    fun setting() = "api/mobile/settings"

    fun fav() = "api/mobile/fav"

    /** Full URLs on the stored base URL. */
    val baseAuth: String
        get() = storedBaseUrl + "player_api.php"

    val resetAuth: String
        get() = storedBaseUrl + "api/mobile/reset"

    val favUrl: String
        get() = storedBaseUrl + "api/mobile/favourites"

    val activeCode: String
        get() = storedBaseUrl + "api/mobile/check_code"

    fun setFavUrl() = storedBaseUrl + "api/mobile/set_favourite"

    fun setSettingsUrl() = storedBaseUrl + "api/mobile/set_settings"

    /**
     * The hardware address of the Wi-Fi or Ethernet interface; where the system hides it (Android
     * 6 and later report none to apps) this is the placeholder Android itself reports.
     */
    val MAC_ADDRESS: String
        get() = runCatching {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.name.equals("wlan0", true) || it.name.equals("eth0", true) }
                .mapNotNull { it.hardwareAddress?.takeIf { bytes -> bytes.isNotEmpty() } }
                .firstOrNull()?.joinToString(":") { "%02X".format(it) }
        }.getOrNull() ?: "02:00:00:00:00:00"

    /** The device's ANDROID_ID. */
    val UID: String
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(MyApp.instance.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /** [DeviceType] value of this device, as text. */
    val DEVICE_TYPE: String
        get() = getDeviceType(MyApp.instance).toString()

    enum class DeviceType(val value: Int) {
        Phone(0),
        Tv(1)
    }

    /** The value is the button label the filter screens show and read back. */
    enum class FilterType(val value: String) {
        GENRE("Genre"),
        YEAR("Year"),
        COUNTRY("Country"),
        RATING("Rating");

        companion object {
            fun fromValue(value: String): FilterType =
                values().firstOrNull { it.value == value }
                    ?: throw IllegalArgumentException("Unknown filter: $value")
        }
    }

    enum class StreamTypes(val value: String) {
        Live("live")
    }

    /** Action values of the Xtream-style player API. */
    enum class ApiActions(val value: String) {
        AppName("velvenor"),
        VodInfo("get_vod_info"),
        SeriesInfo("get_series_info"),
        LiveChannelsInfoTable("get_simple_data_table"),
        LiveChannelsInfo("get_short_epg"),
        LiveChannels("get_live_streams"),
        LiveCategories("get_live_categories")
    }
}
