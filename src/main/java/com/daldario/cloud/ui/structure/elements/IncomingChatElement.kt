/*
 * Base incoming element that can be built from a whole statement or from only a scope, with the
 * type defaulting to IncomingElement.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope

/**
 * Default class for all incoming chat elements.
 *
 * @see IncomingElementModel
 * @see ChatElement
 * */
open class IncomingChatElement : ContentChatElement, IncomingElementModel {


    /**
     * Statement-backed incoming elements always pass a fixed status of 99 to ContentChatElement.
     */
    constructor(type: Int = IncomingElement,
                statement: ChatStatement) : super(type, statement, 99)

    constructor(type: Int = IncomingElement,
                scope: StatementScope) : super(type = type, scope = scope)

    override val elemType: Int get() = elementType()
}
