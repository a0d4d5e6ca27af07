package com.daldario.cloud.integration.bot.models

import com.daldario.cloud.core.model.ChatStatement

/**
 * A quick option that also carries the statement and an arbitrary value it stands for.
 */
internal class StatementOption @JvmOverloads constructor(
    text: String,
    type: String,
    kind: String,
    var statement: ChatStatement? = null,
    var value: Any? = null
) :
    QuickOption(text, type, kind)
