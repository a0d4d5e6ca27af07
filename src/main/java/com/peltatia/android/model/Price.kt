package com.peltatia.android.model

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * An amount in a currency (ISO 4217 code); currency is null where the server gave none.
 */
data class Price(val amount: BigDecimal, val currency: String?)

/**
 * Formats with the device locale, e.g. "€12.50"; without a known currency, the plain amount with two
 * decimals and the code if any.
 */
fun Price.format(): String {
    /**
     * A blank code counts as none, so it is neither looked up nor appended.
     */
    val code = currency?.takeIf { it.isNotBlank() }
    /**
     * Currency.getInstance throws on a code it does not know; runCatching turns that into the
     * plain two-decimal amount with the code after it.
     */
    val currencyOf = code?.let { runCatching { Currency.getInstance(it) }.getOrNull() }
    return if (currencyOf != null) {
        NumberFormat.getCurrencyInstance(Locale.getDefault()).apply { currency = currencyOf }.format(amount)
    } else {
        val number = NumberFormat.getNumberInstance(Locale.getDefault()).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }.format(amount)
        if (code != null) "$number $code" else number
    }
}

/**
 * signum is used because BigDecimal equals would tell 0.00 from 0.
 */
fun Price.isZero(): Boolean = amount.signum() == 0

fun Price.isNegative(): Boolean = amount.signum() < 0

val Price.hasCurrency: Boolean
    get() = !currency.isNullOrBlank()

/**
 * Amounts are subtracted as they are, e.g. 12.50 - 2.50 = 10.00; the result keeps this price's
 * currency, else the other's.
 */
operator fun Price.minus(other: Price): Price = Price(amount - other.amount, currency ?: other.currency)
