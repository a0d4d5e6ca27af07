// Stand-in for the messaging server the chat SDK's messenger transport talks to (MessengerTransportSDK,
// MessagingClient, DefaultAuthHandler in stubs/libraries): deployment configurations, SDK translations, sessions and
// their conversations, the user's messages (acknowledged by their echo), typing, history pages, attachments behind
// download links that expire, clearing, and a token call that signs in any auth code. Nothing answers the user on its
// own: the agent's side is spoken by a test or an operator (the agent* functions, or /agent/... over HTTP).
// Data in messaging/data/. Loopback only; start it with main (port as argument, 0 or none for a free one).
package stubs.messaging

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

data class QuickReply(val text: String, val payload: String?)

data class Attachment(val id: String, val fileName: String, val downloadUrl: String, val fileSize: Long)

/** direction "Inbound" (from the user) or "Outbound" (from the agent); type "Text", "System" or "Event". */
data class Msg(
    val id: String,
    val direction: String,
    val type: String,
    val text: String?,
    val timestamp: Long,
    val quickReplies: List<QuickReply>? = null,
    val attachments: List<Attachment>? = null,
    val event: String? = null
)

data class Event(
    val seq: Long,
    val type: String,
    val message: Msg? = null,
    val durationMs: Long? = null,
    val final: Boolean? = null,
    val reason: String? = null
)

class Conversation(val id: String, val deploymentId: String, val user: String?) {
    val messages = CopyOnWriteArrayList<Msg>()

    /** "active", "disconnected" (by the agent), "ended" or "cleared". */
    @Volatile
    var state = "active"

    @Volatile
    var customAttributes: Map<String, String> = emptyMap()

    /** When the user last typed (0: never). */
    @Volatile
    var userTypingAt = 0L

    val transcript: List<String>
        get() = messages.map { "${if (it.direction == "Inbound") "user" else "agent"}: ${it.event ?: it.text}" }
}

class Session(val token: String, val conversation: Conversation) {
    private val events = mutableListOf<Event>()
    private var seq = 0L

    @Synchronized
    fun push(type: String, message: Msg? = null, durationMs: Long? = null, final: Boolean? = null, reason: String? = null) {
        events.add(Event(++seq, type, message, durationMs, final, reason))
        (this as Object).notifyAll()
    }

    /** A new connection hears only what happens from now on. */
    @Synchronized
    fun reset() = events.clear()

    @Synchronized
    fun after(seq: Long, waitMs: Long): List<Event> {
        val until = System.currentTimeMillis() + waitMs
        while (events.none { it.seq > seq }) {
            val left = until - System.currentTimeMillis()
            if (left <= 0) break
            (this as Object).wait(left)
        }
        return events.filter { it.seq > seq }
    }
}

class MessagingServer(port: Int = 0, var attachmentTtlMs: Long = 10 * 60_000L) {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val url: String get() = "http://${server.address.address.hostAddress}:${server.address.port}"

    /** The deployments' configurations, by id. */
    val deployments: Map<String, JsonObject> = JsonParser.parseString(resource("deployments.json")!!.decodeToString())
        .asJsonArray.map { it.asJsonObject }.associateBy { it["id"].asString }

    val conversations = CopyOnWriteArrayList<Conversation>()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val users = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val links = ConcurrentHashMap<String, Pair<String, Long>>()

    private class Failure(val status: Int, message: String) : Exception(message)

    private class Call(val path: List<String>, val query: Map<String, String>, val body: JsonObject, val jwt: String?)

