/*
 * Exercises StatementTokenizer as a reversible mask. encode replaces runs of four or more digits
 * with numeric tokens, decode restores the original text, and a postback request passes through
 * encode unchanged.
 */
package com.daldario.cloud.integration.bot.utils

import com.daldario.cloud.integration.bot.models.PostbackRequest
import com.daldario.cloud.integration.bot.models.StatementRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatementTokenizerTest {

    private val tokenizer = StatementTokenizer()

    @Test
    fun statementMasksRunsOfFourOrMoreDigitsAndKeepsShorterOnes() {
        val text = StatementRequest("card 4111222233334444 pin 123 year 2024, again 4111222233334444")
            .encode(tokenizer).text

        assertFalse(text.contains("4111222233334444"))
        assertFalse(text.contains("2024"))
        assertTrue(text.contains("pin 123 "))
        // Every run of four or more digits left after encoding must be a token: the two card
        // numbers and the year give three.
        val tokens = Regex("[0-9]{4,}").findAll(text).map { it.value }.toList()
        assertEquals(3, tokens.size)
        // one number keeps one token; different numbers get different tokens
        assertEquals(tokens[0], tokens[2])
        assertNotEquals(tokens[0], tokens[1])
        assertEquals("card 4111222233334444 pin 123 year 2024, again 4111222233334444", tokenizer.decode(text))
    }

    @Test
    fun laterNumberFoundInAnEarlierTokenIsMaskedItself() {
        // Encoding 0000 uses up one token and reveals its value, so next is the token that the
        // following new number receives.
        val next = tokenizer.encode("0000").toInt() + 1
        // The second number is the first four digits of the token that 5555 receives, so after the
        // first replacement it appears inside the output. It must still be masked as its own
        // value, next + 1, and decode must give the statement back.
        val statement = "code 5555 then ${next.toString().take(4)}"
        val encoded = tokenizer.encode(statement)
        assertEquals("code $next then ${next + 1}", encoded)
        assertEquals(statement, tokenizer.decode(encoded))
    }

    @Test
    fun postbackIsSentAsItIs() {
        // The six-digit run survives encode here, unlike the same kind of run in statement text.
        val postback = PostbackRequest().postback("article 123456")
        postback.encode(tokenizer)
        assertEquals("article 123456", postback.postback)
    }
}
