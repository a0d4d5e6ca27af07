/*
 * Base for system messages. The content constructor builds a plain ChatStatement rather than an
 * OutgoingStatement, and the type defaults to SystemMessageElement.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil

/**
 * Default class for system messages
 *
 * @see LocalChatElement
 * @see ChatElement
 * */
open class SystemChatElement : LocalChatElement, SystemMessageElementModel{

    constructor(content: String,
                scope: StatementScope,
                timestamp: Long = SystemUtil.generateTimestamp()) : this(statement = ChatStatement(
            content=content,
            timestamp = timestamp,
            scope=scope))

    /**
     * No status is passed, so LocalChatElement's default of -1 applies.
     */
    constructor(type: Int = SystemMessageElement,
                statement: ChatStatement) : super(type,statement)

}
