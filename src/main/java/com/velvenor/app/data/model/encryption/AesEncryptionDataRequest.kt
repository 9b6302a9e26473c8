/*
 * Carries one nullable code_data string, so any value may be absent.
 */
package com.velvenor.app.data.model.encryption

data class AesEncryptionDataRequest(
    val code_data: String?
)
