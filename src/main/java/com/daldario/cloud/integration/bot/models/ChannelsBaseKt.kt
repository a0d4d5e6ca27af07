/*
 * Returns a copy of the channel list without the entries whose isEnabled rejects the given rules;
 * with null rules the copy is returned unfiltered.
 */
@file:JvmName("ChannelsBaseKt")

package com.daldario.cloud.integration.bot.models

private fun <T : ChannelsBase> filterChannels(
    channels: List<T>,
    channelRules: Map<Int, Boolean>? = null,
): List<T> {
    val mutableList = channels.toMutableList()
    if (null != channelRules) {
        mutableList.listIterator().run {
            while (hasNext()) if (!next().isEnabled(channelRules)) remove()
        }
    }
    return mutableList
}
