package com.daldario.cloud.ui.viewholder.controllers

import com.daldario.cloud.core.utils.EventListener
import com.daldario.cloud.ui.structure.configuration.ChatElementsUIProvider
import com.daldario.cloud.ui.structure.configuration.DatestampFormatFactory
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle

/**
 * What the view holders of one scope's chat elements read from the chat: its features, UI providers, texts and
 * styles; the events of the elements go back through [handleEvent].
 */
interface UIElementController : EventListener {

    /**
     * defaultValue is the answer the caller wants when the chat does not set the feature.
     */
    fun isEnabled(feature: String, defaultValue: Boolean): Boolean

    val elementUIProvider: ChatElementsUIProvider

    fun provide(input: String): String

    /**
     * default is the caller's fallback text for id.
     */
    fun provide(id: String, default: String?): String

    fun getDatestampFormatFactory(): DatestampFormatFactory

    fun getTextStyleConfig(): StyleConfig

    fun getTimestampStyle(): TimestampStyle

    /**
     * The length the text of an element is cut at before its "read more", 0 for the whole text.
     */
    fun getReadmoreThreshold(sourceLength: Int): Int
}
