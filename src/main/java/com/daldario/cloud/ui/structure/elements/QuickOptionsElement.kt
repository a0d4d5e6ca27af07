/*
 * Element that shows a list of quick options for a statement. The statement's scope goes to
 * ChatElement at construction, while elemScope reads statementResponse each time, so reassigning
 * that field changes only elemScope.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.integration.bot.models.QuickOption

class QuickOptionsElement(var options: List<QuickOption>? = null,
                          statement: ChatStatement):
        ChatElement(elementType = ChatElement.QuickOptionsElement, scope = statement.scope),
        OptionsElementModel{

    var statementResponse: ChatStatement = statement

    /**
     * May be null when no options were given.
     */
    override fun getElemOptions(): List<QuickOption>? {
        return options
    }

    override val elemScope: StatementScope
        get() = statementResponse.scope
}
