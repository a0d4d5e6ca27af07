package com.daldario.cloud.integration.bot.models

/**
 * This is the ChannelsBase abstract class
 */
abstract class ChannelsBase {
    /**
     * Returns whether this entry survives filtering under the given per-channel-type rules.
     */
    abstract fun isEnabled(channelRules: Map<Int, Boolean>): Boolean
    abstract val text: String
}
