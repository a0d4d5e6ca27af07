package com.peltatia.android.model

/**
 * Online check-in availability of a booking; stored by ordinal in the booking table.
 */
enum class CheckinStatus {
    /**
     * Stored by ordinal: add new values only at the end and never reorder.
     */
    AVAILABLE,
    PURCHASED,
    BOARDING_PASSES_AVAILABLE,
    UNAVAILABLE,
    UNKNOWN
}
