package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil

/**
 * A statement the user sends.
 */
open class OutgoingStatement @JvmOverloads constructor(
    content: String = "",
    timestamp: Long = SystemUtil.generateTimestamp(),
    scope: StatementScope = StatementScope.UnknownScope
) : ChatStatement(content, timestamp, scope) {

    /**
     * @param producedBy the input source the statement came from.
     */
    @JvmOverloads
    constructor(text: String, scope: StatementScope, producedBy: String? = null) : this(text, SystemUtil.generateTimestamp(), scope) {
        // Assigned after delegating, so the timestamp is the creation time, like the primary
        // constructor's default.
        this.producedBy = producedBy
    }
}
