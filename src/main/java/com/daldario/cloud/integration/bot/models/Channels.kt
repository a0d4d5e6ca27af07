/*
 * Defines the integer channel codes, a source-only annotation that limits parameters and
 * properties to those codes, and a mapping from a code to its concrete channel class. deserialize
 * parses JSON into the NRChannel hierarchy by registering ChannelDeserializer for NRChannel and
 * its subclasses.
 */
package com.daldario.cloud.integration.bot.models

import androidx.annotation.IntDef
import com.daldario.cloud.integration.bot.utils.ChannelDeserializer
import com.google.gson.GsonBuilder

internal object Channels {
    const val None = 0
    const val Ticket = 1
    const val Chat = 3
    const val URL = 4
    const val PhoneNumber = 5

    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER,
        AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER
    )
    @IntDef(None, Ticket, Chat, URL, PhoneNumber)
    annotation class ChannelType

    /**
     * Only Chat and PhoneNumber have their own subclasses; Ticket, URL, None and any other code
     * fall back to plain NRChannel.
     */
    fun getClassType(@ChannelType channelType: Int): Class<out NRChannel> {
        return when (channelType) {
            Chat -> ChatChannel::class.java
            PhoneNumber -> PhoneChannel::class.java
            else -> NRChannel::class.java
        }
    }

    @JvmStatic
    fun deserialize(json: String): NRChannel {
        return GsonBuilder()
            .registerTypeHierarchyAdapter(NRChannel::class.java, ChannelDeserializer())
            .create()
            .fromJson(json, NRChannel::class.java)
    }
}
