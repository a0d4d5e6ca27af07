/*
 * Gives a name to callbacks that receive a booking reload's outcome.
 */
package com.peltatia.android.viewmodel

/**
 * Takes Success or Fail and returns nothing.
 */
typealias ReloadBookingFinishAction = (ReloadBookingResult) -> Unit
