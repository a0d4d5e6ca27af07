/*
 * Stores the container and the persistent flag, then passes the options to the inherited
 * five-argument setOptions to build them. A click first runs the inherited click handling; for
 * non-persistent options, clear then follows. Clearing also empties the container.
 */
package com.daldario.cloud.ui.views

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.daldario.cloud.integration.bot.models.QuickOption

/**
 * Shows the options of a bubble inside it; inline (not persistent) options are removed once one is selected.
 */
class InlineOptionsAdapter : OptionsAdapter() {

    /**
     * Kept so clear can remove the option views. Until setOptions is first called it is null, and
     * clear then runs only the inherited clearing.
     */
    private var layout: ViewGroup? = null
    private var isPersistentOptions = false

    fun setOptions(
        layout: ViewGroup,
        options: List<QuickOption>?,
        isPersistentOptions: Boolean,
        @LayoutRes layoutRes: Int,
        @IdRes activeViewId: Int,
        properties: OptionsProperties
    ) {
        this.layout = layout
        this.isPersistentOptions = isPersistentOptions
        setOptions(layout, options, layoutRes, activeViewId, properties)
    }

    override fun onOptionClicked(optionView: View, optionsProperties: OptionsProperties) {
        super.onOptionClicked(optionView, optionsProperties)
        // Runs after the inherited handling, so the click is processed before the option views are
        // removed.
        if (!isPersistentOptions) clear()
    }

    override fun clear() {
        super.clear()
        layout?.removeAllViews()
    }
}
