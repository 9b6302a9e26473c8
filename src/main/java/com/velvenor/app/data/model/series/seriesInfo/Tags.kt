/*
 * Optional text tags that Moshi reads for an Audio stream through its tags property.
 */
package com.velvenor.app.data.model.series.seriesInfo

import com.squareup.moshi.Json

class Tags {
    @field:Json(name = "creation_time")
    var creationTime: String? = null

    @field:Json(name = "handler_name")
    var handlerName: String? = null

    @field:Json(name = "language")
    var language: String? = null
}
