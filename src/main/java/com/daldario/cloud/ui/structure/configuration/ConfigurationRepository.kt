/*
 * Answers enablement queries through the UI provider first and falls back to the chat settings
 * only when it has no answer.
 */
package com.daldario.cloud.ui.structure.configuration

import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.integration.core.configuration.EnalabilityValidator

open class ConfigurationRepository<T : ChatSettings>(
    chatSettings: T = ChatSettings() as T,
    uiConfiguration: ChatUIProvider? = null,
) : EnalabilityValidator {

    var chatSettings: T = chatSettings
    lateinit var uiConfiguration: ChatUIProvider

    /**
     * Reads null until a provider is set, and the setter ignores null, so a provider once set
     * cannot be cleared.
     */
    var safeUiConfiguration
        get() = if (::uiConfiguration.isInitialized) uiConfiguration else null
        set(value) {
            if (value != null) {
                uiConfiguration = value
            }
        }

    init {
        safeUiConfiguration = uiConfiguration
    }

    override fun isEnabled(name: String, b: Boolean?, data: Any?): Boolean? {
        // A null result means there is no UI provider or the name is unknown to it.
        return safeUiConfiguration?.isEnabled(name, b, data) ?: chatSettings.isEnabled(name, b, data)
    }

}
