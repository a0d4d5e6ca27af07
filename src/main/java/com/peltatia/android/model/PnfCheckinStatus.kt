package com.peltatia.android.model

/**
 * Check-in result of one passenger on one leg, as the boarding-pass metadata reports it.
 */
enum class PnfCheckinStatus {
    SUCCESS,
    SUSPENDED,
    FAILED
}
