/*
 * One entry of Images.items, mapping JSON image and title strings.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class Items(
    @SerializedName("image")
    val image: String,

    @SerializedName("title")
    val title: String
)
