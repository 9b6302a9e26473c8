/*
 * Gson target for one poster record, with string id, link and language plus integer width and
 * height.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class Posters(
    @SerializedName("id")
    val id: String,

    @SerializedName("link")
    val link: String,

    @SerializedName("width")
    val width: Int,

    @SerializedName("height")
    val height: Int,

    @SerializedName("language")
    val language: String,

    @SerializedName("aspectRatio")
    val aspectRatio: Double
)
