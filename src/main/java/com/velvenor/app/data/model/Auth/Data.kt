/*
 * Connection credentials with expiry and status; domain_name is typed Any, so it accepts any JSON
 * value type.
 */
package com.velvenor.app.data.model.Auth

data class Data(
    val domain_name: Any,
    val exp_date: String,
    val host: String,
    val password: String,
    val port: Int,
    val status: String,
    val username: String
) {
    /**
     * Declared in the body, so success and message are left out of the generated equals, hashCode,
     * copy and toString.
     */
    var success: Boolean = false
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var message: String

    }
