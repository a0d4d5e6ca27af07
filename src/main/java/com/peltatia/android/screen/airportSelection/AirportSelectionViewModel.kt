package com.peltatia.android.screen.airportSelection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.android.common.logE
import com.peltatia.android.db.AirportDao
import com.peltatia.android.db.AirportInDB
import com.peltatia.android.model.Airport
import com.peltatia.android.net.getSiteService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The airport selection: the airports chosen for the From and To fields, the locations the flight
 * site finds for the text typed, and the recent airports kept in the database. Recent airports
 * swiped away or cleared are only dropped from the database once they can no longer be undone.
 */
class AirportSelectionViewModel(private val dao: AirportDao) : ViewModel() {

    var selectedAirportFrom: Airport? = null
    var selectedAirportTo: Airport? = null
    var isFavSelection = false
    var canDismiss = true
    var isFromHome = false

    private val _recentAirports = MutableLiveData<List<Airport>>()
    val recentAirports: LiveData<List<Airport>> get() = _recentAirports

    private val _findAirportsResult = MutableLiveData<Result<List<Airport?>>>()
    val findAirportsResult: LiveData<Result<List<Airport?>>> get() = _findAirportsResult

    /**
     * Focus starts on From.
     */
    private val _focusField = MutableLiveData(AirportSelectionFocus.From.item)
    val focusField: LiveData<Int> get() = _focusField

    /**
     * Swiped airports still in the database; every load hides them until they are put back or
     * cleared up.
     */
    private val pendingDeletes = mutableListOf<Airport>()
    /**
     * Non-null while a clear-all can still be undone; it holds the list that was shown before it.
     */
    private var pendingClearAll: List<Airport>? = null
    private var searchJob: Job? = null
    private val storing = Mutex()

    fun updateFieldFocus(focus: Int) {
        _focusField.value = focus
    }

    /** The airport goes to the field in focus. */
    fun airportSelected(airport: Airport) {
        // Any focus value other than To's puts the airport in From.
        if (focusField.value == AirportSelectionFocus.To.item) selectedAirportTo = airport else selectedAirportFrom = airport
    }

    /** Looks the text up on the flight site at [domain]; a newer text replaces the search still running. */
    fun airportSearchInputUpdated(text: String, domain: String, partnerId: String) {
        // The previous search is cancelled even for blank text, so a late result cannot overwrite
        // the empty one.
        searchJob?.cancel()
        if (text.isBlank()) {
            _findAirportsResult.value = Result.success(emptyList())
            return
        }
        searchJob = viewModelScope.launch {
            val result = runCatching { getSiteService(domain).findLocations(text.trim(), partnerId) }
            // runCatching also catches the cancellation, so this check stops a search replaced by
            // newer text before its result is posted.
            ensureActive()
            result.exceptionOrNull()?.let { logE(this@AirportSelectionViewModel, "Cannot find airports for $text", it) }
            // A failure is posted as well, as a failed Result.
            _findAirportsResult.value = result
        }
    }

    fun getAllRecentAirport() {
        viewModelScope.launch {
            val stored = withContext(Dispatchers.IO) { dao.getRecentAirportsList() }.map { it.toAirport() }
            // While a clear-all is pending the list stays empty. Otherwise every stored airport
            // equal to one pending delete is left out.
            _recentAirports.value = if (pendingClearAll != null) emptyList() else stored - pendingDeletes.toSet()
        }
    }

    fun addRecentAirport(airport: Airport) {
        viewModelScope.launch {
            // Reloaded after storing, so the list shows the new order.
            store(airport)
            getAllRecentAirport()
        }
    }

    /** Both airports of a search; the destination ends up the newest. */
    fun addRecentAirport(from: Airport, to: Airport) {
        viewModelScope.launch {
            store(from)
            store(to)
            getAllRecentAirport()
        }
    }

    /** One at a time: between the removal and the insert of one airport no other store may insert it. */
    private suspend fun store(airport: Airport) = storing.withLock {
        withContext(Dispatchers.IO) {
            // Storing an airport cancels its pending delete. Removing before inserting leaves one
            // row with a fresh timestamp.
            pendingDeletes.remove(airport)
            dao.removeRecentAirport(airport.iataCode)
            dao.insertRecentAirport(airport.toAirportInDB())
            // At most MAX_RECENT_AIRPORTS (5) stay: storing a sixth airport drops one.
            if (dao.getNumRecentAirports() > MAX_RECENT_AIRPORTS) dao.removeOldRecentAirport()
        }
    }

    /** Swiped away: gone from the list, dropped from the database unless put back. */
    fun removeRecentAt(position: Int) {
        val airports = _recentAirports.value.orEmpty().toMutableList()
        // A position outside the list is ignored.
        if (position !in airports.indices) return
        // Only the shown list changes; the row stays in the database until
        // clearUpAnyPendingDeletes.
        pendingDeletes += airports.removeAt(position)
        _recentAirports.value = airports
    }

    /** Puts back a swiped airport where it was. */
    fun addRecentAt(position: Int?, airport: Airport?) {
        // A null position or airport means nothing was swiped, so there is nothing to put back.
        if (position == null || airport == null) return
        pendingDeletes.remove(airport)
        val airports = _recentAirports.value.orEmpty().toMutableList()
        // Clamped so the airport still fits a list that shrank: position 4 in a 2-item list goes
        // to index 2, the end.
        airports.add(position.coerceIn(0, airports.size), airport)
        _recentAirports.value = airports
    }

    fun clearAllRecentDestinations() {
        // The shown list is kept so undoClearAll can restore it.
        pendingClearAll = _recentAirports.value.orEmpty()
        _recentAirports.value = emptyList()
    }

    fun undoClearAll() {
        // Without a pending clear-all nothing changes.
        pendingClearAll?.let { _recentAirports.value = it }
        pendingClearAll = null
    }

    /** What was swiped away or cleared and not put back leaves the database. */
    fun clearUpAnyPendingDeletes() {
        // Pending state is taken and reset first, so an undo after this point has nothing to
        // restore.
        val deletes = pendingDeletes.toList()
        val clearAll = pendingClearAll != null
        pendingDeletes.clear()
        pendingClearAll = null
        // Nothing pending, so no database work.
        if (deletes.isEmpty() && !clearAll) return
        viewModelScope.launch(Dispatchers.IO) {
            // A clear-all empties the whole table, which covers the swiped airports too.
            if (clearAll) dao.clearAll() else deletes.forEach { dao.removeRecentAirport(it.iataCode) }
        }
    }

    private companion object {
        const val MAX_RECENT_AIRPORTS = 5
    }
}

/**
 * The stored timestamp is not part of Airport and is dropped.
 */
private fun AirportInDB.toAirport() =
    Airport(iataCode, type, name, city, cityCode, country, countryCode, continent, continentCode, state, multipleAirports)

/**
 * Stamped with the time of storing.
 */
private fun Airport.toAirportInDB() = AirportInDB(
    iataCode, type, name, city, cityCode, country, countryCode, continent, continentCode, state, multipleAirports,
    System.currentTimeMillis()
)
