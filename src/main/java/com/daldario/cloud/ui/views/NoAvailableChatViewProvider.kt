/*
 * Declares a chat component that takes a label and button from NoAvailableChatViewData and exposes
 * a mutable configuration.
 */
package com.daldario.cloud.ui.views

import com.daldario.cloud.ui.components.ChatComponent
import com.daldario.cloud.ui.structure.configuration.NoAvailableChatConfig

interface NoAvailableChatViewProvider : ChatComponent<NoAvailableChatViewData> {
    var uiConfig: NoAvailableChatConfig?
}
