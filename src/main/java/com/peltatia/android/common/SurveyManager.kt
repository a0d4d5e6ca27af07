package com.peltatia.android.common

import android.app.Activity
import android.content.Context
import androidx.core.content.edit

/**
 * Keeps the facts in-app surveys are triggered on: how often the app was launched and when the
 * next trip ends. No survey service is linked to the app.
 */
class SurveyManager(context: Context) {

    constructor(activity: Activity) : this(activity as Context)

    /**
     * A private preferences file, so the values outlive restarts.
     */
    private val preferences = context.getSharedPreferences(SURVEY_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * The first launch counts as 1. The count is read and then written in two steps, and the write
     * is applied asynchronously.
     */
    fun onAppLaunch() = preferences.edit { putInt(APP_LAUNCHES, preferences.getInt(APP_LAUNCHES, 0) + 1) }

    /** [arrivalTimeStamp]: when the upcoming trip ends, in epoch millis. */

    fun onUpcomingTrip(arrivalTimeStamp: Long) = preferences.edit { putLong(UPCOMING_TRIP_END, arrivalTimeStamp) }

    /**
     * No trip end is stored after this until onUpcomingTrip runs again.
     */
    fun clearUpcomingTrigger() = preferences.edit { remove(UPCOMING_TRIP_END) }

    private companion object {
        const val SURVEY_PREFERENCES = "surveys"
        const val APP_LAUNCHES = "appLaunches"
        const val UPCOMING_TRIP_END = "upcomingTripEnd"
    }
}
