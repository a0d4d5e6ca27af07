package com.daldario.cloud.core.model

import com.daldario.cloud.core.utils.SystemUtil

/**
 * System statement that is removed from the chat once one of its [notifications] arrives.
 */
class RemovableSystemStatement @JvmOverloads constructor(
    var notifications: ArrayList<String>,
    content: String,
    scope: StatementScope = StatementScope.UnknownScope,
    timestamp: Long = SystemUtil.generateTimestamp()
) : SystemStatement(content, timestamp, scope)