    private val routes: List<Pair<Regex, (Call) -> Any>> = listOf(
        Regex("GET webdeployments/v1/deployments/([^/]+)/config.json") to { c -> deployment(c.path[0]) },
        Regex("GET mobile-sdk-translations/[^/]+/([^/]+).json") to { c ->
            JsonParser.parseString((resource("translations/${c.path[0]}.json") ?: throw Failure(404, "no translations")).decodeToString())
        },
        Regex("POST api/v2/auth/token") to ::signIn,
        Regex("POST api/v2/auth/refresh") to { c ->
            tokens(refreshTokens.remove(c.body.string("refreshToken")) ?: throw Failure(401, "unknown refresh token"))
        },
        Regex("DELETE api/v2/auth/logout") to ::logout,
        Regex("POST messaging/v1/deployments/([^/]+)/sessions") to ::openSession,
        Regex("GET messaging/v1/sessions/([^/]+)/events") to { c ->
            mapOf("events" to session(c).after(c.query["after"]?.toLong() ?: 0, minOf(c.query["wait"]?.toLong() ?: 0, 20_000)))
        },
        Regex("POST messaging/v1/sessions/([^/]+)/messages") to ::userMessage,
        Regex("POST messaging/v1/sessions/([^/]+)/typing") to { c -> session(c).conversation.userTypingAt = System.currentTimeMillis() },
        Regex("GET messaging/v1/sessions/([^/]+)/messages") to ::history,
        Regex("POST messaging/v1/sessions/([^/]+)/attachments/([^/]+)") to { c ->
            val attachment = session(c).conversation.messages.flatMap { it.attachments.orEmpty() }.find { it.id == c.path[1] }
                ?: throw Failure(404, "no attachment ${c.path[1]}")
            attachment.copy(downloadUrl = link(attachment.fileName, attachmentTtlMs))
        },
        Regex("POST messaging/v1/sessions/([^/]+)/clear") to { c -> clear(session(c).conversation) },
        Regex("GET agent/conversations") to { _ -> conversations.map(::describe) },
        Regex("POST agent/conversations/([^/]+)/messages") to { c ->
            agentSay(c.path[0], c.body.string("text") ?: "", c.body.getAsJsonArray("quickReplies")?.map { it.asString }.orEmpty())
        },
        Regex("POST agent/conversations/([^/]+)/typing") to { c -> agentTyping(c.path[0], c.body["durationMs"]?.asLong ?: 5000) },
        Regex("POST agent/conversations/([^/]+)/files") to { c ->
            agentSendFile(c.path[0], c.body.string("fileName")!!, c.body.string("text") ?: "", c.body["expiresInMs"]?.asLong ?: attachmentTtlMs)
        },
        Regex("POST agent/conversations/([^/]+)/system") to { c -> agentSystem(c.path[0], c.body.string("text") ?: "") },
        Regex("POST agent/conversations/([^/]+)/disconnect") to { c -> agentDisconnect(c.path[0], c.body["final"]?.asBoolean ?: false) },
    )

    fun start() = apply {
        server.executor = java.util.concurrent.Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        server.createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
        server.start()
    }

    fun stop() = server.stop(0)

    // region the agent's side

    /** The latest conversation of [deploymentId]. */
    fun conversationOf(deploymentId: String): Conversation? = conversations.lastOrNull { it.deploymentId == deploymentId }

    fun agentSay(conversationId: String, text: String, quickReplies: List<String> = emptyList()) =
        agentMessage(conversationId, Msg(newId(), "Outbound", "Text", text, now(), quickReplies.map { QuickReply(it, it) }.ifEmpty { null }))

    fun agentSystem(conversationId: String, text: String) = agentMessage(conversationId, Msg(newId(), "Outbound", "System", text, now()))

    /** Sends the file [fileName] of messaging/data/files behind a link that expires in [expiresInMs] (negative: expired). */
    fun agentSendFile(conversationId: String, fileName: String, text: String = "", expiresInMs: Long = attachmentTtlMs): Msg {
        val size = (resource("files/$fileName") ?: throw Failure(404, "no file $fileName")).size.toLong()
        val id = newId()
        return agentMessage(conversationId, Msg(newId(), "Outbound", "Text", text, now(), attachments = listOf(
            Attachment(id, fileName, link(fileName, expiresInMs), size)
        )))
    }

