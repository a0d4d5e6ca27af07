package com.daldario.cloud.integration.messenger

import com.daldario.cloud.integration.core.configuration.ChatSettings

/**
 * The settings of a messenger deployment; [uiSettings] holds its MessengerUIConfig.
 */
class MessengerSettings : ChatSettings() {
    /**
     * Starts as an empty MessengerUIConfig, so bubble looks are null until the deployment's styles
     * fill them in.
     */
    override var uiSettings: Any? = MessengerUIConfig()

    /**
     * Every feature below starts off, and stays off until the deployment's settings turn it on.
     */
    var agentTypingIndicatorEnabled: Boolean = false
    var userTypingIndicatorEnabled: Boolean = false
    var conversationAutoStartEnabled: Boolean = false
    var authenticationEnabled: Boolean = false
    var clearConversationEnabled: Boolean = false
    /**
     * null until the deployment names a default; languages is null, not empty, in the same case.
     */
    var defaultLanguage: String? = null
    var languages: List<String>? = null

    /** The language the texts in branding are in. */
    var activeLanguage: String? = null

    /**
     * The messenger's chat log may be fetched from its recording.
     */
    override fun isEnabled(name: String, defaultValue: Boolean?, data: Any?): Boolean? = when (name) {
        "FetchChatLogRequest" -> true
        else -> defaultValue
    }
}
