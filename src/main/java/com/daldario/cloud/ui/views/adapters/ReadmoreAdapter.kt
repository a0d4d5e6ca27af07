/*
 * Styling hooks for the readmore element, each a no-op by default so that implementers override
 * only what they support. setReadmoreDrawable takes one nullable drawable per side, in left, top,
 * right, bottom order.
 */
package com.daldario.cloud.ui.views.adapters

import android.graphics.drawable.Drawable

import com.daldario.cloud.ui.structure.configuration.StyleConfig

interface ReadmoreAdapter {

    fun setReadmoreDrawable(
        leftDrawable: Drawable?,
        topDrawable: Drawable?,
        rightDrawable: Drawable?,
        bottomDrawable: Drawable?
    ) {}

    fun setReadmoreDrawablePadding(padding: Int) {}

    fun setReadmoreMargin(left: Int, top: Int, right: Int, bottom: Int) {}

    fun setReadmoreStyle(styleConfig: StyleConfig) {}

    fun setReadmoreBackground(background: Drawable?) {}

    fun setReadmoreImageOnly() {}

    fun alignReadmore(alignment: Int) {}
}
