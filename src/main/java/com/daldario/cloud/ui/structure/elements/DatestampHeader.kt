/*
 * A date separator entry in the chat list that is never removable.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.StatementScope

internal class DatestampHeader(
    timestamp: Long,
    content: String = "",
    scope: StatementScope = StatementScope.UnknownScope) : ChatElement(DatestampElement, content, scope, timestamp) {

    override fun isRemovable(): Boolean = false
}
