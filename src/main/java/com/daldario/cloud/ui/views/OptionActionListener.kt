package com.daldario.cloud.ui.views

import com.daldario.cloud.integration.bot.models.QuickOption

/**
 * Permits processing selection of an option in the [OptionsAdapter]
 */
fun interface OptionActionListener {
    /**
     * Called when a [QuickOption] has been selected.
     * @param option Selected option.
     * @param position Position in the list.
     */
    fun onSelected(option: QuickOption, position: Int)
}
