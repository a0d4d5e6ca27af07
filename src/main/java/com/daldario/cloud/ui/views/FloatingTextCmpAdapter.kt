package com.daldario.cloud.ui.views

import com.daldario.cloud.ui.structure.configuration.StyleConfig

/**
 * A component showing a line of text over or beside the chat (queue position, uploads); every member has a no-op
 * default.
 */
interface FloatingTextCmpAdapter<T> : PortableCmpAdapter<T> {

    /**
     * Style of the shown text; the default ignores it, so a component that shows text must
     * override it.
     */
    fun setTextStyle(styleConfig: StyleConfig) {}

    fun setDrawable(drawableConfig: DrawableConfig) {}

    /**
     * Places the component at the top of the chat.
     */
    fun locateOnTop() {}

}
