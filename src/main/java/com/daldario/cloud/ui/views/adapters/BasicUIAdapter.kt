/*
 * Exposes one read-write, nullable background drawable that the bubble UI adapters inherit.
 */
package com.daldario.cloud.ui.views.adapters

import android.graphics.drawable.Drawable

interface BasicUIAdapter {
    var uiBackground: Drawable?
}
