/*
 * Holds the technical details of one audio stream, read by Moshi from snake_case JSON keys. Each
 * @field:Json puts the key name on the backing field. Every property is nullable and starts as
 * null, so a key missing from the JSON leaves its property null. The nested disposition and tags
 * objects decode into Disposition and Tags.
 */
package com.velvenor.app.data.model.series.seriesInfo

import com.squareup.moshi.Json

class Audio {
    /**
     * Frame rates are kept as the text the JSON gives and are never parsed into numbers here.
     */
    @field:Json(name = "avg_frame_rate")
    var avgFrameRate: String? = null

    @field:Json(name = "bit_rate")
    var bitRate: String? = null

    @field:Json(name = "bits_per_sample")
    var bitsPerSample: Int? = null

    @field:Json(name = "channel_layout")
    var channelLayout: String? = null

    @field:Json(name = "channels")
    var channels: Int? = null

    @field:Json(name = "codec_long_name")
    var codecLongName: String? = null

    @field:Json(name = "codec_name")
    var codecName: String? = null

    @field:Json(name = "codec_tag")
    var codecTag: String? = null

    @field:Json(name = "codec_tag_string")
    var codecTagString: String? = null

    @field:Json(name = "codec_time_base")
    var codecTimeBase: String? = null

    @field:Json(name = "codec_type")
    var codecType: String? = null

    @field:Json(name = "disposition")
    var disposition: Disposition? = null

    /**
     * duration is kept as text, while durationTs is read as an Int.
     */
    @field:Json(name = "duration")
    var duration: String? = null

    @field:Json(name = "duration_ts")
    var durationTs: Int? = null

    @field:Json(name = "index")
    var index: Int? = null

    @field:Json(name = "max_bit_rate")
    var maxBitRate: String? = null

    /**
     * The frame count is a String, unlike the Int counts such as channels.
     */
    @field:Json(name = "nb_frames")
    var nbFrames: String? = null

    @field:Json(name = "profile")
    var profile: String? = null

    @field:Json(name = "r_frame_rate")
    var rFrameRate: String? = null

    @field:Json(name = "sample_fmt")
    var sampleFmt: String? = null

    @field:Json(name = "sample_rate")
    var sampleRate: String? = null

    @field:Json(name = "start_pts")
    var startPts: Int? = null

    @field:Json(name = "start_time")
    var startTime: String? = null

    /**
     * Optional; stays null when the stream has no tags object.
     */
    @field:Json(name = "tags")
    var tags: Tags? = null

    @field:Json(name = "time_base")
    var timeBase: String? = null
}
