/*
 * Supplies the default look for readmore content: the init block installs a baseConfig lambda that
 * sets a light sans-serif style of size 16, start alignment, margins and a background color on the
 * object it receives, then returns that same object.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.structure.elements.IncomingElementModel
import com.daldario.cloud.ui.views.adapters.ReadmoreAdapter

class ReadmoreUIProvider(context: Context) : UIProvider<Unit, ReadmoreAdapter, IncomingElementModel>() {

    val readmoreConfig: ReadmoreConfig = ReadmoreConfig()

    override var overrideFactory: Unit = Unit

    init {
        // The lambda captures the constructor context, so the colors are looked up each time
        // baseConfig runs rather than once at construction.
        baseConfig = {
            it.setReadmoreStyle(StyleConfig(16, ContextCompat.getColor(context, R.color.colorTextDark),
                Typeface.create("sans-serif-light", Typeface.NORMAL)))
            it.alignReadmore(Gravity.START)
            it.setReadmoreMargin(10, 6, 0, 12)
            it.setReadmoreBackground(ColorDrawable(ContextCompat.getColor(context, R.color.incoming_back)))
            it
        }
    }
}
