/*
 * Round-trips a booking filled from the demo helpers through the Room booking DAO in an in-memory
 * database: it is stored and read back, archived, given a refund status and removed, and in a
 * second test read back after its stored columns are overwritten with values that cannot be
 * parsed.
 */
package com.peltatia.android.db.dao

import androidx.room.Room
import com.peltatia.android.EtgApplication
import com.peltatia.android.db.AppDatabase
import com.peltatia.android.db.entities.BookingInDB
import com.peltatia.android.demo.getDemoAvailableExtraProducts
import com.peltatia.android.demo.getDemoBoardingPassMetadata
import com.peltatia.android.demo.getDemoPaymentData
import com.peltatia.android.model.AccessToken
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.RefundStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookingDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val dao = db.bookingDao()

    private val number = OrderNumber("TEST123")
    /**
     * Every JSON-backed field is set, so the equality checks compare each stored column and not
     * only the plain ones.
     */
    private val booking = BookingInDB(
        number,
        Email("traveler@mail.example"),
        AccessToken("AccessToken_TEST123"),
        availableExtraProductsData = getDemoAvailableExtraProducts(number),
        paymentData = getDemoPaymentData(number),
        boardingPassMetadata = getDemoBoardingPassMetadata(number),
        checkinAvailabilityStatus = CheckinStatus.PURCHASED,
        orderDetails = EtgApplication.demoOrderHelper.fetchOrderDetails()
    )

    @After
    fun close() = db.close()

    @Test
    fun bookingIsStoredReadBackArchivedAndRemoved() = runBlocking {
        dao.insertBooking(booking)
        // every JSON column comes back equal to what was stored
        assertEquals(booking, dao.getBookingBy(number))

        dao.archiveBooking(number)
        dao.updateRefundStatus(number, RefundStatus("REQUESTED"))
        // Archiving and the refund update change only those two fields, so the single stored
        // booking equals the original copied with them set.
        assertEquals(listOf(booking.copy(isMarkedArchive = true, refundStatus = RefundStatus("REQUESTED"))), dao.getBookings())
        assertEquals(RefundStatus("REQUESTED"), dao.getRefundStatus(number))

        dao.removeBooking(number)
        assertNull(dao.getBookingBy(number))
        assertEquals(emptyList<BookingInDB>(), dao.getBookings())
    }

    @Test
    fun unreadableColumnsLoadAsMissingDataNotAsAFailedBooking() = runBlocking {
        dao.insertBooking(booking)
        // Raw SQL goes around the DAO to put a truncated JSON object into the order details, an
        // empty array into the payment data and 99 into the check-in status.
        db.openHelper.writableDatabase.execSQL(
            "UPDATE BookingInDB SET orderDetailsJson = ?, paymentData = ?, checkinAvailabilityStatus = ? WHERE orderNumber = ?",
            arrayOf("{\"trip\":", "[]", 99, number.value)
        )
        // The booking still loads: the two JSON columns come back null and the status as UNKNOWN,
        // while every other field is unchanged.
        assertEquals(
            booking.copy(orderDetails = null, paymentData = null, checkinAvailabilityStatus = CheckinStatus.UNKNOWN),
            dao.getBookingBy(number)
        )
    }
}
