package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.integration.bot.models.QuickOption

/**
 * Options Element Model holds only model properties
 *
 * @see ElementModel
 * */
interface OptionsElementModel : ElementModel {

    /**
     * Null by default. QuickOptionsElement returns its own list, which may also be null.
     */
    fun getElemOptions(): List<QuickOption>? {
        return null
    }


}
