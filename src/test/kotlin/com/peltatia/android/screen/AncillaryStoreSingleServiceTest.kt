/*
 * Drives the flight-delay compensation add-on screen of a stored trip. Adding the add-on puts one
 * cart item covering the trip's three travelers and shows the primary action, and a reload of the
 * trip keeps the button selected. A second tap empties the cart, and read more expands the terms,
 * whose link opens on the partner's site. The secondary action returns to the itinerary with the
 * exit product type in its saved state.
 */
package com.peltatia.android.screen

import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import com.peltatia.android.R
import com.peltatia.android.common.orderNumber
import com.peltatia.android.databinding.AncillaryStoreSingleServiceScreenBinding
import com.peltatia.android.db.AppDatabase
import com.peltatia.android.model.SingleServiceAddonCartItem
import com.peltatia.android.model.toBookingInDB
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType
import com.peltatia.android.screen.ancillaryStore.singleService.AncillaryStoreAirhelpScreen
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AncillaryStoreSingleServiceTest : TripTest() {

    @Test
    fun anAddOnGoesIntoTheTripsCartAndOutAgain() {
        val booking = startWithTrip("PT4KX92", "anna.berg@mail.example", "+46701234567")
        openTripFromHome()
        // The screen opens directly through the navigation controller with the order number in its
        // arguments, and the test waits for its view before binding to it.
        navController.navigate(R.id.ancillaryStoreAirhelpScreen, Bundle().apply { orderNumber = booking.orderNumber })
        waitFor("add-on screen") { (shown as? AncillaryStoreAirhelpScreen)?.view != null }
        val screen = AncillaryStoreSingleServiceScreenBinding.bind(shown.requireView())
        waitFor("add-on") { screen.singleServiceTitle.text.isNotEmpty() }
        assertEquals("Flight delay compensation", screen.singleServiceTitle.text.toString())
        assertEquals("From €9.50", screen.buttonAdd.text.toString())
        assertFalse(screen.btnPrimaryAction.isShown)

        screen.buttonAdd.performClick()
        idle()
        val item = addonCartViewModel.addonCart(booking.orderNumber).value!!.items.single() as SingleServiceAddonCartItem
        assertEquals("AIRHELP_PLUS", item.product.code)
        assertEquals(listOf("T1", "T2", "T3"), item.passengerIds)
        assertTrue(screen.btnPrimaryAction.isShown)
        // The trip stored again (as a refresh does), the add-on stays selected as it is in the cart.
        val addOn = shown as AncillaryStoreAirhelpScreen
        // Storing the booking again runs on its own thread, joined before the test goes on; the
        // view model's booking becoming a different object shows that the reload reached the
        // screen.
        val seen = addOn.viewModel.booking
        thread { runBlocking { AppDatabase.getInstance(app).bookingDao().insertBooking(seen!!.toBookingInDB()) } }.join()
        waitFor("the trip again") { addOn.viewModel.booking !== seen }
        assertTrue(screen.buttonAdd.isSelected)
        screen.buttonAdd.performClick()
        idle()
        assertTrue(addonCartViewModel.addonCart(booking.orderNumber).value!!.items.isEmpty())
        assertFalse(screen.btnPrimaryAction.isShown)

        // The terms open below "read more"; their link is on the booking's site.
        assertFalse(screen.singleServiceInfoExpandedLayout.isShown)
        // Read more swaps its label to the read-less text and reveals the terms, whose single
        // clickable span starts a view of the terms page under the back end's site URL and partner
        // id.
        safeClick(screen.readMoreAction)
        assertTrue(screen.singleServiceInfoExpandedLayout.isShown)
        assertEquals(activity.getString(R.string.read_less), screen.readMoreAction.text.toString())
        val terms = screen.singleServiceReadMoreText.text as Spanned
        terms.getSpans(0, terms.length, ClickableSpan::class.java).single().onClick(screen.singleServiceReadMoreText)
        assertEquals(Uri.parse("${server.siteUrl}/from/$partnerId/terms/flight-compensation"), shadowOf(activity).nextStartedActivity.data)

        // Leaving tells the trip the add-on screen was exited.
        safeClick(screen.btnSecondaryAction)
        // The secondary action pops back to the itinerary and leaves the Exit product type's item
        // under productType in that entry's saved state.
        assertEquals(R.id.tripItineraryScreen, navController.currentDestination?.id)
        assertEquals(AncillaryStoreProductType.Exit.item, navController.currentBackStackEntry!!.savedStateHandle.get<Int>("productType"))
    }
}
