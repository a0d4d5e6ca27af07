package com.peltatia.android.viewmodel

/**
 * Outcome of reloading a booking, passed to a ReloadBookingFinishAction callback.
 */
enum class ReloadBookingResult {
    /**
     * Reload booking successful result.
     */
    Success,

    /**
     * Reload booking fail result.
     */
    Fail
}
