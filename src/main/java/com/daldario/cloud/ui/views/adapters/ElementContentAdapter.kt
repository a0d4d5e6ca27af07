/*
 * Extends the statusbar contract with the message text itself and its styling, spacing, background
 * and link handling. Implementers must supply text, adaptSelectableText, textBackground and the
 * inherited time, while the rest default to no-ops.
 */
package com.daldario.cloud.ui.views.adapters

import android.graphics.drawable.Drawable
import android.text.method.MovementMethod

import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle

internal interface ElementContentAdapter : StatusbarAdapter {

    var text: CharSequence?

    var adaptSelectableText: Boolean

    fun setTextAlignment(alignment: Int) {}

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {}

    /**
     * This four-value overload is told apart by arity from the two-value setMargins(start, end)
     * inherited from StatusbarAdapter.
     */
    fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {}

    fun setDefaultStyle(
        defaultTextStyle: StyleConfig = StyleConfig.empty(),
        defaultTimestampStyle: TimestampStyle = TimestampStyle.empty()
    ) {}

    fun setStyle(
        textStyle: StyleConfig = StyleConfig.empty(),
        timestampStyle: TimestampStyle = TimestampStyle.empty()
    ) {}

    var textBackground: Drawable?

    fun setMovementMethod(movement: MovementMethod?) {}

    fun setLinkTextColor(color: Int) {}
}
