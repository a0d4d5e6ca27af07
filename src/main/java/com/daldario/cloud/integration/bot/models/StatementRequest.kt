/*
 * Builds outgoing bot statements and turns them into request URIs. Transient fields hold routing
 * data (base URI, path, extra queries, conversation id, callback) that Gson skips when
 * serializing. buildUri combines base, path, the post key/value, queries and id. Subclasses change
 * what is posted by overriding postKey, postValue and encode.
 */
package com.daldario.cloud.integration.bot.models

import android.net.Uri
import android.util.Log

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil
import com.daldario.cloud.integration.bot.utils.StatementTokenizer
import com.daldario.cloud.integration.core.OutgoingStatement

open class StatementRequest : OutgoingStatement {

    @Transient
    var conversationId: String? = null
    @Transient
    var queries: HashMap<String, String> = hashMapOf()
        protected set
    @Transient
    open var encodedPath: String = "api/conversation/v1/statement"
    @Transient
    var baseUri: Uri? = null
    @Transient
    var callback: OnStatementResponse? = null
        private set

    constructor(base: Uri? = null) : super() {
        baseUri = base
    }

    /**
     * Copying from an OutgoingStatement also records producedBy as the "src" query.
     */
    constructor(outgoingStatement: OutgoingStatement) : super(
        outgoingStatement.text,
        outgoingStatement.timestamp,
        outgoingStatement.scope
    ) {

        producedBy = outgoingStatement.producedBy?.also {
            appendQuery("src", it)
        }

        sId = outgoingStatement.sId
    }

    @JvmOverloads
    constructor(
        text: String,
        timestamp: Long = SystemUtil.generateTimestamp(),
        scope: StatementScope = StatementScope.UnknownScope
    ) : super(text, timestamp, scope)

    /**
     * Copies sId, callback and baseUri only; queries, conversationId and encodedPath keep their
     * defaults.
     */
    constructor(statementRequest: StatementRequest)
            : super(
        statementRequest.text,
        statementRequest.timestamp,
        statementRequest.scope
    ) {
        sId = statementRequest.sId
        callback = statementRequest.callback
        baseUri = statementRequest.baseUri
    }

    var entities: String?
        get() {
            return queries["entities"]
        }
        /**
         * A null value leaves any existing entities query in place.
         */
        private set(value) {
            value?.let {
                queries["entities"] = it
            }
        }
    private var referer: String?
        get() {
            // Reads as MissingProperty when no referer was set; null assignments are ignored.
            return queries["referer"] ?: MissingProperty
        }
        set(value) {
            value?.let {
                queries["referer"] = it
            }
        }

    fun statement(statement: String) = apply { text = statement }
    fun appendQuery(key: String, value: String) = apply { queries[key] = value }
    fun referer(referer: String?) = apply {
        this.referer = referer
    }

    fun callback(callback: OnStatementResponse?) = apply {
        this.callback = callback
    }

    open fun buildUri(): Uri.Builder {

        // The base URI's own query is dropped. With path "api/conversation/v1/statement" and text
        // "hi", the result is ".../statement?statement=hi&<queries>&id=<conversationId>".
        val uriBuilder = (baseUri?.buildUpon()?.clearQuery() ?: Uri.Builder())
            .appendEncodedPath(encodedPath)
            .apply {
                // Blank post values are omitted instead of sent empty.
                val value = postValue.takeIf { it.isNotBlank() }
                value?.let {
                    appendQueryParameter(postKey, value)
                }
            }

        // HashMap iteration order is unspecified, so the order of extra parameters may vary.
        queries.forEach { entry ->
            uriBuilder.appendQueryParameter(entry.key, entry.value)
        }

        uriBuilder.appendQueryParameter("id", conversationId)

        return uriBuilder
    }

    protected open val postKey: String get() = "statement"
    protected open val postValue: String get() = text


    /**
     * Replaces text with its tokenized form in place and returns this same instance, not a copy.
     */
    open fun encode(statementTokenizer: StatementTokenizer): StatementRequest {
        val statementText = statementTokenizer.encode(text)
        text = statementText
        Log.i("Statements.kt", "encodedStatement = $text")
        return this
    }

}
