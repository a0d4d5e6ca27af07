/*
 * Extends ChatElement with a status and the StorableChatElement view of the element. Scope, text
 * and timestamp are routed to the wrapped ChatStatement, so the element and its statement always
 * agree. Constructors either build a statement from loose values or take one as given, and status
 * defaults to -1.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil

/**
 * The ChatElement which holds a status and implements StorableChatElement.
 * Scope is delegated to the chat statement.
 */
@OptIn(ExperimentalStdlibApi::class)
open class ContentChatElement : ChatElement, StorableChatElement {
    /**
     * Writable only inside this class; other code changes it through setStatus.
     */
    final override var status: Int = -1
        private set
    fun status(): Int = status

    fun setStatus(status: Int) {
        this.status = status
    }

    constructor(type: Int): super(type)

    constructor(type: Int, statement: ChatStatement): super(type, statement)

    constructor(type: Int, statement: ChatStatement, status: Int = -1): super(type, statement) {
        this.status = status
    }

    constructor(type: Int, chatElement: ContentChatElement): this(type, chatElement.chatStatement, chatElement.status)

    /**
     * Rebuilds an element from another storable element's type, timestamp, scope and status; the
     * text starts empty and the id is whatever the new statement carries.
     */
    constructor(element: StorableChatElement) : this(element.type, ChatStatement("", element.timestamp, element.scope), element.status)

    @JvmOverloads
    constructor(
        type: Int,
        content: String = "",
        scope: StatementScope,
        timestamp: Long = SystemUtil.generateTimestamp(),
        status: Int = -1
    ) : this(type, ChatStatement(content, timestamp, scope), status)

    /**
     * Scope lives on the statement, so ChatElement's init block writes it into the default
     * statement, and a later statement swap brings that statement's own scope.
     */
    override var scope: StatementScope
        get() = this.chatStatement.scope
        set(value) {
            this.chatStatement.scope = value
        }

    override val type: Int get() = elementType()
    override val timestamp: Long get() = timestamp()
    override val id: String get() = eId
    override val elemTimestamp: Long get() = timestamp()
    override val elemContent: String get() = getContent()
    override val elemScope: StatementScope get() = scope
    override val elemType: Int get() = super.elemType
    /**
     * Goes through getContent and setContent, so a subclass that overrides those also changes what
     * text returns.
     */
    override var text: String
        get() = getContent()
        set(value) {setContent(value)}
}
