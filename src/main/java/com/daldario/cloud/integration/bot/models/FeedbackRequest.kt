/*
 * Builds a feedback analytics request whose properties all read and write entries of the inherited
 * queries map, so that map is its only state. The init block must replace queries first, seeding
 * src=Bot, before the property setters write into it; it then copies the request text from the
 * response and sets the path of the feedback tracking endpoint.
 */
package com.daldario.cloud.integration.bot.models

/**
 * Feedback qualifier
 */
internal class FeedbackRequest constructor(
    articleId: String, type: String, val statementResponse: StatementResponse
) : StatementRequest() {
    var articleId: String
        get() = queries["articleId"] ?: ""
        set(value) {
            queries["articleId"] = value
        }
    var type: String
        get() = queries["feedbackType"] ?: TypeNone
        set(value) {
            queries["feedbackType"] = value
        }
    var reason: String?
        get() = queries["feedbackReason"]
        set(value) {
            // A null value leaves any existing entry in place rather than removing it; the other
            // nullable setters behave the same way.
            value?.let { queries["feedbackReason"] = it }
        }
    var userText: String?
        get() = queries["feedbackText"]
        set(value) {
            value?.let { queries["feedbackText"] = it }
        }
    var requestText: String?
        get() = queries["text"]
        set(value) {
            value?.let { queries["text"] = it }
        }
    var prevEventId: String?
        get() = queries["prevEventId"]
        set(value) {
            value?.let { queries["prevEventId"] = it }
        }
    /**
     * Reads as "MISSING" until a kb value has been set.
     */
    var kb: String
        get() = queries["kb"] ?: "MISSING"
        set(value) {
            queries["kb"] = value
        }

    companion object {
        const val ReasonWrongAnswer = "wrongAnswer"
        const val ReasonWrongContent = "wrongContent"

        const val TypePositive = "positive"
        const val TypeNegative = "negative"
        const val TypeNone = "none"
    }

    init {
        queries = hashMapOf("src" to "Bot")
        this.articleId = articleId
        this.type = type
        this.requestText = statementResponse.statementRequest?.text
        encodedPath = "api/analytics/v1/track/feedback"
    }
}
