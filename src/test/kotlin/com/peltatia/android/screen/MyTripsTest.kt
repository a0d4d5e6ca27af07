/*
 * Runs the whole app on Robolectric against the test back end from BackendTest, driving screens by
 * taps and text and checking the destination, views and stored bookings. start resets the
 * database, optionally seeds trips through a throwaway activity, and launches the activity under
 * test. The getters below read the current activity on each access, so they follow it after a
 * restart. Waiting is by polling: waitFor advances the main looper and sleeps briefly until a
 * condition holds or ten real seconds pass.
 */
package com.peltatia.android.screen

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.db.AppDatabase
import com.peltatia.android.notifications.EXTRA_NOTIFICATION_TYPE
import com.peltatia.android.notifications.EXTRA_ORDER_NUMBER
import com.peltatia.android.notifications.NotificationType
import com.peltatia.android.view.InputField
import com.peltatia.android.viewmodel.BackendTest
import com.peltatia.android.viewmodel.BookingViewModel
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * My trips from the app's start against the stand-in back end: adding a trip by order number and
 * e-mail with its SMS or e-mail code, the checks of the add-trip sheet, the trip list, removing a
 * trip, the welcome screen, opening a trip from a notification (at start or with the app open)
 * and the demo order.
 */
@RunWith(RobolectricTestRunner::class)
class MyTripsTest : BackendTest() {
    /**
     * Set by start and replaced on each call, so a test may start the app several times.
     */
    private lateinit var controller: ActivityController<NavigationActivity>
    private lateinit var activity: NavigationActivity

    private val navController get() = activity.findNavController(R.id.nav_host_fragment)
    private val bookingViewModel get() = ViewModelProvider(activity)[BookingViewModel::class.java]
    /**
     * The current destination's resource entry name, such as "tripItineraryScreen", or null before
     * any destination.
     */
    private val destination get() = navController.currentDestination?.id?.let(activity.resources::getResourceEntryName)
    /**
     * The nav host's newest child fragment is taken to be the screen on top.
     */
    private val shown: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()
    /**
     * Order numbers of all bookings in the database, read by blocking on the suspending DAO call.
     */
    private val storedOrders get() = runBlocking { AppDatabase.getInstance(app).bookingDao().getBookings().map { it.orderNumber.value } }

