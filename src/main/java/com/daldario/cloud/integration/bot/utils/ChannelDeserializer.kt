/*
 * Turns one JSON channel object into the class that Channels maps its integer "channel" code to,
 * and parses it with a fresh Gson.
 */
package com.daldario.cloud.integration.bot.utils

import com.daldario.cloud.integration.bot.models.Channels
import com.daldario.cloud.integration.bot.models.NRChannel
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ChannelDeserializer : JsonDeserializer<NRChannel> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NRChannel {

        // A missing "channel" field, or a null json, falls back to Channels.None.
        val channelCode = (json?.asJsonObject?.getAsJsonPrimitive("channel"))?.asInt ?: Channels.None
        val targetClass = Channels.getClassType(channelCode)
        // Gson returns null for a null or JSON-null input, and that case falls back to a plain
        // NRChannel.
        return Gson().fromJson(json, targetClass) ?: NRChannel()
    }
}
