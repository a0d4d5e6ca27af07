/*
 * Incoming element for bot responses. Its article id, text and options handler are read from and
 * written to the backing statement when that statement is a StatementResponse. For any other
 * statement, reads fall back to "", null or a fresh handler, and writes are dropped.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.integration.bot.models.QuickOption
import com.daldario.cloud.integration.bot.models.ResponseOptionsHandler
import com.daldario.cloud.integration.bot.models.StatementResponse

open class OptionsChatElement : IncomingChatElement, IncomingElementModel {

    protected val statementResponse: StatementResponse?
        get() = chatStatement as? StatementResponse

    var articleId: String
        get() {
            return statementResponse?.articleId ?: ""
        }
        set(articleId) {
            statementResponse?.articleId = articleId
        }

    /**
     * When the statement is not a StatementResponse, each read returns a new
     * ResponseOptionsHandler, so changes made through it do not persist.
     */
    private var optionsHandler: ResponseOptionsHandler
        get() = statementResponse?.optionsHandler ?: ResponseOptionsHandler()
        set(optionsHandler) {
            statementResponse?.optionsHandler = optionsHandler
        }

    var statement: String?
        get() {
            return statementResponse?.statement
        }
        set(content) {
            statementResponse?.statement = content
        }

    @JvmOverloads
    constructor(type: Int = IncomingElement) : super(type, StatementScope.NanoBotScope)

    override val elemType: Int get() = elementType()

    override val elemPersistentOptions: List<QuickOption>?
        get() = getPersistentOptions()

    /**
     * Never null: it is "" when there is no StatementResponse.
     */
    override val elemArticleId: String
        get() = articleId


    fun getPersistentOptions() = optionsHandler.persistentOptions

    fun getQuickOptions() = optionsHandler.quickOptions

    fun hasPersistentOptions() = optionsHandler.hasPersistentOptions()

    fun hasInlineOptions() = optionsHandler.hasInlineOptions()

    /**
     * The value returned by withQuickOptions is discarded, so this only has an effect if that call
     * changes the handler the getter returned.
     */
    fun clearQuickOptions() {
        optionsHandler.withQuickOptions(null)
    }


}
