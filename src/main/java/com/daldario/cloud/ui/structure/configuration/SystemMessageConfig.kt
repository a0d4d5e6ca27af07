/*
 * Holds the background, text style and alignment for a system message; clone builds a separate
 * copy through the copy constructor.
 */
package com.daldario.cloud.ui.structure.configuration

import android.graphics.drawable.Drawable
import com.daldario.cloud.ui.views.adapters.BasicUIAdapter

class SystemMessageConfig() : BasicUIAdapter, Cloneable  {

    override var uiBackground: Drawable? = null
    var adaptSelectableText: Boolean = true
    var styleConfig: StyleConfig? = null
    var alignment: Int? = null

    constructor(systemMessageConfig: SystemMessageConfig) : this() {
        with(systemMessageConfig) {
            // The drawable is rebuilt from its constant state with the source's color filter
            // reapplied, giving the copy a new Drawable instance. A source drawable without
            // constant state yields null.
            this@SystemMessageConfig.uiBackground = uiBackground?.constantState?.newDrawable()?.apply { colorFilter = uiBackground?.colorFilter }
            this@SystemMessageConfig.styleConfig = styleConfig?.let { StyleConfig(it.size, it.color, it.font) }
            this@SystemMessageConfig.alignment = alignment
        }
    }

    public override fun clone(): Any {
        return SystemMessageConfig(this)
    }
}
