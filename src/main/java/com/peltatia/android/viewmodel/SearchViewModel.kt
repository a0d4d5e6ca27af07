/*
 * Holds the state of a flight search form shared by the screens of one activity: origin and
 * destination airports, dates, cabin class, passenger counts and ages, and a list of multi-stop
 * trips. Each value is exposed as LiveData behind a private mutable holder. Screens push input
 * through the update methods. A MediatorLiveData over the airports, the dates text and the trips
 * recomputes the search button state and the error-cleared flags, while checkValidations raises
 * field errors on demand. searchFlights fetches start page cookies, records the search in the
 * recent-search tables through HomeRepository, then queries the GraphQL client and posts a Result.
 * The Fragment extensions at the end build this view model and the airport selection one, scoped
 * to the activity.
 */
package com.peltatia.android.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.peltatia.android.common.EmptyResults
import com.peltatia.android.common.launchRequest
import com.peltatia.android.common.logE
import com.peltatia.android.common.singleEvent
import com.peltatia.android.common.toLocalDateTime
import com.peltatia.android.common.toReadableFormat
import com.peltatia.android.db.AppDatabase
import com.peltatia.android.model.Airport
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.RecentSearchWithAirports
import com.peltatia.android.model.SearchFormData
import com.peltatia.android.model.TripDetails
import com.peltatia.android.model.toRecentSearch
import com.peltatia.android.model.toRecentSearchCrossRef
import com.peltatia.android.net.getGraphQLClient
import com.peltatia.android.screen.passengerSelection.CabinFlightClass
import com.peltatia.android.screen.airportSelection.AirportSelectionViewModel
import com.peltatia.android.screen.calendarPicker.CalendarType
import com.peltatia.android.screen.home.HomeRepository
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Both repositories are supplied by activitySearchViewModel below: repository serves the start
 * page cookies and the book-again lookup, and homeRepository serves the recent-search tables.
 */
