/*
 * Contract for producing chat settings and a UI provider from the current ones within a
 * StatementScope, delivered through a callback instead of a return value.
 */
package com.daldario.cloud.ui.structure.configuration

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.integration.core.configuration.ChatSettings

interface ConfigurationsProvider {
    fun provide(
        settings: ChatSettings,
        uiConfiguration: ChatUIProvider,
        scope: StatementScope,
        callback: (ChatSettings, ChatUIProvider) -> Unit
    )
}
