/*
 * Turns a deployment configuration into Messenger settings, using default settings for any other
 * input.
 */
package com.daldario.cloud.integration.messenger

import com.daldario.cloud.core.model.Parser
import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.messenger.transport.shyrka.receive.DeploymentConfig

class DeploymentConfigParser : Parser<Any, ChatSettings> {
    override fun parse(data: Any): MessengerSettings {
        // The safe cast turns any non-DeploymentConfig input into null, which takes the default
        // path instead of throwing.
        with(data as? DeploymentConfig) {
            if (this != null) {
                // Conversion runs with DefaultMessengerLoadStrategy in scope; a null result also
                // falls back to defaults.
                return with(DefaultMessengerLoadStrategy) { toMessengerConfig() } ?: MessengerSettings()
            }
            return MessengerSettings()
        }
    }
}
