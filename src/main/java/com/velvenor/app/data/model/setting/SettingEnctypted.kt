package com.velvenor.app.data.model.setting

/**
 * This has the same fields as SettingResponse, but data stays an unparsed String.
 */
data class SettingEnctypted(
    val data: String,
    val is_encrypted: Boolean,
    val message: String,
    val success: Boolean
)
