package com.peltatia.android.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

/**
 * A screen working with the activity's bookings.
 */
interface BookingViewModelUser {
    val bookingViewModel: BookingViewModel
}

/**
 * A screen working with the activity's configuration: service URLs, errors to show, tab switches.
 */
interface ConfigViewModelUser {
    val configViewModel: ConfigViewModel
}

/**
 * A screen working with the activity's add-on carts.
 */
interface AddonCartViewModelUser {
    val addonCartViewModel: AddonCartViewModel
}

/**
 * The instance belongs to the host activity and is shared with its other fragments. The first
 * access before the fragment is attached throws.
 */
fun Fragment.activityBookingViewModel(): Lazy<BookingViewModel> = activityViewModels()

fun Fragment.activityConfigViewModel(): Lazy<ConfigViewModel> = activityViewModels()

fun Fragment.activityAddonCartViewModel(): Lazy<AddonCartViewModel> = activityViewModels()
