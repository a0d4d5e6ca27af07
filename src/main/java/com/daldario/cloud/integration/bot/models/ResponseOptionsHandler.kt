/*
 * Holds the quick and persistent options of a bot response, deserialized by Gson, and derives a
 * single options kind from them. Inline and channel detection look only at the first quick option.
 * persistInlineOptions moves inline choices out of the quick list into the persistent list.
 */
package com.daldario.cloud.integration.bot.models

import com.google.gson.annotations.SerializedName

open class ResponseOptionsHandler {

    /**
     * Gson also fills this from a JSON field named "options".
     */
    @SerializedName(value = "persistentOptions", alternate = ["options"])
    var persistentOptions: List<QuickOption>? = null

    @SerializedName(value = "quickOptions")
    var quickOptions: List<QuickOption>? = null
        private set

    fun withQuickOptions(quickOpts: List<QuickOption>?) = apply {
        quickOptions = quickOpts
    }

    fun withPersistentOptions(persistentOpts: List<QuickOption>?) = apply {
        persistentOptions = persistentOpts
    }

    fun hasQuickOptions() = quickOptions?.isNotEmpty() ?: false

    fun hasPersistentOptions() =
        persistentOptions?.isNotEmpty() ?: false

    fun hasInlineOptions() =
        if (hasQuickOptions()) quickOptions?.get(0)?.kind.equals("inlineChoice")
        else false

    fun hasChannelOptions() =
        if (hasQuickOptions()) quickOptions?.get(0)?.kind.equals("channel")
        else false

    fun persistInlineOptions() {
        // Options that are already persistent are left untouched, and the lists are not re-split.
        if (persistentOptions != null && persistentOptions!!.isNotEmpty()) return

        val regularOptions = mutableListOf<QuickOption>()
        // With null quickOptions nothing changes; otherwise persistentOptions becomes the inline
        // subset, possibly empty, and quickOptions keeps the rest in order.
        quickOptions?.let {
            val inlineOpts = mutableListOf<QuickOption>()
            it.forEach { option ->
                val isInline = option.kind == "inlineChoice"
                if (!isInline) {
                    regularOptions.add(option)
                } else {
                    inlineOpts.add(option)
                }
            }
            persistentOptions = inlineOpts
            quickOptions = regularOptions
        }
    }

    fun hasOptions() = hasInlineOptions() || hasPersistentOptions() || hasQuickOptions()

    val optionsKind: String
        get() = when {
            hasPersistentOptions() -> "other"
            hasQuickOptions() -> when {
                hasInlineOptions() -> "inlineChoice"
                hasChannelOptions() -> "channel"
                else -> "other"
            }
            else -> "none"
        }

    fun findFirstChannel(channelType: Int) =
        quickOptions?.firstOrNull { it.nRchannel?.channelType == channelType }?.nRchannel

}

/**
 * Collects the non-null nRchannel of each option in list order into a new ChannelsList.
 */
fun List<QuickOption>.getChannels(): ChannelsList = ChannelsList().apply {
    channels = filter { it.nRchannel != null }.map { it.nRchannel!! }.toList()
}
