/*
 * Runs a flight search from the navigation arguments and shows the results page in the web view
 * that IFrameScreen hosts. When the config view model publishes the flight URLs, the screen builds
 * a search form and asks the search view model to search. A successful search returns a cookie,
 * and the screen loads the results URL with it. Each page that starts loading sends the page
 * cookies to the booking view model to look up an order. A found order schedules background work
 * and sends back navigation to My Trips. The single menu item switches between cancel and done as
 * the booking completion state changes.
 */
package com.peltatia.android.screen

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView

import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager

import com.peltatia.android.R
import com.peltatia.android.common.addPaxDefaultValues
import com.peltatia.android.common.analyticsGetNewOrderNumberFailure
import com.peltatia.android.common.analyticsGetNewOrderNumberSubmit
import com.peltatia.android.common.analyticsGetNewOrderNumberSuccess
import com.peltatia.android.common.analyticsSearchFlightSubmit
import com.peltatia.android.common.analyticsSearchFlightsFailure
import com.peltatia.android.common.analyticsSearchFlightsSuccess
import com.peltatia.android.common.enableDummyPayment
import com.peltatia.android.common.getAdults
import com.peltatia.android.common.getCabinClass
import com.peltatia.android.common.getChildren
import com.peltatia.android.common.getDirectFlights
import com.peltatia.android.common.getInfants
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.getTripDetails
import com.peltatia.android.common.logW
import com.peltatia.android.common.navigateBack
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.common.toHttpsBaseUrl
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.IframeScreenBinding
import com.peltatia.android.graphql.OrderNumberAndEmailQuery
import com.peltatia.android.graphql.type.CabinClass
import com.peltatia.android.model.Email
import com.peltatia.android.model.FlightDataUrls
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.SearchFormData
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.SearchViewModel
import com.peltatia.android.viewmodel.SearchViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.peltatia.android.viewmodel.activitySearchViewModel
import com.peltatia.android.viewmodel.createSearchBookingWorkRequest

class SearchResultScreen : IFrameScreen<IframeScreenBinding>(), SearchViewModelUser, BookingViewModelUser, ConfigViewModelUser {
    override val titleId = R.string.search_flights
    val screenName by trackScreenName("Flights")
    override val searchViewModel: SearchViewModel by activitySearchViewModel()
    override val configViewModel by activityConfigViewModel()
    override val bookingViewModel by activityBookingViewModel()
    override fun createWebViewClient(): IFrameWebViewClient = FlightWebViewClient()

    /**
     * Set by the flightsUrls observer before searchFlights runs. The results URL used later
     * therefore always comes from the same emission that started the search.
     */
    internal lateinit var flightDataUrls: FlightDataUrls

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment never receives onCreateOptionsMenu, so the cancel/done
        // item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.run {
            // Every non-null URL emission stores the URLs and starts a new search. All four
            // observers are registered against the screen, and none are registered if the fragment
            // has no activity.
            this@SearchResultScreen.observeNonNull(configViewModel.flightsUrls) {
                flightDataUrls = it
                searchFlights()
            }

            this@SearchResultScreen.observe(bookingViewModel.getOrderNumberAndEmailResult) {
                onGetOrderResult(it)
            }

            // Only an explicit true shows progress; false and null both show the web view.
            this@SearchResultScreen.observe(searchViewModel.isSearchFlightsRunning) { isProgress ->
                when (isProgress) {
                    true -> showProgress()
                    else -> showWebView()
                }
            }