    /**
     * Advances the paused main looper's clock by the given milliseconds, 20 by default, and runs
     * what falls due.
     */
    private fun idle(millis: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * The deadline is in real time, while each round moves the looper clock 20 ms and sleeps 5 ms
     * so back-end work on other threads can progress; the error names the destination reached.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > until) throw AssertionError("No $what in time (at $destination)")
            idle()
            Thread.sleep(5)
        }
    }

    private inline fun <reified T : Fragment> waitForScreen(): T {
        // Requires both the type and a created view, since the fragment can be added before its
        // view exists.
        waitFor(T::class.simpleName!!) { shown is T && shown.view != null }
        return shown as T
    }

    private fun <V : View> view(id: Int): V = shown.requireView().findViewById(id)

    /** Taps [id] on the shown screen once a second has passed (the app ignores quicker taps). */
    private fun tap(id: Int) {
        idle(1000)
        view<View>(id).performClick()
        idle()
    }

    /** Starts the app, with [stored] trips added beforehand as the app adds them (order number, e-mail, phone). */
    private fun start(vararg stored: Triple<String, String, String>, intent: Intent? = null) {
        // Room does not allow clearing tables on the main thread, which Robolectric tests run on,
        // so a worker does it and is joined before continuing.
        thread { AppDatabase.getInstance(app).clearAllTables() }.join()
        if (stored.isNotEmpty()) {
            // Seeding uses a separate activity that is torn down again, so the activity under test
            // starts with the bookings already stored.
            val setup = Robolectric.buildActivity(NavigationActivity::class.java).setup()
            val viewModel = ViewModelProvider(setup.get())[BookingViewModel::class.java]
            stored.forEach { (orderNumber, email, phone) -> viewModel.addBooking(orderNumber, email, phone) }
            setup.pause().stop().destroy()
        }
        // A null intent starts the app as from the launcher; a notification intent starts it as
        // from that notification.
        controller = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup()
        activity = controller.get()
        idle()
    }

    /** From the welcome screen (or after [open]), fills in the add-trip sheet and searches. */
    private fun searchTrip(orderNumber: String, email: String, open: () -> Unit = { activity.findViewById<Button>(R.id.upcoming_trips).performClick() }) {
        open()
        waitForScreen<AddTripScreen>()
        view<EditText>(R.id.orderNumber).setText(orderNumber)
        view<EditText>(R.id.email).setText(email)
        tap(R.id.searchButton)
    }

    /**
     * The four single-digit boxes of the SMS code screen, looked up afresh on the current screen.
     */
    private val digits get() = listOf(R.id.digit0, R.id.digit1, R.id.digit2, R.id.digit3).map { view<EditText>(it) }

    /**
     * Typing each digit into its own box with an idle in between lets the screen react to every
     * digit as it would to a user typing.
     */
    private fun enterCode(code: String) = code.forEachIndexed { i, digit ->
        digits[i].setText(digit.toString())
        idle()
    }

    /** My trips' list once it holds [count] trips. */
    private fun waitForTrips(count: Int): RecyclerView {
        waitFor("$count trips listed") {
            // Only a shown list counts, so a list on a hidden screen with the same id is not taken
            // for My trips.
            activity.findViewById<RecyclerView>(R.id.bookingListView)?.takeIf { it.isShown }?.adapter?.itemCount == count
        }
        idle()
        return activity.findViewById(R.id.bookingListView)
    }

    private val anna = Triple("PT4KX92", "anna.berg@mail.example", "+46701234567")
    private val jonas = Triple("NS7LM31", "jonas.lind@mail.example", "+4790012345")

    @Test
    fun aTripAddedWithItsSmsCodeIsListedInMyTripsWhoseAddTripAddsASecond() {
        start()
        searchTrip(anna.first, anna.second)
        waitForScreen<VerificationCodeScreen>()
        // The message names only the last two digits of the phone, here 67 from +46701234567.
        assertEquals("We sent a code by SMS to the number ending in 67", view<TextView>(R.id.smsToPhoneNumberMessage).text)
        enterCode(server.backend.lastCode(anna.third)!!)
        // Added, the app opens the trip; back from it, the main container shows it on My trips.
        waitFor("the trip") { destination == "tripItineraryScreen" }
        // By the time the trip is open, the app has asked for the notification permission.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
        activity.onBackPressedDispatcher.onBackPressed()
        val item = waitForTrips(1).getChildAt(0)
        assertEquals("mainContainerScreen", destination)
        assertTrue(activity.binding.bottomNavView.isShown)
        // The row shows the booking number K4X9PQ rather than the order number, and three
        // passengers.
        assertEquals("K4X9PQ", item.findViewById<TextView>(R.id.bookingNo).text)
        assertEquals("3", item.findViewById<TextView>(R.id.passengers).text)
        // Adding the trip also subscribes its order number on the back end.
        assertTrue(server.backend.subscriptions.contains(anna.first))

        // Pulled down (the layout's refresh listener), the list reloads its trips.
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The listener was read by reflection from SwipeRefreshLayout's private field and called
        // as a completed pull would be, which sets refreshing until the reload ends.
        assertTrue(refresh.isRefreshing)
        // The message is searched for among every text under the window, shown or not.
        waitFor("trips updated") { "Trips updated" in texts(activity.window.decorView) }
        assertFalse(refresh.isRefreshing)

        // The trip list's "Add trip" shows white in My trips' toolbar, the action bar while the tab is shown.
        waitFor("Add trip") { shownView(activity.window.decorView, "Add trip") != null }
        assertEquals(Color.WHITE, (shownView(activity.window.decorView, "Add trip") as TextView).currentTextColor)
        // Here the sheet is opened from My trips' toolbar entry instead of the welcome screen,
        // again after a second so the tap is not ignored.
        searchTrip(jonas.first, jonas.second) { idle(1000); shownView(activity.window.decorView, "Add trip")!!.performClick() }
        waitForScreen<VerificationCodeScreen>()
        enterCode(server.backend.lastCode(jonas.third)!!)
        waitFor("the trip") { destination == "tripItineraryScreen" }
        activity.onBackPressedDispatcher.onBackPressed()
        waitForTrips(2)
        // Back again: the welcome screen, then out of the app.
        idle(1000)
        activity.onBackPressedDispatcher.onBackPressed()
        waitForScreen<HomeViewScreen>()
        idle(1000)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWrongSmsCodeIsAskedForAgainAndTooManyEndTheSearch() {
        start()
        searchTrip(anna.first, anna.second)
        waitForScreen<VerificationCodeScreen>()
        // Each digit is shifted by one, modulo ten, so for example 4729 becomes 5830 and no digit
        // matches the real code.
        val wrong = server.backend.lastCode(anna.third)!!.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        repeat(3) {
            enterCode(wrong)
            // A refused code empties the four boxes and enables the first again, which marks the
            // screen as ready for another try.
            waitFor("the code asked again") { shown is VerificationCodeScreen && digits.all { it.text.isEmpty() } && digits[0].isEnabled }
        }
        // Three wrong tries add nothing to the database.
        assertEquals(emptyList<String>(), storedOrders)
        // The fourth try is refused for too many; the add-trip sheet is back.
        enterCode(wrong)
        waitFor("add-trip sheet") { destination == "addTripScreen" }
        assertEquals(emptyList<String>(), storedOrders)
    }

    @Test
    fun theAddTripSheetSearchesOnlyAWellFormedOrderNumberAndEmailAndShowsWhatWasNotFound() {
        start()
        activity.findViewById<Button>(R.id.upcoming_trips).performClick()
        waitForScreen<AddTripScreen>()
        val search = view<Button>(R.id.searchButton)
        assertFalse(search.isEnabled)
        fun fill(orderNumber: String, email: String) {
            view<EditText>(R.id.orderNumber).setText(orderNumber)
            view<EditText>(R.id.email).setText(email)
            idle()
        }
        // PT4 is shorter than six characters; below, an address without a full domain and an empty
        // one are refused too, while any well-formed address enables the search even if it is not
        // the trip's.
        fill("PT4", anna.second)
        assertFalse(search.isEnabled)
        // Leaving a wrong field shows its warning, whose tap tells what is wrong.
        view<EditText>(R.id.orderNumber).run { requestFocus(); view<EditText>(R.id.email).requestFocus() }
        assertEquals(View.VISIBLE, view<View>(R.id.orderNumberWarning).visibility)
        view<View>(R.id.orderNumberWarning).performClick()
        assertEquals("Enter a valid order number of at least 6 characters", view<TextView>(R.id.orderErrorDetails).text)
        fill(anna.first, "anna.berg@mail")
        assertFalse(search.isEnabled)
        fill(anna.first, "")
        assertFalse(search.isEnabled)
        fill(anna.first, "someone.else@mail.example")
        assertTrue(search.isEnabled)

        tap(R.id.searchButton)
        // The back end finds no booking for this pair, so the sheet shows its error and keeps both
        // entries.
        waitFor("add-trip sheet again") { shown is AddTripScreen && shown.view != null && view<View>(R.id.errorLayout).isShown }
        assertEquals("No booking matches this order number and e-mail", view<TextView>(R.id.errorBooking).text)
        assertEquals(anna.first, view<EditText>(R.id.orderNumber).text.toString())
        assertEquals("someone.else@mail.example", view<EditText>(R.id.email).text.toString())
    }

    @Test
    fun withoutAPhoneTheTripIsAddedWithTheCodeSentToItsEmail() {
        start()
        val email = "mia.holm@mail.example"
        searchTrip("PT9QW05", email)
        waitForScreen<EmailVerificationScreen>()
        assertEquals("We sent a code to $email", view<TextView>(R.id.email_verification_info_part1).text)
        tap(R.id.email_verification_ask_code_action)
        waitForScreen<EmailVerificationActionScreen>()
        val input = view<InputField>(R.id.email_verification_input)
        // Any code but the one last sent: 000000, or 111111 should that happen to be it.
        input.editText!!.setText("000000".takeIf { it != server.backend.lastCode(email) } ?: "111111")
        tap(R.id.email_verification_action)
        // A wrong code is reported on the input field, and the screen stays.
        waitFor("the code refused") { input.error == "Enter the code" }

        input.editText!!.setText(server.backend.lastCode(email))
        tap(R.id.email_verification_action)
        waitFor("the trip") { destination == "tripItineraryScreen" }
        assertEquals(listOf("PT9QW05"), storedOrders)
    }

    @Test
    fun aTripSwipedAwayAndConfirmedIsRemovedAndUnsubscribed() {
        start(anna, jonas)
        activity.findViewById<Button>(R.id.upcoming_trips).performClick()
        val list = waitForTrips(2)
        val first = list.getChildAt(0)
        // The list order is not fixed, so the first row's booking number tells which trip it
        // holds; K4X9PQ is the booking number of the first seeded trip.
        val order = if (first.findViewById<TextView>(R.id.bookingNo).text == "K4X9PQ") anna.first else jonas.first

        // Swiped to the left, the row asks first; cancelled, both trips stay.
        fun swipe(row: View) {
            // All events share one down time and the row's vertical centre; the finger starts 10
            // px from the right edge, moves left in ten steps of a tenth of the width, and lifts
            // past the left edge.
            val y = row.top + row.height / 2f
            val time = SystemClock.uptimeMillis()
            fun touch(action: Int, x: Float) = list.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0))
            touch(MotionEvent.ACTION_DOWN, list.width - 10f)
            (1..10).forEach { touch(MotionEvent.ACTION_MOVE, list.width - 10f - it * list.width / 10f); idle(10) }
            touch(MotionEvent.ACTION_UP, -10f)
            // The swipe is not applied at once; the app shows a confirmation dialog first.
            waitFor("confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        }
        swipe(first)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // After the negative button, the row comes back with both trips still listed and stored.
        waitForTrips(2)
        assertEquals(2, storedOrders.size)

        swipe(list.getChildAt(0))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitForTrips(1)
        // Confirming removes the row and unsubscribes the removed order on the back end.
        waitFor("unsubscribed") { order !in server.backend.subscriptions }
        // The stored list is the two seeded orders minus the removed one.
        assertEquals(listOf(anna.first, jonas.first) - order, storedOrders)
    }

    @Test
    fun theWelcomeScreenShowsTheNextTripAndAbout() {
        start(anna)
        // With one stored trip, the welcome screen shows its route as the next trip.
        waitFor("next trip") { activity.findViewById<View>(R.id.upcoming_trip_layout).isShown }
        assertEquals("Stockholm – London – Stockholm", activity.findViewById<TextView>(R.id.booking_title).text)
        assertEquals("Upcoming trips", activity.findViewById<Button>(R.id.upcoming_trips).text)

        activity.findViewById<View>(R.id.about).performClick()
        waitFor("About") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val about = ShadowDialog.getLatestDialog() as AlertDialog
        // The About dialog's message is the app name.
        assertEquals("Peltatia", about.findViewById<TextView>(android.R.id.message)!!.text)
        about.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        // The same button leads to My trips with the one seeded trip.
        activity.findViewById<View>(R.id.upcoming_trips).performClick()
        waitForTrips(1)
    }

    /**
     * Builds an intent like the one a tapped notification delivers: the type's name and the order
     * number as extras.
     */
    private fun notification(type: NotificationType, orderNumber: String) = Intent(app, NavigationActivity::class.java)
        .putExtra(EXTRA_NOTIFICATION_TYPE, type.name)
        .putExtra(EXTRA_ORDER_NUMBER, orderNumber)

    @Test
    fun aNotificationOpensTheTripBoardingPassesOrCheckInItNames() {
        // Each start clears and reseeds the database and launches a new activity, so the three
        // notification types are tried independently.
        start(anna, jonas, intent = notification(NotificationType.MTP, jonas.first))
        waitFor("the trip") { destination == "tripItineraryScreen" }
        // The opened trip is the one the notification names, not the other stored trip.
        assertEquals(jonas.first, bookingViewModel.previousBooking?.orderNumber?.value)

        start(anna, jonas, intent = notification(NotificationType.BOARDING_PASS, anna.first))
        // Reaching the destination is not enough; the page must also show the first trip's route.
        waitFor("the boarding passes") { destination == "boardingPassListViewScreen" && shown.view?.let { "Stockholm – London" in texts(it) } == true }
        // Back from the boarding passes, and from the check-in below, shows the trips.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the trips") { destination == "mainContainerScreen" }

        start(anna, jonas, intent = notification(NotificationType.PROMOTE_CHECKIN, anna.first))
        waitFor("the check-in") { destination == "checkinOverviewScreen" }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the trips") { destination == "mainContainerScreen" }
    }

    @Test
    fun backFromTheTripANotificationOpenedLeadsToTheTripsThenTheWelcomeScreenThenOut() {
        // The app starts straight on the trip, yet back leads through My trips and the welcome
        // screen as if they had been opened.
        start(anna, jonas, intent = notification(NotificationType.MTP, jonas.first))
        waitFor("the trip") { destination == "tripItineraryScreen" }
        activity.onBackPressedDispatcher.onBackPressed()
        waitForTrips(2)
        idle(1000)
        assertEquals("mainContainerScreen", destination)
        activity.onBackPressedDispatcher.onBackPressed()
        waitForScreen<HomeViewScreen>()
        idle(1000)
        assertEquals("homeViewScreen", destination)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNotificationTappedWhileTheAppIsOpenOpensTheTripItNames() {
        start(anna, jonas)
        activity.findViewById<Button>(R.id.upcoming_trips).performClick()
        waitForTrips(2)
        // As Android does for the running app: paused, handed the intent, resumed.
        controller.pause().newIntent(notification(NotificationType.MTP, jonas.first)).resume()
        // The running app follows the new intent to the trip it names.
        waitFor("the trip") { destination == "tripItineraryScreen" }
        assertEquals(jonas.first, bookingViewModel.previousBooking?.orderNumber?.value)
    }

    @Test
    fun theDemoOrderIsAddedWithoutTheServer() {
        start()
        // DORDA1V is the demo order: the e-mail given and the code 1234 add it, and the back end
        // is never subscribed to it.
        searchTrip("DORDA1V", anna.second)
        waitForScreen<VerificationCodeScreen>()
        enterCode("1234")
        waitFor("the trip") { destination == "tripItineraryScreen" }
        assertEquals(listOf("DORDA1V"), storedOrders)
        assertFalse("DORDA1V" in server.backend.subscriptions)
    }

    /**
     * Depth-first search for the first shown TextView, Buttons included, whose text equals the
     * given text exactly.
     */
    private fun shownView(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownView(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Texts of every TextView under the view, shown or hidden, in depth-first order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
