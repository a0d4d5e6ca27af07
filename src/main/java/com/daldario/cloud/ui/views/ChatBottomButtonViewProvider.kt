/*
 * Chat component for bottom-button data that also exposes a settable click callback and a custom
 * view configuration.
 */
package com.daldario.cloud.ui.views

import com.daldario.cloud.ui.components.ChatComponent
import com.daldario.cloud.ui.structure.configuration.CustomViewConfig

interface ChatBottomButtonViewProvider : ChatComponent<ChatBottomButtonViewData> {

    var onButtonClicked: () -> Unit

    var uiConfig: CustomViewConfig

}
