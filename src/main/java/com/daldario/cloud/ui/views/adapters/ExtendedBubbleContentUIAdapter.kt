/*
 * Adds a text background setter to BubbleContentUIAdapter, which is ignored unless overridden.
 */
package com.daldario.cloud.ui.views.adapters

import android.graphics.drawable.Drawable

interface ExtendedBubbleContentUIAdapter : BubbleContentUIAdapter {
    fun setTextBackground(background: Drawable?) {}
}
