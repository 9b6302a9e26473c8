/*
 * Lets Room store an Info object as one JSON text column, converting both ways through a shared
 * Gson instance; a null json string reads back as null.
 */
package com.velvenor.app.data.storage.local.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvenor.app.data.model.vodInfo.Info

class Converters {
    companion object {
        var gson = Gson()
    }

    @TypeConverter
    fun getVodInfoFromString(json: String?): Info? {
        val type = object : TypeToken<Info?>() {}.type
        return gson.fromJson(json, type)
    }

    @TypeConverter
    fun setVodInfoAsString(info: Info?): String? {
        return gson.toJson(info)
    }
}
