/*
 * Defines a handler that turns chat statements into chat elements and lets implementers veto or
 * react to them. Statement-based calls convert through toElement and delegate to the element-based
 * methods, where intercept decides whether an element is dropped; store and update methods do
 * nothing unless overridden.
 */
package com.daldario.cloud.ui.structure.handlers

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.integration.core.OutgoingStatement
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.ChatElement.Companion.toElement
import com.daldario.cloud.ui.structure.elements.ContentChatElement

/**
 * Handler class for each type of ChatStatement.
 */
interface ChatElementHandler  {

    fun injectElement(statement: ChatStatement, preInject: (() -> Unit)? = null): ChatElement? {
        return injectElement(statement.toElement(), preInject)
    }

    fun storeElement(element: ChatElement) { }

    fun updateWithStatement(id: String, chatStatement: ChatStatement) {}

    fun updateElement(id: String, chatElement: ChatElement? = null) {}

    fun updateStatus(chatElement: ContentChatElement, status: Int) {}

    /**
     * Updates the status only for outgoing statements.
     */
    fun updateStatus(statement: ChatStatement?, status: Int) {
        (statement as? OutgoingStatement)?.toElement()?.also {
            updateStatus(it, status)
        }
    }

    /**
     * Returns null when intercept claims the element, so preInject runs only for elements that
     * pass, and before they are handed back.
     */
    fun injectElement(element: ChatElement, preInject: (() -> Unit)? = null): ChatElement? {
        val interceptElement = if (intercept(element)) null else element
        interceptElement?.also {
            preInject?.invoke()
        }
        return interceptElement
    }

    /**
     * Optional method to intercept injected ChatElement.
     */
    fun intercept(element: ChatElement): Boolean = false
}
