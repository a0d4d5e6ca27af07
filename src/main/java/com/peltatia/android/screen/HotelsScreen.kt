/*
 * Shows hotel offers for a flight booking in a web page whose URL is fetched through
 * configViewModel. getUrlFor chooses the booking: the one named by the screen's order number
 * argument, or else the hotel-eligible booking that departs first. updateData turns that booking's
 * bounds, dates and passengers into parameters for getHotelsUrl. The result comes back through
 * getUrlResult and is reported by analyticsGetUrl. The toolbar carries a cancel action that goes
 * back.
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
import com.peltatia.android.common.analyticsGetHotelsUrlFailure
import com.peltatia.android.common.analyticsGetHotelsUrlSubmit
import com.peltatia.android.common.analyticsGetHotelsUrlSuccess
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.languageAndScript
import com.peltatia.android.common.navigateBack
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.IframeScreenBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.Bound
import java.time.LocalDate

class HotelsScreen : WhiteLabelScreen<IframeScreenBinding>(), MenuProvider {
	val screenName by trackScreenName("Hotels")

	override val getUrlResult: LiveData<Result<String>>
		get() = configViewModel.getHotelsUrlResult
	override val defaultUrl: String?
		get() = "https://hotels.travel-site.example/?pos=EXAMPLE_UK&locale=en_GB&wapb3=%7Cc.AFFILIATE_ID%7Cl.en_GB%7Ct.site%7Cs.android"

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The menu provider and toolbar are set up before the base class's onViewCreated runs.
		inflateMenu()
		initToolbar()
		super.onViewCreated(view, savedInstanceState)
	}

	private fun initToolbar() {
		(activity as? NavigationActivity)?.run {
			setSupportActionBar(this@HotelsScreen.binding.toolbar)
			// Clears the title so the toolbar shows no text.
			supportActionBar?.setTitle(null)
		}
	}

	private fun inflateMenu() {
		// Tied to viewLifecycleOwner at RESUMED, so the cancel item is shown only while the view
		// is resumed and is removed when the view is destroyed.
		requireActivity().addMenuProvider(
			this, viewLifecycleOwner, Lifecycle.State.RESUMED
		)
	}

	override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
		menuInflater.inflate(R.menu.cancel_menu, menu)
		val menuItem = menu.findItem(R.id.cancel_menu_button)
		menuItem.setActionView(R.layout.cancel_menu_action_layout)
		// A custom action view does not forward its clicks as item selections, so the click is
		// routed through performIdentifierAction to onMenuItemSelected, which navigates back.
		menuItem.actionView?.setOnClickListener {
			menu.performIdentifierAction(R.id.cancel_menu_button, 0)
		}
	}

	override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
		if (menuItem.itemId == R.id.cancel_menu_button) {
			navigateBack()
			return true
		}
		return false
	}

	override fun getUrlFor(bookingList: List<Booking>) {
		// A non-empty order number argument means the list is ignored. Otherwise a booking with no
		// eligible entries yields null, and updateData then sends all-null booking fields.
		if (requiredArgs.orderNumber.value.isNotEmpty()) {
			getBooking()
		} else {
			val eligibleBooking = bookingList.filter {
				it.orderDetails.isEligibleForHotel
			}.minByOrNull {
				it.orderDetails.departureTime
			}
			updateData(eligibleBooking)
		}
	}

	// A bound index of -1 means no bound was chosen, so the booking's hotel-eligible pair is used
	private fun getBoundsPair(booking: Booking?, boundIndex: Int): Pair<Bound?, Bound?>? {
		val bounds: List<Bound> = booking?.orderDetails?.trip?.bounds.orEmpty()
		return if (boundIndex == -1) {
			booking?.orderDetails?.eligibleForHotelBoundsPair
		} else if (boundIndex == bounds.lastIndex) {
			Pair(bounds.lastOrNull(), null)
		} else {
			// For a bound index before the last, pairs that bound with the one right after it,
			// e.g. bounds [A, B, C] and index 1 give (B, C). An index with no such pair gives null.
			bounds.zipWithNext().getOrNull(boundIndex)
		}
	}

	private fun updateData(booking: Booking?, boundIndex: Int = -1) {
		val boundsPair = getBoundsPair(booking, boundIndex)

		val domain = booking?.orderDetails?.domain
		val brandName = booking?.orderDetails?.brandName
		val countryCode = EtgApplication.COUNTRY_CODE
		val orderNumber = booking?.orderNumber

		val cityName = boundsPair?.first?.destination?.localizedCityName
		val destÌnationAirportCode = boundsPair?.first?.destination?.airportCode
		val originAirportCode = boundsPair?.first?.origin?.airportCode

		// The first bound of the pair supplies the inbound times and the second bound the outbound
		// times, so a null second bound leaves both outbound values null.
		val inboundDepartureDateTime =
			boundsPair?.first?.departureTime?.toLocalDateTime()
		val inboundArrivalDateTime =
			boundsPair?.first?.arrivalTime?.toLocalDateTime()
		val outboundDepartureDateTime =
			boundsPair?.second?.departureTime?.toLocalDateTime()
		val outboundArrivalDateTime =
			boundsPair?.second?.arrivalTime?.toLocalDateTime()
		// LocalDate.parse expects ISO form (year-month-day) and throws DateTimeParseException on
		// any other text.
		val purchaseDate = booking?.orderDetails?.purchaseDate?.let { LocalDate.parse(it) }
		val ages = booking?.orderDetails?.trip?.passengers?.map { it.typicalAge }

		configViewModel.getHotelsUrl(
			domain,
			brandName,
			countryCode,
			languageAndScript,
			originAirportCode,
			inboundDepartureDateTime,
			destÌnationAirportCode,
			inboundArrivalDateTime,
			outboundDepartureDateTime,
			outboundArrivalDateTime,
			purchaseDate,
			cityName,
			ages,
			orderNumber
		)

		// Recorded as soon as the request is made. Success or failure is reported later by
		// analyticsGetUrl.
		analyticsGetHotelsUrlSubmit(
			orderNumber,
			languageAndScript,
			domain,
			brandName,
			countryCode,
			cityName,
			destÌnationAirportCode
		)
	}

	private fun getBooking() {
		// Each booking delivered by this observation starts a new URL request, using the bound
		// index passed in the screen arguments.
		observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
			updateData(booking, requiredArgs.boundIndex)
		}
	}

	override fun analyticsGetUrl(getUrlResult: Result<String>) {
		// A Result is either success or failure, so exactly one of these two handlers runs.
		getUrlResult.onSuccess {
			analyticsGetHotelsUrlSuccess()
		}
		getUrlResult.onFailure {
			analyticsGetHotelsUrlFailure(it)
		}
	}
}
