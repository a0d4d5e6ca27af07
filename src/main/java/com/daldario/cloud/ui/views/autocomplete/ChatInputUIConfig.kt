/*
 * Adds a send-component config to the autocomplete UI config, either built from a Context or
 * joined from an existing autocomplete config and a given SendUIConfig.
 */
package com.daldario.cloud.ui.views.autocomplete

import android.content.Context
import com.daldario.cloud.ui.components.SendUIConfig

class ChatInputUIConfig : ChatAutocompleteUIConfig {
    var sendCmpUIConfig: SendUIConfig

    constructor(context: Context) : super(context) {
        sendCmpUIConfig = SendUIConfig(context)
    }

    constructor(uiConfig: ChatAutocompleteUIConfig, sendUIConfig: SendUIConfig) : super(uiConfig) {
        sendCmpUIConfig = sendUIConfig
    }
}
