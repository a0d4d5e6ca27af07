/*
 * Holds the channels read from the JSON key "rechanneling", parsed through
 * ChannelListDeserializer; the list is empty until populated.
 */
package com.daldario.cloud.integration.bot.models

import com.daldario.cloud.integration.bot.utils.ChannelListDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

open class ChannelsList {
    @SerializedName("rechanneling")
    @JsonAdapter(ChannelListDeserializer::class)
    var channels: List<NRChannel> = emptyList()
}