            this@SearchResultScreen.observeNonNull(searchViewModel.getSearchFlightsResult, ::onGetFlightSearchResult)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.search_flights_menu, menu)
        menu.findItem(R.id.cancelSearchFlight).run {
            // The item title follows the completion flag, and onOptionsItemSelected branches on
            // that title text, so both must use the same string resources.
            this@SearchResultScreen.observe(bookingViewModel.isBookingCompleted) { isBookingCompleted ->
                setupMenuItemTitle(isBookingCompleted, this)
            }
        }
    }

    private fun setupMenuItemTitle(isBookingCompleted: Boolean, item: MenuItem) {
        if (isBookingCompleted) {
            item.title = getString(R.string.done)
        } else {
            item.title = getString(R.string.cancel)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The check compares the title text, not the item id. Any item whose title is neither
        // string only reaches the super call.
        if (item.title == getString(R.string.cancel)) {
            navigateBack()
        } else if (item.title == getString(R.string.done)) {
            configViewModel.gotoMyTripsScreen()
            navigateBack()
        }
        // The super result is returned even when one of the branches above already handled the
        // tap.
        return super.onOptionsItemSelected(item)
    }

    inner class FlightWebViewClient : IFrameWebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // getCookie can return null when the URL has no cookies, and getOrder then returns
            // early.
            val cookieString = CookieManager.getInstance().getCookie(url)
            // This runs on every page start, so each navigation inside the web view can request
            // the order again.
            getOrder(url, cookieString)
            url.enableDummyPayment(cookieString)
        }
    }

    internal fun getOrder(url: String?, cookieString: String?) {
        // A null or blank URL or cookie skips the lookup and the analytics event.
        if (url.isNullOrBlank() || cookieString.isNullOrBlank()) return
        // Any throwable is only logged, including one from toHttpsBaseUrl. If the request call
        // throws, the submit analytics event is not sent.
        try {
            val rootUrl = url.toHttpsBaseUrl()
            bookingViewModel.getOrderNumberAndEmail(rootUrl, cookieString, getPartnerId())
            analyticsGetNewOrderNumberSubmit(url)
        } catch (ex: Throwable) {
            logW("Cannot get order from <$url>")
        }
    }

    private fun onGetOrderResult(result: Result<Any?>) {
        if (result.isSuccess) {
            // The success value is treated as an OrderNew; a value of another type throws here.
            val order = result.getOrNull() as OrderNumberAndEmailQuery.OrderNew

            val email = order.customerDetails?.email?.let { Email(it) }
            val orderNumber = order.orderNumber?.let { OrderNumber(it) }

            // Work is scheduled only when both values are present. The success analytics event and
            // the back override still run when either value is null.
            if (email != null && orderNumber != null) {
                scheduleSearchBooking(email, orderNumber)
            }

            analyticsGetNewOrderNumberSuccess(orderNumber)

            overrideBackToGoToMyBookings()
        }

        result.exceptionOrNull()?.let { exception ->
            analyticsGetNewOrderNumberFailure(exception)
        }
    }

    internal fun scheduleSearchBooking(email: Email, orderNumber: OrderNumber) {
        // With no context, for example after detaching, no work is enqueued and nothing is
        // reported.
        context?.run {
            val searchBookingWork = createSearchBookingWorkRequest(email, orderNumber)

            WorkManager
                .getInstance(this)
                .enqueue(searchBookingWork)
        }
    }

    private fun overrideBackToGoToMyBookings() {
        // Once an order is seen, back opens My Trips through the config view model instead of
        // returning to the previous screen.
        backAction = {
            configViewModel.gotoMyTripsScreen()
        }
    }

    private fun onGetFlightSearchResult(result: Result<Any?>) {
        if (result.isSuccess) {
            // On success the search result carries the cookie string that the results page needs.
            val cookie = result.getOrNull() as String

            analyticsSearchFlightsSuccess()

            // The cookie goes with the loading (which first drops the session cookies) so the
            // results page request carries it.
            loadUrl(flightDataUrls.resultsUrl, cookie)
        }

        // A failed search records analytics, hands the error to the search view model to show, and
        // leaves the screen.
        result.exceptionOrNull()?.let { exception ->
            analyticsSearchFlightsFailure(exception)

            searchViewModel.showError(exception)
            navigateBack()
        }
    }

    private fun searchFlights() {
        val args = getTripDetails(getRequiredArgs())
        val cabinClassSelection = mapCabinClass(getCabinClass(getRequiredArgs()))
        val isDirectFlight = getDirectFlights(getRequiredArgs())
        val adults = getAdults(getRequiredArgs())
        val childrenAges = getChildren(getRequiredArgs())
        val infantAges = getInfants(getRequiredArgs())

        // Child ages are added first and infant ages after them, each through addPaxDefaultValues
        // with its category ordinal.
        val paxGroupAges = mutableListOf<Int>()
        paxGroupAges.addPaxDefaultValues(childrenAges, PaxCategory.CHILDREN.ordinal)
        paxGroupAges.addPaxDefaultValues(infantAges, PaxCategory.INFANTS.ordinal)

        val searchFormData = SearchFormData(adults, paxGroupAges, cabinClassSelection, args, isDirectFlight)

        // Without a search URL nothing is requested, and the screen is popped off the back stack.
        if (flightDataUrls.url.isNotEmpty()) {
            val rootUrl = flightDataUrls.url.toHttpsBaseUrl()
            val partnerId = getPartnerId()
            searchViewModel.searchFlights(rootUrl, partnerId, searchFormData, flightDataUrls.url)
            analyticsSearchFlightSubmit(getIataCodes(searchFormData))
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * Each trip leg becomes "FROM-TO", joined with ", ". For example, two legs LHR→JFK and JFK→LHR
     * give "LHR-JFK, JFK-LHR". A missing city leaves its side empty, as in "-JFK".
     */
    private fun getIataCodes(searchFormData: SearchFormData): String {
        return searchFormData.tripDetails.joinToString {
            "${it.fromCity?.iataCode ?: ""}-${it.toCity?.iataCode ?: ""}"
        }
    }

    /**
     * Matching is exact and case-sensitive. Any other string, such as "economy" or "PREMIUM",
     * falls back to ECONOMY.
     */
    private fun mapCabinClass(cabinClass: String) = when (cabinClass) {
        "ECONOMY" -> CabinClass.ECONOMY
        "BUSINESS" -> CabinClass.BUSINESS
        "FIRST" -> CabinClass.FIRST
        "PREMIUM_ECONOMY" -> CabinClass.PREMIUM_ECONOMY
        else -> CabinClass.ECONOMY
    }
}
