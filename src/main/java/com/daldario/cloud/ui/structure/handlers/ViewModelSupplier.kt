/*
 * Gives access to a view-model provider with its lifecycle owner, and to view models by class.
 */
package com.daldario.cloud.ui.structure.handlers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.Pair

interface ViewModelSupplier {
    fun getViewModelProvider(): Pair<ViewModelProvider?, LifecycleOwner?>?
    fun <T : ViewModel> getViewModel(viewModelType: Class<T>): T
}
