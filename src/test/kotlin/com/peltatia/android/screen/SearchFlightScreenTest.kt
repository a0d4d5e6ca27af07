/*
 * Drives the app's search tab end to end under Robolectric, against a BackendServer whose URL
 * reaches the app through a system property set before the activity is built. Each test opens the
 * tab from the welcome screen and fills the one-way or multi-stop form through the airport and
 * calendar sheets. It then checks what the server recorded for the search session, what the
 * database keeps and what the form shows. The private helpers all poll through waitFor, which
 * advances the main looper. Their order matters: a form page must be shown before its sheet is
 * opened, and a sheet must be open before it is read.
 */
package com.peltatia.android.screen

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.databinding.AirportSelectionScreenBinding
import com.peltatia.android.databinding.MainContainerScreenBinding
import com.peltatia.android.databinding.MultiStopTripScreenBinding
import com.peltatia.android.databinding.OneWayTripScreenBinding
import com.peltatia.android.databinding.SearchFlightScreenBinding
import com.peltatia.android.databinding.TripDetailsFormBinding
import com.peltatia.android.db.AppDatabase
import com.peltatia.android.net.BACKEND_URL_PROPERTY
import com.peltatia.android.screen.airportSelection.AirportSelectionScreen
import com.peltatia.android.screen.airportSelection.AirportSelectionViewModel
import com.peltatia.android.viewmodel.SearchBookingWorker
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.time.Duration
import java.time.LocalDate
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

