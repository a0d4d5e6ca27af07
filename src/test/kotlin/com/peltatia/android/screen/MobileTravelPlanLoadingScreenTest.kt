package com.peltatia.android.screen

import android.widget.TextView
import com.peltatia.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MobileTravelPlanLoadingScreenTest : TripTest() {

    @Test
    fun aTripThatCannotBeLoadedShowsWhy() {
        startWithTrip("NS7LM31", "jonas.lind@mail.example", "+4790012345")
        server.stop()
        openTripFromHome(R.id.errorScreen)
        waitFor("error") { shown.view != null }
        assertEquals(activity.getString(R.string.error_network_title), shown.requireView().findViewById<TextView>(R.id.error_title).text.toString())
    }

    @Test
    fun cancellingTheLoadGoesBackToWhereTheTripWasOpened() {
        startWithTrip("NS7LM31", "jonas.lind@mail.example", "+4790012345")
        openTripFromHome(R.id.mobileTravelPlanLoadingScreen)
        waitFor("loading screen") { (shown as? MobileTravelPlanLoadingScreen)?.view != null }
        (shown as MobileTravelPlanLoadingScreen).binding.cancelButton.performClick()
        waitFor("welcome screen") { navController.currentDestination?.id == R.id.homeViewScreen }
    }
}
