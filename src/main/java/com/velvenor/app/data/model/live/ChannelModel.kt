/*
 * Describes one live channel that Moshi reads from JSON, Room stores as a row in Channels, and
 * Android passes between components as a Parcelable. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and the CREATOR companion calls that constructor to
 * rebuild an object. Equality and hashing rest on streamId alone, and getChannelStreamUrl builds a
 * playback address from that same id.
 */
package com.velvenor.app.data.model.live

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

@Entity(tableName = "Channels")
class ChannelModel() : Parcelable {


    @Json(name = "num")
    @ColumnInfo(name = "number")
    var num: Int? = null

    @Json(name = "name")
    var name: String? = null

    @Json(name = "stream_type")
    var streamType: String? = null

    // A null stream id takes a new row id
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "stream_id") @Json(name = "stream_id")
    var streamId: Int? = null

    @Json(name = "stream_icon")
    var streamIcon: String? = null

    @Json(name = "added")
    var added: String? = null

    @Json(name = "category_id")
    var categoryId: String? = null

    @Json(name = "custom_sid")
    var customSid: String? = null

    @Json(name = "tv_archive")
    var tvArchive: Int? = null

    @Json(name = "direct_source")
    var directSource: String? = null

    @Json(name = "tv_archive_duration")
    var tvArchiveDuration: Int? = null

    /**
     * Kept in column fav and 0 unless set, and parcelled as a plain int because it can never be
     * null.
     */
    @ColumnInfo(name = "fav")
    var favorite: Int = 0
    var fav_cat_id: Int = 0
    // Columns the queries use: id is what the favourite update matches, title what search matches
    var id: Int? = null
    var title: String? = null
    /**
     * Reads fields back in the same order writeToParcel wrote them, so any change to one order
     * must be made in the other or values land in the wrong fields. Nullable ints come through
     * readValue so a written null returns as null.
     */
    constructor(parcel: Parcel) : this() {
        num = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        streamType = parcel.readString()
        streamId = parcel.readValue(Int::class.java.classLoader) as? Int
        streamIcon = parcel.readString()
        added = parcel.readString()
        categoryId = parcel.readString()
        customSid = parcel.readString()
        tvArchive = parcel.readValue(Int::class.java.classLoader) as? Int
        directSource = parcel.readString()
        tvArchiveDuration = parcel.readValue(Int::class.java.classLoader) as? Int
        favorite = parcel.readInt()
        fav_cat_id = parcel.readInt()

    }

    fun getChannelStreamUrl(url: String, userName: String, password: String): String {
        return "$url/live/$userName/$password/${streamId}.ts"
    }

    /**
     * Two channels are equal when their streamId values match, so two with null ids also count as
     * equal; hashCode uses the same id to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that: ChannelModel = other as ChannelModel
        return streamId == that.streamId
    }


    override fun hashCode(): Int {
        return if (streamId != null) streamId.hashCode() else 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(num)
        parcel.writeString(name)
        parcel.writeString(streamType)
        parcel.writeValue(streamId)
        parcel.writeString(streamIcon)
        parcel.writeString(added)
        parcel.writeString(categoryId)
        parcel.writeString(customSid)
        parcel.writeValue(tvArchive)
        parcel.writeString(directSource)
        parcel.writeValue(tvArchiveDuration)
        parcel.writeInt(favorite)
        parcel.writeInt(fav_cat_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelModel> {
        override fun createFromParcel(parcel: Parcel): ChannelModel {
            return ChannelModel(parcel)
        }

        override fun newArray(size: Int): Array<ChannelModel?> {
            return arrayOfNulls(size)
        }
    }


}
