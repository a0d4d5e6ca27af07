/*
 * Incoming bot statement model deserialized with Gson. It carries error, multi-answer items,
 * tokens, actions and an options handler. The text setter rewrites linked articles on assignment,
 * and isEmpty treats a response with no text, options, answers or statement as empty.
 */
package com.daldario.cloud.integration.bot.models

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.SystemUtil
import com.daldario.cloud.integration.bot.utils.LinkedArticleHandler
import com.daldario.cloud.integration.core.IncomingStatement
import com.google.gson.annotations.SerializedName

/**
 *  Statements communication models
 **/

class StatementResponse @JvmOverloads constructor(
        text: String = "",
        timestamp: Long = SystemUtil.generateTimestamp(),
        scope: StatementScope = StatementScope.NanoBotScope
) : IncomingStatement(text, timestamp, scope) {

    companion object {
        @Retention(AnnotationRetention.RUNTIME)
        annotation class ResponseType

        /**
         * String values naming the response types a reply can have.
         */
        const val ContextDialog = "contextDialog"
        const val FeedbackResponse = "feedbackResponse"
        const val MultiChoice = "multichoice"
        const val Error = "error"
        const val MissingEntities = "missingClientEntities"
        const val Normal = "normal"
        const val Live = "live"
    }

    var error: NRError? = null

    var statement: String? = null

    var statementRequest: StatementRequest? = null

    var articleId: String = BlankArticleId

    /**
     * Gson also accepts the JSON field "items".
     */
    @SerializedName(value = "multiAnswers", alternate = ["items"])
    var multiAnswers: ArrayList<MultiAnswerItem> = arrayListOf()

    var tokens: Array<NRToken> = arrayOf()

    val actions: ArrayList<NRAction> = arrayListOf()

    var optionsHandler = ResponseOptionsHandler()


    override var text: String
        get() = super.text
        set(value) {
            // Blank text is stored as ""; otherwise it passes through LinkedArticleHandler, and a
            // null result also becomes "".
            super.text = (if (value.isBlank()) null else value)?.let {
                LinkedArticleHandler.updateLinkedArticles(value)
            } ?: ""
        }

    fun setPersistentOptions(options: List<QuickOption>) {
        optionsHandler.persistentOptions = options
    }

    val isEmpty: Boolean
        get() = (text.isBlank() && !optionsHandler.hasOptions()) && multiAnswers.isEmpty() && statement.isNullOrEmpty()

}
