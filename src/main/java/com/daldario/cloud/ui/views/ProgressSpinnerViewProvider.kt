/*
 * Declares a chat component with no data whose spinner is styled through a mutable configuration.
 */
package com.daldario.cloud.ui.views

import com.daldario.cloud.ui.components.ChatComponent
import com.daldario.cloud.ui.structure.configuration.ProgressSpinnerConfig

interface ProgressSpinnerViewProvider : ChatComponent<Unit> {
    var uiConfig: ProgressSpinnerConfig?
}