    fun agentTyping(conversationId: String, durationMs: Long = 5000) =
        sessionsOf(conversation(conversationId)).forEach { it.push("typing", durationMs = durationMs) }

    /** The agent leaves; a [final] disconnect ends the conversation, otherwise the user may resume it. */
    fun agentDisconnect(conversationId: String, final: Boolean = false) {
        val conversation = conversation(conversationId)
        conversation.state = if (final) "ended" else "disconnected"
        conversation.messages.add(Msg(newId(), "Outbound", "Event", null, now(), event = "disconnect"))
        sessionsOf(conversation).forEach { it.push("disconnect", final = final) }
    }

    private fun agentMessage(conversationId: String, message: Msg): Msg {
        val conversation = conversation(conversationId)
        if (conversation.state == "ended" || conversation.state == "cleared") throw Failure(409, "conversation is ${conversation.state}")
        conversation.state = "active"
        conversation.messages.add(message)
        sessionsOf(conversation).forEach { it.push("message", message) }
        return message
    }

    // endregion

    private fun signIn(call: Call): Any {
        deployment(call.body.string("deploymentId") ?: "")
        val code = call.body.string("code")?.takeIf { it.isNotBlank() } ?: throw Failure(400, "missing code")
        // Any non-blank code signs in here, unlike a real token service, which checks the code;
        // the same code always maps to the same user, so signing in again with it resumes that
        // user's conversation.
        return tokens("user-" + code.hashCode().toUInt())
    }

    private fun tokens(user: String): Map<String, String> {
        val jwt = "jwt-" + UUID.randomUUID()
        val refresh = UUID.randomUUID().toString()
        users[jwt] = user
        refreshTokens[refresh] = user
        return mapOf("jwt" to jwt, "refreshToken" to refresh)
    }

    private fun logout(call: Call): Any {
        val user = users.remove(call.jwt ?: "") ?: throw Failure(401, "not signed in")
        sessions.values.filter { it.conversation.user == user }.forEach { it.push("closed", reason = "Logout") }
        return emptyMap<String, String>()
    }

    private fun openSession(call: Call): Any {
        val deploymentId = call.path[0]
        val config = deployment(deploymentId)
        if (config["status"].asString != "Active" || !config.getAsJsonObject("messenger")["enabled"].asBoolean) {
            throw Failure(403, "deployment $deploymentId is not enabled")
        }
        val user = if (config.getAsJsonObject("auth")["enabled"].asBoolean) {
            users[call.jwt ?: ""] ?: throw Failure(401, "not signed in")
        } else null
        val known = call.body.string("token")?.let { sessions[it] }
            ?.takeIf { it.conversation.deploymentId == deploymentId && it.conversation.state != "cleared" && it.conversation.user == user }
        val session = known ?: Session(UUID.randomUUID().toString(),
            conversations.lastOrNull { user != null && it.user == user && it.deploymentId == deploymentId && it.state != "cleared" }
                ?: Conversation(newId(), deploymentId, user).also { conversations.add(it) }
        ).also { sessions[it.token] = it }
        session.reset()
        return mapOf("token" to session.token, "conversationId" to session.conversation.id, "newSession" to (known == null))
    }

    private fun userMessage(call: Call): Any {
        val conversation = session(call).conversation
        val id = call.body.string("id") ?: throw Failure(400, "missing id")
        val message = conversation.messages.find { it.id == id } ?: Msg(
            id, "Inbound", call.body.string("type") ?: "Text", call.body.string("text"), now(), event = call.body.string("event")
        ).also {
            conversation.messages.add(it)
            call.body.getAsJsonObject("customAttributes")?.let { attributes ->
                conversation.customAttributes = attributes.entrySet().associate { (k, v) -> k to v.asString }
            }
        }
        sessionsOf(conversation).forEach { it.push("message", message) }
        return emptyMap<String, String>()
    }

