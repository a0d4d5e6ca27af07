@file:JvmName("CreditCardExpirationDateFormatterKt")

package com.peltatia.android.screen

/**
 * Used both to split and to build the text, so month and year are always joined by one slash.
 */
internal const val DELIMITER = "/"

/**
 * Adds 0 in front of the [value]
 *
 * @param value the `String` to be formatted using `MM`
 */
internal fun addLeadingZero(value: String) = "0$value"

/**
 * Removes the last digit of the [value]
 *
 * @param value the `String` from where the last digit should be removed
 */
internal fun removeLastDigit(value: String): String = if (value.isNotEmpty()) {
    // Drops the last character whatever it is; an empty value comes back unchanged.
    value.substring(0, value.length - 1)
} else value

/**
 * Use this method if a nullable method returns NOT_FOUND (-1) when a character is searched for but not found
 *
 * @param value the `Integer` to proof for a null or negative value
 * @return [alwaysPositive] if [value] is <code>null</code> or a negative value otherwise [value]
 */
internal fun orIfNegative(value: Int?, alwaysPositive: Int) =
    if (value == null || value < 0) alwaysPositive else value

/**
 * Proofs if [value] is an invalid month, consider the following cases:
 * <ul>
 *    <li>If [value] is empty, then it is not considered invalid</li>
 *    <li>If [value] is longer than 2, bigger than 12 or equal to `00`, then it is considered invalid</li>
 *  </ul>
 *
 *  @param value the `String` representing the month
 */
internal fun isInvalidMonth(value: String) =
    value.isNotEmpty() && (value.length > 2 || value.toInt() > 12 || value == "00")

/**
 * Proofs if user entered a value bigger than 1 for the month.
 * Example `2|/` ( will turn out into `02/|`)
 *
 * @param value the `String` representing the month
 *
 * @return <code>true</code> if [value] has one digit and that digit is bigger than 1
 */
internal fun isSingleDigitMoreThan1(value: String) = value.length == 1 && value.substring(0, 1).toInt() > 1