class SearchViewModel(
    private val repository: SearchRepository,
    private val homeRepository: HomeRepository,
) : ViewModel() {

    /**
     * Flights search
     */
    private val _isSearchFlightsRunning = MutableLiveData<Boolean>()
    val isSearchFlightsRunning: LiveData<Boolean>
        get() = _isSearchFlightsRunning

    /**
     * Running flag handed to launchRequest for the two database lookups; it has no public getter,
     * so nothing outside this class reads it.
     */
    private val _isDbRunning = MutableLiveData<Boolean>()

    /**
     * Success carries the start page cookies used for the search. Failure carries EmptyResults
     * when the search reports zero in its second value, or else the thrown error.
     */
    private val _getSearchFlightsResult = MutableLiveData<Result<String>>()
    val getSearchFlightsResult: LiveData<Result<String>> = _getSearchFlightsResult.singleEvent()


    /**
     * Plain vars, not LiveData: only updateDates also refreshes the dates text and notifies
     * formChanged, so set them through it to keep dates and validation in step.
     */
    var departureDate: LocalDate? = null
    var returnDate: LocalDate? = null
    /**
     * Year-month-day text with a four-digit year and two-digit month and day, used for the picker
     * strings.
     */
    private val formatterFrom =
        DateTimeFormatter.ofPattern("yyyy-MM-dd")

    private val _airportFrom = MutableLiveData<Airport?>(null)
    val airportFrom: LiveData<Airport?>
        get() = _airportFrom

    private val _airportTo = MutableLiveData<Airport?>(null)
    val airportTo: LiveData<Airport?>
        get() = _airportTo

    /**
     * Readable departure date, followed by " - " and the return date when there is one. The init
     * block replaces the null start value with the text for the current dates.
     */
    private val _dates = MutableLiveData<String?>(null)
    val dates: LiveData<String?>
        get() = _dates

    private val _cabinClass = MutableLiveData(CabinFlightClass.ECONOMY)
    val cabinClass: LiveData<CabinFlightClass>
        get() = _cabinClass

    private val _directFlights = MutableLiveData<Boolean>(false)
    val directFlights: LiveData<Boolean>
        get() = _directFlights

    /** RECENT SEARCH */
    private val _recentSearch = MutableLiveData<RecentSearchWithAirports?>()
    val recentSearch: LiveData<RecentSearchWithAirports?>
        get() = _recentSearch

    /**
     * Read by updateDates: when either multiStop or isOneWay is set, returnDate is not taken from
     * the picker.
     */
    var multiStop = false
    var isOneWay = false

    /** BOOK AGAIN */
    private val _bookAgainOrderNumber = MutableLiveData<OrderNumber?>()
    val bookAgainOrderNumber: LiveData<OrderNumber?>
        get() = _bookAgainOrderNumber

    /** MULTI STOP TRIPS */
    private val _multiStopTrips = MutableLiveData<MutableList<TripDetails>?>(mutableListOf())
    /**
     * The trip-stop methods mutate this list in place and then assign it back to the same holder.
     * That reassignment is what notifies observers, formChanged and the per-stop flags.
     */
    val multiStopTrips: LiveData<MutableList<TripDetails>?>
        get() = _multiStopTrips

    /**
     * Index into multiStopTrips of the stop being edited, or null when none is selected. The
     * calendar and airport methods use it to choose which stop to change.
     */
    var selectedTripStopPosition: Int? = null

    /** PASSENGERS */
    private val _adults = MutableLiveData(1)
    val adults: LiveData<Int>
        get() = _adults

    private val _children = MutableLiveData(0)
    val children: LiveData<Int>
        get() = _children

    private val _infants = MutableLiveData(0)
    val infants: LiveData<Int>
        get() = _infants

    /**
     * Set only by updateTotalPax; nothing here sums adults, children and infants into it.
     */
    private val _totalPax = MutableLiveData(1)
    val totalPax: LiveData<Int>
        get() = _totalPax

    private val _infantsAges = MutableLiveData<List<Int>>(listOf())
    val infantsAges: LiveData<List<Int>>
        get() = _infantsAges

    private val _childrenAges = MutableLiveData<List<Int>>(listOf())
    val childrenAges: LiveData<List<Int>>
        get() = _childrenAges

    /** VALIDATION */
    private val formChanged = MediatorLiveData<Unit>().apply {
        // Any change in any of the four sources just emits Unit, and the maps then read the
        // current values directly. departureDate is not a source, so its changes reach validation
        // only through dates, which updateDates sets.
        listOf(airportFrom, airportTo, dates, multiStopTrips).forEach { addSource(it) { value = Unit } }
    }

    /** Trip 1 (the one-way trip) has both airports, different ones, and a date. */
    private fun isTripValid() = airportFrom.value != null && airportTo.value != null && departureDate != null &&
        airportFrom.value?.iataCode != airportTo.value?.iataCode

    /**
     * False when fromCity is null, even if toCity is null too, so an empty stop is never reported
     * as having the same airport at both ends.
     */
    private fun TripDetails.hasSameIataCode() = fromCity != null && fromCity?.iataCode == toCity?.iataCode

    /**
     * Checks trip 1 only; the stops are not part of this state.
     */
    val isSearchButtonActivated: LiveData<Boolean> = formChanged.map { isTripValid() }

    private val _isFromErrorEnabled = MutableLiveData<Boolean>()
    val isFromErrorEnabled: LiveData<Boolean> = _isFromErrorEnabled
    private val _isToErrorEnabled = MutableLiveData<Boolean>()
    val isToErrorEnabled: LiveData<Boolean> = _isToErrorEnabled
    private val _isDatesErrorEnabled = MutableLiveData<Boolean>()
    val isDatesErrorEnabled: LiveData<Boolean> = _isDatesErrorEnabled
    private val _hasSameIataCode = MutableLiveData<Boolean>()
    val hasSameIataCode: LiveData<Boolean> = _hasSameIataCode

    /** One flag per multi-stop trip, given once (the list follows the trips of that moment). */
    private val _isMultiFromErrorEnabled = MutableLiveData<List<Boolean>>()
    val isMultiFromErrorEnabled: LiveData<List<Boolean>> = _isMultiFromErrorEnabled.singleEvent()
    private val _isMultiToErrorEnabled = MutableLiveData<List<Boolean>>()
    val isMultiToErrorEnabled: LiveData<List<Boolean>> = _isMultiToErrorEnabled.singleEvent()
    private val _hasSameMultiIataCode = MutableLiveData<List<Boolean>>()
    val hasSameMultiIataCode: LiveData<List<Boolean>> = _hasSameMultiIataCode.singleEvent()

    val isFromErrorCleared: LiveData<Boolean> = airportFrom.map { it != null }
    /**
     * Follows formChanged rather than airportTo alone, so picking a new origin can also clear the
     * same-airport error. Example: from and to both with code X give false; changing from to code
     * Y gives true.
     */
    val isToErrorCleared: LiveData<Boolean> = formChanged.map {
        airportTo.value != null && airportFrom.value?.iataCode != airportTo.value?.iataCode
    }
    /**
     * Reads departureDate, which updateDates sets before it posts dates, so the value is current
     * when this map runs.
     */
    val isDateErrorCleared: LiveData<Boolean> = dates.map { departureDate != null }

    /** Per multi-stop trip: whether its field still lacks a value (false: its error can go). */
    val isMultiFromErrorCleared: LiveData<List<Boolean>> = multiStopTrips.map { trips -> trips.orEmpty().map { it.fromCity == null } }
    /**
     * True while the stop still needs a destination or its destination equals its origin.
     */
    val isMultiToErrorCleared: LiveData<List<Boolean>> = multiStopTrips.map { trips ->
        trips.orEmpty().map { it.toCity == null || it.hasSameIataCode() }
    }

    /** Given (true) whenever the whole form, stops included, is filled in right. */
    val areAllErrorsCleared: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Only ever sets true, never false, so after the form has once been valid this stays true
        // even when later edits break it.
        addSource(formChanged) { if (isTripValid() && isMultiStopsValid()) value = true }
    }

    /** The error the error screen is to show. */
    var error: Throwable? = null
        /**
         * Set only through showError.
         */
        private set

    private val _shouldShowErrorMessage = MutableLiveData<Boolean>()
    val shouldShowErrorMessage: LiveData<Boolean> = _shouldShowErrorMessage.singleEvent()

    /**
     * Stores the error before raising the flag, so an observer of shouldShowErrorMessage finds
     * error already set.
     */
    fun showError(throwable: Throwable) {
        error = throwable
        _shouldShowErrorMessage.value = true
    }

    /** Marks the fields of the form that keep the search from going ahead. */
    fun checkValidations() {
        // Example: with from null and to set, only the from error is on. With both having code X,
        // the to error and the same-code flag are on and the from error is off.
        val from = airportFrom.value
        val to = airportTo.value
        val same = from != null && from.iataCode == to?.iataCode
        _isFromErrorEnabled.value = from == null
        _isToErrorEnabled.value = to == null || same
        _hasSameIataCode.value = same
        _isDatesErrorEnabled.value = departureDate == null
        // the stops exist once the multi-stop form was shown; its rows take these flags
        val trips = multiStopTrips.value.orEmpty().ifEmpty { return }
        _isMultiFromErrorEnabled.value = trips.map { it.fromCity == null }
        _isMultiToErrorEnabled.value = trips.map { it.toCity == null || it.hasSameIataCode() }
        _hasSameMultiIataCode.value = trips.map { it.hasSameIataCode() }
    }

    /** Every stop has both airports, different ones, and a date. */
    fun isMultiStopsValid(): Boolean = multiStopTrips.value.orEmpty().all {
        // An empty list yields true, so a form without stops passes this check.
        it.fromCity != null && it.toCity != null && it.departureDate != null && !it.hasSameIataCode()
    }

    fun updateCalType(type: Int) {
        // Any calendar type other than OneWay clears isOneWay.
        isOneWay = type == CalendarType.OneWay.item
    }

    /**
     * JvmName keeps this method's JVM name apart from the setter generated for the public var
     * selectedTripStopPosition, which has the same signature and would otherwise clash.
     */
    @JvmName("selectTripStopPosition")
    fun setSelectedTripStopPosition(position: Int?) {
        selectedTripStopPosition = position
    }

    /**
     * Same as above: renamed so it does not clash with the generated setter of the public var
     * multiStop.
     */
    @JvmName("changeMultiStop")
    fun setMultiStop(multiStop: Boolean) {
        this.multiStop = multiStop
    }

    /**
     * Runs after the property initializers declared above it, so _dates and the formatter exist.
     * With both dates null, it replaces the null start of dates.
     */
    init {
        updateDates(departureDate, returnDate)
    }

    fun updateAdults(adults: Int?) {
        this._adults.value = adults
    }

    fun updateChildren(children: Int?) {
        this._children.value = children
    }

    fun updateInfants(infants: Int?) {
        this._infants.value = infants
    }

    fun updateTotalPax(totalPax: Int?) {
        this._totalPax.value = totalPax
    }

    fun updateChildrenAges(ages: List<Int>) {
        _childrenAges.value = ages
    }

    fun updateInfantAges(ages: List<Int>) {
        _infantsAges.value = ages

    }

    fun updateCabinClass(selection: CabinFlightClass?) {
        _cabinClass.value = selection
    }

    fun updateDirectFlights(direct: Boolean?) {
        _directFlights.value = direct
    }

    /**
     * Example: with multiStop and isOneWay false, a departure on the 10th and a return on the 5th
     * of one month set returnDate to the 5th. clearReturnDateIfNeeded then drops it, leaving only
     * the departure text. In one-way or multi-stop mode the old returnDate stays unless it is now
     * earlier than the new departure.
     */
    fun updateDates(from: LocalDate?, to: LocalDate?) {
        departureDate = from

        if (!multiStop) {
            if (!isOneWay) {
                returnDate = to
            }
        }

        // Must run before the text is built, so a dropped return date does not appear in dates.
        clearReturnDateIfNeeded()

        // Setting dates triggers formChanged and isDateErrorCleared.
        _dates.value = getReadableDepartDate() + getReadableReturnDate()
    }

    /**
     * Sets the origin first, so formChanged may fire twice and observers can briefly see the new
     * origin with the old destination.
     */
    fun updateAirports(airportFrom: Airport?, airportTo: Airport?) {
        this._airportFrom.value = airportFrom
        this._airportTo.value = airportTo
    }

    fun updateFromAirport(airportFrom: Airport?) {
        this._airportFrom.value = airportFrom
    }

    fun searchFlights(
        baseUrl: String,
        partnerId: String,
        searchFormData: SearchFormData,
        refererHeader: String
    ) {
        // launchRequest gets the flag that isSearchFlightsRunning exposes. Cookies come first
        // because the same value is passed to the search and returned on success. The recent
        // search is stored before the network search, so it is kept even if the search then fails.
        launchRequest(viewModelScope, _isSearchFlightsRunning) {
            try {
                val startPageCookies = repository.getStartPageCookies(refererHeader)
                storeRecentSearches(tripDetails = searchFormData.tripDetails)
                val search = getGraphQLClient(baseUrl, partnerId, refererHeader, "searchFlight")
                val result = search.searchFlights(searchFormData, startPageCookies)

                if (result.second == 0) {
                    _getSearchFlightsResult.value = Result.failure(EmptyResults())
                } else {
                    _getSearchFlightsResult.value = Result.success(startPageCookies)
                }

            } catch (throwable: Throwable) {
                // Failures from the cookie fetch and the recent-search storage end here too, and
                // are posted as the result.
                logE(this@SearchViewModel, "Cannot get search flights result: ${throwable.message}", throwable)
                _getSearchFlightsResult.value = Result.failure(throwable)
            }
        }
    }

    /**
     * Saves the trip list as a recent search. A new row gets its airport links, and similar
     * searches with a date already past are dropped. An existing row is refreshed, or unhidden if
     * it was hidden. At the end, at most one entry is hidden per call: with three visible, one is
     * hidden and two remain.
     */
    private suspend fun storeRecentSearches(tripDetails: List<TripDetails>) {
        val recentSearch = tripDetails.toRecentSearch()

        val recentSearchID = homeRepository.storeRecentSearch(recentSearch)

        if (recentSearchID == -1L) {
            // recent search with same values found
            val dbRecentSearch = homeRepository.getRecentSearch(recentSearch)

            if (dbRecentSearch.visible) {
                // update date
                homeRepository.updateDateOfEntry(recentSearch)
            } else {
                // was hidden, then mark as visible and update date
                homeRepository.makeVisibleEntryWithUpdatedDate(recentSearch)
            }

        } else {
            // add and store to cross ref table
            val crossRef = tripDetails.toRecentSearchCrossRef(id = recentSearchID)
            homeRepository.storeRecentSearchAirportsRef(crossRef)

            val allRecentSimilar = homeRepository.getAllSimilarRecentSearches(recentSearch)

            // A similar search is removed when any of its dates is before today, and its airport
            // links are removed with it.
            allRecentSimilar.forEach { recent ->
                if (recent.dates.any { date -> LocalDate.now().isAfter(date) }) {
                    homeRepository.removeRecentSearch(recent)
                    homeRepository.removeRecentSearchAirportCrossRefs(recent)
                }
            }
        }

        if (homeRepository.sizeOfVisibleRecentSearches() <= 2) {
            return
        }

        // if there are more than 2 recent searches, then we need to hide the oldest one
        homeRepository.hideOldRecentSearch()
    }

    fun hasRecentSearchBeingSelected() {
        // runCatching swallows any failure, and _recentSearch then keeps its last value.
        launchRequest(viewModelScope, _isDbRunning) {
            runCatching {
                val recentSearchWithAirports = homeRepository.recentSearchSelection()
                _recentSearch.value = recentSearchWithAirports
            }
        }
    }

    fun hasBookAgainOrderBeingSelected() {
        launchRequest(viewModelScope, _isDbRunning) {
            runCatching {
                val orderNumber = repository.hasBookAgainOrderSelected()
                // A null order number leaves bookAgainOrderNumber unchanged rather than posting
                // null.
                if (orderNumber != null) {
                    _bookAgainOrderNumber.value = orderNumber!!
                }
            }
        }
    }

    // Calendar
    fun getDepartDateForPicker(): String? {
        // Null when no departure date is set, so the picker gets no preset.
        return departureDate?.format(formatterFrom)
    }

    fun getReturnDateForPicker(): String? {
        return returnDate?.format(formatterFrom)
    }

    private fun clearReturnDateIfNeeded() {
        // reset return date of trip
        departureDate?.let { d ->
            if (returnDate != null && returnDate!!.isBefore(d)) {
                returnDate = null
            }
        }
    }

    private fun getReadableDepartDate(): String {
        // An unset departure gives empty text.
        return departureDate?.toLocalDateTime?.toReadableFormat ?: ""
    }

    private fun getReadableReturnDate(): String {
        // The separator is added only when a return date exists, so one-way dates read as the
        // departure alone.
        return returnDate?.toLocalDateTime?.toReadableFormat?.let { date ->
            " - $date"
        } ?: ""
    }

    /**
     * Example: with stop 2 selected this gives the departure of stop 1; with stop 0, the main
     * departureDate. With no stop selected, or with the needed date unset, it gives today.
     */
    fun calculateUpperLimitForCalendar(): LocalDate {
        val upperLimit = when {
            selectedTripStopPosition == 0 -> departureDate ?: LocalDate.now()
            selectedTripStopPosition != null && selectedTripStopPosition != 0 -> {
                // getOrNull turns an index past the end into today rather than an exception.
                _multiStopTrips.value?.getOrNull(selectedTripStopPosition?.minus(1) ?: 0)
                    ?.departureDate?.toLocalDate() ?: LocalDate.now()
            }
            else -> null
        }
        return upperLimit ?: LocalDate.now()
    }

    /* Multi city flights */
    val multiStopDepartDateForPicker: String? get() {
        // With a stop selected, that stop's own date is used when it is set; otherwise the main
        // departure date is used.
        return when {
            selectedTripStopPosition == null -> getDepartDateForPicker()
            selectedTripStopPosition != null -> {
                _multiStopTrips.value?.getOrNull(selectedTripStopPosition!!)?.departureDate?.toLocalDate()
                    ?.format(formatterFrom)
                    ?: getDepartDateForPicker()
            }
            else -> {
                getDepartDateForPicker()
            }
        }
    }

    fun getReadableDate(date: LocalDateTime?): String {
        return date?.toReadableFormat ?: ""
    }

    /* Trips multi stops */
    fun addTripStop() {
        // Each new stop starts where the last one ends, on its date, with no destination. last()
        // needs a non-empty list, which updateFirstTripStopAirport provides.
        _multiStopTrips.value?.let { trips ->
            trips.last().let { prev ->
                trips.add(TripDetails(prev.toCity, null, prev.departureDate))
            }
        }
        selectedTripStopPosition = null
        // Reassigning the same list notifies observers of the in-place add.
        _multiStopTrips.value = _multiStopTrips.value
    }

    // Calendar
    fun updateDatesMultiStop(departure: LocalDate?) {
        // A null departure changes nothing. Example: stops dated 5, 3 and 8 with position 0 set to
        // 6 become 6, 6 and 8. Stops before the selected one are not touched.
        val trips = _multiStopTrips.value
        departure?.let { d ->
            if (selectedTripStopPosition != null && trips != null) {

                val selected = trips.getOrNull(selectedTripStopPosition!!)
                selected?.departureDate = d.toLocalDateTime

                trips.subList(selectedTripStopPosition!!, trips.size).forEach { t ->
                    if (t.departureDate != null && t.departureDate!!.isBefore(selected?.departureDate)) {
                        t.departureDate = selected?.departureDate ?: t.departureDate
                    }
                }

            } else if (trips != null) {
                // no trip selected: move earlier trips up to the departure date
                trips.forEach { t ->
                    if (t.departureDate != null) {
                        // This compares against the argument d.
                        if (t.departureDate!!.isBefore(d.toLocalDateTime)) {
                            t.departureDate = d.toLocalDateTime
                        }
                    }
                }
            }

            // Notifies observers after the in-place date changes.
            _multiStopTrips.value = trips
        }
    }

    /** Sets the airports of the selected trip stop, or the first origin if none is selected */
    fun updateAirportsMultiStop(airportFrom: Airport?, airportTo: Airport?) {
        // Tracks whether the selected stop was updated. If it was not, the fallback below may fill
        // in the first stop's origin.
        var airportConfigured = false
        if (selectedTripStopPosition != null) {
            selectedTripStopPosition?.let { pos ->
                _multiStopTrips.value?.let { trips ->
                    trips.getOrNull(pos)?.let { trip ->
                        trip.fromCity = airportFrom
                        trip.toCity = airportTo
                        trips[pos] = trip
                        _multiStopTrips.value = trips
                        airportConfigured = true
                    }
                }
            }
        }

        if (!airportConfigured) {
            _multiStopTrips.value?.let { trips ->
                if (trips.firstOrNull()?.fromCity == null) {
                    // The destination argument becomes the first stop's origin, and the first stop
                    // is marked as selected once both airports are known (before that, the airport
                    // still to come belongs to the trip being edited).
                    trips.firstOrNull()?.fromCity = airportTo
                    selectedTripStopPosition = if (airportTo == null || airportFrom == null) null else 0
                    _multiStopTrips.value = trips
                }
            }
        }
    }

    /**
     * Same fallback as the two-argument form, but the form's own origin decides whether stop 0
     * becomes selected.
     */
    fun updateAirportsMultiStop(airportTo: Airport?) {
        _multiStopTrips.value?.let { trips ->
            if (trips.firstOrNull()?.fromCity == null) {
                trips.firstOrNull()?.fromCity = airportTo
                selectedTripStopPosition = if (airportTo == null || airportFrom.value == null) null else 0
                _multiStopTrips.value = trips
            }
        }
    }

    /**
     * Takes the caller's list object itself, so later in-place edits here also change that list.
     */
    fun updateAllMultiStops(multiStops: MutableList<TripDetails>) {
        _multiStopTrips.value = multiStops
    }

    /**
     * Only seeds an empty list: the first stop starts at the main destination on the main
     * departure date. The LiveData is not reassigned, so observers are not told of this add.
     */
    fun updateFirstTripStopAirport() {
        _multiStopTrips.value?.let { trips ->
            if (trips.isEmpty()) {
                trips.add(
                    TripDetails(
                        airportTo.value,
                        null,
                        departureDate?.toLocalDateTime
                    )
                )
            }
        }
    }

    /**
     * Does nothing without a selected stop. After removal the selection is cleared, so no index
     * points past the shortened list.
     */
    fun removeTripStop() {
        selectedTripStopPosition?.let { pos ->
            _multiStopTrips.value?.removeAt(pos)
            selectedTripStopPosition = null
            _multiStopTrips.value = _multiStopTrips.value
        }
    }
}

