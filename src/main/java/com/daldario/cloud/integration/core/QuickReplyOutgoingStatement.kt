package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.QuickReplyOption
import com.daldario.cloud.core.model.StatementScope

/**
 * The quick reply the user picked, sent with its text.
 */
class QuickReplyOutgoingStatement(
    val option: QuickReplyOption,
    scope: StatementScope,
    producedBy: String
) : OutgoingStatement(option.text, scope, producedBy)
