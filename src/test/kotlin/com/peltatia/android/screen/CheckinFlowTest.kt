package com.peltatia.android.screen

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.db.AppDatabase
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.seatmapCartItem
import com.peltatia.android.viewmodel.AddonCartViewModel
import com.peltatia.android.viewmodel.BackendTest
import com.peltatia.android.viewmodel.BookingViewModel
import java.net.HttpURLConnection
import java.net.URL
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * The check-in flow through its screens, from the trip on the home screen to the confirmation,
 * against the stand-in back end.
 */
@RunWith(RobolectricTestRunner::class)
class CheckinFlowTest : BackendTest() {

    private lateinit var controller: ActivityController<NavigationActivity>
    private lateinit var activity: NavigationActivity

    private val destination get() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > until) throw AssertionError("Not in time: $what (on ${activity.findNavController(R.id.nav_host_fragment).currentDestination?.displayName})")
            idle()
            Thread.sleep(5)
        }
    }

    private fun waitForScreen(id: Int) = waitFor(activity.resources.getResourceEntryName(id)) { destination == id }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /** Clicks the view once its screen has set it up. */
    private fun click(id: Int) {
        waitFor("${activity.resources.getResourceEntryName(id)} set up") { activity.findViewById<View>(id)?.hasOnClickListeners() == true }
        view<View>(id).performClick()
        idle()
    }

    /** Adds the trip and starts its check-in as the trip's check-in button does; the home screen opens the flow. */
    private fun startCheckin(orderNumber: String, email: String, phone: String) {
        thread { AppDatabase.getInstance(app).clearAllTables() }.join()
        controller = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        activity = controller.get()
        idle()
        val bookings = ViewModelProvider(activity)[BookingViewModel::class.java]
        val booking = bookings.addBooking(orderNumber, email, phone)
        bookings.startCheckinFlow(booking, partnerId)
        waitForScreen(R.id.checkinOverviewScreen)
    }

    private fun waitForSeatmap() {
        waitForScreen(R.id.checkinSeatmapScreen)
        waitFor("the deck") { activity.findViewById<RecyclerView>(R.id.deckView)?.childCount ?: 0 > 0 && view<View>(R.id.nextButton).hasOnClickListeners() }
    }

    /** Picks the deck's cells at [positions]; after the header row of nine cells, row 1 is the wall, 1A, 1B, 1C, the aisle, 1D... */
    private fun pickSeats(vararg positions: Int) = positions.forEach { position ->
        // laid out for the front rows, which the small screen leaves too little height for
        val deck = view<RecyclerView>(R.id.deckView).apply {
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            layout(left, top, right, top + 1000)
        }
        deck.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** From the overview through the seat map and the baggage to the cart summary. */
    private fun toSummary(pickSeat: Boolean) {
        click(R.id.checkinButton)
        waitForSeatmap()
        // the first passenger is selected and scrolled to
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // 1A is taken, so 1B (front of cabin)
        if (pickSeat) pickSeats(11)
        click(R.id.nextButton)
        waitForScreen(R.id.checkinBaggageScreen)
        click(R.id.nextButton)
        waitForScreen(R.id.checkinCartSummaryScreen)
    }

    private fun summaryTexts(): List<String> {
        waitFor("the cart") { view<Button>(R.id.nextButton).hasOnClickListeners() }
        return texts(view(R.id.cartItems))
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is LinearLayout, is android.view.ViewGroup -> (v as android.view.ViewGroup).children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    private fun toPayment() {
        click(R.id.nextButton)
        waitForScreen(R.id.checkinPaymentScreen)
        waitFor("the payment form") { activity.findViewById<View>(R.id.payButton)?.hasOnClickListeners() == true }
    }

    private fun typeCard(number: String) {
        // the card's first six digits tell its brand, shown once the site has looked them up
        view<EditText>(R.id.ccNumber).apply { requestFocus(); setText(number.take(6)) }
        waitFor("the card's brand") { view<View>(R.id.detectedCard).isShown }
        view<EditText>(R.id.ccNumber).append(number.drop(6))
        view<EditText>(R.id.ccExpiration).apply { requestFocus(); setText("12/35") }
        view<EditText>(R.id.cvv).apply { requestFocus(); setText("123") }
        view<EditText>(R.id.cardHolder).apply { requestFocus(); setText("ANNA BERG") }
        idle()
    }

    private fun pay(number: String) {
        typeCard(number)
        waitFor("the card accepted") { view<Button>(R.id.payButton).isEnabled }
        click(R.id.payButton)
    }

    private fun statusMessage() = view<TextView>(R.id.statusMessage).text.toString()

    @Test
    fun aChosenSeatShowsInTheCartSummaryWithItsPrice() {
        startCheckin("PT4KX92", "anna.berg@mail.example", "+46701234567")
        toSummary(pickSeat = true)
        val texts = summaryTexts()
        assertTrue(texts.toString(), texts.contains("1B"))
        // the seat's price and the check-in's, 14 and 12 EUR
        assertTrue(texts.toString(), texts.any { it.contains("14") })
        assertTrue(view<TextView>(R.id.cartTotalPrice).text.contains("26"))
    }

    @Test
    fun nextTappedAtOnceOnTheSeatMapGoesOnWithTheSeatsChosen() {
        startCheckin("PT4KX92", "anna.berg@mail.example", "+46701234567")
        click(R.id.checkinButton)
        waitForSeatmap()
        // Next right as the seat map opens, before it has scrolled to the first passenger; what it put
        // off comes due with its view gone
        click(R.id.nextButton)
        waitForScreen(R.id.checkinBaggageScreen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.onBackPressedDispatcher.onBackPressed()
        waitForSeatmap()
        // and right as the three travelers' seats complete the outbound flight, before it moves on to the return
        pickSeats(11, 12, 14)
        click(R.id.nextButton)
        waitForScreen(R.id.checkinBaggageScreen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        click(R.id.nextButton)
        waitForScreen(R.id.checkinCartSummaryScreen)
        val texts = summaryTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("1B", "1C", "1D")))
    }

    @Test
    fun theBookingStoredAgainDuringCheckinAddsNoRowsAndMovesOnOnce() {
        startCheckin("PT4KX92", "anna.berg@mail.example", "+46701234567")
        val bookings = ViewModelProvider(activity)[BookingViewModel::class.java]
        waitFor("the overview") { view<Button>(R.id.checkinButton).hasOnClickListeners() }
        val overviewRows = view<LinearLayout>(R.id.overviewContainer).childCount
        bookings.storeAgain("PT4KX92")
        assertEquals(overviewRows, view<LinearLayout>(R.id.overviewContainer).childCount)

        click(R.id.checkinButton)
        waitForSeatmap()
        click(R.id.nextButton)
        waitForScreen(R.id.checkinBaggageScreen)
        bookings.storeAgain("PT4KX92")
        click(R.id.nextButton)
        waitForScreen(R.id.checkinCartSummaryScreen)
    }

    @Test
    fun aSeatCellReusedForATakenSeatPicksNothing() {
        startCheckin("PT4KX92", "anna.berg@mail.example", "+46701234567")
        click(R.id.checkinButton)
        waitForSeatmap()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // the cell of 1B shown again for 1A, which is taken, as scrolling reuses it
        val deck = view<RecyclerView>(R.id.deckView)
        val adapter = deck.adapter as DeckAdapter
        val cell = adapter.createViewHolder(deck, 0).apply { adapter.bindViewHolder(this, 11); adapter.bindViewHolder(this, 10) }
        cell.itemView.performClick()
        idle()
        val cart = ViewModelProvider(activity)[AddonCartViewModel::class.java].addonCart(OrderNumber("PT4KX92")).value!!
        assertEquals(null, cart.seatmapCartItem)
    }

    @Test
    fun aDeclinedCardFailsAndAnotherPaysToTheConfirmation() {
        startCheckin("PT4KX92", "anna.berg@mail.example", "+46701234567")
        toSummary(pickSeat = false)
        toPayment()
        pay("4000000000000002")
        waitForScreen(R.id.checkinConfirmationScreen)
        assertEquals(activity.getString(R.string.transaction_failed), statusMessage())
        assertFalse(server.backend.data.bookings.first { it.orderNumber == "PT4KX92" }.checkedIn)

        click(R.id.tryAgainButton)
        waitForScreen(R.id.checkinPaymentScreen)
        pay("4111111111111111")
        waitForScreen(R.id.checkinConfirmationScreen)
        assertEquals(activity.getString(R.string.transaction_successful), statusMessage())
        assertTrue(server.backend.data.bookings.first { it.orderNumber == "PT4KX92" }.checkedIn)

        // Back on the trips, the app asks the store for an in-app review.
        click(R.id.homeButton)
        waitFor("review request") {
            shadowOf(activity.application).allStartedServices.any { it.action == "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE" }
        }
    }

    @Test
    fun aCardNumberThatFailsTheCheckShowsItsError() {
        startCheckin("PT4KX92", "anna.berg@mail.example", "+46701234567")
        toSummary(pickSeat = false)
        toPayment()
        typeCard("4111111111111112")
        assertEquals(activity.getString(R.string.provide_valid_cc_number), view<TextInputLayout>(R.id.ccNumberLayout).error)
        assertFalse(view<Button>(R.id.payButton).isEnabled)
    }

    @Test
    fun aCardsLookedUpBrandHoldsOnlyForTheDigitsItWasLookedUpFor() {
        startCheckin("PT4KX92", "anna.berg@mail.example", "+46701234567")
        toSummary(pickSeat = false)
        toPayment()
        val screen = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as CheckinPaymentScreen
        // digits cut below six while their lookup runs: the lookup's late answer shows no brand
        view<EditText>(R.id.ccNumber).apply { requestFocus(); setText("411111") }
        Thread.sleep(500)
        view<EditText>(R.id.ccNumber).setText("4111")
        idle()
        assertFalse(view<View>(R.id.detectedCard).isShown)
        // a new number whose lookup fails keeps nothing of the brand looked up before it
        typeCard("4111111111111111")
        server.stop()
        view<EditText>(R.id.ccNumber).setText("5555555555554444")
        waitFor("the failed lookup") { screen.binJob?.isCompleted == true }
        assertEquals(null, screen.binInfo)
    }

    @Test
    fun aCardAskingFor3DSecurePaysOnceAuthenticated() {
        startCheckin("PT4KX92", "anna.berg@mail.example", "+46701234567")
        toSummary(pickSeat = false)
        toPayment()
        pay("4000000000003220")
        waitForScreen(R.id.checkinPayment3DSecureScreen)
        val page = shadowOf(findWebView(activity.findViewById(android.R.id.content))!!).lastLoadedUrl
        // Turned (the activity made anew), the screen still shows the issuer's page.
        activity = controller.recreate().get()
        waitForScreen(R.id.checkinPayment3DSecureScreen)
        val webView = findWebView(activity.findViewById(android.R.id.content))!!
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // the card holder confirms on the issuer's page, which sends the browser on to the completion URL
        val confirm = (URL(page).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"; instanceFollowRedirects = false; doOutput = true; outputStream.close()
        }
        val completion = confirm.getHeaderField("Location")
        assertTrue(completion, completion.startsWith(THREE_D_SECURE_COMPLETION_URL))
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(completion)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        waitForScreen(R.id.checkinConfirmationScreen)
        assertEquals(activity.getString(R.string.transaction_successful), statusMessage())
    }

    @Test
    fun aCheckinAtNoCostCompletesWithoutPayment() {
        startCheckin("PT6FC24", "ola.strand@mail.example", "+4791122334")
        click(R.id.checkinButton)
        waitForScreen(R.id.checkinCartSummaryScreen)
        waitFor("the cart") { view<Button>(R.id.nextButton).text == activity.getString(R.string.complete_checkin) }
        click(R.id.nextButton)
        waitForScreen(R.id.checkinConfirmationScreen)
        assertEquals(activity.getString(R.string.transaction_successful), statusMessage())
        assertTrue(server.backend.data.bookings.first { it.orderNumber == "PT6FC24" }.checkedIn)
    }

    /** The seat map's segment header for [codes], filling a scroll view 600 by 120 pixels as on the seat map. */
    private fun segmentsHeader(vararg codes: String): CheckinSegmentsView {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val header = CheckinSegmentsView(host).apply { this.codes = codes.toList(); cities = codes.toList(); setPadding(16, 0, 16, 12) }
        host.setContentView(HorizontalScrollView(host).apply { isFillViewport = true; addView(header) }, android.view.ViewGroup.LayoutParams(600, 120))
        idle()
        return header
    }

    private fun CheckinSegmentsView.segmentX(segment: Int) = 16 + (width - 32) / codes.size * (segment + .5f)

    private fun CheckinSegmentsView.tap(segment: Int) {
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { dispatchTouchEvent(MotionEvent.obtain(0, 0, it, segmentX(segment), 60f, 0)) }
        // the bar's animation runs to its end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** Whether the segment's icon, drawn on the bar at the segment's centre, is the selected one. */
    private fun CheckinSegmentsView.showsSelected(segment: Int): Boolean {
        val drawn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
        val selected = (ContextCompat.getDrawable(context, R.drawable.ic_seatmap_segment_selected) as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }
        return (0 until height).any { drawn.getPixel(segmentX(segment).toInt(), it) == selected }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTappedSegmentShowsAsSelectedOnceTheBarReachesIt() {
        // a one-way trip of a single flight
        val single = segmentsHeader("ATH - LON")
        single.tap(0)
        assertTrue(single.showsSelected(0))
        // the last of four, then the second: come back from the last, the bar's end misses the second's centre by
        // a few millionths of a pixel
        val four = segmentsHeader("ATH - LON", "LON - ATH", "ATH - HER", "HER - LON")
        four.tap(3)
        four.tap(1)
        assertTrue(four.showsSelected(1))
    }

    @Test
    fun aSegmentHeaderTakenOffTheWindowLeavesNoObserverBehind() {
        val header = segmentsHeader("ATH - LON", "LON - ATH")
        val selectedSegment = CheckinSegmentsView::class.java.getDeclaredField("selectedSegment").apply { isAccessible = true }.get(header) as LiveData<*>
        assertTrue(selectedSegment.hasObservers())
        (header.parent.parent as android.view.ViewGroup).removeAllViews()
        assertFalse(selectedSegment.hasObservers())
    }

    private fun findWebView(v: View): WebView? = when (v) {
        is WebView -> v
        is android.view.ViewGroup -> v.children.firstNotNullOfOrNull { findWebView(it) }
        else -> null
    }
}
