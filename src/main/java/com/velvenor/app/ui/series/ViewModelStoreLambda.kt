/*
 * Zero-argument function returning the given activity's ViewModelStore, read from the activity on
 * each call.
 */
package com.velvenor.app.ui.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreLambda(private val thisViewModels: ComponentActivity) : Function0<ViewModelStore>{
    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
