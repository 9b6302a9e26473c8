/*
 * Holds one update item as parsed from JSON, with Moshi names on most fields and Gson names on
 * category_id and target_container.
 */
package com.velvenor.app.data.model.LastUpdate

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * The target_container field has no default, so every construction must pass it; unlike Data, id
 * is nullable here.
 */
data class LastUpdate(
    var num: Int=0,
    @Json(name = "id") var id: String? = null,
    @Json(name = "stream_display_name") var stream_display_name: String? = null,
    @Json(name = "stream_icon") var stream_icon: String? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "rating") var rating: String? = null,
    @Json(name = "container") var container: String? = null,
    @SerializedName("category_id") var category_id: String? = null,
    @SerializedName(value = "target_container") var target_container: ArrayList<String>,
    @Json(name = "url") var url:String? = null,
    var favorite: Int = 0
)
