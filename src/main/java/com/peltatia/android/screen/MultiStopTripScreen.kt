/*
 * Drives a multi-stop flight search form made of an initial trip row, a built-in first stop row
 * and further rows that are inflated on demand into tripsLayout. Each click records in
 * searchViewModel which row is being edited: null for the initial row, otherwise the row's index.
 * It then opens the airport, calendar or passenger screen, and the picked values come back through
 * LiveData observers that rewrite the row texts. Rows are matched to
 * searchViewModel.multiStopTrips by index, and view tags carry each added row's current index so
 * that removal can renumber them. A search puts the initial trip plus every stop into a bundle and
 * opens the results screen, or the Play Store when WebView is unavailable.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.peltatia.android.R
import com.peltatia.android.common.analyticsAddTripStopInMultiStop
import com.peltatia.android.common.analyticsClickAirportFromInMultiStop
import com.peltatia.android.common.analyticsClickAirportToInMultiStop
import com.peltatia.android.common.analyticsClickCalendarPickerInMultiStop
import com.peltatia.android.common.analyticsClickFlightClassSelection
import com.peltatia.android.common.analyticsClickPassengersSelection
import com.peltatia.android.common.analyticsTooltipMultiDates
import com.peltatia.android.common.analyticsTooltipMultiFromAirport
import com.peltatia.android.common.analyticsTooltipMultiToAirport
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
import com.peltatia.android.databinding.MultiStopTripScreenBinding
import com.peltatia.android.databinding.TripDetailsFormBinding
import com.peltatia.android.model.Airport
import com.peltatia.android.model.AirportType
import com.peltatia.android.model.FlightDataUrls
import com.peltatia.android.model.TripDetails
import com.peltatia.android.model.getReadableAirport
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
import java.time.LocalDate
import java.util.Locale

/**
 * Meets both view-model user interfaces by supplying the two view models below; the layout is
 * inflated through view binding in onCreateView.
 */
