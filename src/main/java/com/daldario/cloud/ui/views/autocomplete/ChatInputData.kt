/*
 * Holds mutable settings for one chat input: an optional send callback and autocomplete provider,
 * feature switches that start off except input, and hints whose idle text starts null.
 */
package com.daldario.cloud.ui.views.autocomplete

import com.daldario.cloud.core.utils.stringFields
import com.daldario.cloud.ui.structure.providers.AutocompleteProvider

class ChatInputData {
    var onSend: ((input: CharSequence) -> Unit)? = null
    var autocompleteProvider: AutocompleteProvider? = null
    var autocompleteEnabled: Boolean = false
    var typingMonitoringEnabled: Boolean = false
    var uploadEnabled: Boolean = false
    var inputEnabled: Boolean = true
    var inputHints = ChatInputHints()

    override fun toString() = stringFields()

    class ChatInputHints {
        var idleHint: String? = null
    }
}
