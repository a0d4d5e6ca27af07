/*
 * Builds a ChatTextView from an attribute set holding only android:textColor and checks that its
 * inner TextView takes that color while keeping the default size.
 */
package com.daldario.cloud.ui.views

import android.graphics.Color
import android.widget.TextView
import com.daldario.cloud.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class ChatTextViewTest {

    @Test
    fun aTextColorAttributeAloneKeepsTheTextSize() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textColor, "#ff0000").build()
        // findViewById is called on the ChatTextView, so the checks apply to the inner chat_text
        // view it holds, not to the outer view.
        val text = ChatTextView(RuntimeEnvironment.getApplication(), attrs).findViewById<TextView>(R.id.chat_text)

        assertEquals(Color.RED, text.currentTextColor)
        // 16sp at density 2
        assertEquals(32f, text.textSize)
    }
}
