/*
 * Gson target for an image-listing response, carrying title metadata, an errorMessage string and
 * nested entries.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class Images(
    @SerializedName("type")
    val type: String,

    @SerializedName("year")
    val year: Int,

    @SerializedName("items")
    val items: List<Items>,

    @SerializedName("title")
    val title: String,

    @SerializedName("imDbId")
    val imDbId: String,

    @SerializedName("fullTitle")
    val fullTitle: String,

    @SerializedName("errorMessage")
    val errorMessage: String
)
