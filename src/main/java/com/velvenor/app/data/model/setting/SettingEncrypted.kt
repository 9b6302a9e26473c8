/*
 * Settings response whose data stays a raw string, flagged by is_encrypted.
 */
package com.velvenor.app.data.model.setting

data class SettingEncrypted(
    val data: String,
    val is_encrypted: Boolean,
    val message: String,
    val success: Boolean
)