class MultiStopTripScreen :
    Screen(R.layout.multi_stop_trip_screen, true), SearchViewModelUser, ConfigViewModelUser {

    /**
     * Supplied by the activitySearchViewModel delegate. Holds the form state this screen reads and
     * writes: airports, dates, stops and error flags. It also holds selectedTripStopPosition and
     * multiStop, which are set before each navigation.
     */
    override val searchViewModel: SearchViewModel by activitySearchViewModel()
    /**
     * Supplies flightsUrls, which must hold a non-empty url before airport selection opens, and
     * receives the error text shown on the error screen.
     */
    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    override val titleId: Int = R.string.search_flights
    override val hasBrandLogo: Boolean = false

    /**
     * Assigned in onCreateView. Every helper here reads it, so none may run before that point or
     * an UninitializedPropertyAccessException is thrown.
     */
    lateinit var binding: MultiStopTripScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = MultiStopTripScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order is click listeners, then observers, then tooltip listeners. The tooltip listeners
        // bind only rows already inside tripsLayout; rows added later get their error listeners in
        // addAnotherTrip.
        initUI()
        subscribeObservers()
        setupValidationListeners()
    }

    private fun initUI() {
        searchViewModel.updateFirstTripStopAirport()
        // Headings for the two built-in rows are fixed at 1 and 2. Rows added later get index + 2
        // in initTripView, so the first added row, with index 1, reads 3.
        binding.initialTripForm.tripTitle.text = getString(R.string.trip_heading, 1)
        binding.firstStopTripForm.tripTitle.text = getString(R.string.trip_heading, 2)

        // Each field and its label share one handler body. For the initial row the analytics index
        // is 0 and selectedTripStopPosition is null, which separates picks for the initial trip
        // from picks for a stop.
        binding.initialTripForm.fromLabel.setOnClickListener {
            clearTooltips(binding.initialTripForm.fromTriangle, binding.initialTripForm.fromErrorDetails)
            analyticsClickAirportFromInMultiStop(0)
            searchViewModel.selectedTripStopPosition = null
            navigateToAirportSelection(AirportSelectionFocus.From.item)
        }
        binding.initialTripForm.from.setOnClickListener {
            clearTooltips(binding.initialTripForm.fromTriangle, binding.initialTripForm.fromErrorDetails)
            analyticsClickAirportFromInMultiStop(0)
            searchViewModel.selectedTripStopPosition = null
            navigateToAirportSelection(AirportSelectionFocus.From.item)
        }
        binding.initialTripForm.toLabel.setOnClickListener {
            clearTooltips(binding.initialTripForm.toTriangle, binding.initialTripForm.toErrorDetails)
            analyticsClickAirportToInMultiStop(0)
            searchViewModel.selectedTripStopPosition = null
            navigateToAirportSelection(AirportSelectionFocus.To.item)
        }
        binding.initialTripForm.to.setOnClickListener {
            clearTooltips(binding.initialTripForm.toTriangle, binding.initialTripForm.toErrorDetails)
            analyticsClickAirportToInMultiStop(0)
            searchViewModel.selectedTripStopPosition = null
            navigateToAirportSelection(AirportSelectionFocus.To.item)
        }
        // Date picks also set multiStop to true before navigateToCalendar; airport picks leave it
        // unchanged.
        binding.initialTripForm.date.setOnClickListener {
            clearTooltips(binding.initialTripForm.dateTriangle, binding.initialTripForm.dateErrorDetails)
            analyticsClickCalendarPickerInMultiStop(0)
            searchViewModel.selectedTripStopPosition = null
            searchViewModel.multiStop = true
            navigateToCalendar()
        }
        binding.initialTripForm.dateLabel.setOnClickListener {
            clearTooltips(binding.initialTripForm.dateTriangle, binding.initialTripForm.dateErrorDetails)
            analyticsClickCalendarPickerInMultiStop(0)
            searchViewModel.selectedTripStopPosition = null
            searchViewModel.multiStop = true
            navigateToCalendar()
        }

        initFirstStopTripViews()

        // Passenger count and cabin class all open the same passenger selection screen; only the
        // analytics event differs.
        binding.passengerLabel.setOnClickListener {
            analyticsClickPassengersSelection()
            navigate(this, R.id.action_searchFlightScreen_to_passengerSelectionScreen)
        }
        binding.passenger.setOnClickListener {
            analyticsClickPassengersSelection()
            navigate(this, R.id.action_searchFlightScreen_to_passengerSelectionScreen)
        }
        binding.classLabel.setOnClickListener {
            analyticsClickFlightClassSelection()
            navigate(this, R.id.action_searchFlightScreen_to_passengerSelectionScreen)
        }
        binding.cabinClass.setOnClickListener {
            analyticsClickFlightClassSelection()
            navigate(this, R.id.action_searchFlightScreen_to_passengerSelectionScreen)
        }
        // searchFlights runs first and navigates only when every check passes. checkValidations
        // then runs in every case and updates the error LiveData observed below, so invalid fields
        // get marked.
        binding.searchFlight.setOnClickListener {
            searchFlights()
            searchViewModel.checkValidations()
        }
        // Each tap adds one row; the multiStopTrips observer hides this button once four stops
        // exist.
        binding.addTrip.setOnClickListener { addAnotherTrip() }
    }

    /**
     * Wires the built-in first stop row, which always uses stop position 0 and analytics index 1.
     * It uses fixed values here rather than reading view tags.
     */
    private fun initFirstStopTripViews() {
        binding.firstStopTripForm.fromLabel.setOnClickListener {
            analyticsClickAirportFromInMultiStop(1)
            searchViewModel.selectedTripStopPosition = 0
            navigateToAirportSelection(AirportSelectionFocus.From.item)
        }
        binding.firstStopTripForm.from.setOnClickListener {
            analyticsClickAirportFromInMultiStop(1)
            searchViewModel.selectedTripStopPosition = 0
            navigateToAirportSelection(AirportSelectionFocus.From.item)
        }
        binding.firstStopTripForm.toLabel.setOnClickListener {
            analyticsClickAirportToInMultiStop(1)
            searchViewModel.selectedTripStopPosition = 0
            navigateToAirportSelection(AirportSelectionFocus.To.item)
        }
        binding.firstStopTripForm.to.setOnClickListener {
            analyticsClickAirportToInMultiStop(1)
            searchViewModel.selectedTripStopPosition = 0
            navigateToAirportSelection(AirportSelectionFocus.To.item)
        }
        binding.firstStopTripForm.date.setOnClickListener {
            analyticsClickCalendarPickerInMultiStop(1)
            searchViewModel.selectedTripStopPosition = 0
            searchViewModel.multiStop = true
            navigateToCalendar()
        }
        binding.firstStopTripForm.dateLabel.setOnClickListener {
            analyticsClickCalendarPickerInMultiStop(1)
            searchViewModel.selectedTripStopPosition = 0
            searchViewModel.multiStop = true
            navigateToCalendar()
        }
    }

    /**
     * Inflates a new trip row and wires it before adding it, so initTripView sees the child count
     * without the new row. It then adds a stop to the view model. Analytics receives the child
     * count after the add, e.g. 2 when the layout went from one row to two.
     */
    private fun addAnotherTrip() {
        val tripView: TripDetailsFormBinding = TripDetailsFormBinding.inflate(
            LayoutInflater.from(binding.tripsLayout.context),
            binding.tripsLayout,
            false
        )
        initTripView(tripView)
        binding.tripsLayout.addView(tripView.root)
        searchViewModel.addTripStop()
        analyticsAddTripStopInMultiStop(binding.tripsLayout.childCount)

        // The error icons of an added row only toggle their tooltip. These listeners are attached
        // here rather than in initTripView and send no analytics.
        tripView.fromError.setOnClickListener {
            toggleErrors(tripView.fromTriangle, tripView.fromErrorDetails)
        }
        tripView.toError.setOnClickListener {
            toggleErrors(tripView.toTriangle, tripView.toErrorDetails)
        }
    }

    /**
     * Must run before the row is added, because tripIndex is the child count at that moment. For
     * example, a row added to a layout with one child gets index 1 and heading 3.
     */
    private fun initTripView(tripView: TripDetailsFormBinding) {
        tripView.tripTitle.text =
            getString(R.string.trip_heading, binding.tripsLayout.childCount + 2)
        tripView.removeTrip.visibility = View.VISIBLE
        // Tags hold the trip's current position; removeTripAt() renumbers them
        val tripIndex = binding.tripsLayout.childCount
        tripView.root.tag = tripIndex
        tripView.date.tag = tripIndex
        // The analytics index is the tripIndex captured now, while the stop position is read from
        // the view tag at click time. After removeTripAt renumbers the tags, the position follows
        // the row's new place but the analytics value does not.
        tripView.date.setOnClickListener { view ->
            analyticsClickCalendarPickerInMultiStop(tripIndex + 1)
            searchViewModel.selectedTripStopPosition = view.tag as Int
            searchViewModel.multiStop = true
            navigateToCalendar()
        }
        tripView.dateLabel.tag = tripIndex
        tripView.dateLabel.setOnClickListener { view ->
            analyticsClickCalendarPickerInMultiStop(tripIndex + 1)
            searchViewModel.selectedTripStopPosition = view.tag as Int
            searchViewModel.multiStop = true
            navigateToCalendar()
        }
        tripView.fromLabel.tag = tripIndex
        tripView.fromLabel.setOnClickListener { view ->
            analyticsClickAirportFromInMultiStop(tripIndex + 1)
            searchViewModel.selectedTripStopPosition = view.tag as Int
            navigateToAirportSelection(AirportSelectionFocus.From.item)
        }

        tripView.from.tag = tripIndex
        tripView.from.setOnClickListener { view ->
            analyticsClickAirportFromInMultiStop(tripIndex + 1)
            searchViewModel.selectedTripStopPosition = view.tag as Int
            navigateToAirportSelection(AirportSelectionFocus.From.item)
        }
        tripView.fromError.tag = tripIndex
        tripView.toError.tag = tripIndex
        tripView.toLabel.tag = tripIndex
        tripView.toLabel.setOnClickListener { view ->
            analyticsClickAirportToInMultiStop(tripIndex + 1)
            searchViewModel.selectedTripStopPosition = view.tag as Int
            navigateToAirportSelection(AirportSelectionFocus.To.item)
        }
        tripView.to.tag = tripIndex
        tripView.to.setOnClickListener { view ->
            analyticsClickAirportToInMultiStop(tripIndex + 1)
            searchViewModel.selectedTripStopPosition = view.tag as Int
            navigateToAirportSelection(AirportSelectionFocus.To.item)
        }
        tripView.removeTrip.tag = tripIndex
        // The listener receives the creation-time index and this screen. removeTripAt itself reads
        // selectedTripStopPosition, not that index.
        tripView.removeTrip.setOnClickListener(RemoveTripStopClickListener(tripIndex, this))
    }

    /**
     * Builds the flights URL request from the language-and-script helper, the default locale's
     * country and the partner id. It passes the view model's result straight to callback.
     */
    private fun getFlightUrl(callback: (Result<FlightDataUrls>) -> Unit) {
        val locale: Locale = Locale.getDefault()
        val languageAndScript = getLanguageAndScript()
        val country = locale.country
        configViewModel.getFlightsUrl(
            languageAndScript,
            country,
            getPartnerId(this)
        ) { result -> callback(result) }
    }

    internal fun navigateToAirportSelection(focus: Int) {
        // Airport selection needs a non-empty flights URL. When it is missing, the URL is fetched
        // first and, on success, this method calls itself again and takes the navigate branch if
        // the URL is now set. On failure the error goes to searchViewModel.showError and no
        // navigation happens.
        if (configViewModel.flightsUrls.value == null || configViewModel.flightsUrls.value?.url.isNullOrEmpty()) {
            getFlightUrl { result: Result<FlightDataUrls> ->
                result.fold(
                    onSuccess = { navigateToAirportSelection(focus) },
                    onFailure = { searchViewModel.showError(it) })
            }
        } else {
            // setFromField stores focus, the From or To item, in the bundle passed to the airport
            // selection screen.
            navigate(
                this,
                R.id.action_SearchFlightScreen_to_airportSelectionScreen,
                Bundle().apply { setFromField(this, focus) })
        }
    }

    /**
     * Every row, the initial one included, opens the calendar in OneWay mode with
     * multiStopDepartDateForPicker under departDateKey, so each row picks a single departure date.
     */
    internal fun navigateToCalendar() {
        navigate(
            screen = this,
            action = R.id.action_SearchFlightScreen_to_calendarPickerScreen,
            bundle = bundleOf(
                "departDateKey" to searchViewModel.multiStopDepartDateForPicker,
                "typeCalKey" to CalendarType.OneWay.item
            )
        )
    }

    /**
     * Removes the row at searchViewModel.selectedTripStopPosition and does nothing when that is
     * null. Each remaining child then gets its index as tag and index + 2 as heading. For example,
     * removing child 1 of three turns the old child 2 into index 1 with heading 3. multiStopTrips
     * is not changed here.
     */
    internal fun removeTripAt() {
        val tripPosition = searchViewModel.selectedTripStopPosition
        if (tripPosition != null) {
            binding.tripsLayout.removeViewAt(tripPosition)

            val tripsCount: Int = binding.tripsLayout.childCount
            for (index in 0 until tripsCount) {
                val child: View = binding.tripsLayout.getChildAt(index)
                child.tag = index
                val tripTitle: TextView = child.findViewById(R.id.trip_title)
                tripTitle.text = getString(R.string.trip_heading, index + 2)
                updateChildViewsTags(child, index)
            }
        }
    }

    /**
     * Retags the field, label and remove views so their click handlers read the new position. Each
     * of these IDs must exist in the row, or findViewById yields null and the tag assignment
     * throws.
     */
    private fun updateChildViewsTags(childView: View, index: Int) {
        childView.findViewById<TextInputEditText>(R.id.date).tag = index
        childView.findViewById<TextView>(R.id.dateLabel).tag = index
        childView.findViewById<TextInputEditText>(R.id.from).tag = index
        childView.findViewById<TextView>(R.id.fromLabel).tag = index
        childView.findViewById<TextInputEditText>(R.id.to).tag = index
        childView.findViewById<TextView>(R.id.toLabel).tag = index
        childView.findViewById<TextView>(R.id.remove_trip).tag = index
    }

    /**
     * Fills the row at position from tripDetails. If tripsLayout has no child there, a row is
     * inflated through initTripView and appended. That new row lands at position only when the
     * layout held exactly position children.
     */
    private fun updateTripAt(position: Int, tripDetails: TripDetails) {
        var tripView: View? = binding.tripsLayout.getChildAt(position)

        if (tripView == null) {
            val duplicateTrip = TripDetailsFormBinding.inflate(
                LayoutInflater.from(binding.tripsLayout.context),
                binding.tripsLayout,
                false
            )
            initTripView(duplicateTrip)
            binding.tripsLayout.addView(duplicateTrip.root)
            tripView = binding.tripsLayout.getChildAt(position)
        }

        // A null fromCity or toCity passes null to setText, which leaves the field empty.
        tripView?.findViewById<TextInputEditText>(R.id.from)?.let { fromField ->
            val readableAirportText = tripDetails.fromCity?.getReadableAirport(fromField.context)
            fromField.setText(readableAirportText)
        }

        tripView?.findViewById<TextInputEditText>(R.id.to)?.let { toField ->
            val readableAirportText = tripDetails.toCity?.getReadableAirport(toField.context)
            toField.setText(readableAirportText)
        }

        tripView?.findViewById<TextInputEditText>(R.id.date)?.let {
            it.setText(searchViewModel.getReadableDate(tripDetails.departureDate))
        }
    }

    /**
     * Does the same filling as updateTripAt, but for the built-in first stop row, which
     * updateViews uses for stop 0.
     */
    private fun updateFirstStopTrip(tripDetails: TripDetails) {
        binding.firstStopTripForm.from.apply {
            setText(tripDetails.fromCity?.let { airport ->
                airport.getReadableAirport(this.context)
            })
        }
        binding.firstStopTripForm.to.apply {
            setText(tripDetails.toCity?.let { airport ->
                airport.getReadableAirport(this.context)
            })
        }
        binding.firstStopTripForm.date.setText(searchViewModel.getReadableDate(tripDetails.departureDate))
    }

    /**
     * Each observer maps one LiveData value onto views. They are bound to viewLifecycleOwner, so
     * they stop when the view is destroyed.
     */
    private fun subscribeObservers() {
        // Only the text before the first '-' is shown in the initial date field, e.g. "A-B" shows
        // "A". updateDatesMultiStop is then called with departureDate.
        searchViewModel.dates.observe(viewLifecycleOwner) {
            it?.run {
                val firstDate: String = substringBefore('-')
                binding.initialTripForm.date.setText(firstDate)
                searchViewModel.updateDatesMultiStop(searchViewModel.departureDate)
            }
        }

        searchViewModel.airportFrom.observe(viewLifecycleOwner) { airport: Airport? ->
            updateSelection(binding.initialTripForm.from, airport)
        }

        // Only the To observer pushes the airports into the multi-stop state, passing the current
        // values of both airportFrom and airportTo.
        searchViewModel.airportTo.observe(viewLifecycleOwner) { airport: Airport? ->
            updateSelection(binding.initialTripForm.to, airport)
            searchViewModel.updateAirportsMultiStop(searchViewModel.airportFrom.value, searchViewModel.airportTo.value)
        }
        searchViewModel.cabinClass.observe(viewLifecycleOwner) { selection ->
            updateCabinClass(selection)
        }
        // totalPax may itself be null, in which case nothing is observed; null totals are skipped.
        searchViewModel.totalPax?.observe(viewLifecycleOwner) { total ->
            total?.let {
                updateTotalPax(it)
            }
        }
        // The error is copied into configViewModel before navigating, so it is in place when the
        // error screen opens.
        searchViewModel.shouldShowErrorMessage.observe(viewLifecycleOwner) { show ->
            if (show) {
                configViewModel.updateErrorMessage(searchViewModel.error)
                navigate(this, R.id.action_searchFlightScreen_to_errorScreen)
            }
        }
        // Fewer than four stops show the add button and four or more hide it. A list of 3 keeps it
        // visible, and adding one more hides it. A null list counts as empty. Every change also
        // refreshes all row texts.
        searchViewModel.multiStopTrips.observe(viewLifecycleOwner) { list ->
            if (list.orEmpty().size < 4) {
                binding.addTrip.visibility = View.VISIBLE
            } else {
                binding.addTrip.visibility = View.GONE
            }

            updateViews()
        }
        searchViewModel.isSearchButtonActivated.observe(viewLifecycleOwner) { activated ->
            binding.searchFlight.setActivated(activated)
        }
        // These single flags target the initial row; the multi versions below hold one flag per
        // stop index.
        searchViewModel.isFromErrorEnabled.observe(viewLifecycleOwner) { isEnabled ->
            setErrorFields(
                isEnabled,
                binding.initialTripForm.fromError,
                binding.initialTripForm.fromBottomLine,
                getString(R.string.information_is_missing),
                binding.initialTripForm.fromErrorDetails
            )
        }
        // Walks the multiStopTrips indices and applies errorMap's flag to the tripsLayout child
        // with the same index. This relies on rows and stops staying aligned.
        searchViewModel.isMultiFromErrorEnabled.observe(viewLifecycleOwner) { errorMap ->
            searchViewModel.multiStopTrips.value?.forEachIndexed { index, _ ->
                errorMap[index].let {
                    val tripView = binding.tripsLayout.getChildAt(index)
                    setErrorFields(
                        it,
                        tripView.findViewById<ImageView>(R.id.fromError),
                        tripView.findViewById(R.id.fromBottomLine),
                        getString(R.string.information_is_missing),
                        tripView.findViewById<TextView>(R.id.fromErrorDetails),
                    )
                }
            }
        }
        searchViewModel.isToErrorEnabled.observe(viewLifecycleOwner) { isEnabled ->
            setErrorFields(
                isEnabled,
                binding.initialTripForm.toError,
                binding.initialTripForm.toBottomLine,
                getString(R.string.information_is_missing),
                binding.initialTripForm.toErrorDetails
            )
        }
        // Same per-index mapping as the From observer above, applied to each row's To error views.
        searchViewModel.isMultiToErrorEnabled.observe(viewLifecycleOwner) { errorMap ->
            searchViewModel.multiStopTrips.value?.forEachIndexed { index, _ ->
                errorMap[index].let {
                    val tripView = binding.tripsLayout.getChildAt(index)
                    setErrorFields(
                        it,
                        tripView.findViewById<ImageView>(R.id.toError),
                        tripView.findViewById(R.id.toBottomLine),
                        getString(R.string.information_is_missing),
                        tripView.findViewById<TextView>(R.id.toErrorDetails),
                    )
                }
            }
        }
        searchViewModel.isDatesErrorEnabled.observe(viewLifecycleOwner) {
            setErrorFields(
                it,
                binding.initialTripForm.datesError,
                binding.initialTripForm.dateBottomLine,
                getString(R.string.information_is_missing),
                binding.initialTripForm.dateErrorDetails
            )
        }

        // The three cleared flags share clearInitTripError, which rechecks all three. A change to
        // any one of them clears every initial-row field whose flag is currently true.
        searchViewModel.isFromErrorCleared.observe(viewLifecycleOwner) {
            clearInitTripError()
        }
        searchViewModel.isToErrorCleared.observe(viewLifecycleOwner) {
            clearInitTripError()
        }
        // Each entry of errorMap matches one stop index; clearMultiFromError resets the rows whose
        // entry is false.
        searchViewModel.isMultiFromErrorCleared.observe(viewLifecycleOwner) { errorMap ->
            clearMultiFromError(errorMap)
        }
        searchViewModel.isMultiToErrorCleared.observe(viewLifecycleOwner) { errorMap ->
            clearMultiToError(errorMap)
        }
        searchViewModel.isDateErrorCleared.observe(viewLifecycleOwner) {
            clearInitTripError()
        }
        // clearAllError clears the stop rows whatever the value; the flag decides only whether the
        // initial row is cleared too.
        searchViewModel.areAllErrorsCleared.observe(viewLifecycleOwner) {
            clearAllError(it)
        }
        searchViewModel.hasSameIataCode.observe(viewLifecycleOwner) {
            // A same-IATA result only replaces the detail text; the error icon itself is driven by
            // the isToErrorEnabled observer.
            if (it) {
                binding.initialTripForm.toErrorDetails.setText(getString(R.string.search_form_iata_code))
            }
        }
        // For each stop index whose entry is true, the To detail text of the tripsLayout child
        // with that index is replaced with the same-IATA message.
        searchViewModel.hasSameMultiIataCode.observe(viewLifecycleOwner) { errorMap ->
            searchViewModel.multiStopTrips.value?.forEachIndexed { index, _ ->
                if (errorMap[index]) {
                    binding.tripsLayout.getChildAt(index)
                        .findViewById<TextView>(R.id.toErrorDetails).setText(getString(R.string.search_form_iata_code))
                }
            }
        }
    }

    /**
     * Stop 0 goes to the built-in first stop row. Every later stop goes to the tripsLayout child
     * with the same index, which is created if it is missing.
     */
    private fun updateViews() {
        searchViewModel.multiStopTrips.value?.forEachIndexed { index, tripDetails ->
            if (index == 0) {
                updateFirstStopTrip(tripDetails)
            } else {
                updateTripAt(index, tripDetails)
            }
        }
    }

    private fun updateTotalPax(total: Int) {
        // The passenger field shows only the total count, e.g. 3 for two adults and one child.
        binding.passenger.setText(total.toString())
    }

    private fun updateCabinClass(selection: CabinFlightClass) {
        binding.cabinClass.setText(getReadableString(selection))
    }

    /**
     * The when covers the four cabin classes exhaustively; a new enum value will not compile until
     * it is mapped here.
     */
    private fun getReadableString(selection: CabinFlightClass): String {
        return when (selection) {
            CabinFlightClass.ECONOMY -> getString(R.string.economy)
            CabinFlightClass.PREMIUM_ECONOMY -> getString(R.string.premium)
            CabinFlightClass.BUSINESS -> getString(R.string.business)
            CabinFlightClass.FIRST -> getString(R.string.first)
        }
    }

    /**
     * AIRPORT entries and all other types use different formatting helpers on the field; a null
     * airport clears the text.
     */
    private fun updateSelection(view: TextInputEditText, airport: Airport?) {
        if (airport != null) {
            when (airport.type) {
                AirportType.AIRPORT -> view.getReadableAirport(airport)
                else -> view.getReadableCityAirport(airport)
            }
        }

        if (airport == null) {
            view.setText("")
        }
    }

    /**
     * Proceeds only when both airports, the date, the cabin class, the direct flag and adults are
     * set, the stops pass isMultiStopsValid, and the two airports have different IATA codes.
     * Children and infants may be null. If any check fails nothing happens here, and the click
     * handler's next call, checkValidations, marks the errors.
     */
    private fun searchFlights() {
        val fromAirport: Airport? = searchViewModel.airportFrom.value
        val toAirport: Airport? = searchViewModel.airportTo.value
        val departDate: LocalDate? = searchViewModel.departureDate
        val cabinClass: CabinFlightClass? = searchViewModel.cabinClass.value
        val direct: Boolean? = searchViewModel.directFlights.value
        val adults: Int? = searchViewModel.adults.value
        val children: Int? = searchViewModel.children.value
        val infants: Int? = searchViewModel.infants.value
        val tripDetailsList = searchViewModel.multiStopTrips
        if (fromAirport != null &&
            toAirport != null &&
            departDate != null &&
            cabinClass != null &&
            direct != null &&
            adults != null &&
            searchViewModel.isMultiStopsValid() &&
            fromAirport.iataCode != toAirport.iataCode
        ) {
            // The initial trip always comes first, followed by each stop in view-model order; one
            // initial trip plus two stops gives three entries. departDate is converted with
            // toThreeten to match TripDetails.
            val uniqueTripDetails: MutableList<TripDetails> = mutableListOf()
            uniqueTripDetails.add(
                TripDetails(
                    fromCity = fromAirport,
                    toCity = toAirport,
                    departureDate = departDate.toThreeten()
                )
            )
            tripDetailsList.value?.let {
                uniqueTripDetails.addAll(it)
            }

            val bundle = Bundle()
            bundle.setTripDetails(uniqueTripDetails)
            bundle.setCabinClass(cabinClass.name)
            bundle.setAdults(adults)
            bundle.setChildren(children)
            bundle.setInfants(infants)
            bundle.setDirectFlights(direct)

            // Results open only when WebView is available, and only then is
            // selectedTripStopPosition reset. Otherwise the Play Store is opened and the position
            // keeps its value.
            if (requireContext().isWebViewAvailable()) {
                navigate(
                    this,
                    R.id.from_search_flight_to_search_result,
                    bundle
                )
                searchViewModel.selectedTripStopPosition = null
            } else {
                requireContext().openGooglePlayStoreForWebKit()
            }
        }
        // Runs on every tap, whether or not a search was started.
        bookingViewModel.updateBookingCompleted(false)
    }

    /**
     * Sets tooltip toggles for the initial row and, through tripsLayout.findViewById, for a row
     * already inside tripsLayout. findViewById returns the first match in the hierarchy, so the
     * last three listeners bind one row only, which is logged as item 1.
     */
    private fun setupValidationListeners() {
        // Clear tooltips when the initial trip form is clicked
        binding.initialTripForm.rootView.setOnClickListener {
            clearTooltips(binding.initialTripForm.fromTriangle, binding.initialTripForm.fromErrorDetails)
            clearTooltips(binding.initialTripForm.toTriangle, binding.initialTripForm.toErrorDetails)
            clearTooltips(binding.initialTripForm.dateTriangle, binding.initialTripForm.dateErrorDetails)
        }

        binding.initialTripForm.fromError.setOnClickListener {
            analyticsTooltipMultiFromAirport(itemIndex = 0)
            toggleErrors(binding.initialTripForm.fromTriangle, binding.initialTripForm.fromErrorDetails)
        }

        binding.initialTripForm.toError.setOnClickListener {
            analyticsTooltipMultiToAirport(itemIndex = 0)
            toggleErrors(binding.initialTripForm.toTriangle, binding.initialTripForm.toErrorDetails)
        }

        binding.initialTripForm.datesError.setOnClickListener {
            analyticsTooltipMultiDates(itemIndex = 0)
            toggleErrors(binding.initialTripForm.dateTriangle, binding.initialTripForm.dateErrorDetails)
        }

        binding.tripsLayout.findViewById<ImageView>(R.id.fromError).setOnClickListener {
            analyticsTooltipMultiFromAirport(itemIndex = 1)
            toggleErrors(binding.tripsLayout.findViewById<ImageView>(R.id.fromTriangle), binding.tripsLayout.findViewById<TextView>(R.id.fromErrorDetails))
        }
        binding.tripsLayout.findViewById<ImageView>(R.id.toError).setOnClickListener {
            analyticsTooltipMultiToAirport(itemIndex = 1)
            toggleErrors(binding.tripsLayout.findViewById<ImageView>(R.id.toTriangle), binding.tripsLayout.findViewById<TextView>(R.id.toErrorDetails))
        }
        binding.tripsLayout.findViewById<ImageView>(R.id.datesError).setOnClickListener {
            analyticsTooltipMultiDates(itemIndex = 1)
            toggleErrors(binding.tripsLayout.findViewById<ImageView>(R.id.dateTriangle), binding.tripsLayout.findViewById<TextView>(R.id.dateErrorDetails))
        }
    }

    /**
     * Clears each initial-row field whose cleared flag is true; fields whose flag is false or null
     * are left as they are.
     */
    private fun clearInitTripError() {
        if (searchViewModel.isFromErrorCleared.value == true) {
            clearErrorFields(binding.initialTripForm.fromTriangle, binding.initialTripForm.fromErrorDetails, binding.initialTripForm.fromError, binding.initialTripForm.fromBottomLine)
        }
        if (searchViewModel.isToErrorCleared.value == true) {
            clearErrorFields(binding.initialTripForm.toTriangle, binding.initialTripForm.toErrorDetails, binding.initialTripForm.toError, binding.initialTripForm.toBottomLine)
        }
        if (searchViewModel.isDateErrorCleared.value == true) {
            clearErrorFields(binding.initialTripForm.dateTriangle, binding.initialTripForm.dateErrorDetails, binding.initialTripForm.datesError, binding.initialTripForm.dateBottomLine)
        }
    }

    /**
     * error holds one flag per stop, indexed by multiStopTrips position, so it must be at least as
     * long as that list. A false entry resets that row's From error icon, tooltip and underline.
     */
    private fun clearMultiFromError(error: List<Boolean>) {
        searchViewModel.multiStopTrips.value?.forEachIndexed { index, _ ->
            if (!error[index]) {
                clearErrorFields(
                    binding.tripsLayout.getChildAt(index).findViewById<ImageView>(R.id.fromTriangle),
                    binding.tripsLayout.getChildAt(index).findViewById<TextView>(R.id.fromErrorDetails),
                    binding.tripsLayout.getChildAt(index).findViewById<ImageView>(R.id.fromError),
                    binding.tripsLayout.getChildAt(index).findViewById<View>(R.id.fromBottomLine),
                )
            }
        }
    }

    /**
     * Applies the same rule as clearMultiFromError to the To fields.
     */
    private fun clearMultiToError(error: List<Boolean>) {
        searchViewModel.multiStopTrips.value?.forEachIndexed { index, _ ->
            if (!error[index]) {
                clearErrorFields(
                    binding.tripsLayout.getChildAt(index).findViewById<ImageView>(R.id.toTriangle),
                    binding.tripsLayout.getChildAt(index).findViewById<TextView>(R.id.toErrorDetails),
                    binding.tripsLayout.getChildAt(index).findViewById<ImageView>(R.id.toError),
                    binding.tripsLayout.getChildAt(index).findViewById<View>(R.id.toBottomLine),
                )
            }
        }
    }

    /**
     * The initial row is reset only when areErrorsCleared is true. The From, To and date errors of
     * every stop row are reset in all cases, in one pass per field group.
     */
    private fun clearAllError(areErrorsCleared: Boolean) {
        if (areErrorsCleared) {
            clearErrorFields(binding.initialTripForm.fromTriangle, binding.initialTripForm.fromErrorDetails, binding.initialTripForm.fromError, binding.initialTripForm.fromBottomLine)
            clearErrorFields(binding.initialTripForm.toTriangle, binding.initialTripForm.toErrorDetails, binding.initialTripForm.toError, binding.initialTripForm.toBottomLine)
            clearErrorFields(binding.initialTripForm.dateTriangle, binding.initialTripForm.dateErrorDetails, binding.initialTripForm.datesError, binding.initialTripForm.dateBottomLine)
        }
        searchViewModel.multiStopTrips.value?.forEachIndexed { index, _ ->
            clearErrorFields(
                binding.tripsLayout.getChildAt(index).findViewById<ImageView>(R.id.fromTriangle),
                binding.tripsLayout.getChildAt(index).findViewById<TextView>(R.id.fromErrorDetails),
                binding.tripsLayout.getChildAt(index).findViewById<ImageView>(R.id.fromError),
                binding.tripsLayout.getChildAt(index).findViewById<View>(R.id.fromBottomLine),
            )
        }
        searchViewModel.multiStopTrips.value?.forEachIndexed { index, _ ->
            clearErrorFields(
                binding.tripsLayout.getChildAt(index).findViewById<ImageView>(R.id.toTriangle),
                binding.tripsLayout.getChildAt(index).findViewById<TextView>(R.id.toErrorDetails),
                binding.tripsLayout.getChildAt(index).findViewById<ImageView>(R.id.toError),
                binding.tripsLayout.getChildAt(index).findViewById<View>(R.id.toBottomLine),
            )
        }
        searchViewModel.multiStopTrips.value?.forEachIndexed { index, _ ->
            clearErrorFields(
                binding.tripsLayout.getChildAt(index).findViewById<ImageView>(R.id.dateTriangle),
                binding.tripsLayout.getChildAt(index).findViewById<TextView>(R.id.dateErrorDetails),
                binding.tripsLayout.getChildAt(index).findViewById<ImageView>(R.id.datesError),
                binding.tripsLayout.getChildAt(index).findViewById<View>(R.id.dateBottomLine),
            )
        }
    }
}
