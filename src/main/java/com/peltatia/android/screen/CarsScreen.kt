/*
 * Shows the car hire web page inside the white-label frame and asks the config view model for its
 * URL. getUrlFor picks a booking: either the one named by the screen arguments, or the earliest
 * departing car-eligible one from the given list. updateData turns that booking into pickup and
 * drop-off times, airport, brand and adult age, then requests the URL and logs the submit. The
 * toolbar holds a cancel action that navigates back, and analyticsGetUrl logs how the URL request
 * ended.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import com.peltatia.android.EtgApplication
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.analyticsGetCarsUrlFailure
import com.peltatia.android.common.analyticsGetCarsUrlSubmit
import com.peltatia.android.common.analyticsGetCarsUrlSuccess
import com.peltatia.android.common.languageAndScript
import com.peltatia.android.common.navigateBack
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.IframeScreenBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.Bound

class CarsScreen : WhiteLabelScreen<IframeScreenBinding>(), MenuProvider {

    val screenName by trackScreenName("Cars")
    /**
     * Gives the base screen the config view model's car URL result; updateData starts the matching
     * getCarsUrl request.
     */
    override val getUrlResult: LiveData<Result<String>>
        get() = configViewModel.getCarsUrlResult
    override val defaultUrl: String =
        "https://www.rentalcars.com/?affiliateCode=YOUR_AFFILIATE_CODE&adplat=app&adcamp=android&preflang=en"

    /**
     * The menu provider and the toolbar are set up before the base class's onViewCreated runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        inflateMenu()
        initToolbar()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.apply {
            // Makes this screen's toolbar the activity's action bar, so the cancel menu from
            // onCreateMenu appears there; if the host is not a NavigationActivity, nothing is set.
            setSupportActionBar(this@CarsScreen.binding.toolbar)
            supportActionBar?.title = null
        }
    }

    private fun inflateMenu() {
        // Because it is bound to the view lifecycle with RESUMED, the menu is only present while
        // the view is resumed and is removed when it falls below that state.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.cancel_menu, menu)

        // A custom action view takes the item's clicks, so its listener forwards them through
        // performIdentifierAction, which ends in onMenuItemSelected and navigates back.
        menu.findItem(R.id.cancel_menu_button).apply {
            setActionView(R.layout.cancel_menu_action_layout)
            actionView?.setOnClickListener {
                menu.performIdentifierAction(R.id.cancel_menu_button, 0)
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        R.id.cancel_menu_button -> {
            navigateBack()
            true
        }
        else -> false
    }

    override fun getUrlFor(bookingList: List<Booking>) {
        // A non-empty order number in the arguments asks for that specific booking; otherwise the
        // choice is made from the list passed in.
        if (requiredArgs.orderNumber.value.isNotEmpty()) {
            getBooking()
        } else {
            // The earliest departure wins among car-eligible bookings; with none eligible or an
            // empty list, booking is null and every trip field of the request is null.
            val booking: Booking? = bookingList
                .filter { it.orderDetails.isEligibleForCar }
                .minByOrNull { it.orderDetails.departureTime }
            updateData(booking = booking)
        }
    }

    // A bound index of -1 means: use the booking's own car-eligible bounds
    private fun Booking?.getBoundsPair(boundIndex: Int): Pair<Bound?, Bound?>? {
        val bounds = this?.orderDetails?.trip?.bounds ?: emptyList()
        // -1 is matched first, so it wins even when bounds is empty and lastIndex is also -1.
        // Example with three bounds: index 2 gives (b2, null), while index 0 slices b0..b2, zips
        // it to [(b0,b1),(b1,b2)] and takes (b0,b1).
        return when (boundIndex) {
            -1 -> this?.orderDetails?.eligibleForCarBoundsPair
            bounds.lastIndex -> bounds.lastOrNull() to null
            else -> bounds.slice(boundIndex..bounds.lastIndex).zipWithNext().first()
        }
    }

    private fun updateData(booking: Booking?, boundIndex: Int = -1) {
        val boundPair = booking.getBoundsPair(boundIndex)
        // Age of the first adult passenger, or null if there is no adult.
        val age = booking?.orderDetails?.trip?.passengers?.firstOrNull { it.isAdult }?.typicalAge
        val brand = booking?.orderDetails?.brandName
        val airportCode = boundPair?.first?.destination?.airportCode
        val countryCode = EtgApplication.COUNTRY_CODE
        // Pickup is when the first bound reaches its destination airport, and drop-off is when the
        // second bound departs; without a second bound, drop-off stays null.
        val puLocalDateTime = boundPair?.first?.arrivalTime?.toLocalDateTime()
        val doLocalDateTime = boundPair?.second?.departureTime?.toLocalDateTime()

        configViewModel.getCarsUrl(
            languageAndScript = languageAndScript,
            countryCode = countryCode,
            brand = brand,
            puLocalDateTime = puLocalDateTime,
            doLocalDateTime = doLocalDateTime,
            iataCode = airportCode,
            age = age
        )
        analyticsGetCarsUrlSubmit(
            orderNumber = booking?.orderNumber,
            languageAndScript = languageAndScript,
            brand = brand,
            iataCode = airportCode
        )
    }

    private fun getBooking() {
        // Every emission of the local booking runs updateData again, so each update sends a new
        // URL request and a new submit event, using the bound index from the arguments.
        bookingViewModel.localBooking(requiredArgs.orderNumber).observe { booking ->
            updateData(booking, requiredArgs.boundIndex)
        }
    }

    /**
     * Receives the URL result; success and failure are logged as separate events, and the failure
     * event carries its exception.
     */
    override fun analyticsGetUrl(result: Result<String>) {
        result.onSuccess {
            analyticsGetCarsUrlSuccess()
        }.onFailure {
            analyticsGetCarsUrlFailure(it)
        }
    }
}
