/*
 * Chat bar flags, where null means unset so callers use their default.
 */
package com.daldario.cloud.ui.structure.configuration

import com.daldario.cloud.integration.core.configuration.Enableable

class ChatbarCmpConfig(
    override var enabled: Boolean? = null
) : Enableable {

    var endLiveChatSupport: Boolean? = null
}
