/*
 * Holds one series record read from JSON by Gson, with each property bound to its JSON key through
 * @SerializedName.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode and copy cover all nineteen properties; genre, actors,
 * posters and target_container come from JSON arrays, while images is a single nested object.
 */
data class Series(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("category_id") val category_id: Int,
    @SerializedName("cover") val cover: String,
    @SerializedName("cover_big") val cover_big: String,
    @SerializedName("genre") val genre: List<String>,
    @SerializedName("plot") val plot: String,
    @SerializedName("cast") val cast: String,
    @SerializedName("releaseDate") val releaseDate: String,
    @SerializedName("rating") val rating: Double,
    @SerializedName("tmdb_id") val tmdb_id: String,
    @SerializedName("director") val director: String,
    @SerializedName("actors") val actors: List<Actors>,
    @SerializedName("cmd") val cmd: String,
    @SerializedName("poster_image") val poster_image: String,
    @SerializedName("posters") val posters: List<Posters>,
    @SerializedName("year") val year: Int,
    @SerializedName("images") val images: Images,
    @SerializedName("target_container") val target_container: List<String>
)
