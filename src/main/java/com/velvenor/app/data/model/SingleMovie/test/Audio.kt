/*
 * Holds the properties of one audio stream, reusing Disposition from the series model and Tags
 * from this package.
 */
package com.velvenor.app.data.model.SingleMovie.test

import com.velvenor.app.data.model.series.seriesInfo.Disposition

/**
 * Rates, durations and frame counts are Strings; only channels, index, duration_ts, start_pts and
 * bits_per_sample are Int, so parse the strings before doing arithmetic.
 */
data class Audio(
    val avg_frame_rate: String,
    val bit_rate: String,
    val bits_per_sample: Int,
    val channel_layout: String,
    val channels: Int,
    val codec_long_name: String,
    val codec_name: String,
    val codec_tag: String,
    val codec_tag_string: String,
    val codec_time_base: String,
    val codec_type: String,
    val disposition: Disposition,
    val duration: String,
    val duration_ts: Int,
    val index: Int,
    val max_bit_rate: String,
    val nb_frames: String,
    val profile: String,
    val r_frame_rate: String,
    val sample_fmt: String,
    val sample_rate: String,
    val start_pts: Int,
    val start_time: String,
    val tags: Tags,
    val time_base: String
)
