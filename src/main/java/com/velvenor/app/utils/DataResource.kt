package com.velvenor.app.utils

/**
 * The outcome of a remote call made through [safeApiCall].
 */
sealed class DataResource<out T> {

    data class Success<out T>(val value: T) : DataResource<T>()

    /**
     * type names the kind of failure (the throwable's class, e.g. "HttpException").
     */
    data class Error(val type: String, val message: String?) : DataResource<Nothing>()
}

/**
 * Runs the call and wraps its result; any throwable it raises becomes [DataResource.Error].
 */
suspend fun <T> safeApiCall(block: suspend () -> T): DataResource<T> =
    try {
        DataResource.Success(block())
    } catch (throwable: Throwable) {
        DataResource.Error(throwable.javaClass.simpleName, throwable.message)
    }
