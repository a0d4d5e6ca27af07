/*
 * Round-trips a TimestampStyle through a Parcel and checks each field read back. The typeface is
 * written but comes back null. A string written after the style must still read correctly, which
 * shows the style reads exactly the bytes it wrote.
 */
package com.daldario.cloud.ui.structure.configuration

import android.graphics.Typeface
import android.os.Parcel
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimestampStyleTest {
    @Test
    fun aTimestampStyleWithAFontIsReadBackFromAParcel() {
        val parcel = Parcel.obtain()
        TimestampStyle("hh:mm aa", 10, 0x777777, Typeface.DEFAULT_BOLD, Locale.FRANCE).writeToParcel(parcel, 0)
        parcel.writeString("next")
        parcel.setDataPosition(0)
        val read = TimestampStyle.CREATOR.createFromParcel(parcel)
        assertEquals("hh:mm aa", read.timePattern)
        assertEquals(10, read.size)
        assertEquals(0x777777, read.color)
        assertNull(read.font)
        assertEquals(Locale.FRANCE, read.locale)
        assertEquals("next", parcel.readString())
        parcel.recycle()
    }
}
