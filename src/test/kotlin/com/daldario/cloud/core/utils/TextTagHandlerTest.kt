/*
 * Checks how TextTagHandler.getSpannedHtml turns HTML into styled text: links, inline colours and
 * sizes, lists, paragraphs and escaped tags. Each case is checked through the text it yields and
 * the spans over that text.
 */
package com.daldario.cloud.core.utils

import android.graphics.Color
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextTagHandlerTest {

    private fun html(text: String): Spanned = TextTagHandler.getSpannedHtml(text)!!

    /**
     * Finds the one span of the given type that starts and ends exactly at the first occurrence of
     * part. single fails when there is none or more than one, so this also asserts there is
     * exactly one such span.
     */
    private fun <T> Spanned.spanOver(part: String, type: Class<T>): T {
        val start = toString().indexOf(part)
        return getSpans(0, length, type).single { getSpanStart(it) == start && getSpanEnd(it) == start + part.length }
    }

    @Test
    fun linkBecomesUrlActionSpanOverItsText() {
        val spanned = html("see <a href=\"https://video.example/embed/abc 1\">the clip</a> here")

        assertEquals("see the clip here", spanned.toString())
        // In the expected URL the embed path has become a watch query and the space is gone:
        // embed/abc 1 becomes watch?v=abc1.
        assertEquals("https://video.example/watch?v=abc1", spanned.spanOver("the clip", UrlActionSpan::class.java).url)
    }

    @Test
    fun spanStyleGivesColorsAndPixelSize() {
        val spanned = html("a <span style=\"color: #ff0000; background-color: rgb(0, 0, 255); font-size: 20px\">b</span> c")

        assertEquals(Color.RED, spanned.spanOver("b", ForegroundColorSpan::class.java).foregroundColor)
        assertEquals(Color.BLUE, spanned.spanOver("b", BackgroundColorSpan::class.java).backgroundColor)
        val size = spanned.spanOver("b", AbsoluteSizeSpan::class.java)
        assertEquals(20, size.size)
        // dip true means the 20 counts as density-independent pixels rather than raw pixels.
        assertTrue(size.dip)
    }

    @Test
    fun outerStyleCoversANestedLinkAndRgbaTakesAFractionalAlpha() {
        val spanned = html("<span style=\"color: rgba(255, 0, 0, 0.5)\">a <a href=\"https://x.example\">b</a> c</span>")

        // Alpha 0.5 becomes 127, since 0.5 × 255 = 127.5 is truncated, and one colour span covers
        // all of "a b c" despite the link inside it.
        assertEquals(Color.argb(127, 255, 0, 0), spanned.spanOver("a b c", ForegroundColorSpan::class.java).foregroundColor)
    }

    @Test
    fun listsParagraphsAndEscapedMarkup() {
        assertEquals(
            "\t\t1. one\n\t\t2. two",
            html("<ol><li>one</li><li>two</li></ol>").toString().trimEnd()
        )
        assertEquals("\t\t\u2022 a\n\t\t\u2022 b", html("<ul><li>a</li><li>b</li></ul>").toString().trimEnd())
        assertEquals("first\nsecond", html("<p>first</p><p>second</p>").toString().trimEnd())
        // escaped markup is parsed as markup
        val escaped = html("&lt;span style=\"color:#00ff00\"&gt;bold&lt;/span&gt;")
        assertEquals("bold", escaped.toString())
        assertEquals(Color.GREEN, escaped.spanOver("bold", ForegroundColorSpan::class.java).foregroundColor)
    }
}
