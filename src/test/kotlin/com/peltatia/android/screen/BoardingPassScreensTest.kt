/*
 * Drives NavigationActivity's boarding-pass screens against the BackendTest server.
 * startWithCheckedInTrip fulfils a check-in cart for PT4KX92, clears the local database, starts
 * the activity, then adds and reloads the booking until the welcome screen offers boarding passes.
 * openBoardingPassList taps that offer and waits for the rows. Every wait uses one loop: advance
 * the main looper 20 ms, sleep 5 ms, and fail after ten seconds naming the current destination.
 * Tests follow navigation, check stored pass files and metadata, and stop the server to show that
 * stored passes still open.
 */
package com.peltatia.android.screen

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.db.AppDatabase
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.viewmodel.BackendTest
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.ConfigViewModel
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.CartItem

@RunWith(RobolectricTestRunner::class)
class BoardingPassScreensTest : BackendTest() {
    private lateinit var activity: NavigationActivity
    /**
     * These getters resolve on each use. ViewModelProvider(activity) returns the same
     * activity-scoped BookingViewModel on every call.
     */
    private val navController get() = activity.findNavController(R.id.nav_host_fragment)
    private val bookingViewModel get() = ViewModelProvider(activity)[BookingViewModel::class.java]
    /**
     * The fragment on screen is the last child of the nav host's fragment manager.
     */
    private val shown: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    /**
     * idleFor advances the looper clock by 20 ms, so tasks delayed within that window run too, not
     * only tasks due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun waitFor(what: String, condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // The message names what was awaited and the current destination, showing where the
            // flow stopped.
            if (System.currentTimeMillis() > until) throw AssertionError("No $what in time (at ${navController.currentDestination})")
            idle()
            Thread.sleep(5)
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** PT4KX92 with its check-in bought, added and refreshed: the welcome screen offers its boarding passes. */
    private fun startWithCheckedInTrip() {
        val order = server.backend.data.bookings.single { it.orderNumber == "PT4KX92" }
        // The back end fulfils a cart holding a single CHECK_IN item, so the booking is already
        // checked in when the app loads it.
        server.backend.fulfil(server.backend.newCart(order).apply { items = listOf(CartItem("CHECK_IN", emptyList(), emptyList())) })
        // Room rejects clearAllTables on the main thread, so it runs on another thread that is
        // joined.
        thread { AppDatabase.getInstance(app).clearAllTables() }.join()
        activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        idle()
        bookingViewModel.addBooking("PT4KX92", "anna.berg@mail.example", "+46701234567")
        bookingViewModel.reloadBookingsResult.next { bookingViewModel.reloadBookings(partnerId) }
        // The check-in button's text turning into open_boarding_pass shows the trip is loaded with
        // check-in done.
        waitFor("boarding-pass button") { activity.findViewById<TextView>(R.id.booking_checkin)?.text == activity.getString(R.string.open_boarding_pass) }
    }

    /** Taps the boarding passes of the upcoming trip; the list they open, once it has its rows. */
    private fun openBoardingPassList(): LinearLayout {
        activity.findViewById<View>(R.id.booking_checkin).performClick()
        // A local function, so each poll looks again at whatever fragment is shown. It returns
        // null until the list screen is on top.
        fun list() = (shown as? BoardingPassListViewScreen)?.view?.findViewById<LinearLayout>(R.id.available_boarding_pass_listview)
        waitFor("boarding-pass list") { (list()?.childCount ?: 0) > 0 }
        return list()!!
    }

    @Test
    fun theBoardingPassesOfATripAreLoadedDownloadedAndShown() {
        startWithCheckedInTrip()
        val visited = mutableListOf<Int>()
        // Records every destination reached, so the test can later tell whether the downloading
        // screen was passed through.
        navController.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }

