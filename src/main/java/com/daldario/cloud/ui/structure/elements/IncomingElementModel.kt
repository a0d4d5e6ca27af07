package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.integration.bot.models.QuickOption

/**
 * Incoming Element Model holds only model properties
 *
 * @see ElementModel
 * */
interface IncomingElementModel : ElementModel {

    /**
     * Type 2 matches the default type of the IncomingChatElement constructors.
     */
    override val elemType: Int
        get() = 2


    /**
     * @see QuickOption
     */
    val elemPersistentOptions: List<QuickOption>?
        get() = null

    /**
     * Null unless overridden. OptionsChatElement returns an empty string instead.
     */
    val elemArticleId : String?
        get() = null
}
