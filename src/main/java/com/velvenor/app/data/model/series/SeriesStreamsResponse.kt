/*
 * The JSON envelope for a list of SeriesModel, with no @Json names.
 */
package com.velvenor.app.data.model.series

data class SeriesStreamsResponse(
    val `data`: List<SeriesModel>,
    val is_encrypted: Boolean,
    val message: String,
    val success: Boolean
)
