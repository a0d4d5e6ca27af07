/*
 * Deserializes a JSON array of channels by passing each element through ChannelDeserializer, so
 * each entry gets the class chosen from its own "channel" code.
 */
package com.daldario.cloud.integration.bot.utils

import com.daldario.cloud.integration.bot.models.NRChannel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ChannelListDeserializer : JsonDeserializer<List<NRChannel>> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<NRChannel> {

        val deserializer = ChannelDeserializer()
        // A null json skips this block and yields an empty ArrayList, while map keeps the order of
        // the array.
        json?.asJsonArray?.let { jsonArray ->
            return jsonArray.map {
                deserializer.deserialize(it, NRChannel::class.java, context)
            }
        }
        return ArrayList()
    }
}
