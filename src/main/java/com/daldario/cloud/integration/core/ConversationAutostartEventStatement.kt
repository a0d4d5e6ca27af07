/*
 * Event statement for the conversation autostart case, with required timestamp and scope.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.StatementScope

class ConversationAutostartEventStatement(timestamp: Long, scope: StatementScope): EventStatement(timestamp, scope)
