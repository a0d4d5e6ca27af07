package com.peltatia.android.screen

import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.min

/**
 * A [TextWatcher] implementation to format the validity (expire date) field of a credit card as `MM/YY`.
 * The [afterTextChanged] method will update the content of the watched [TextView] to correspond to the pattern:
 *
 * `MM/YY`
 *
 *
 * If the user enters a month bigger than 1 (example: `2`), that is transformed to `02` to comply with the pattern
 * (which would represent 02 Month ( February )) and moves the cursor to the first position of the Year (example: `02/|`)
 *
 *
 */
class CreditCardExpirationDateFormatter : TextWatcher {
    private var previousS: CharSequence? = null
    private var isDelimiterRemoved = false
    private val isFormatting = AtomicBoolean(false) // To avoid recursive loop
    private var delimiterPreviousPosition = -1
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Copies the old text because the Editable passed later is the same object and will
        // already hold the new content.
        previousS = SpannableStringBuilder(s)
        // A delete of exactly the slash counts; typing over it or deleting a wider range does not.
        isDelimiterRemoved = isRemovingDelimiter(s, start, count, after)
        // Kept so the month can still be split off after the slash is gone, since indexOf then
        // returns -1.
        delimiterPreviousPosition = if (isDelimiterRemoved) start else -1
    }

    private fun isRemovingDelimiter(s: CharSequence?, start: Int, count: Int, after: Int) =
        count == 1 && after == 0 && s?.subSequence(start, start + count)?.toString() == DELIMITER

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Replacing the text below fires this watcher again; the flag makes that nested call do
        // nothing.
        if (isFormatting.compareAndSet(false, true)) {
            var cursorPosition = Selection.getSelectionEnd(editable)
            val (month, year) = splitInMonthAndYear(editable)
            val (previousMonth, _) = splitInMonthAndYear(previousS)
            val correctMonth = when {
                // Deleting the slash also drops the last month digit, so backspace on "12/" gives
                // "1" rather than leaving "12".
                isDelimiterRemoved -> removeLastDigit(month)
                isSingleDigitMoreThan1(month) -> addLeadingZero(month)
                // An out-of-range month rolls back to the month typed before this edit, so "13"
                // returns to "1".
                isInvalidMonth(month) -> previousMonth
                else -> month
            }
            val formattedMonthAndYear =
                if (correctMonth.isEmpty() && year.isEmpty()) "" else correctMonth + DELIMITER + year
            if (formattedMonthAndYear != editable?.toString() && editable != null) {
                editable.replace(0, editable.length, formattedMonthAndYear)
            }
            // Only a cursor inside the month is moved; a cursor in the year keeps its position.
            val cursorPositionIsAtBeginningOfMonth = cursorPosition <= 2
            val monthHasReachedMaxLength = correctMonth.length == 2
            if (cursorPositionIsAtBeginningOfMonth) {
                // A full month puts the cursor after the slash, so "2" becomes "02/" with the
                // cursor at 3.
                cursorPosition = if (monthHasReachedMaxLength)correctMonth.length + 1 else min(
                    cursorPosition,
                    correctMonth.length
                )
            }
            Selection.setSelection(editable as Spannable?, min(cursorPosition, editable?.length ?: 0))
            isFormatting.set(false)
        }
    }

    /**
     * Returns a [Pair] that splits the [CharSequence] expirationDate in Month and Year.
     * @param expirationDate
     * @return [Pair] of month and year
     */
    private fun splitInMonthAndYear(expirationDate: CharSequence?): Pair<String, String> =
        if (expirationDate == null) {
            "" to ""
        } else {
            // Falls back to the old slash position, then to the whole text, so "1225" with no
            // slash reads as month "1225".
            val trimIndex = orIfNegative(
                orIfNegative(
                    expirationDate.indexOf(DELIMITER), delimiterPreviousPosition
                ), expirationDate.length
            )
            // With the slash removed the year starts right at the split, since there is no slash
            // to skip.
            val startOfYearIndex = if (isDelimiterRemoved) min(
                trimIndex, expirationDate.length
            ) else min(
                trimIndex + 1, expirationDate.length
            )
            expirationDate.subSequence(0, trimIndex)
                .toString() to expirationDate.subSequence(startOfYearIndex, expirationDate.length)
                .toString()
        }
}
