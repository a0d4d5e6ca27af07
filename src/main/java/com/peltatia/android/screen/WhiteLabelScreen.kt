package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeOnce
import com.peltatia.android.model.Booking
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel

/**
 * A partner's white-label page for the trips: the URL is asked for the stored bookings
 * ([getUrlFor]) and shown when it comes ([getUrlResult]); without one, [defaultUrl] is shown.
 */
abstract class WhiteLabelScreen<VB : ViewBinding> : IFrameScreen<VB>(), BookingViewModelUser, ConfigViewModelUser {

    override val bookingViewModel: BookingViewModel by activityBookingViewModel()
    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    abstract val getUrlResult: LiveData<Result<String>>
    abstract val defaultUrl: String?

    /** Asks for the page URL of the booking(s) this screen is for. */
    abstract fun getUrlFor(bookingList: List<Booking>)

    abstract fun analyticsGetUrl(getUrlResult: Result<String>)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed on every view creation, so a recreated view gets results as well. A failed
        // result falls back to defaultUrl, and with neither a URL nor a default nothing loads.
        viewLifecycleOwner.observe(getUrlResult) { result ->
            analyticsGetUrl(result)
            (result.getOrNull() ?: defaultUrl)?.let { loadUrl(it) }
        }
        // A recreated screen keeps its restored page.
        if (savedInstanceState == null) {
            showProgress()
            // Only the first bookings list delivered asks for the URL; later changes to the
            // bookings do not ask again.
            viewLifecycleOwner.observeOnce(bookingViewModel.bookingList, ::getUrlFor)
        }
    }
}
