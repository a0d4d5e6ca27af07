/*
 * A SystemChatElement typed DividedSystemMessageElement unless a subclass passes another type; the
 * text constructor wraps content, scope and a fresh timestamp in a new ChatStatement.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil

internal open class DividedSystemChatElement: SystemChatElement {
    constructor(content: String, scope: StatementScope, timestamp: Long = SystemUtil.generateTimestamp())
            : this(statement = ChatStatement(content, timestamp, scope))
    constructor(type: Int = DividedSystemMessageElement, statement: ChatStatement): super(type, statement)
}
