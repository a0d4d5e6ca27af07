/*
 * Gives timestamps a default config: enabled, pattern "hh:mm aa", size 10 and a gray accent color
 * from resources. It has no factory, adapter or element type to supply.
 */
package com.daldario.cloud.ui.structure.configuration

import android.content.Context
import androidx.core.content.ContextCompat
import com.daldario.cloud.ui.R

class TimestampUIProvider(context: Context) : UIProvider<Unit, Unit, Unit>() {

    var uiConfig: TimestampConfig = TimestampConfig(
        enabled = true,
        style = TimestampStyle("hh:mm aa", 10, ContextCompat.getColor(context, R.color.colorAccentGray))
    )

    override var overrideFactory: Unit = Unit
}
