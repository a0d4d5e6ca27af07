/*
 * Stand-in for the messenger transport library's messaging client (com.daldario.cloud.messenger.transport.core),
 * which the registry does not serve: opens a session on the messaging server, sends the user's messages, typing and
 * conversation calls, and receives the session's events by long polling, on a thread of its own.
 */
package com.daldario.cloud.messenger.transport.core

import com.daldario.cloud.messenger.transport.auth.AuthHandler
import com.daldario.cloud.messenger.transport.shyrka.receive.Attachment
import com.daldario.cloud.messenger.transport.shyrka.receive.Events
import com.daldario.cloud.messenger.transport.shyrka.receive.HistoryPage
import com.daldario.cloud.messenger.transport.shyrka.receive.SessionEvent
import com.daldario.cloud.messenger.transport.shyrka.receive.SessionResponse
import com.daldario.cloud.messenger.transport.util.Vault
import java.net.URLEncoder
import java.util.UUID

class MessagingClient internal constructor(
    configuration: Configuration,
    private val vault: Vault,
    val authHandler: AuthHandler
) {
    private val http = Http(configuration)
    private val deploymentId = configuration.deploymentId

    @Volatile
    private var token: String? = null

    @Volatile
    private var poller: Thread? = null

    @Volatile
    private var pollConnection: java.net.HttpURLConnection? = null

    /** Each event the server pushes, on the client's receiving thread. */
    var onEvent: (SessionEvent) -> Unit = {}

    /** The events could not be received any more (the server went away or closed the session). */
    var onConnectionLost: (Result.Failure) -> Unit = {}

    val isConnected: Boolean get() = poller != null

    /**
     * Opens the session whose token the vault keeps (a new one when it keeps none, or with [startNew]) and starts
     * receiving its events.
     */
    fun connect(startNew: Boolean = false): Result<SessionResponse> {
        disconnect()
        val stored = if (startNew) null else vault.fetch(vault.keys.sessionTokenKey)?.takeIf { it.isNotBlank() }
        val result = http.call(
            "POST", "/messaging/v1/deployments/$deploymentId/sessions", mapOf("token" to stored),
            SessionResponse::class.java, jwt = authHandler.getJwt()
        )
        if (result is Result.Success) {
            token = result.value.token
            vault.store(vault.keys.sessionTokenKey, result.value.token)
            receive(result.value.token)
        }
        return result
    }

    fun disconnect() {
        poller = null
        pollConnection?.disconnect()
    }

    /** Forgets the session, so the next [connect] opens a new one. */
    fun invalidateSession() {
        vault.remove(vault.keys.sessionTokenKey)
    }

    fun sendMessage(id: String, text: String, payload: String? = null, customAttributes: Map<String, String>? = null) =
        post("messages", mapOf("id" to id, "type" to "Text", "text" to text, "payload" to payload, "customAttributes" to customAttributes))

    /** Tells the server the conversation was started by opening the chat, before the user wrote. */
    fun sendAutostart(customAttributes: Map<String, String>? = null) =
        post("messages", mapOf("id" to UUID.randomUUID().toString(), "type" to "Event", "event" to "autostart", "customAttributes" to customAttributes))

    fun indicateTyping() = post("typing")

    fun clearConversation() = post("clear")

    /** The [limit] messages before the message [before] (the latest ones without it), oldest first. */
    fun fetchHistory(before: String?, limit: Int): Result<HistoryPage> =
        http.call(
            "GET", "/messaging/v1/sessions/$token/messages?limit=$limit" +
                (before?.let { "&before=" + URLEncoder.encode(it, "UTF-8") } ?: ""),
            type = HistoryPage::class.java, jwt = authHandler.getJwt()
        )

    /** A working download url for the attachment [id]. */
    fun refreshAttachmentUrl(id: String): Result<Attachment> =
        http.call("POST", "/messaging/v1/sessions/$token/attachments/$id", emptyMap<String, String>(), Attachment::class.java, authHandler.getJwt())

    private fun post(path: String, body: Any = emptyMap<String, String>()): Result<Empty> =
        token?.let { http.call("POST", "/messaging/v1/sessions/$it/$path", body, Empty::class.java, authHandler.getJwt()) }
            ?: Result.Failure(0, "not connected")

    private fun receive(token: String) {
        val polling = Http(http.configuration)
        val thread = Thread({
            val self = Thread.currentThread()
            var after = 0L
            polling.onConnection = { connection ->
                pollConnection = connection
                if (poller !== self) connection.disconnect()
            }
            while (poller === self) {
                when (val result = polling.call("GET", "/messaging/v1/sessions/$token/events?after=$after&wait=10000", type = Events::class.java, jwt = authHandler.getJwt(), readTimeout = 30_000)) {
                    is Result.Success -> result.value.events.forEach {
                        after = maxOf(after, it.seq)
                        if (poller === self) onEvent(it)
                    }
                    is Result.Failure -> if (poller === self) {
                        poller = null
                        onConnectionLost(result)
                    }
                }
            }
        }, "messaging-events").apply { isDaemon = true }
        poller = thread
        thread.start()
    }
}
