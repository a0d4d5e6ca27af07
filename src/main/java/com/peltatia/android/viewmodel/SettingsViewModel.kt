package com.peltatia.android.viewmodel

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.peltatia.android.common.moshi
import com.peltatia.android.common.singleEvent
import com.peltatia.android.model.Airport

/**
 * The user's settings: the favourite airport (kept on the device) and the state of the settings
 * screen the main container checks before it leaves the More tab.
 */
class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * SearchRepository uses the same preferences file, so keys here must not clash with its keys.
     */
    private val preferences = application.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)
    private val airportAdapter = moshi.adapter(Airport::class.java)

    private val _shouldSwitchToMore = MutableLiveData<Boolean>()
    /**
     * Observers read it through singleEvent(), never through the mutable source.
     */
    val shouldSwitchToMore: LiveData<Boolean> = _shouldSwitchToMore.singleEvent()

    /** The settings screen holds changes not saved yet. */
    var isSavePossible = false

    var settingsScreenVisible = false

    /**
     * Null when no airport was ever saved. A stored value that is not valid JSON for Airport makes
     * fromJson throw.
     */
    fun hasFavAirport(): Airport? = preferences.getString(FAV_AIRPORT, null)?.let(airportAdapter::fromJson)

    /**
     * edit applies asynchronously, so the write is not on disk when this returns.
     */
    fun updateFavAirport(airport: Airport) = preferences.edit { putString(FAV_AIRPORT, airportAdapter.toJson(airport)) }

    private companion object {
        const val PREFERENCES_FILE = "com.peltatia.android"
        const val FAV_AIRPORT = "FavAirport"
    }
}

interface SettingsViewModelUser {
    val settingsViewModel: SettingsViewModel
}

/**
 * Fragments of one activity share this instance.
 */
fun Fragment.activitySettingsViewModel(): Lazy<SettingsViewModel> = activityViewModels()
