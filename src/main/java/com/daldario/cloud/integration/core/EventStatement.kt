package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil

/**
 * A chat statement that marks an event rather than carrying message text.
 */
open class EventStatement @JvmOverloads constructor(timestamp: Long = SystemUtil.generateTimestamp(), scope: StatementScope = StatementScope.UnknownScope): ChatStatement("N/A", timestamp, scope)
