/*
 * Stores recent flight searches through the Room DAO in an in-memory database and checks that a
 * route with its dates is kept only once, that the oldest visible search is hidden, and that a
 * selected search comes back with its airports.
 */
package com.peltatia.android.db

import androidx.room.Room
import com.peltatia.android.model.Airport
import com.peltatia.android.model.AirportType
import com.peltatia.android.model.TripDetails
import com.peltatia.android.model.toRecentSearch
import com.peltatia.android.model.toRecentSearchCrossRef
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecentSearchDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = db.recentSearchDao()

    private fun airport(iataCode: String) =
        Airport(iataCode, AirportType.AIRPORT, "$iataCode airport", "City", iataCode, "Country", "CC", "Europe", "EU", "", false)

    private fun trip(from: String, to: String, day: Int) =
        TripDetails(airport(from), airport(to), LocalDateTime.of(2030, 5, day, 0, 0))

    @After
    fun close() = db.close()

    @Test
    fun searchesAreStoredOnceAndTheOldestVisibleIsHidden() = runBlocking {
        // The three airports the searches route through are stored first, with update dates 0 to
        // 2, so the selection at the end can return them.
        listOf("ARN", "LHR", "CDG").forEachIndexed { i, code ->
            db.airportDao().insertRecentAirport(AirportInDB(code, AirportType.AIRPORT, code, "City", code, "Country", "CC", "Europe", "EU", "", false, i.toLong()))
        }
        val multiStop = listOf(trip("ARN", "LHR", 1), trip("LHR", "CDG", 5))
        // The multi-stop search, ARN to LHR on day 1 and LHR to CDG on day 5, is inserted with
        // update date 1, and its airports are linked through cross references under the returned
        // id.
        val first = multiStop.toRecentSearch().copy(updateDate = 1)
        val id = dao.insertRecentSearch(first)
        dao.insertRecentSearchAirportsRef(multiStop.toRecentSearchCrossRef(id))

        // the same route and dates are rejected
        assertEquals(-1L, dao.insertRecentSearch(first.copy(updateDate = 9)))
        // The stored row keeps update date 1 rather than the rejected 9.
        assertEquals(first.copy(recentSearchId = id), dao.getRecentSearch(first.route, first.dates))

        dao.insertRecentSearch(listOf(trip("ARN", "LHR", 2)).toRecentSearch().copy(updateDate = 2))
        dao.insertRecentSearch(listOf(trip("ARN", "LHR", 3)).toRecentSearch().copy(updateDate = 3))
        assertEquals(3, dao.sizeOfVisibleRecentSearches())
        // With visible searches at update dates 1, 2 and 3, hiding the oldest hides the multi-stop
        // search from date 1, yet it can still be read by route and dates.
        dao.hideOldRecentSearch()
        assertEquals(2, dao.sizeOfVisibleRecentSearches())
        assertFalse(dao.getRecentSearch(first.route, first.dates)!!.visible)
        assertEquals(2, dao.getAllSimilarRecentSearches("ARN-LHR").size)

        dao.selectRecentSearch(id)
        val selected = dao.recentSearchSelection()!!
        assertEquals(id, selected.recentSearch.recentSearchId)
        assertEquals(setOf("ARN", "LHR", "CDG"), selected.airports.map { it.iataCode }.toSet())
    }
}
