/*
 * Base channel model filled from JSON, exposing a validated channel type, a display text and an
 * extra-data map rendered as a JSON-like string. Subclasses override channelType and
 * channelTypeName, and text and isEnabled follow from those overrides.
 */
package com.daldario.cloud.integration.bot.models

import android.text.TextUtils
import com.daldario.cloud.core.utils.getValueOrDefault

/**
 * This is the NRChannel class
 */
open class NRChannel : ChannelsBase() {
    var contactForms: String? = null
        private set
    var icon: String? = null
    var channel: String? = null
        private set
    var name: String? = null
        private set
    var description: String? = null
        private set
    val buttonText: String = ""
    private var extraData: Map<String, String>? = null
    @get:Channels.ChannelType
    open val channelType: Int
        get() = try {
            // The channel string is parsed as an integer, and only the four known non-None codes
            // pass through. A missing, unknown or non-numeric value yields None; for example, "2"
            // and "abc" both give 0.
            when (channel?.toInt() ?: Channels.None) {
                Channels.Ticket, Channels.Chat, Channels.URL, Channels.PhoneNumber ->
                    channel?.toInt() ?: Channels.None
                else -> Channels.None
            }
        } catch (ex: NumberFormatException) {
            Channels.None
        }
    open val channelTypeName: String
        get() = try {
            when (channelType) {
                Channels.Ticket -> "Ticket"
                else -> {
                    ""
                }
            }
        } catch (ex: NumberFormatException) {
            ""
        }

    /** @suppress */
    override fun isEnabled(channelRules: Map<Int, Boolean>): Boolean =
        channelRules.getValueOrDefault(channelType, true)

    /**
     * Builds {"key": "value", ...} from the map and removes the last comma; an empty map gives
     * "{}" and a null map an empty string.
     */
    fun getExtraData(): String {
        if (extraData == null) return ""
        return StringBuilder("{").run {
            extraData!!.entries.forEach {
                append(String.format("\"%s\": \"%s\",", it.key, it.value))
            }
            // drop the trailing comma
            if (extraData!!.isNotEmpty()) deleteCharAt(length - 1)
            append("}")
        }.toString()
    }

    /** @suppress */
    override val text: String
        get() {
            return if (TextUtils.isEmpty(buttonText)) channelTypeName else buttonText
        }
}
