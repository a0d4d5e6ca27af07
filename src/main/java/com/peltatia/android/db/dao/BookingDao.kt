/*
 * Reads and writes booking rows by order number. OrderNumber and every JSON-backed value pass
 * through BookingDatabaseConverters to and from their column text.
 */
package com.peltatia.android.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.peltatia.android.db.entities.BookingInDB
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.OrderDetails
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.RefundStatus

/**
 * The stored bookings. An update or removal of an order number that is not stored changes
 * nothing.
 */
@Dao
interface BookingDao {

    /**
     * REPLACE deletes and rewrites the whole row, so any column left null or at its default in the
     * new object overwrites the stored value, including an earlier archive flag.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBooking(bookingInDB: BookingInDB)

    /**
     * The converter turns the value into JSON before it is bound; the column is named
     * orderDetailsJson, not after the property.
     */
    @Query("UPDATE BookingInDB SET orderDetailsJson= :orderDetails WHERE orderNumber = :orderNumber")
    suspend fun updateOrderDetails(orderNumber: OrderNumber, orderDetails: OrderDetails)

    @Query("UPDATE BookingInDB SET boardingPassMetadata= :boardingPassMetadata WHERE orderNumber = :orderNumber")
    suspend fun updateBoardingPassMetadata(orderNumber: OrderNumber, boardingPassMetadata: BoardingPassMetadata)

    @Query("UPDATE BookingInDB SET paymentData= :paymentData WHERE orderNumber = :orderNumber")
    suspend fun updatePaymentData(orderNumber: OrderNumber, paymentData: PaymentDataQuery.Data)

    @Query("UPDATE BookingInDB SET refundStatusJson= :refundStatus WHERE orderNumber = :orderNumber")
    suspend fun updateRefundStatus(orderNumber: OrderNumber, refundStatus: RefundStatus)

    /**
     * Only flags the booking; it stays stored and listed.
     */
    @Query("UPDATE BookingInDB SET isMarkedArchive = 1 WHERE orderNumber = :orderNumber")
    suspend fun archiveBooking(orderNumber: OrderNumber)

    @Query("DELETE FROM BookingInDB WHERE orderNumber = :orderNumber")
    suspend fun removeBooking(orderNumber: OrderNumber)

    /**
     * Returns null when no row has that order number.
     */
    @Query("SELECT * FROM BookingInDB WHERE orderNumber = :orderNumber")
    suspend fun getBookingBy(orderNumber: OrderNumber): BookingInDB?

    /**
     * Emits again whenever the table changes.
     */
    @Query("SELECT * FROM BookingInDB")
    fun getBookingList(): LiveData<List<BookingInDB>>

    /**
     * A one-shot read of every booking, archived ones included.
     */
    @Query("SELECT * FROM BookingInDB")
    suspend fun getBookings(): List<BookingInDB>

    /**
     * Returns null when no row matches, when the column is NULL, or when its JSON no longer
     * parses, because the converter swallows the parse failure.
     */
    @Query("SELECT refundStatusJson FROM BookingInDB WHERE orderNumber = :orderNumber")
    suspend fun getRefundStatus(orderNumber: OrderNumber): RefundStatus?

    @Query("SELECT boardingPassMetadata FROM BookingInDB WHERE orderNumber = :orderNumber")
    suspend fun getBoardingPassMetadata(orderNumber: OrderNumber): BoardingPassMetadata?
}