/**
 * The search tab against the stand-in back end: the forms, the airport, date and passenger sheets, and the results.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFlightScreenTest {

    /**
     * Property initializers run in declaration order, so the URL property is set before the
     * activity below is built. JUnit creates a new instance for each test, so each test gets its
     * own server and activity.
     */
    private val server = BackendServer().start().also { System.setProperty(BACKEND_URL_PROPERTY, it.url) }
    /**
     * setup() takes the activity through create, start and resume, so the welcome screen is being
     * built when a test begins.
     */
    private val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()

    @After
    fun stopServer() {
        // The property is global to the JVM, so it is cleared here; the next instance sets it
        // again from its own server in its field initializer.
        System.clearProperty(BACKEND_URL_PROPERTY)
        server.stop()
    }

    /**
     * Polls the condition for up to 10 seconds of wall-clock time. Between polls it runs 100 ms of
     * main-looper time, so posted and delayed UI work moves on. It also sleeps 10 ms of real time
     * so that database or network threads can finish. On timeout it throws an AssertionError
     * naming what it waited for.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // The condition is checked before the deadline, so a condition that becomes true on
            // the last poll still passes.
            if (System.currentTimeMillis() > until) throw AssertionError("Not in time: $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** The search tab's nav host, opened from the welcome screen's "search trips". */
    private fun openSearchTab(): NavHostFragment {
        // The welcome button may not yet be in the hierarchy right after setup, hence the wait
        // before the click.
        waitFor("welcome") { activity.findViewById<View>(R.id.search_trip) != null }
        activity.findViewById<Button>(R.id.search_trip).performClick()
        lateinit var host: NavHostFragment
        // Each poll walks from the main container to its SearchContainerScreen and then to that
        // screen's nested nav host. A missing level gives null and the poll returns false. It
        // succeeds once the nested host's primary fragment is SearchFlightScreen, and host is
        // assigned along the way, so it is initialised when the wait returns.
        waitFor("search tab") {
            val main = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? MainContainerScreen
            // Repeated on every poll until the nested host shows the search screen, not only on
            // the first.
            main?.switchItem(R.id.searchFlightScreen)
            val container = main?.childFragmentManager?.fragments?.filterIsInstance<SearchContainerScreen>()?.firstOrNull()
            (container?.childFragmentManager?.findFragmentById(R.id.search_nav_host_fragment) as? NavHostFragment)
                ?.also { host = it }?.childFragmentManager?.primaryNavigationFragment is SearchFlightScreen
        }
        return host
    }

    /**
     * The most recently added child fragment. While a sheet is open this is the sheet, which
     * sheet() and the "closed" waits rely on.
     */
    private val NavHostFragment.top: Fragment? get() = childFragmentManager.fragments.lastOrNull()

    /**
     * Selects tab position on the search screen and waits for the page fragment. "f" plus the
     * position is the tag FragmentStateAdapter gives a page when item ids equal positions. The
     * wait also requires the page's view to be shown, so bindings made from it see attached views.
     */
    private fun NavHostFragment.page(position: Int): Fragment {
        // single() fails if the nested host holds no search screen or more than one.
        val search = childFragmentManager.fragments.filterIsInstance<SearchFlightScreen>().single()
        SearchFlightScreenBinding.bind(search.requireView()).searchTabs.getTabAt(position)!!.select()
        lateinit var page: Fragment
        waitFor("page $position") {
            search.childFragmentManager.findFragmentByTag("f$position")?.takeIf { it.view?.isShown == true }?.also { page = it } != null
        }
        return page
    }

    private fun NavHostFragment.sheet(): View {
        // Any DialogFragment on top with a shown view counts; the helper does not check which
        // sheet it is.
        waitFor("sheet") { (top as? DialogFragment)?.view?.isShown == true }
        return top!!.requireView()
    }

    /**
     * Returns the first row of this list whose texts include text as a whole string. Each poll
     * measures and lays out the list itself at 1000 by 3000 px, so it creates and binds rows for
     * its current data. Only rows that fit in that area are created, so a match further down is
     * not found.
     */
    private fun RecyclerView.item(text: String): View {
        lateinit var item: View
        waitFor("item $text") {
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 3000)
            (0 until childCount).map(::getChildAt).firstOrNull { row -> texts(row).contains(text) }?.also { item = it } != null
        }
        return item
    }

    /**
     * Depth-first list of every TextView's text under view, including Buttons and EditTexts, which
     * are TextViews; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Picks both airports in the open airport sheet through the location search. */
    private fun NavHostFragment.pickAirports(from: Pair<String, String>, to: Pair<String, String>) {
        // An empty from.first skips the origin, for a form whose origin is already filled, as in
        // the multi-stop test. Typing into an input fills the list with matches, and item waits
        // until the row naming the airport is bound before it is clicked.
        val sheet = AirportSelectionScreenBinding.bind(sheet())
        if (from.first.isNotEmpty()) {
            sheet.airportFromInput.setText(from.first)
            sheet.airportsList.item(from.second).performClick()
        }
        sheet.airportToInput.setText(to.first)
        sheet.airportsList.item(to.second).performClick()
        // Callers read the form fields right after this returns, so it waits until the airport
        // sheet is no longer on top.
        waitFor("sheet closed") { top !is AirportSelectionScreen }
    }

    /** Picks today in the open calendar. */
    private fun NavHostFragment.pickToday() {
        val sheet = sheet()
        // The calendar is itself a RecyclerView, so it is measured and laid out by hand on each
        // poll just like item().
        val calendar = sheet.findViewById<RecyclerView>(R.id.calendarView)
        lateinit var day: View
        waitFor("today") {
            calendar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            calendar.layout(0, 0, 1000, 3000)
            // Matches the day number as text; on the 7th of a month it looks for "7". findDay
            // skips views that are not visible, and the first match in traversal order wins.
            findDay(calendar, LocalDate.now().dayOfMonth.toString())?.also { day = it } != null
        }
        day.performClick()
        // The picked day is applied with the done button, and the wait then ensures no dialog is
        // left on top.
        sheet.findViewById<Button>(R.id.done).performClick()
        waitFor("calendar closed") { top !is DialogFragment }
    }

    /**
     * Depth-first search for a visible day cell. The TextView cast is reached only for views with
     * the day text id, so that id must belong to a TextView.
     */
    private fun findDay(view: View, text: String): View? = when {
        view.id == R.id.ex_four_day_text && view.isVisible && (view as TextView).text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findDay(view.getChildAt(it), text) }
        else -> null
    }

    /** Searches and waits for the results page the search session was given. */
    private fun NavHostFragment.searchResults(search: Button): String {
        // Clicks search and waits for SearchResultScreen on top. Robolectric's WebView shadow
        // records the URL passed to it instead of loading a page, and that last loaded URL is
        // returned.
        search.performClick()
        lateinit var url: String
        waitFor("results") {
            (top as? SearchResultScreen)?.view?.findViewById<WebView>(R.id.webView)
                ?.let { shadowOf(it).lastLoadedUrl }?.also { url = it } != null
        }
        return url
    }

    @Test
    fun aOneWaySearchReachesTheResultsAndIsKeptAsRecent() {
        val host = openSearchTab()
        // Page 0 of the search tabs is the one-way form.
        val form = OneWayTripScreenBinding.bind(host.page(0).requireView()).searchForm
        form.from.performClick()
        host.pickAirports("Sto" to "Stockholm Arlanda", "Lon" to "London Heathrow")
        // The form shows city and code, not the airport name that was picked in the list.
        assertEquals("Stockholm (ARN)", form.from.text.toString())
        assertEquals("London (LHR)", form.to.text.toString())
        form.date.performClick()
        host.pickToday()
        assertTrue(form.date.text!!.isNotBlank())

        assertEquals("${server.siteUrl}/flights/results", host.searchResults(form.searchFlight))
        // single() also asserts that exactly one search session was recorded; its value pairs the
        // JSON input sent with the flight numbers returned.
        val (input, flights) = server.searches.values.single()
        assertEquals(listOf("PT101", "PT105", "NS331"), flights)
        // No passenger count was changed, so this checks the form's default of one adult.
        assertEquals(1, input.get("adults").asInt)
        // booked on the results page: the order of the session is followed up as a trip
        val session = server.searches.keys.single()
        (java.net.URL("${server.siteUrl}/book").openConnection() as java.net.HttpURLConnection).run {
            // Books on the server directly with the search session's cookie, since the shadow
            // WebView runs no page to submit a form from.
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Cookie", "${BackendServer.SITE_SESSION}=$session")
            outputStream.use { it.write("email=ann@example.com&first=Ann&last=Lee".toByteArray()) }
            // Reading the response sends the request and blocks until the server has handled the
            // order.
            inputStream.use { it.readBytes() }
        }
        val results = host.top as SearchResultScreen
        val webView = results.requireView().findViewById<WebView>(R.id.webView)
        // The shadow never navigates, so the client's page-start callback is called by hand with
        // the booking URL. The test then waits until the booking view model reports the booking as
        // completed.
        shadowOf(webView).webViewClient.onPageStarted(webView, "${server.siteUrl}/book", null)
        waitFor("order") { results.bookingViewModel.isBookingCompleted.value == true }
        // its follow-up waits for the network in WorkManager
        val work = WorkManager.getInstance(activity).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
        assertTrue(work.any { SearchBookingWorker::class.java.name in it.tags })

        // runBlocking makes the test thread wait for the DAO call to finish.
        val recent = runBlocking { AppDatabase.getInstance(RuntimeEnvironment.getApplication()).recentSearchDao().getVisibleRecentSearches() }
        // the newest (the database outlives a test)
        assertEquals("ARN-LHR", recent.first().recentSearch.route)
        // Compared as a set, so the order of the stored airports does not matter.
        assertEquals(setOf("ARN", "LHR"), recent.first().airports.map { it.iataCode }.toSet())

        // with the order booked, back leads to the trips
        val main = host.requireParentFragment().requireParentFragment() as MainContainerScreen
        // The nested host's parent is the search container, and that container's parent is the
        // main container. Its pager must land on My Trips after back.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("my trips") { main.view?.let { MainContainerScreenBinding.bind(it).mainScreenViewPager.currentItem } == ViewPagerItems.MyTrips.item }
    }

    @Test
    fun theAirportSheetReopenedWithBothAirportsSetDoesNotCrash() {
        val host = openSearchTab()
        val form = OneWayTripScreenBinding.bind(host.page(0).requireView()).searchForm
        form.from.performClick()
        host.pickAirports("Sto" to "Stockholm Arlanda", "Lon" to "London Heathrow")
        // what ends the app on a phone
        val crashes = mutableListOf<Throwable>()
        // Collects exceptions that reach this thread's uncaught handler instead of letting them
        // end the run. The finally block resets the handler.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // Opened again, the sheet is prefilled with both and stores the pair once for each airport it
        // fills in; a write elsewhere holds the database meanwhile, so both stores are under way together.
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        // held signals that the writer's transaction is open; release lets it finish. The writer
        // runs on its own thread because it blocks until release.
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        val writer = thread { db.runInTransaction { held.countDown(); release.await() } }
        try {
            // Waits until the transaction is open, so the sheet's stores start while the database
            // is held.
            held.await()
            form.from.performClick()
            host.sheet()
            Thread.sleep(300) // both stores wait for the database
            // Ending the transaction and joining the writer lets the waiting stores go ahead.
            release.countDown()
            writer.join()
            // The wait ends when this activity-scoped view model's viewModelScope job has no
            // children, meaning no coroutine launched there is still running.
            val airports = ViewModelProvider(activity)[AirportSelectionViewModel::class.java]
            waitFor("stored") { airports.viewModelScope.coroutineContext.job.children.none() }
        } finally {
            // Counting down an open latch again has no effect, so this only matters when a wait
            // above failed before the writer was released.
            release.countDown()
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        // Comparing with an empty list makes a failure print the collected exceptions themselves.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun aMultiStopSearchWithAnAddedStopReachesTheResults() {
        val host = openSearchTab()
        // Page 1 of the search tabs is the multi-stop form.
        val screen = MultiStopTripScreenBinding.bind(host.page(1).requireView())
        screen.initialTripForm.from.performClick()
        host.pickAirports("Sto" to "Stockholm Arlanda", "Lon" to "London Heathrow")
        screen.initialTripForm.date.performClick()
        host.pickToday()
        // the second trip starts where the first ends
        assertEquals("London (LHR)", screen.firstStopTripForm.from.text.toString())
        screen.firstStopTripForm.to.performClick()
        // The origin is already filled from the first trip, so the empty pair skips it.
        host.pickAirports("" to "", "Sto" to "Stockholm Arlanda")
        screen.firstStopTripForm.date.performClick()
        host.pickToday()

        screen.addTrip.performClick()
        // tripsLayout holds the stop forms; the first trip lives in initialTripForm. After the
        // click it has two children, and the new form is at index 1, titled Trip 3.
        val third = TripDetailsFormBinding.bind(screen.tripsLayout.getChildAt(1))
        assertEquals("Trip 3", third.tripTitle.text)
        // Its origin is copied from the previous trip's destination, as with the first stop.
        assertEquals("Stockholm (ARN)", third.from.text.toString())
        third.to.performClick()
        host.pickAirports("" to "", "Osl" to "Oslo Gardermoen")

        assertEquals("${server.siteUrl}/flights/results", host.searchResults(screen.searchFlight))
        val (input, flights) = server.searches.values.single()
        // The server must receive all three legs in the order they were entered, as from-to code
        // pairs.
        assertEquals(
            listOf("ARN-LHR", "LHR-ARN", "ARN-OSL"),
            input.getAsJsonArray("tripDetails").map { it.asJsonObject.let { trip -> "${trip.get("from").asString}-${trip.get("to").asString}" } }
        )
        assertEquals(listOf("PT101", "PT105", "NS331", "PT102", "PT106"), flights)
    }

    /**
     * Unlike texts(), this matches the whole text of a shown TextView and returns the first such
     * view in depth-first order.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun anAirportFromTheLocationSearchIsKeptAmongTheRecentAirports() {
        val host = openSearchTab()
        OneWayTripScreenBinding.bind(host.page(0).requireView()).searchForm.from.performClick()
        val sheet = AirportSelectionScreenBinding.bind(host.sheet())
        sheet.airportFromInput.setText("Cop")
        sheet.airportsList.item("Copenhagen Kastrup").performClick()
        // item() waits until the picked airport is bound as a row of destinationsList, the list
        // checked here for recent airports.
        sheet.destinationsList.item("Copenhagen Kastrup")
        assertTrue(sheet.destinationsList.isShown)

        // cleared, then put back
        sheet.destClear.performClick()
        // Clearing hides the list of recent airports at once, before undo is offered.
        assertFalse(sheet.destinationsList.isShown)
        lateinit var undo: View
        // Searched from the window's root, because the Undo action is not part of the sheet's
        // binding.
        waitFor("undo") { find(sheet.root.rootView, "Undo")?.also { undo = it } != null }
        undo.performClick()
        sheet.destinationsList.item("Copenhagen Kastrup")
        assertTrue(sheet.destinationsList.isShown)
    }

    @Test
    fun theFormShowsWhatKeepsTheSearchFromGoingAhead() {
        val host = openSearchTab()
        val form = OneWayTripScreenBinding.bind(host.page(0).requireView()).searchForm
        // With an empty form, search must flag the origin, destination and date; idle() runs the
        // posted UI updates before they are checked.
        form.searchFlight.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(form.fromError.isShown && form.toError.isShown && form.datesError.isShown)
        // Tapping the error icon shows its details text.
        form.datesError.performClick()
        assertEquals("Information is missing", form.dateErrorDetails.text)
        assertTrue(form.dateErrorDetails.isShown)

        // the same airport at both ends
        form.from.performClick()
        // The same airport at both ends clears the missing-origin error but flags the destination.
        host.pickAirports("Lon" to "London Heathrow", "Lon" to "London Heathrow")
        assertFalse(form.fromError.isShown)
        form.searchFlight.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(form.toError.isShown)
        form.toError.performClick()
        assertEquals("From and To must be different airports", form.toErrorDetails.text)
        // The failed search did not navigate, so the search screen stays on top.
        assertTrue(host.top is SearchFlightScreen)

        // an added flight without its destination, and the flight removed again
        val multi = host.page(1) as MultiStopTripScreen
        val screen = MultiStopTripScreenBinding.bind(multi.requireView())
        // The added trip has no destination, so search flags it.
        screen.addTrip.performClick()
        screen.searchFlight.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val added = TripDetailsFormBinding.bind(screen.tripsLayout.getChildAt(1))
        assertTrue(added.toError.isShown)
        // Removing it must drop both its form and its entry in the view model, so the layout keeps
        // one form and the trip list one entry.
        added.removeTrip.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.tripsLayout.childCount)
        assertEquals(1, multi.searchViewModel.multiStopTrips.value!!.size)
    }
}