        val available = openBoardingPassList()
        assertEquals(2, available.childCount)
        val returnFlight = available.getChildAt(1)
        assertEquals("London – Stockholm", returnFlight.text(R.id.trip_segment))
        assertEquals("PT 106", returnFlight.text(R.id.flight_number))
        assertFalse(returnFlight.findViewById<View>(R.id.boarding_pass_error_msg).isShown)
        assertFalse(shown.requireView().findViewById<View>(R.id.upcoming_boarding_pass_layout).isShown)
        // Stored again, as a refresh does, the booking gives the same rows.
        bookingViewModel.storeAgain("PT4KX92")
        assertEquals(2, available.childCount)

        returnFlight.performClick()
        waitFor("boarding passes") { ((shown as? BoardingPassesViewPagerScreen)?.view?.findViewById<TabLayout>(R.id.boarding_pass_indicator)?.tabCount ?: 0) > 0 }
        // Passes not yet stored are fetched through the downloading screen first.
        assertTrue(R.id.boardingPassDownloadingScreen in visited)
        val tabs = shown.requireView().findViewById<TabLayout>(R.id.boarding_pass_indicator)
        // One tab per passenger, labelled AB, EB and LB.
        assertEquals(listOf("AB", "EB", "LB"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // The pass of each passenger is stored, and the first one shows its image.
        val booking = bookingViewModel.localBooking(OrderNumber("PT4KX92")).until { it.boardingPassMetadata != null }
        // Leg index 1 is the return flight tapped above. Each of its passenger legs must have a
        // non-empty stored file.
        val legs = booking.boardingPassMetadata!!.legs[1].passengerLegs
        assertTrue(legs.all { bookingViewModel.getBoardingPassFile(booking, it.passengerLegId).length() > 0 })
        var page: BoardingPassSingleViewScreen? = null
        waitFor("first pass") {
            // The pager keeps several page fragments; the resumed one is the page on screen.
            page = shown.childFragmentManager.fragments.filterIsInstance<BoardingPassSingleViewScreen>().firstOrNull { it.isResumed }
            page?.view?.findViewById<ImageView>(R.id.qr_code)?.drawable != null
        }
        val pass = page!!.requireView()
        assertEquals("Ms, Anna Berg", pass.text(R.id.passenger_name))
        assertEquals("LHR", pass.text(R.id.departureAirportCode))
        assertEquals("B34", pass.text(R.id.boarding_gate))
        // Stored again while open, the pages keep their one margin.
        bookingViewModel.storeAgain("PT4KX92")
        // Storing again while the pager is open must not add a second item decoration.
        assertEquals(1, shown.requireView().findViewById<ViewPager2>(R.id.boarding_pass_view_pager).itemDecorationCount)

        // Once stored, the passes open without the back end.
        navController.popBackStack()
        idle()
        // With the server stopped, the second open must come from stored files, so the downloading
        // screen is not visited.
        server.stop()
        visited.clear()
        available.getChildAt(1).performClick()
        waitFor("stored boarding passes") { (shown as? BoardingPassesViewPagerScreen)?.view != null }
        assertFalse(R.id.boardingPassDownloadingScreen in visited)
    }

    @Test
    fun storedBoardingPassesStillOpenWhenTheBackEndCannotBeReached() {
        startWithCheckedInTrip()
        // Loaded once before, by a view model the welcome screen does not follow.
        val booking = bookingViewModel.localBooking(OrderNumber("PT4KX92")).until { true }
        // A separate BookingViewModel, not the activity's, fetches and stores the metadata. The
        // activity's upcomingTrip learns of it only through the stored booking.
        BookingViewModel(app).run { getBoardingPassMetadataResult.next { getBoardingPassMetadata(ConfigViewModel(), booking) } }
        waitFor("stored metadata") { bookingViewModel.upcomingTrip.value?.boardingPassMetadata != null }

        // With the server down, both rows still come from the stored metadata, and a snackbar
        // reports the failed load.
        server.stop()
        val available = openBoardingPassList()
        assertEquals(2, available.childCount)
        val content = activity.findViewById<View>(android.R.id.content)
        waitFor("message") { content.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == activity.getString(R.string.could_not_load_boarding_passes) }
    }
}
