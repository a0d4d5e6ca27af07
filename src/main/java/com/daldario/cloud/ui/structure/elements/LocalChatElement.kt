/*
 * Base for locally created outgoing messages. The content constructor wraps the text, scope and
 * timestamp in a new OutgoingStatement and forwards it to the statement constructor.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil
import com.daldario.cloud.integration.core.OutgoingStatement

/**
 * Default class for local chat elements
 *
 * @see OutgoingElementModel
 * @see ChatElement
 * */
open class LocalChatElement : ContentChatElement, OutgoingElementModel{

    /**
     * JvmOverloads adds Java overloads for the trailing defaults. The timestamp default is
     * evaluated at each call, and status defaults to -1.
     */
    @JvmOverloads
    constructor(content: String,
                scope: StatementScope = StatementScope.UnknownScope,
                timestamp: Long = SystemUtil.generateTimestamp(),
                status: Int = -1,
                elementType: Int = OutgoingElement) : this(
            type = elementType,
            statement = OutgoingStatement(
                content = content,
                timestamp = timestamp,
                scope = scope),
            status = status)

    constructor(type: Int = OutgoingElement,
                statement: ChatStatement,
                status : Int = -1) : super(type, statement, status)

    /**
     * Names ContentChatElement explicitly because elemType is also inherited through
     * OutgoingElementModel.
     */
    override val elemType: Int get() = super<ContentChatElement>.elemType

}
