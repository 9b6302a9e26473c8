package com.velvenor.app.utils

/**
 * What a screen shows for a request. Not sealed: the screens handle only the states they show.
 */
abstract class UiStates {

    class Success(val data: Any?) : UiStates()

    class Error(val message: String?) : UiStates()

    object Loading : UiStates()

    object Empty : UiStates()

    object NoConnection : UiStates()
}
