/*
 * Exposes connectivity status as LiveData from a view model shared at activity scope, which
 * screens declare through an interface and obtain lazily.
 */
package com.peltatia.android.viewmodel

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.peltatia.android.common.ConnectivityObserver

/**
 * The device's connectivity, followed while the activity observes it.
 */
class ConnectivityViewModel(application: Application) : AndroidViewModel(application) {
    val connectivityStatus: LiveData<ConnectivityObserver.Status> = ConnectivityObserver(application).observe().asLiveData()
}

interface ConnectivityViewModelUser {
    val connectivityViewModel: ConnectivityViewModel
}

/**
 * Resolved on first read, so read it only once the activity is attached to its application.
 */
fun ComponentActivity.activityConnectivityViewModel(): Lazy<ConnectivityViewModel> = viewModels()
