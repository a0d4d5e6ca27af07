/*
 * Channel variant whose type is always Chat, whatever its parsed channel field.
 */
package com.daldario.cloud.integration.bot.models

internal class ChatChannel : NRChannel() {
    override val channelTypeName: String
        get() = "Chat"
    override val channelType: Int
        get() = Channels.Chat
}
