/*
 * Gson maps four JSON string keys here; a missing key can still leave a non-null property null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class Actors(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("image")
    val image: String,

    @SerializedName("asCharacter")
    val asCharacter: String
)
