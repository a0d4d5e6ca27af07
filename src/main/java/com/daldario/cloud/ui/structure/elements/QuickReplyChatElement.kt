/*
 * Incoming element holding quick replies. Only the statement's scope is passed to the superclass.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.QuickReplyOption

class QuickReplyChatElement(statement: ChatStatement, val quickReplies:List<QuickReplyOption>): IncomingChatElement(type = QuickRepliesElement, scope = statement.scope)
