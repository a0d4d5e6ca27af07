package com.daldario.cloud.ui.views

import android.graphics.drawable.Drawable

/**
 * A drawable to show beside a component's text, with its padding and its side (0..3: left, top, right, bottom).
 */
class DrawableConfig(var drawable: Drawable? = null) {
    /**
     * null leaves the view's padding as it is, as ChatbarViewImp shows.
     */
    var compoundDrawablesPadding: Int? = null
    /**
     * null counts as 0 (left) where ChatbarViewImp places the drawable.
     */
    var drawableLocation: Int? = null
}
