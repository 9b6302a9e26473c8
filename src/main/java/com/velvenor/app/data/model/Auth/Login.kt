/*
 * Holds the same fields as Data, without its extra success and message properties.
 */
package com.velvenor.app.data.model.Auth

data class Login(
    val domain_name: Any,
    val exp_date: String,
    val host: String,
    val password: String,
    val port: Int,
    val status: String,
    val username: String
)
