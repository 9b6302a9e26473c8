/*
 * Zero-argument function that returns the given activity's default ViewModelProvider factory, read
 * at each call.
 */
package com.velvenor.app.ui.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ViewModelFactoryLambda (private val thisViewModels: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory=thisViewModels.defaultViewModelProviderFactory
}
