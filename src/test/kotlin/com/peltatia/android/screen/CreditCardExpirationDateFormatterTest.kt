/*
 * Checks that the expiry-date formatter, attached as a text watcher to a Robolectric EditText,
 * pads a single month digit above one with a zero, adds the slash, and undoes edits that would
 * make an impossible month. Each test edits the field's Editable directly and reads back its text
 * or cursor.
 */
package com.peltatia.android.screen

import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreditCardExpirationDateFormatterTest {

    private val field = EditText(RuntimeEnvironment.getApplication()).apply {
        addTextChangedListener(CreditCardExpirationDateFormatter())
    }

    @Test
    fun monthAboveOneGetsLeadingZeroAndSlash() {
        field.setText("2")
        assertEquals("02/", field.text.toString())
        field.text.append("7")
        assertEquals("02/7", field.text.toString())
    }

    @Test
    fun invalidMonthRollsBackToThePreviousOne() {
        field.setText("1")
        field.text.insert(1, "3")
        // Inserting 3 after 1 would give month 13, so the field falls back to 1 with its slash.
        assertEquals("1/", field.text.toString())
    }

    @Test
    fun digitsPastedIntoTheMonthRollBackWithTheCursorAtTheEnd() {
        field.setText("1")
        field.setSelection(1)
        field.text.insert(1, "225")
        assertEquals("1/", field.text.toString())
        assertEquals(2, field.selectionEnd)
    }

    @Test
    fun deletingTheSlashDropsTheLastMonthDigit() {
        field.setText("12/")
        field.text.delete(2, 3)
        assertEquals("1/", field.text.toString())
    }
}
