package com.peltatia.android.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.peltatia.android.db.AppDatabase
import com.peltatia.android.model.Booking
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.BACKEND_URL_PROPERTY
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * Runs the view models against the stand-in back end, started for each test before the view models are made.
 */
abstract class BackendTest {
    /**
     * Base-class initializers run before the subclass's fields, so the URL property is set before
     * any view model is made.
     */
    protected val server = BackendServer().start().also { System.setProperty(BACKEND_URL_PROPERTY, it.url) }
    protected val app get() = RuntimeEnvironment.getApplication()
    protected val partnerId = "app-mtp-android"

    @After
    fun stopServer() {
        // Cleared so that nothing made later reaches the stopped server.
        System.clearProperty(BACKEND_URL_PROPERTY)
        server.stop()
        // The next test opens its own database: screens this test leaves open keep observing this one.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Runs [action] and waits for the value it makes the live data emit, running the main looper. */
    protected fun <T> LiveData<T>.next(action: () -> Unit = {}): T {
        val values = mutableListOf<T>()
        // observeForever can deliver the value already held while it registers. Until armed, that
        // value is ignored, so only values caused by the action count.
        var armed = false
        val observer = Observer<T> { if (armed) values += it }
        observeForever(observer)
        armed = true
        action()
        val until = System.currentTimeMillis() + 10_000
        while (values.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        removeObserver(observer)
        // Only the first new value counts; later ones are dropped with the observer.
        return values.firstOrNull() ?: throw AssertionError("No value in time")
    }

    /** The booking as the live data has it once [ready] holds. */
    protected fun LiveData<Booking>.until(ready: (Booking) -> Boolean): Booking {
        var booking: Booking? = null
        val observer = Observer<Booking> { booking = it }
        observeForever(observer)
        val until = System.currentTimeMillis() + 10_000
        // Each emission replaces the last one. A booking is returned only if it satisfies ready.
        while (booking?.let(ready) != true && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        removeObserver(observer)
        return booking?.takeIf(ready) ?: throw AssertionError("Booking not ready in time: $booking")
    }

    /** Stores the booking again unchanged, as a refresh does, and lets the screens that show it have it again. */
    protected fun BookingViewModel.storeAgain(orderNumber: String) {
        val dao = AppDatabase.getInstance(app).bookingDao()
        // Waiting for the first load first keeps that load from being taken as the emission the
        // re-store causes.
        localBooking(OrderNumber(orderNumber)).apply { until { true } }.next {
            thread { runBlocking { dao.insertBooking(dao.getBookingBy(OrderNumber(orderNumber))!!) } }.join()
        }
        // About 300 ms of looper and wall time, so that observing screens receive the new value.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) }
    }

    /** Adds the booking with the SMS code the stand-in sent to [phone]. */
    protected fun BookingViewModel.addBooking(orderNumber: String, email: String, phone: String): Booking {
        searchBookingResult.next { searchBooking(OrderNumber(orderNumber), Email(email)) }.getOrThrow()
        // The !! fails when the server sent no code to this phone.
        val added = getSearchBookingResult.next { sendVerificationCode(server.backend.lastCode(phone)!!) }
        assertEquals(OrderNumber(orderNumber), added.getOrThrow())
        // This waits until the added booking can be read from local storage.
        return localBooking(OrderNumber(orderNumber)).until { true }
    }
}
