package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.QuickReplyOption
import com.daldario.cloud.core.model.StatementScope

/**
 * An incoming statement that offers quick replies.
 */
class QuickReplyIncomingStatement(
    text: String,
    timestamp: Long,
    scope: StatementScope,
    val quickReplies: List<QuickReplyOption>
) : IncomingStatement(text, timestamp, scope)
