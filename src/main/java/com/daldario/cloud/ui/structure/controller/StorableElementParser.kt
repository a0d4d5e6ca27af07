/*
 * Turns a list of stored elements into any result type; Default returns the list unchanged.
 */
package com.daldario.cloud.ui.structure.controller

import com.daldario.cloud.ui.structure.elements.StorableChatElement

fun interface StorableElementParser<TYPE> {

    fun parse(elements: List<StorableChatElement>): TYPE

    class Default : StorableElementParser<List<StorableChatElement>> {
        override fun parse(elements: List<StorableChatElement>): List<StorableChatElement> {
            return elements
        }

    }
}
