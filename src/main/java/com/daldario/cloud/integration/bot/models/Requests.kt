/*
 * Internal string keys for request fields: account, text, knowledge base, article id, feedback
 * type, text and reason, and previous event id.
 */
package com.daldario.cloud.integration.bot.models

internal const val Account = "account"
internal const val Text = "text"
internal const val KB = "kb"
internal const val ArticleId = "articleId"
internal const val FeedbackType = "feedbackType"
internal const val FeedbackText = "feedbackText"
internal const val FeedbackReason = "feedbackReason"
internal const val PrevEventId = "prevEventId"
