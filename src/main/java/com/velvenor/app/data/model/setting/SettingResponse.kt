package com.velvenor.app.data.model.setting

/**
 * This has the same shape as SettingEncrypted, except that data arrives as a structured Data
 * object.
 */
data class SettingResponse(
    val data: Data,
    val is_encrypted: Boolean,
    val message: String,
    val success: Boolean
)
