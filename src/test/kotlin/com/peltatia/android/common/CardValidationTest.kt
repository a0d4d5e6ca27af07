/*
 * Checks the string extensions that validate card numbers, CVVs and expiry dates, each with inputs
 * that pass and inputs that fail.
 */
package com.peltatia.android.common

import java.time.YearMonth
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CardValidationTest {

    @Test
    fun cardNumberMustPassTheLuhnCheck() {
        // Under the Luhn check, 4111 1111 1111 1111 sums to 30 (the doubled leading 4 gives 8,
        // seven doubled ones give 14, eight plain ones give 8), a multiple of ten; ending it in 2
        // gives 31, so it fails.
        assertTrue("4111 1111 1111 1111".isValidCreditCardNumber())
        assertTrue("5500005555555559".isValidCreditCardNumber())
        assertFalse("4111 1111 1111 1112".isValidCreditCardNumber())
        assertFalse("4111 1111 111".isValidCreditCardNumber())
        assertFalse("4111 1111 1111 111a".isValidCreditCardNumber())
    }

    @Test
    fun cvvIsThreeOrFourDigits() {
        assertTrue("123".isValidCVV())
        assertTrue("1234".isValidCVV())
        assertFalse("12".isValidCVV())
        assertFalse("12a".isValidCVV())
    }

    @Test
    fun expiryMustNotBeInThePast() {
        val format = DateTimeFormatter.ofPattern("MM/yy")
        assertTrue(YearMonth.now().format(format).isValidExpirationDate())
        assertFalse(YearMonth.now().minusMonths(1).format(format).isValidExpirationDate())
        assertFalse("13/30".isValidExpirationDate())
    }
}
