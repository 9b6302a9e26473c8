/*
 * A set of disposition flags for an audio stream. Each flag is a nullable Int read from its JSON
 * key, not a Boolean. A key missing from the JSON leaves its flag null rather than 0.
 */
package com.velvenor.app.data.model.series.seriesInfo

import com.squareup.moshi.Json

class Disposition {
    @field:Json(name = "attached_pic")
    var attachedPic: Int? = null

    @field:Json(name = "clean_effects")
    var cleanEffects: Int? = null

    @field:Json(name = "comment")
    var comment: Int? = null

    /**
     * A flag the JSON sends under the key default.
     */
    @field:Json(name = "default")
    var default: Int? = null

    @field:Json(name = "dub")
    var dub: Int? = null

    @field:Json(name = "forced")
    var forced: Int? = null

    @field:Json(name = "hearing_impaired")
    var hearingImpaired: Int? = null

    @field:Json(name = "karaoke")
    var karaoke: Int? = null

    @field:Json(name = "lyrics")
    var lyrics: Int? = null

    @field:Json(name = "original")
    var original: Int? = null

    @field:Json(name = "timed_thumbnails")
    var timedThumbnails: Int? = null

    @field:Json(name = "visual_impaired")
    var visualImpaired: Int? = null
}
