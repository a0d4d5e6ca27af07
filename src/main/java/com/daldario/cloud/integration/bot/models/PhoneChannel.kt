/*
 * Channel variant whose type is always PhoneNumber, whatever its parsed channel field.
 */
package com.daldario.cloud.integration.bot.models

internal class PhoneChannel : NRChannel() {
    override val channelTypeName: String
        get() = "PhoneNumber"
    override val channelType: Int
        get() = Channels.PhoneNumber
}
