package com.peltatia.android.accessibility.component

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import com.peltatia.android.databinding.AirportSelectionScreenBinding

typealias AirportSelectionScreenBindingObject = AirportSelectionScreenBinding

/**
 * The airport selection sheet for the user's font scale: past [MAX_FONT_SCALE] its texts grow no
 * further, so the two fields and the lists still fit.
 */
class AccessibleAirportSelection(private val fontScale: Float) {

    fun bind(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): AirportSelectionScreenBindingObject {
        if (fontScale <= MAX_FONT_SCALE) return AirportSelectionScreenBinding.inflate(inflater, container, attachToParent)
        // Above the cap, inflation goes through a copy of the configuration with the font scale
        // clamped, so 1.5 becomes 1.3. The caller's theme is copied over so styles resolve as
        // before.
        val context = ContextThemeWrapper(inflater.context, 0).apply {
            applyOverrideConfiguration(inflater.context.resources.configuration.let { android.content.res.Configuration(it) }.apply { fontScale = MAX_FONT_SCALE })
            theme.setTo(inflater.context.theme)
        }
        return AirportSelectionScreenBinding.inflate(inflater.cloneInContext(context), container, attachToParent)
    }

    private companion object {
        const val MAX_FONT_SCALE = 1.3f
    }
}
