package com.peltatia.android.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.peltatia.android.db.entities.PassengerInDB

/**
 * The travelers saved for filling in booking forms, one per form position.
 */
@Dao
interface PassengerDao {
    /**
     * Sorted by id, which is the form position.
     */
    @Query("SELECT * FROM PassengerInDB ORDER BY id")
    suspend fun getPassengers(): List<PassengerInDB>

    /**
     * Saving at a position already held overwrites that traveler.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPassenger(passengerInDB: PassengerInDB)
}