/**
 * A screen working with the activity's flight search form.
 */
interface SearchViewModelUser {
    val searchViewModel: SearchViewModel
}

/**
 * activityViewModels scopes the instance to the hosting activity, so every fragment of that
 * activity calling this shares one form. The initializer runs when the lazy is first read, and
 * requireActivity needs the fragment to be attached then.
 */
fun Fragment.activitySearchViewModel(): Lazy<SearchViewModel> = activityViewModels {
    viewModelFactory {
        initializer {
            val application = requireActivity().application
            SearchViewModel(SearchRepository(application), HomeRepository(AppDatabase.getInstance(application).recentSearchDao()))
        }
    }
}

/**
 * A screen working with the activity's airport selection.
 */
interface AirportSelectionViewModelUser {
    val airportSelectionViewModel: AirportSelectionViewModel
}

/**
 * Same activity scoping as above, built on the airport DAO of the shared database instance.
 */
fun Fragment.activityAirportSelectionViewModel(): Lazy<AirportSelectionViewModel> = activityViewModels {
    viewModelFactory {
        initializer { AirportSelectionViewModel(AppDatabase.getInstance(requireActivity().application).airportDao()) }
    }
}

/** The start of the day, as the departure date of a [TripDetails]. */
fun LocalDate.toThreeten(): LocalDateTime = atStartOfDay()
