/*
 * Wraps the epg_listings JSON array as a list that defaults to null.
 */
package com.velvenor.app.data.model.guide

import com.squareup.moshi.Json

class Epg {
    @Json(name = "epg_listings")
    var epgListings: List<EpgListing>? = null
}
