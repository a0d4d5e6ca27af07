package com.peltatia.android.common

import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.peltatia.android.model.Leg
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.PnfCheckinStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class FromScreen : Fragment()
class ToScreen : Fragment()

@RunWith(RobolectricTestRunner::class)
class NavigationArgumentsTest {

    private val host = NavHostFragment()

    private fun currentScreen(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun startOnFromScreen(): Fragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.createGraph(startDestination = FROM) {
            fragment<FromScreen>(FROM) { action(ACTION) { destinationId = TO } }
            fragment<ToScreen>(TO)
        }
        return currentScreen()
    }

    @Test
    fun whatOneScreenPutsInTheNextReads() {
        val legs = listOf(Leg.PassengerLeg("leg-1", "p-1", "12A", PnfCheckinStatus.SUCCESS))
        startOnFromScreen().navigate(ACTION, Bundle().apply {
            orderNumber = OrderNumber("ABC123")
            passengerLegs = legs
            fromHome = true
            setPaymentSuccessful(result = true)
            setChildren(2)
            setFromField(this, 1)
        })
        val args = getRequiredArgs(currentScreen() as ToScreen)

        assertEquals(OrderNumber("ABC123"), getOrderNumber(args))
        assertEquals(legs, args.passengerLegs)
        assertTrue(args.isFromHome())
        assertTrue(args.paymentSuccessful)
        assertEquals(2, getChildren(args))
        assertNull(getInfants(args))
        assertEquals(1, args.getInt("isFromField"))
    }

    @Test
    fun argumentsPutByKeyAreReadByProperty() {
        navigate(startOnFromScreen(), ACTION, bundleOf("isFromHome" to true))
        val screen = currentScreen()

        assertTrue(screen.isFromHome)
        assertEquals(OrderNumber(""), screen.requiredArgs.orderNumber)
    }

    private companion object {
        const val FROM = 1
        const val TO = 2
        const val ACTION = 3
    }
}
