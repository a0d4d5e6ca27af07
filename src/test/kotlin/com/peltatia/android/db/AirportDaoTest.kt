/*
 * Runs the recent-airport queries of the Room DAO against an in-memory database that is built
 * fresh for each test and closed after it.
 */
package com.peltatia.android.db

import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import com.peltatia.android.model.AirportType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AirportDaoTest {

    /**
     * Main-thread queries are allowed because the test calls the DAO directly inside runBlocking
     * on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = db.airportDao()

    /**
     * Builds a stored airport whose update date sets its place in the recent list.
     */
    private fun airport(iataCode: String, updateDate: Long) = AirportInDB(
        iataCode, AirportType.AIRPORT, "$iataCode airport", "City", iataCode, "Country", "CC",
        "Europe", "EU", "", false, updateDate
    )

    @After
    fun close() = db.close()

    @Test
    fun recentAirportsAreNewestFirstAndTheOldestGoesFirst() = runBlocking {
        dao.insertRecentAirport(airport("ARN", 1))
        dao.insertRecentAirport(airport("LHR", 3))
        dao.insertRecentAirport(airport("CDG", 2))
        assertEquals(listOf("LHR", "CDG", "ARN"), dao.getRecentAirportsList().map { it.iataCode })

        // The oldest by update date goes, which is ARN with 1, leaving LHR (3) and CDG (2).
        dao.removeOldRecentAirport()
        assertEquals(listOf("LHR", "CDG"), dao.getRecentAirportsList().map { it.iataCode })
        assertEquals(2, dao.getNumRecentAirports())

        // a stored airport must be removed before it is added again
        assertThrows(SQLiteConstraintException::class.java) { runBlocking { dao.insertRecentAirport(airport("CDG", 4)) } }
        // Once removed, CDG goes back in with update date 4, which puts it ahead of LHR's 3.
        dao.removeRecentAirport("CDG")
        dao.insertRecentAirport(airport("CDG", 4))
        assertEquals(listOf("CDG", "LHR"), dao.getRecentAirportsList().map { it.iataCode })
    }
}
