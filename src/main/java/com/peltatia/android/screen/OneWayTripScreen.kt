/*
 * Lets the user build a one-way flight search from a departure airport, a destination airport, a
 * date, a passenger count and a cabin class. Tapping a label or field logs an analytics event and
 * opens a picker screen. Each picker writes its choice into the shared SearchViewModel, and
 * observers set up in subscribeObservers copy those LiveData values back into the form. The search
 * button hands the chosen values to results navigation, and then asks the ViewModel to run
 * validation, whose error flags drive the error icons, bottom lines and tooltips wired in
 * setupValidationListeners.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickAirportFrom
import com.peltatia.android.common.analyticsClickAirportTo
import com.peltatia.android.common.analyticsClickCalendarPicker
import com.peltatia.android.common.analyticsClickFlightClassSelection
import com.peltatia.android.common.analyticsClickPassengersSelection
import com.peltatia.android.common.analyticsTooltipDates
import com.peltatia.android.common.analyticsTooltipFromAirport
import com.peltatia.android.common.analyticsTooltipToAirport
import com.peltatia.android.common.clearErrorFields
import com.peltatia.android.common.clearTooltips
import com.peltatia.android.common.getLanguageAndScript
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.getReadableAirport
import com.peltatia.android.common.getReadableCityAirport
import com.peltatia.android.common.isWebViewAvailable
import com.peltatia.android.common.navigate
import com.peltatia.android.common.openGooglePlayStoreForWebKit
import com.peltatia.android.common.setAdults
import com.peltatia.android.common.setCabinClass
import com.peltatia.android.common.setChildren
import com.peltatia.android.common.setDirectFlights
import com.peltatia.android.common.setErrorFields
import com.peltatia.android.common.setFromField
import com.peltatia.android.common.setInfants
import com.peltatia.android.common.setTripDetails
import com.peltatia.android.common.toggleErrors
import com.peltatia.android.databinding.OneWayTripScreenBinding
import com.peltatia.android.model.Airport
import com.peltatia.android.model.AirportType
import com.peltatia.android.model.FlightDataUrls
import com.peltatia.android.model.TripDetails
import com.peltatia.android.screen.airportSelection.AirportSelectionFocus
import com.peltatia.android.screen.calendarPicker.CalendarType
import com.peltatia.android.screen.passengerSelection.CabinFlightClass
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.SearchViewModel
import com.peltatia.android.viewmodel.SearchViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.peltatia.android.viewmodel.activitySearchViewModel
import com.peltatia.android.viewmodel.toThreeten
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale

class OneWayTripScreen :
    Screen(R.layout.one_way_trip_screen, true), SearchViewModelUser, ConfigViewModelUser {

    /**
     * Assigned in onCreateView, so every method below expects it to be set and will throw
     * UninitializedPropertyAccessException if it is reached before the view exists.
     */
    lateinit var binding: OneWayTripScreenBinding

    override val hasBrandLogo: Boolean = false

    override val searchViewModel: SearchViewModel by activitySearchViewModel()
    override val configViewModel: ConfigViewModel by activityConfigViewModel()
    override val titleId: Int? = R.string.search_flights

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = OneWayTripScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the click listeners and are bound to viewLifecycleOwner,
        // so they stop when the view is destroyed and are registered again when it is recreated.
        subscribeObservers()

        initUi()
        setupValidationListeners()
    }

    /**
     * Setup onClickListeners to the labels
     */

    private fun initUi() {
        // Each field and its label get the same handler, so a tap anywhere on a row behaves the
        // same. Every handler logs analytics first, then hides that row's tooltip where one
        // exists, then navigates.
        binding.run {

            searchForm.dateLabel.text = context?.getString(R.string.date)

            searchForm.dateLabel.setOnClickListener {
                analyticsClickCalendarPicker()
                searchForm.dateTriangle.clearTooltips(searchForm.dateErrorDetails)
                navigateToCalendar()
            }

            searchForm.date.setOnClickListener {
                analyticsClickCalendarPicker()
                searchForm.dateTriangle.clearTooltips(searchForm.dateErrorDetails)
                navigateToCalendar()
            }

            searchForm.fromLabel.setOnClickListener {
                analyticsClickAirportFrom()
                searchForm.fromTriangle.clearTooltips(searchForm.fromErrorDetails)
                navigateToAirportSelection(AirportSelectionFocus.From.item)
            }

            searchForm.from.setOnClickListener {
                analyticsClickAirportFrom()
                searchForm.fromTriangle.clearTooltips(searchForm.fromErrorDetails)
                navigateToAirportSelection(AirportSelectionFocus.From.item)
            }

            searchForm.toLabel.setOnClickListener {
                analyticsClickAirportTo()
                searchForm.toTriangle.clearTooltips(searchForm.toErrorDetails)
                navigateToAirportSelection(AirportSelectionFocus.To.item)
            }

            searchForm.to.setOnClickListener {
                analyticsClickAirportTo()
                searchForm.toTriangle.clearTooltips(searchForm.toErrorDetails)
                navigateToAirportSelection(AirportSelectionFocus.To.item)
            }


            searchForm.passengerLabel.setOnClickListener {
                analyticsClickPassengersSelection()
                // The passenger and cabin-class rows all open the same passenger-selection
                // destination, which handles both choices.
                navigate(this@OneWayTripScreen, R.id.action_searchFlightScreen_to_passengerSelectionScreen)
            }

            searchForm.passenger.setOnClickListener {
                analyticsClickPassengersSelection()
                navigate(this@OneWayTripScreen, R.id.action_searchFlightScreen_to_passengerSelectionScreen)
            }

            searchForm.classLabel.setOnClickListener {
                analyticsClickFlightClassSelection()
                navigate(this@OneWayTripScreen, R.id.action_searchFlightScreen_to_passengerSelectionScreen)
            }

            searchForm.cabinClass.setOnClickListener {
                analyticsClickFlightClassSelection()
                navigate(this@OneWayTripScreen, R.id.action_searchFlightScreen_to_passengerSelectionScreen)
            }

        }
    }

    /**
     * Navigate to selection calendar
     */

    private fun navigateToCalendar() {
        // Clears any selected stop position and turns multi-stop off, so the picker edits the
        // single departure date rather than one leg of a multi-stop trip.
        searchViewModel.setSelectedTripStopPosition(null)
        searchViewModel.setMultiStop(false)
        // The current departure date is passed under departDateKey so the picker can open on it,
        // and typeCalKey tells it to use one-way mode.
        navigate(this,
            R.id.action_SearchFlightScreen_to_calendarPickerScreen,
            bundleOf(
                "departDateKey" to searchViewModel.getDepartDateForPicker(),
                "typeCalKey" to CalendarType.OneWay.item))
    }

    /**
     * Get flight URL
     */

    private fun getFlightUrl(callback: (Result<FlightDataUrls>) -> Unit) {
        // Language and script come from the shared helper, while the country comes from the
        // default Locale. Both are sent with the partner id, and the Result is handed to the
        // caller unchanged.
        val locale = Locale.getDefault()
        val content = getLanguageAndScript()
        val country = locale.country
        configViewModel.getFlightsUrl(content, country, getPartnerId(this)) { callback(it) }
    }

    /**
     * Navigate to airport selection using the AirportSelectionFocus
     */

    private fun navigateToAirportSelection(fromField: Int) {
        // The second check implies the first. Navigation goes ahead only when a flights URL with
        // non-empty text is already held in configViewModel.
        if (configViewModel.flightsUrls.value != null
            && configViewModel.flightsUrls.value?.url?.isNotEmpty() == true) {
            searchViewModel.setSelectedTripStopPosition(null)
            val args = Bundle()
            args.setFromField(fromField)
            navigate(this, R.id.action_SearchFlightScreen_to_airportSelectionScreen, args)
        } else {
            // When no usable URL is cached, it is fetched first. On success the method calls
            // itself again, so the cached value is re-checked before navigating. On failure the
            // error is reported through searchViewModel instead.
            getFlightUrl { url ->
                if (url.isFailure) {
                    // The !! cannot fail here, because isFailure guarantees that exceptionOrNull
                    // returns an exception.
                    val error = url.exceptionOrNull()!!
                    searchViewModel.showError(error)
                } else {
                    navigateToAirportSelection(fromField)
                }
            }
        }
    }

    /**
     * Subscribe observers to respective livedata/boolean changes
     */

    private fun subscribeObservers() {

        searchViewModel.dates.observe(viewLifecycleOwner) {
            it?.let {
                // Only the text before the first '-' is shown as the departure date, so "A-B" is
                // displayed as "A". A string with no '-' is shown whole, and a null value leaves
                // the field unchanged.
                val departDate = it.substringBefore('-')
                binding.searchForm.date.setText(departDate)
            }
        }

        searchViewModel.airportFrom.observe(viewLifecycleOwner) { updateSelection(binding.searchForm.from, it) }

        searchViewModel.airportTo.observe(viewLifecycleOwner) { updateSelection(binding.searchForm.to, it) }

        // totalPax is nullable itself, so when it is null no observer is attached and the
        // passenger field is never filled from here.
        searchViewModel.totalPax?.observe(viewLifecycleOwner) { it?.let { updateTotalPax(it) } }

        searchViewModel.cabinClass.observe(viewLifecycleOwner) { updateCabinClass(it) }

        searchViewModel.isSearchButtonActivated.observe(viewLifecycleOwner) {
            // Only the visual activated state follows this flag. The click listener below is
            // attached either way, so a tap still runs the search attempt and validation.
            binding.searchForm.searchFlight.isActivated = it
        }

        /**
         * Errors/validations
         */

        searchViewModel.isFromErrorEnabled.observe(viewLifecycleOwner) {
            // Each true/false flag is applied to its row's error icon, bottom line and tooltip
            // text, using the shared "information is missing" message.
            it.setErrorFields(binding.searchForm.fromError,
                binding.searchForm.fromBottomLine, getString(R.string.information_is_missing), binding.searchForm.fromErrorDetails)
        }

        searchViewModel.isToErrorEnabled.observe(viewLifecycleOwner) {
            it.setErrorFields(binding.searchForm.toError,
                binding.searchForm.toBottomLine, getString(R.string.information_is_missing), binding.searchForm.toErrorDetails)
        }

        searchViewModel.isDatesErrorEnabled.observe(viewLifecycleOwner) {
            it.setErrorFields(binding.searchForm.datesError,
                binding.searchForm.dateBottomLine, getString(R.string.information_is_missing), binding.searchForm.dateErrorDetails)
        }

        // The three cleared flags all trigger the same method, which re-reads every flag. A change
        // to any one of them therefore refreshes all three rows.
        searchViewModel.isFromErrorCleared.observe(viewLifecycleOwner) {
            clearAllErrorDetails()
        }

        searchViewModel.isToErrorCleared.observe(viewLifecycleOwner) {
            clearAllErrorDetails()
        }

        searchViewModel.isDateErrorCleared.observe(viewLifecycleOwner) {
            clearAllErrorDetails()
        }

        // When the two airports share an IATA code, the destination tooltip text is replaced with
        // the same-code message. A false value leaves whatever text is already there.
        searchViewModel.hasSameIataCode.observe(viewLifecycleOwner) { hasSameIataCode ->
            if (hasSameIataCode) binding.searchForm.toErrorDetails.text = getString(R.string.search_form_iata_code)
        }

        searchViewModel.areAllErrorsCleared.observe(viewLifecycleOwner) {
            clearAllErrorDetails(it)
        }

        searchViewModel.shouldShowErrorMessage.observe(viewLifecycleOwner) {
            // The pending error is copied into configViewModel before navigating, so the error
            // screen can read it. A false value does nothing.
            if (it) {
                configViewModel.updateErrorMessage(searchViewModel.error)
                navigate(this, R.id.action_searchFlightScreen_to_errorScreen)
            }
        }

        // Sets the calendar type to one-way each time the view is created.
        searchViewModel.updateCalType(CalendarType.OneWay.item)

        binding.searchForm.searchFlight.setOnClickListener {
            // searchFlights runs first and simply does nothing when a value is missing.
            // checkValidations then runs every time, so the error flags it sets are what show the
            // user why nothing happened.
            searchFlights()
            searchViewModel.checkValidations()
        }

    }

    private fun updateCabinClass(selection: CabinFlightClass) {
        binding.searchForm.cabinClass.setText(selection.getReadableString())
    }

    private fun updateTotalPax(total: Int) {
        binding.searchForm.passenger.setText(total.toString())
    }

    /**
     * The when is exhaustive over the four enum constants, so adding a constant to
     * CabinFlightClass will not compile until a string is mapped for it here.
     */
    private fun CabinFlightClass.getReadableString(): String {
        return when (this) {
            CabinFlightClass.ECONOMY -> getString(R.string.economy)
            CabinFlightClass.PREMIUM_ECONOMY -> getString(R.string.premium)
            CabinFlightClass.BUSINESS -> getString(R.string.business)
            CabinFlightClass.FIRST -> getString(R.string.first)
        }
    }

    /**
     * Update textfield with airport info
     */

    private fun updateSelection(view: TextInputEditText, airport: Airport?) {
        // An AIRPORT is shown in the single-airport format. Every other type is shown with the
        // city format.
        airport?.let {
            when (it.type) {
                AirportType.AIRPORT -> {
                    view.getReadableAirport(airport)
                }
                else -> {
                    view.getReadableCityAirport(airport)
                }
            }
        }
        // A null airport clears the field, for example after a selection is reset.
        if (airport == null) {
            view.setText("")
        }
    }

    /**
     * Set bundle arguments according to UI searchForm and navigate to results page
     */

    private fun searchFlights() {
        // All values are read once as a snapshot, so the checks and the bundle below see the same
        // values.
        val airportFrom = searchViewModel.airportFrom.value
        val airportTo = searchViewModel.airportTo.value
        val departureDate = searchViewModel.departureDate
        val cabinClass = searchViewModel.cabinClass.value
        val adults = searchViewModel.adults.value
        val children = searchViewModel.children.value
        val infants = searchViewModel.infants.value
        val directFlights = searchViewModel.directFlights.value
        // The first matching branch wins. Any missing airport, date, direct-flight flag, cabin
        // class or adult count, or two airports with the same iataCode, results in no navigation.
        // Children and infants are not checked and are passed on as read.
        when {
            airportFrom == null || airportTo == null ->  Unit
            departureDate == null -> Unit
            directFlights == null -> Unit
            cabinClass == null -> Unit
            adults == null -> Unit
            airportFrom.iataCode == airportTo.iataCode -> Unit
            else -> {
                // A one-way search is sent as a list holding one TripDetails, with the departure
                // date converted by toThreeten.
                val tripDetail = TripDetails(airportFrom, airportTo, departureDate.toThreeten())
                val args = Bundle()
                args.setTripDetails(listOf(tripDetail))
                args.setCabinClass(cabinClass.name)
                args.setAdults(adults)
                args.setChildren(children)
                args.setInfants(infants)
                args.setDirectFlights(directFlights)

                /**
                 * Navigate to Search results if WebView is available, if not open the
                 * Play Store so the user can get WebView
                 */

                if (requireContext().isWebViewAvailable()) {
                    navigate(this, R.id.from_search_flight_to_search_result, args)
                } else {
                    requireContext().openGooglePlayStoreForWebKit()
                }
            }
        }
        // This runs after the when whatever branch was taken, including when the search was
        // skipped.
        bookingViewModel.updateBookingCompleted(false)
    }

    /**
     * Validations
     */

    private fun setupValidationListeners() {
        // Tapping the form background hides all three tooltips at once.
        binding.searchForm.rootView.setOnClickListener {
            binding.searchForm.fromTriangle.clearTooltips(binding.searchForm.fromErrorDetails)
            binding.searchForm.toTriangle.clearTooltips(binding.searchForm.toErrorDetails)
            binding.searchForm.dateTriangle.clearTooltips(binding.searchForm.dateErrorDetails)
        }

        // Tapping a row's error icon logs analytics and then shows or hides that row's tooltip.
        binding.searchForm.fromError.setOnClickListener {
            analyticsTooltipFromAirport()
            binding.searchForm.fromTriangle.toggleErrors(binding.searchForm.fromErrorDetails)
        }

        binding.searchForm.toError.setOnClickListener {
            analyticsTooltipToAirport()
            binding.searchForm.toTriangle.toggleErrors(binding.searchForm.toErrorDetails)
        }

        binding.searchForm.datesError.setOnClickListener {
            analyticsTooltipDates()
            binding.searchForm.dateTriangle.toggleErrors(binding.searchForm.dateErrorDetails)
        }
    }

    /**
     * Each row is cleared only if its own cleared flag is exactly true. A null or false flag
     * leaves that row's error display in place.
     */
    private fun clearAllErrorDetails() {
        if (searchViewModel.isFromErrorCleared.value == true) {
            binding.searchForm.fromTriangle.clearErrorFields(binding.searchForm.fromErrorDetails,
                binding.searchForm.fromError, binding.searchForm.fromBottomLine)
        }

        if (searchViewModel.isToErrorCleared.value == true) {
            binding.searchForm.toTriangle.clearErrorFields(binding.searchForm.toErrorDetails,
                binding.searchForm.toError, binding.searchForm.toBottomLine)
        }

        if (searchViewModel.isDateErrorCleared.value == true) {
            binding.searchForm.dateTriangle.clearErrorFields(binding.searchForm.dateErrorDetails,
                binding.searchForm.datesError, binding.searchForm.dateBottomLine)
        }
    }

    /**
     * Driven by areAllErrorsCleared. A true value clears all three rows whatever their own flags
     * say, and a false value changes nothing.
     */
    private fun clearAllErrorDetails(areErrorsCleared: Boolean) {
        if (areErrorsCleared) {
            binding.searchForm.fromTriangle.clearErrorFields(binding.searchForm.fromErrorDetails,
                binding.searchForm.fromError, binding.searchForm.fromBottomLine)

            binding.searchForm.toTriangle.clearErrorFields(binding.searchForm.toErrorDetails,
                binding.searchForm.toError, binding.searchForm.toBottomLine)

            binding.searchForm.dateTriangle.clearErrorFields(binding.searchForm.dateErrorDetails,
                binding.searchForm.datesError, binding.searchForm.dateBottomLine)
        }
    }

}
