/*
 * Holds the decoded properties of one video stream, filled by Moshi, which matches each snake_case
 * JSON key to its field through the @Json names. Every field is a nullable var that starts at
 * null, so a key missing from the payload stays null and readers must check before use. Rates,
 * durations and counts such as bit_rate and nb_frames are kept as text, so the caller must parse
 * them.
 */
package com.velvenor.app.data.model.series.seriesInfo

import com.squareup.moshi.Json

class Video {
    @Json(name = "avg_frame_rate")
    var avgFrameRate: String? = null

    @Json(name = "bit_rate")
    var bitRate: String? = null

    @Json(name = "bits_per_raw_sample")
    var bitsPerRawSample: String? = null

    @Json(name = "chroma_location")
    var chromaLocation: String? = null

    @Json(name = "codec_long_name")
    var codecLongName: String? = null

    @Json(name = "codec_name")
    var codecName: String? = null

    @Json(name = "codec_tag")
    var codecTag: String? = null

    @Json(name = "codec_tag_string")
    var codecTagString: String? = null

    @Json(name = "codec_time_base")
    var codecTimeBase: String? = null

    @Json(name = "codec_type")
    var codecType: String? = null

    /**
     * Coded dimensions sit beside width and height; both pairs are integers, unlike the text-typed
     * ratio fields.
     */
    @Json(name = "coded_height")
    var codedHeight: Int? = null

    @Json(name = "coded_width")
    var codedWidth: Int? = null

    @Json(name = "display_aspect_ratio")
    var displayAspectRatio: String? = null

    @Json(name = "disposition")
    var disposition: Disposition? = null

    @Json(name = "duration")
    var duration: String? = null

    @Json(name = "duration_ts")
    var durationTs: Int? = null

    /**
     * An Int rather than a Boolean, so read it as a number.
     */
    @Json(name = "has_b_frames")
    var hasBFrames: Int? = null

    @Json(name = "height")
    var height: Int? = null

    @Json(name = "index")
    var index: Int? = null

    /**
     * Text despite the flag-like name, so testing it needs a string comparison, not a Boolean one.
     */
    @Json(name = "is_avc")
    var isAvc: String? = null

    @Json(name = "level")
    var level: Int? = null

    @Json(name = "nal_length_size")
    var nalLengthSize: String? = null

    @Json(name = "nb_frames")
    var nbFrames: String? = null

    @Json(name = "pix_fmt")
    var pixFmt: String? = null

    @Json(name = "profile")
    var profile: String? = null

    @Json(name = "r_frame_rate")
    var rFrameRate: String? = null

    @Json(name = "refs")
    var refs: Int? = null

    @Json(name = "sample_aspect_ratio")
    var sampleAspectRatio: String? = null

    @Json(name = "start_pts")
    var startPts: Int? = null

    @Json(name = "start_time")
    var startTime: String? = null

    @Json(name = "tags")
    var tags: Tags? = null

    @Json(name = "time_base")
    var timeBase: String? = null

    @Json(name = "width")
    var width: Int? = null
}
