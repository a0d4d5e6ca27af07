package com.daldario.cloud.core.model

import com.daldario.cloud.core.utils.SystemUtil

/**
 * System statement shown with dividers around it.
 */
class DividedSystemStatement @JvmOverloads constructor(
    text: String,
    timestamp: Long = SystemUtil.generateTimestamp(),
    scope: StatementScope = StatementScope.UnknownScope
) : SystemStatement(text, timestamp, scope)
