/*
 * Launches NavigationActivity under Robolectric and checks the start screen and the offline
 * banner. The first test empties the app database on a background thread beforehand, then expects
 * the home destination with its add-trip and search buttons and no bottom bar. The second calls
 * the shadow ConnectivityManager's registered callbacks to report the active network lost and then
 * available. It checks that the banner shows, that the content's bottom padding reaches 45.getDp()
 * only after 300 ms of looper time, and that both revert.
 */
package com.peltatia.android

import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import android.widget.Button
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import com.peltatia.android.common.getDp
import com.peltatia.android.db.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class NavigationActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theAppStartsOnTheWelcomeScreen() {
        // No trip stored (the database outlives a test in this JVM).
        thread { AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables() }.join()
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        idle()

        // Confirms Robolectric created EtgApplication as the application.
        assertTrue(RuntimeEnvironment.getApplication() is EtgApplication)
        println("The app started under Robolectric on Android SDK ${Build.VERSION.SDK_INT}")
        assertEquals(R.id.homeViewScreen, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        // The first button adds a trip.
        assertEquals(activity.getString(R.string.add_existing_trip), activity.findViewById<Button>(R.id.upcoming_trips).text)
        assertTrue(activity.findViewById<Button>(R.id.search_trip).isShown)
        // The welcome screen has no bottom bar (the main container has, MainContainerScreenTest).
        assertFalse(activity.binding.bottomNavView.isVisible)
    }

    @Test
    fun lostConnectivityShowsTheBannerAndMakesRoomForIt() {
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        idle()
        val connectivityManager = activity.getSystemService(ConnectivityManager::class.java)
        // !! expects the shadow manager to report an active network; the same network is then
        // passed to onLost and onAvailable.
        val network = connectivityManager.activeNetwork!!
        val callbacks = shadowOf(connectivityManager).networkCallbacks
        assertFalse(activity.binding.connectivityView.isVisible)

        // Calls every registered callback directly with the active network, so whichever callback
        // the activity registered receives the loss.
        callbacks.forEach { it.onLost(network) }
        idle()
        assertTrue(activity.binding.connectivityView.isShown)
        // The room is made once the banner has appeared.
        assertEquals(0, activity.binding.content.paddingBottom)
        // Advances the main looper's clock by 300 ms so delayed work runs before the padding is
        // checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(45.getDp(), activity.binding.content.paddingBottom)

        callbacks.forEach { it.onAvailable(network) }
        idle()
        assertFalse(activity.binding.connectivityView.isVisible)
        // The padding returns to zero after a plain idle, without advancing the clock.
        assertEquals(0, activity.binding.content.paddingBottom)
    }
}
