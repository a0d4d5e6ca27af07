package com.peltatia.android.screen

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.db.AppDatabase
import com.peltatia.android.model.Booking
import com.peltatia.android.model.toBookingInDB
import com.peltatia.android.viewmodel.AddonCartViewModel
import com.peltatia.android.viewmodel.BackendTest
import com.peltatia.android.viewmodel.BookingViewModel
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app against the stand-in back end, with a trip stored as adding it does and opened the way
 * the user opens one.
 */
abstract class TripTest : BackendTest() {
    /**
     * Set by startApp, so reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var activity: NavigationActivity

    val navController get() = activity.findNavController(R.id.nav_host_fragment)
    /**
     * These are scoped to the activity, so they are the instances that screens asking the
     * activity's provider share.
     */
    val bookingViewModel get() = ViewModelProvider(activity)[BookingViewModel::class.java]
    val addonCartViewModel get() = ViewModelProvider(activity)[AddonCartViewModel::class.java]

    /** The screen of the current destination. */
    val shown: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    /**
     * This advances the paused main looper's clock by 20 ms and runs everything due in that time.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    fun waitFor(what: String, condition: () -> Boolean) {
        // The limit is 10 s of wall time. A condition that already holds returns at once without
        // idling.
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > until) throw AssertionError("No $what in time")
            idle()
            // The sleep gives the database and network threads time to post their results.
            Thread.sleep(5)
        }
    }

    /** Starts the app without trips. */
    fun startApp() {
        // This runs off the main thread, where Room refuses database calls by default. join makes
        // the activity start with empty tables.
        thread { AppDatabase.getInstance(app).clearAllTables() }.join()
        activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        idle()
    }

    /** Starts the app and adds the trip with the SMS code; [stored] is what the app keeps of it. */
    fun startWithTrip(orderNumber: String, email: String, phone: String, stored: (Booking) -> Booking = { it }): Booking {
        startApp()
        val booking = bookingViewModel.addBooking(orderNumber, email, phone)
        val kept = stored(booking)
        // Overwrites the stored row with the altered booking, so the app compares the served trip
        // against it.
        thread { runBlocking { AppDatabase.getInstance(app).bookingDao().insertBooking(kept.toBookingInDB()) } }.join()
        // The welcome screen shows it as the upcoming trip.
        waitFor("stored trip") { bookingViewModel.upcomingTrip.value?.orderDetails == kept.orderDetails }
        // The booking as added is returned, not the altered one that was stored.
        return booking
    }

    /** Taps the upcoming trip on the welcome screen and waits for [destination]. */
    fun openTripFromHome(destination: Int = R.id.tripItineraryScreen) {
        waitFor("upcoming trip") { activity.findViewById<View>(R.id.upcoming_trip_layout)?.isShown == true }
        activity.findViewById<View>(R.id.upcoming_trip_layout).performClick()
        waitFor("destination ${activity.resources.getResourceEntryName(destination)}") {
            navController.currentDestination?.id == destination
        }
    }

    /** Clicks [view] once a second has passed since the last click (the app ignores quicker ones). */
    fun safeClick(view: View) {
        // One second of looper time, not wall time, so the app's quick-click guard lets this click
        // through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    /** Shows [fragment] with [args] over the screens, as the itinerary's tab pager does. */
    fun <F : Fragment> showPage(fragment: F, args: Bundle): F = fragment.also {
        // Merges into any existing arguments instead of replacing them.
        it.arguments?.putAll(args) ?: run { it.arguments = args }
        // commitNow leaves the view created when this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        idle()
    }
}
