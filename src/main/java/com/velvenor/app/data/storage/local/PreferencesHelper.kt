/*
 * Keeps app settings and session values in one private SharedPreferences file and exposes each as
 * a Kotlin property. Each getter reads its key and falls back to a default when the key is absent.
 * Each setter writes through apply(), which updates the in-memory map at once and saves to disk in
 * the background. Hilt builds the helper with the application context, and its init block opens
 * the file. clear() removes only some of the keys, so the rest survive it.
 */
package com.velvenor.app.data.storage.local

import android.content.Context
import android.content.SharedPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt keeps one instance for the application, so every injection point reads and writes the same
 * file.
 */
@Singleton
class PreferencesHelper @Inject constructor(@ApplicationContext val context: Context) {

    companion object {
        private const val SHARED_NAME = "VelveNor"

        private const val ACTIVE_CODE = "activeCode"

        private const val USER_NAME = "userName"

        private const val PASSWORD = "password"

        private const val LANGUAGE = "LANGUAGE"

        private const val URL = "Url"

        private const val AUTO_PLAY = "auto_play"

        private const val SUBTITLE_SIZE = "SubtitleFontSize"

        private const val CATEGORYPASSWORD = "categoryPassword"

        private const val MAC = "MAC"
        private const val AppName = "torovod"
        private const val DeviceType = "deviceType"
        private const val AppVer = "appver"
        private const val UID = "UID"
        private const val ChannelID = "ChannelID"
        private const val ExpireDate = "ExpireDate"
        private const val LIVE_VIEW_TYPE = "live view type2"
        private const val QECODE = "QECODE"
        private const val QECODE2 = "QECODE2"
        private const val FIREWALL = "firewall"
        private const val USER_IP_URL = "user_ip_address"
        private const val Diffrence = "Diffrence"
        private const val LOGIN_ERRORS = "LOGIN_ERRORS"
        private const val AUTO_SYNC = "auto_sync"
        private const val TIME_ZONE = "time_zone"
        private const val EPG_KEY_SHOW_EPG = "KEY_EPG2"
        private const val DRAGGABLE_VIEW_ROW_Y = "rowY"
        private const val DRAGGABLE_VIEW_ROW_X = "rowX"
        private const val REMOTE_BASE_URL = "REMOTE_BASE_URL"
        /**
         * This field lives in the companion, so it is shared by all instances, and every
         * construction reassigns it to the same file; no getter or setter can run before init
         * assigns it.
         */
        private lateinit var sharedPreferences: SharedPreferences
    }

    /**
     * Assigning null to a nullable String property passes null to putString, which
     * SharedPreferences treats as removing the key, so the next read returns this default again.
     */
    var firewallUrl: String?
        get() = sharedPreferences.getString(FIREWALL, "https://gateway.example")
        set(name) = sharedPreferences.edit().putString(FIREWALL, name).apply()

    var userIpUrl: String?
        get() = sharedPreferences.getString(USER_IP_URL, "https://api.ipify.org/?format=json")
        set(name) = sharedPreferences.edit().putString(USER_IP_URL, name).apply()

    var language: String?
        get() = sharedPreferences.getString(LANGUAGE, "en")
        set(name) = sharedPreferences.edit().putString(LANGUAGE, name).apply()

    /**
     * Unlike the other strings, the default here is null, so callers get null until a code has
     * been stored.
     */
    var activeCode: String?
        get() = sharedPreferences.getString(ACTIVE_CODE, null)
        set(name) = sharedPreferences.edit().putString(ACTIVE_CODE, name).apply()

    var userName: String?
        get() = sharedPreferences.getString(USER_NAME, "")
        set(name) = sharedPreferences.edit().putString(USER_NAME, name).apply()

    var password: String?
        get() = sharedPreferences.getString(PASSWORD, "")
        set(name) = sharedPreferences.edit().putString(PASSWORD, name).apply()


    /**
     * The !! holds for an absent key because the fallback is non-null; assigning null removes the
     * key, and later reads return the fallback.
     */
    var url: String
        get() = sharedPreferences.getString(URL, "https://www.google.com/")!!
        set(name) = sharedPreferences.edit().putString(URL, name).apply()


    var autoPlay: Boolean
        get() = sharedPreferences.getBoolean(AUTO_PLAY, true)
        set(name) = sharedPreferences.edit().putBoolean(AUTO_PLAY, name).apply()

    var autoSync: Boolean
        get() = sharedPreferences.getBoolean(AUTO_SYNC, false)
        set(name) = sharedPreferences.edit().putBoolean(AUTO_SYNC, name).apply()

    /**
     * When nothing has been stored, the size is 28.
     */
    var subtitleFontSize: Int
        get() = sharedPreferences.getInt(SUBTITLE_SIZE, 28)
        set(name) = sharedPreferences.edit().putInt(SUBTITLE_SIZE, name).apply()


