/*
 * Room access to the recent-airports table. It reads the rows newest first by updateDate, counts
 * them, inserts rows, and deletes rows by IATA code. It can also trim the single oldest row inside
 * one transaction.
 */
package com.peltatia.android.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface AirportDao {

    /**
     * Sorting descending puts the largest updateDate first, so a row stamped 200 comes before one
     * stamped 100.
     */
    @Query("SELECT * FROM AirportInDB ORDER BY updateDate DESC")
    fun getRecentAirportsList(): List<AirportInDB>

    @Insert
    suspend fun insertRecentAirport(airportInDB: AirportInDB): Long

    @Query("DELETE FROM AirportInDB WHERE iataCode = :iataCode")
    suspend fun removeRecentAirport(iataCode: String)

    @Query("SELECT COUNT(*) FROM AirportInDB")
    fun getNumRecentAirports(): Int

    // The list is ordered newest first, so the oldest entry is the last one
    @Transaction
    suspend fun removeOldRecentAirport() {
        // The read and the delete run in one transaction. An empty table gives null from
        // lastOrNull, so nothing is deleted.
        getRecentAirportsList()
            .lastOrNull()
            ?.let { removeRecentAirport(it.iataCode) }
    }

    @Query("DELETE FROM AirportInDB")
    fun clearAll()
}
