/*
 * Converts between QuickReplyOption and QuickOption. Text, payload and type carry across in both
 * directions, and the result keeps the input's order.
 */
@file:JvmName("QuickReplyViewHolderKt")

package com.daldario.cloud.ui.viewholder

import com.daldario.cloud.core.model.QuickReplyOption
import com.daldario.cloud.integration.bot.models.QuickOption

internal fun List<QuickReplyOption>.toQuickOptions(): List<QuickOption> = ArrayList<QuickOption>().apply {
    this@toQuickOptions.forEach {
        // Every option gets the same fixed second argument and a null third. Type and payload are
        // assigned after construction.
        add(QuickOption(it.text, "13", null).apply {
            quickReplyType = it.type
            payload = it.payload
        })
    }
}

internal fun QuickOption.toQuickReplyOption(): QuickReplyOption {
    return QuickReplyOption(text, payload, quickReplyType)
}
