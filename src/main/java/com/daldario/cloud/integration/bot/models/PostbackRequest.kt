/*
 * A statement request that carries a raw postback instead of statement text. Setting postback also
 * recomputes postbackArticleId, and buildUri sends it under the "postback" key.
 */
package com.daldario.cloud.integration.bot.models

import com.daldario.cloud.integration.bot.utils.StatementTokenizer

class PostbackRequest : StatementRequest() {
    var kind: String = "none"
        private set

    var postback: String = ""
        set(value) {
            (if (value.isNotBlank() && value != field) value else null)?.let {
                postbackArticleId = it.getArticleId()
            }
            field = value
        }

    var postbackArticleId: String = BlankArticleId
        private set

    /**
     * Chainable setter for kind, which is otherwise only settable here.
     */
    fun kind(kind: String) = apply { this.kind = kind }
    fun postback(postbackText: String) = apply { this.postback = postbackText }

    override val postKey: String get() = "postback"
    override val postValue: String get() = postback

    // Postbacks are sent as they are, without tokenizing.
    override fun encode(statementTokenizer: StatementTokenizer): StatementRequest {
        return this
    }
}
