/*
 * Stand-in for the messenger transport library's messaging models (com.daldario.cloud.messenger.transport.shyrka.receive),
 * which the registry does not serve: what the messaging server answers and pushes for a session, read with Gson.
 */
package com.daldario.cloud.messenger.transport.shyrka.receive

/**
 * The session the server opened: [newSession] when [token] names a conversation that had nothing before.
 */
data class SessionResponse(val token: String, val conversationId: String, val newSession: Boolean)

/**
 * A message of the conversation. [direction] "Inbound" came from the user, "Outbound" from the agent;
 * [type] "Text", "System" (a notice) or "Event" ([event]: "autostart", "disconnect").
 */
data class Message(
    val id: String,
    val direction: String,
    val type: String,
    val text: String?,
    val timestamp: Long,
    val quickReplies: List<QuickReply>?,
    val attachments: List<Attachment>?,
    val event: String?
)

data class QuickReply(val text: String, val payload: String?)

data class Attachment(val id: String, val fileName: String?, val downloadUrl: String?, val fileSize: Long?)

/**
 * One page of a conversation's messages, oldest first; [hasMore] when older ones are left.
 */
data class HistoryPage(val messages: List<Message>, val hasMore: Boolean)

/**
 * What the server pushes to a session, in [seq] order. [type]: "message" (also the echo that acknowledges a
 * message the user sent), "typing" (the agent types for [durationMs]), "disconnect" (the agent left; [final]
 * when the conversation can't go on), "cleared" (the conversation was cleared), "closed" ([reason]).
 */
data class SessionEvent(
    val seq: Long,
    val type: String,
    val message: Message?,
    val durationMs: Long?,
    val final: Boolean?,
    val reason: String?
)

data class Events(val events: List<SessionEvent>)

data class AuthTokens(val jwt: String, val refreshToken: String)
