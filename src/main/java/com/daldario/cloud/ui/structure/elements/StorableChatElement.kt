package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.StatementScope

/**
 * Chat element that can be stored.
 *
 * */
interface StorableChatElement {
    /**
     * Gets the elements id.
     */
    val id: String
    /**
     * Gets the statement's timestamp.
     */
    val timestamp: Long


    /**
     * Gets the element scope (how the message was delivered).
     */
    val scope: StatementScope


    /**
     * Gets the element type (how the message appears on UI)
     */
    val type: Int

    val text: String
        get() = ""

    /**
     * -1 matches the default status used by LocalChatElement.
     */
    val status: Int
        get() = -1

    /**
     * RemovableSystemElement overrides this to false.
     */
    val isStorageReady: Boolean
        get() = true
}