    var categoryPassword: String?
        get() = sharedPreferences.getString(CATEGORYPASSWORD, "0000")
        set(name) = sharedPreferences.edit().putString(CATEGORYPASSWORD, name).apply()

    var mac: String?
        get() = sharedPreferences.getString(MAC, "0000")
        set(name) = sharedPreferences.edit().putString(MAC, name).apply()

    var appName: String?
        get() = sharedPreferences.getString(AppName, "torovod")
        set(name) = sharedPreferences.edit().putString(AppName, name).apply()

    var deviceType: String?
        get() = sharedPreferences.getString(DeviceType, "0000")
        set(name) = sharedPreferences.edit().putString(DeviceType, name).apply()

    var appVer: String?
        get() = sharedPreferences.getString(AppVer, "0000")
        set(name) = sharedPreferences.edit().putString(AppVer, name).apply()

    var uid: String?
        get() = sharedPreferences.getString(UID, "0000")
        set(name) = sharedPreferences.edit().putString(UID, name).apply()

    var expireDate: String?
        get() = sharedPreferences.getString(ExpireDate, "")
        set(name) = sharedPreferences.edit().putString(ExpireDate, name).apply()

    /**
     * The getter never returns null: an absent key reads as -1. The setter throws
     * NullPointerException on null because of the !!, and the same holds for timeZone,
     * liveViewType and both drag offsets.
     */
    var channelId: Int?
        get() = sharedPreferences.getInt(ChannelID, -1)
        set(name) = sharedPreferences.edit().putInt(ChannelID, name!!).apply()

    /**
     * Reads return null until a value is stored, yet assigning null throws through the !! rather
     * than removing the key.
     */
    var timeZone: String?
        get() = sharedPreferences.getString(TIME_ZONE, null)
        set(name) = sharedPreferences.edit().putString(TIME_ZONE, name!!).apply()

    var liveViewType: Int?
        get() = sharedPreferences.getInt(LIVE_VIEW_TYPE, 1)
        set(name) = sharedPreferences.edit().putInt(LIVE_VIEW_TYPE, name!!).apply()

    /**
     * The guide display is on by default.
     */
    var EPG: Boolean
        get() = sharedPreferences.getBoolean(EPG_KEY_SHOW_EPG, true)
        set(name) = sharedPreferences.edit().putBoolean(EPG_KEY_SHOW_EPG, name).apply()

    /**
     * Both offsets default to 0.0f, so an unsaved position reads the same as a stored origin.
     */
    var draggableViewRowX: Float?
        get() = sharedPreferences.getFloat(DRAGGABLE_VIEW_ROW_X, 0.0f)
        set(name) = sharedPreferences.edit().putFloat(DRAGGABLE_VIEW_ROW_X, name!!).apply()

    var draggableViewRowY: Float?
        get() = sharedPreferences.getFloat(DRAGGABLE_VIEW_ROW_Y, 0.0f)
        set(name) = sharedPreferences.edit().putFloat(DRAGGABLE_VIEW_ROW_Y, name!!).apply()

    var qrCodeImg: String?
        get() = sharedPreferences.getString(QECODE, "")
        set(name) = sharedPreferences.edit().putString(QECODE, name).apply()

    var qrCodeImg2: String?
        get() = sharedPreferences.getString(QECODE2, "")
        set(name) = sharedPreferences.edit().putString(QECODE2, name).apply()

    var diference: Int
        get() = sharedPreferences.getInt(Diffrence, 0)
        set(name) = sharedPreferences.edit().putInt(Diffrence, name).apply()

    /**
     * Counting up means reading, adding one and then assigning. Because apply() updates memory at
     * once, a read right after the write sees the new count even before it reaches disk.
     */
    var loginErrorsCount: Int
        get() = sharedPreferences.getInt(LOGIN_ERRORS, 0)
        set(name) = sharedPreferences.edit().putInt(LOGIN_ERRORS, name).apply()

    var baseUrl: String?
        get() = sharedPreferences.getString(REMOTE_BASE_URL, "")
        set(value) = sharedPreferences.edit().putString(REMOTE_BASE_URL, value).apply()

    /**
     * The properties have no backing fields, so nothing reads the file before this assignment
     * while the object is being built.
     */
    init {
        sharedPreferences =
            context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Removes nine keys in one edit. Afterwards their getters return their defaults, such as "en"
     * for language, true for autoPlay and "0000" for categoryPassword. Keys left out, such as mac,
     * uid, timeZone, baseUrl and loginErrorsCount, keep their values.
     */
    fun clear() {
        sharedPreferences.edit()
            .remove(ACTIVE_CODE)
            .remove(USER_NAME)
            .remove(PASSWORD)
            .remove(LANGUAGE)
            .remove(URL)
            .remove(AUTO_PLAY)
            .remove(SUBTITLE_SIZE)
            .remove(CATEGORYPASSWORD)
            .remove(ExpireDate)
            .apply()
    }
}
