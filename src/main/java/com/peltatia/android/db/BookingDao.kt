/*
 * Room access to stored bookings. It offers a LiveData list that re-emits when the table changes,
 * single-row lookups by order number or access token, insert, update, and deletion of every row
 * sharing an access token.
 */
package com.peltatia.android.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.peltatia.android.model.AccessToken
import com.peltatia.android.model.OrderNumber

@Dao
interface BookingDao {

    @Query("SELECT * FROM BookingInDB")
    fun getBookingList(): LiveData<List<BookingInDB>>

    @Query(
        """
            SELECT * FROM BookingInDB 
            WHERE orderNumber = :orderNumber 
            LIMIT 1
        """
    )
    /**
     * orderNumber is the primary key, so at most one row can match. The result is null when none
     * does.
     */
    suspend fun getBookingBy(orderNumber: OrderNumber): BookingInDB?

    @Query(
        """
            SELECT * FROM BookingInDB 
            WHERE accessToken = :accessToken 
            LIMIT 1
        """
    )
    @Suppress("UNUSED")
    suspend fun getBookingBy(accessToken: AccessToken): BookingInDB?

    @Insert
    suspend fun insertBooking(bookingInDB: BookingInDB)

    @Update
    suspend fun updateBooking(bookingInDB: BookingInDB)

    @Query(
        """
            DELETE FROM BookingInDB
            WHERE accessToken = :accessToken
        """
    )
    @Suppress("UNUSED")
    suspend fun removeBooking(accessToken: AccessToken)

}
