/*
 * Holds one video stream's technical description as an immutable value: codec, frame size, colour,
 * timing, flags and tags. It has no behaviour beyond the equality, hashing, copy and toString that
 * Kotlin generates for a data class.
 */
package com.velvenor.app.data.model.SingleMovie.test

import com.velvenor.app.data.model.series.seriesInfo.Disposition

/**
 * Every property is non-null, so whatever builds it must supply all of them. Rates, durations and
 * bit rate stay strings. Tags resolves from this package, and Disposition comes from the series
 * model package.
 */
data class Video(
    val avg_frame_rate: String,
    val bit_rate: String,
    val bits_per_raw_sample: String,
    val chroma_location: String,
    val codec_long_name: String,
    val codec_name: String,
    val codec_tag: String,
    val codec_tag_string: String,
    val codec_time_base: String,
    val codec_type: String,
    val coded_height: Int,
    val coded_width: Int,
    val color_primaries: String,
    val color_range: String,
    val color_space: String,
    val color_transfer: String,
    val display_aspect_ratio: String,
    val disposition: Disposition,
    val duration: String,
    val duration_ts: Int,
    val has_b_frames: Int,
    val height: Int,
    val index: Int,
    val is_avc: String,
    val level: Int,
    val nal_length_size: String,
    val nb_frames: String,
    val pix_fmt: String,
    val profile: String,
    val r_frame_rate: String,
    val refs: Int,
    val sample_aspect_ratio: String,
    val start_pts: Int,
    val start_time: String,
    val tags: Tags,
    val time_base: String,
    val width: Int
)
