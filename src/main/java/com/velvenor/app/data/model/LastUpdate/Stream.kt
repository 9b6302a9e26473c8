/*
 * Pairs a stream's display name with its target containers; category is typed Any, so it takes any
 * non-null value.
 */
package com.velvenor.app.data.model.LastUpdate

data class Stream(
    val category: Any,
    val stream_display_name: String,
    val target_container: List<String>
)
