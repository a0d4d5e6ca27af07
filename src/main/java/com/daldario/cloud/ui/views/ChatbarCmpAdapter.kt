package com.daldario.cloud.ui.views

import android.graphics.drawable.Drawable
import com.daldario.cloud.ui.components.ChatbarData
import com.daldario.cloud.ui.components.ChatbarUnitConfig

/**
 * This interface adapter defines an extension point to add new behaviors to the chatbar component.
 *
 */
interface ChatbarCmpAdapter : PortableCmpAdapter<ChatbarData> {

    /**
     * Defaults to null and ignores assignment, so an adapter that does not override it reports no
     * elevation and keeps nothing set.
     */
    var cmpElevation: Float?
        get() = null
        set(value) {}

    /**
     * User message bubble image
     */
    var userTranscriptImage: Drawable?
        get() = null
        set(value) {}

    /**
     * Called to update the configuration for the end session button
     */
    fun configEndCmp(config: ChatbarUnitConfig) {}

    /**
     * Configure the agent image component
     */
    fun configAgentCmp(config: ChatbarUnitConfig) {}

    /**
     * Inherits every default, so it ignores all configuration and reports null for both
     * properties.
     */
    class Defaults : ChatbarCmpAdapter
}
