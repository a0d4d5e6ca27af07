/*
 * Launches the PayPal handler activity with an amount and a currency but no PayPal service behind
 * it, and expects it to finish with result code 999.
 */
package com.peltatia.android

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PayPalHandlerActivityTest {

    @Test
    fun withoutAPayPalServiceTheCheckoutAnswersTheFailureCode() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PayPalHandlerActivity::class.java)
            .putExtra(PayPalHandlerActivity.AMOUNT, "26.00")
            .putExtra(PayPalHandlerActivity.CURRENCY_CODE, "EUR")
        val activity = Robolectric.buildActivity(PayPalHandlerActivity::class.java, intent).setup().get()
        // The main looper is drained in 5 ms steps until the activity is finishing or ten seconds
        // pass; if time runs out, the isFinishing assertion below fails.
        val until = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(activity.isFinishing)
        assertEquals(999, shadowOf(activity).resultCode)
    }
}
