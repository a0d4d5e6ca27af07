package com.daldario.cloud.ui.views

import android.graphics.drawable.Drawable
import com.daldario.cloud.ui.structure.configuration.StyleConfig

/**
 * The typing indicator of the other side of the chat; every member has a no-op default.
 */
interface TypingUIAdapter : PortableCmpAdapter<Unit> {

    /**
     * A drawable with its gap to the text; the default ignores both.
     */
    fun setDrawable(drawable: Drawable, compoundDrawablePadding: Int) {}

    fun setDrawable(drawableConfig: DrawableConfig) {}

    fun setTextStyle(styleConfig: StyleConfig) {}
}