    private fun history(call: Call): Any {
        val messages = session(call).conversation.messages.toList()
        val end = call.query["before"]?.let { before -> messages.indexOfFirst { it.id == before }.takeIf { it >= 0 } } ?: messages.size
        val start = maxOf(0, end - (call.query["limit"]?.toInt() ?: 25))
        return mapOf("messages" to messages.subList(start, end), "hasMore" to (start > 0))
    }

    private fun clear(conversation: Conversation): Any {
        if (!deployment(conversation.deploymentId).getAsJsonObject("messenger").getAsJsonObject("apps")
                .getAsJsonObject("conversations").getAsJsonObject("conversationClear")["enabled"].asBoolean) {
            throw Failure(403, "clearing is disabled")
        }
        conversation.state = "cleared"
        sessionsOf(conversation).forEach { it.push("cleared") }
        return emptyMap<String, String>()
    }

    private fun describe(conversation: Conversation) = mapOf(
        "id" to conversation.id, "deploymentId" to conversation.deploymentId, "state" to conversation.state,
        "customAttributes" to conversation.customAttributes, "userTypingAt" to conversation.userTypingAt,
        "messages" to conversation.messages
    )

    private fun link(fileName: String, ttlMs: Long): String {
        val key = UUID.randomUUID().toString()
        links[key] = fileName to System.currentTimeMillis() + ttlMs
        return "$url/files/$key/$fileName"
    }

    private fun file(exchange: HttpExchange, key: String) {
        val (fileName, expiresAt) = links[key] ?: throw Failure(404, "unknown link")
        if (System.currentTimeMillis() > expiresAt) throw Failure(403, "link expired")
        val bytes = resource("files/$fileName") ?: throw Failure(404, "no file")
        exchange.responseHeaders.add("Content-Type", if (fileName.endsWith(".png")) "image/png" else "application/octet-stream")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val (status, reply) = try {
            if (exchange.requestMethod == "GET" && path.startsWith("files/")) return file(exchange, path.split("/")[1])
            200 to route(exchange, path)
        } catch (failure: Failure) {
            failure.status to mapOf("error" to failure.message)
        } catch (e: Exception) {
            500 to mapOf("error" to e.toString())
        }
        val bytes = gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(exchange: HttpExchange, path: String): Any {
        val request = "${exchange.requestMethod} $path"
        val (match, handler) = routes.firstNotNullOfOrNull { (regex, handler) -> regex.matchEntire(request)?.let { it to handler } }
            ?: throw Failure(404, "no route $request")
        val query = exchange.requestURI.rawQuery?.split("&")?.associate {
            it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }.orEmpty()
        val text = exchange.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val jwt = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        return handler(Call(match.groupValues.drop(1), query, body, jwt)) ?: emptyMap<String, String>()
    }

    private fun deployment(id: String) = deployments[id] ?: throw Failure(404, "unknown deployment $id")

    private fun session(call: Call) = sessions[call.path[0]] ?: throw Failure(404, "unknown session")

    private fun conversation(id: String) = conversations.find { it.id == id } ?: throw Failure(404, "unknown conversation $id")

    private fun sessionsOf(conversation: Conversation) = sessions.values.filter { it.conversation === conversation }

    private fun JsonObject.string(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun resource(name: String) = MessagingServer::class.java.getResourceAsStream("/messaging/data/$name")?.use { it.readBytes() }

    private fun newId() = UUID.randomUUID().toString()

    private fun now() = System.currentTimeMillis()
}

fun main(args: Array<String>) {
    val server = MessagingServer(args.firstOrNull()?.toInt() ?: 0).start()
    println("Messaging stand-in on ${server.url}; deployments: ${server.deployments.keys.joinToString()}")
    println("Agent: GET ${server.url}/agent/conversations, POST ${server.url}/agent/conversations/<id>/messages {\"text\":…}")
}
