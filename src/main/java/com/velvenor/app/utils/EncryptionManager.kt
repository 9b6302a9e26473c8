package com.velvenor.app.utils

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES of the server's data fields and of the app's report. The key and scheme are shared with the
 * server: the wire text is Base64 (no line breaks) of the 16-byte IV followed by the ciphertext.
 */
object EncryptionManager {

    private const val KEY = "Vn7q-Stand1n-Shared-Key-2026-dev"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val IV_SIZE = 16

    private val key get() = SecretKeySpec(KEY.toByteArray(Charsets.UTF_8), "AES")

    fun encrypt(data: String): String {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** Throws when the text is not Base64 of IV and ciphertext made with the shared key. */
    fun decrypt(data: String): String {
        val bytes = Base64.decode(data, Base64.NO_WRAP)
        require(bytes.size > IV_SIZE) { "Encrypted data too short" }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(bytes, 0, IV_SIZE))
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
    }
}
