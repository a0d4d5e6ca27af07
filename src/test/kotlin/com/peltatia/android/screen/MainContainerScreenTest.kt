/*
 * Drives the real navigation activity through Robolectric from its welcome screen into the main
 * container, then checks tab switching and how a cancelled in-app update affects following a
 * notification. startMainContainer taps the welcome screen's search button and returns the
 * activity controller with the container fragment. shownTab finds the resumed pager page. idle
 * drains the main looper after each step, so fragment transactions and navigation settle before
 * assertions.
 */
package com.peltatia.android.screen

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.InAppUpdateHelper
import com.peltatia.android.databinding.MainContainerScreenBinding
import com.peltatia.android.notifications.EXTRA_NOTIFICATION_TYPE
import com.peltatia.android.notifications.EXTRA_ORDER_NUMBER
import com.peltatia.android.notifications.NotificationType
import com.peltatia.android.screen.home.HomeContainerScreen
import com.peltatia.android.screen.myTrips.MyTripsScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainContainerScreenTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the app and goes from the welcome screen to the main container. */
    private fun startMainContainer(): Pair<ActivityController<NavigationActivity>, MainContainerScreen> {
        val controller = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        idle()
        controller.get().findViewById<Button>(R.id.search_trip).performClick()
        idle()
        val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The container is the nav host's primary navigation fragment once the click has
        // navigated; the cast fails if another screen is shown.
        return controller to navHost.childFragmentManager.primaryNavigationFragment as MainContainerScreen
    }

    /** The tab page the main container shows. */
    private fun MainContainerScreen.shownTab(): Fragment {
        val pager = MainContainerScreenBinding.bind(requireView()).mainScreenViewPager
        // Pager pages are tagged "f" plus their item id, which here is the current index; single
        // fails unless exactly one resumed page matches.
        return childFragmentManager.fragments.single { it.isResumed && it.tag == "f${pager.currentItem}" }
    }

    @Test
    fun eachTabOfTheBottomBarShows() {
        val (controller, screen) = startMainContainer()
        // Opened by the welcome screen's "Search trips" it shows the flight search, with the bottom bar.
        assertTrue(screen.shownTab() is SearchContainerScreen)
        assertTrue(controller.get().binding.bottomNavView.isShown)

        // Each bottom bar item is switched to in turn and must bring up its own page class,
        // visibly.
        mapOf(
            R.id.homeScreen to HomeContainerScreen::class,
            R.id.searchFlightScreen to SearchContainerScreen::class,
            R.id.moreScreen to MoreContainerScreen::class,
            R.id.myBookingsScreen to MyTripsScreen::class
        ).forEach { (item, page) ->
            screen.switchItem(item)
            idle()
            val shown = screen.shownTab()
            assertEquals(page, shown::class)
            assertTrue(shown.requireView().isShown)
        }
        // The last page switched to is My trips, whose title confirms its layout.
        assertEquals("My trips", screen.shownTab().requireView().findViewById<TextView>(R.id.title).text)
    }

    @Test
    fun aMandatoryUpdateTheUserCancelledHoldsBackTheNotification() {
        val (controller, screen) = startMainContainer()
        val activity = controller.get()
        val notification = Intent(activity, NavigationActivity::class.java)
            .putExtra(EXTRA_NOTIFICATION_TYPE, NotificationType.BOARDING_PASS.name)
            .putExtra(EXTRA_ORDER_NUMBER, "ORDER1")

        // As Android does for the running app: paused, handed the intent, resumed.
        fun notificationTapped() {
            controller.pause().newIntent(notification).resume()
            idle()
        }

        fun updateCancelled(priority: Int) {
            // The fake manager reports an update to version code 2 with the given priority, so
            // triggerUpdate starts a flow the test can then cancel.
            val manager = FakeAppUpdateManager(activity).apply { setUpdateAvailable(2); setUpdatePriority(priority) }
            // Each call registers under its own key, so the two cancelled updates do not reuse one
            // registry entry.
            val launcher = activity.activityResultRegistry.register("update$priority", ActivityResultContracts.StartIntentSenderForResult()) {}
            activity.inAppUpdateHelper = InAppUpdateHelper(manager, launcher).apply { triggerUpdate() }
            idle()
            // Which of the two shows depends on the flow the helper picks; either one means the
            // update was started.
            assertTrue(manager.isImmediateFlowVisible || manager.isConfirmationDialogVisible)
            activity.inAppUpdateHelper!!.userCancelled()
        }

        // Mandatory: still pending, so the notification is not followed to the trips.
        updateCancelled(priority = InAppUpdateHelper.MANDATORY_PRIORITY)
        assertTrue(activity.inAppUpdateHelper!!.checkForMandatoryUpdate())
        // Home is selected first, so staying on it rather than moving to My trips shows the
        // notification was not followed.
        screen.switchItem(R.id.homeScreen)
        notificationTapped()
        assertTrue(screen.shownTab() is HomeContainerScreen)

        // Flexible: dropped, and the notification leads to the trips.
        updateCancelled(priority = 1)
        assertFalse(activity.inAppUpdateHelper!!.checkForMandatoryUpdate())
        notificationTapped()
        assertTrue(screen.shownTab() is MyTripsScreen)
    }
}
