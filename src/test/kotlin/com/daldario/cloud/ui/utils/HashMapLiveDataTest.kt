/*
 * Two puts from a background thread, followed by idling the main looper for posted updates, must
 * leave both entries in the final value, so a second pending put does not drop the first.
 */
package com.daldario.cloud.ui.utils

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class HashMapLiveDataTest {

    @Test
    fun putsFromABackgroundThreadKeepEveryEntry() {
        val data = HashMapLiveData<String, Int>()
        thread {
            data.put("a", 1)
            data.put("b", 2)
        }.join()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(mapOf("a" to 1, "b" to 2), data.value)
    }
}
