/*
 * Background and text style for a custom view, with a deep copy used by clone.
 */
package com.daldario.cloud.ui.structure.configuration

import android.graphics.drawable.Drawable

import com.daldario.cloud.ui.views.adapters.BasicUIAdapter

open class CustomViewConfig() : BasicUIAdapter, Cloneable {

    override var uiBackground: Drawable? = null

    var styleConfig: StyleConfig? = null

    constructor(customViewConfig: CustomViewConfig) : this() {
        val background = customViewConfig.uiBackground
        // A new drawable from the constant state keeps the copy from sharing the original's
        // instance. If there is no background or constant state, the copy gets null.
        background?.constantState?.newDrawable()?.apply {
            colorFilter = customViewConfig.uiBackground?.colorFilter
        }
            .let {
                uiBackground = it
            }
        styleConfig = customViewConfig.styleConfig?.let {
            // A new StyleConfig, so later edits to one config do not touch the other.
            StyleConfig(it.size, it.color, it.font)
        }
    }

    public override fun clone(): Any {
        // Copies through the copy constructor, not Object.clone.
        return CustomViewConfig(this)
    }

}
