// Stand-in for the bot server the chat SDK's bot API talks to (BotChatAPI, BotAccount.host, ApiFactory) and for its
// visitor-token service: conversations, statements and postbacks, articles, widget configuration and FAQ, feedback,
// channeling, autocomplete and contact forms, answered from the knowledge base in bot/data/ (see KnowledgeBase).
// Loopback only; start it with main (port as argument, 0 or none for a free one).
package stubs.bot

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Conversation(val id: String, val account: BotAccountData, val textOnly: Boolean) {
    /** The statements and postbacks as they arrived. */
    val statements = CopyOnWriteArrayList<String>()
}

class BotServer(port: Int = 0) {
    val kb = KnowledgeBase.load()
    val conversations = ConcurrentHashMap<String, Conversation>()
    /** Feedback received, by event id: the request's parameters. */
    val feedback = ConcurrentHashMap<String, Map<String, String>>()
    val channelReports = CopyOnWriteArrayList<Map<String, String>>()
    val formSubmissions = CopyOnWriteArrayList<Map<String, String>>()
    private val visitorTokens = ConcurrentHashMap.newKeySet<String>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url: String get() = "http://${server.address.address.hostAddress}:${server.address.port}"

    private class Failure(val status: Int, message: String) : Exception(message)

    private class Call(val account: BotAccountData, val query: Map<String, String>, val method: String, val body: String) {
        operator fun get(key: String) = query[key]
        fun require(key: String) = query[key] ?: throw Failure(400, "missing parameter $key")
    }

    private val routes: Map<String, (Call) -> Any> = mapOf(
        "api/conversation/v2/create" to ::create,
        "api/conversation/v1/statement" to ::statement,
        "api/conversation/v1/autoComplete" to ::autocomplete,
        "api/conversation/v1/createFeedbackResponse" to ::feedbackResponse,
        "api/faq/v1/answer.js" to ::article,
        "api/faq/v1/list.json" to ::faqList,
        "widget/scripts/cnf.json" to { call -> knowledgeBase(call).let { kb.configuration } },
        "api/analytics/v1/track/feedback" to ::trackFeedback,
        "api/analytics/v1/addFeedback" to ::addFeedback,
        "api/channeling/v1/get" to ::channels,
        "api/channeling/v1/report" to ::report,
        "sdk/mobile/contactform.html" to ::contactForm,
    )

    fun start() = apply {
        server.createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val (status, reply) = try {
            200 to route(exchange)
        } catch (failure: Failure) {
            failure.status to mapOf("error" to failure.message)
        } catch (e: Exception) {
            500 to mapOf("error" to e.toString())
        }
        val html = reply is String
        val bytes = (if (html) reply as String else gson.toJson(reply)).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (html) "text/html; charset=utf-8" else "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(exchange: HttpExchange): Any {
        val query = parse(exchange.requestURI.rawQuery)
        val path = exchange.requestURI.path.trimStart('/')
        if (path == "visitor-token-service/visitor-token") return visitorToken(query["visitorToken"])
        val account = path.substringBefore('/').removePrefix("~")
        val data = kb.accounts.firstOrNull { "~${it.account}" == path.substringBefore('/') }
            ?: throw Failure(404, "unknown account $account")
        val handler = routes[path.substringAfter('/')] ?: throw Failure(404, "no such api ${path.substringAfter('/')}")
        return handler(Call(data, query, exchange.requestMethod, exchange.requestBody.reader().readText()))
    }

    private fun parse(query: String?): Map<String, String> = query?.split('&')?.filter { it.isNotEmpty() }
        ?.associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        ?: emptyMap()

    private fun visitorToken(token: String?): Map<String, String> {
        val issued = token?.takeIf { it in visitorTokens } ?: UUID.randomUUID().toString().also { visitorTokens.add(it) }
        return mapOf("visitorToken" to issued)
    }

    private fun knowledgeBase(call: Call) {
        call["kb"]?.let { if (it != call.account.kb) throw Failure(404, "unknown knowledge base $it") }
    }

    private fun conversation(call: Call, id: String?): Conversation =
        conversations[id]?.takeIf { it.account == call.account } ?: throw Failure(404, "conversation $id not found")

    private fun article(id: String?) = kb.article(id) ?: throw Failure(404, "article $id not found")

    private fun create(call: Call): Any {
        if (call["apiKey"] != call.account.apiKey) throw Failure(403, "api key not valid for ${call.account.account}")
        knowledgeBase(call)
        val conversation = Conversation(UUID.randomUUID().toString(), call.account, call["textOnly"] == "true")
        conversations[conversation.id] = conversation
        return mapOf("id" to conversation.id, "lang" to "en")
    }

    private fun option(article: Article) =
        mapOf("text" to article.title, "type" to "postback", "kind" to "other", "postback" to "ARTICLE:${article.id}")

    private fun statement(call: Call): Any {
        val conversation = conversation(call, call["id"])
        conversation.statements.add(call["postback"] ?: call.require("statement"))
        val found = call["postback"]?.let { postback -> listOfNotNull(kb.article(postback.split(':', ',', '|', '/').last())) }
            ?: kb.answer(call.require("statement"))
        val article = found.singleOrNull()
        return when {
            article != null -> mapOf(
                "text" to if (conversation.textOnly) article.body.replace(Regex("<[^>]*>"), "") else article.body,
                "articleId" to article.id,
                "persistentOptions" to article.related.orEmpty().mapNotNull { kb.article(it) }.map(::option),
            )
            // several articles answer alike: one item each, to choose from
            found.isNotEmpty() -> mapOf("text" to "", "multiAnswers" to found.map {
                mapOf("title" to it.title, "subtitle" to it.body.replace(Regex("<[^>]*>"), "").substringBefore(". ") + ".",
                    "options" to listOf(option(it)))
            })
            // no answer: the escalation channels as quick options
            else -> mapOf("text" to "", "quickOptions" to kb.channels.map {
                mapOf("text" to it["buttonText"].asString, "type" to "postback", "kind" to "channel", "postback" to it.toString())
            })
        }
    }

    private fun autocomplete(call: Call): Any {
        conversation(call, call["id"])
        return mapOf("query" to call.require("text"), "options" to kb.suggest(call.require("text"), call.require("maxResults").toInt()))
    }

    private fun article(call: Call): Any {
        knowledgeBase(call)
        val article = article(call["id"])
        return mapOf("id" to article.id, "title" to article.title, "body" to article.body)
    }

    private fun faqList(call: Call): Any {
        knowledgeBase(call)
        val context = call["context"]?.let { String(Base64.getMimeDecoder().decode(it)) }.orEmpty()
            .split(',').filter { ':' in it }.associate { it.substringBefore(':') to it.substringAfter(':') }
        return kb.faqGroups(context).mapIndexed { index, group ->
            mapOf("title" to group.title, "data" to listOf(mapOf("id" to "$index",
                "data" to group.articles.mapNotNull { kb.article(it) }.map { mapOf("label" to it.title) })))
        }
    }

    private fun trackFeedback(call: Call): Any {
        knowledgeBase(call)
        article(call.require("articleId"))
        call["id"]?.let { conversation(call, it) }
        val type = call.require("feedbackType")
        if (type !in setOf("positive", "negative", "none")) throw Failure(400, "unknown feedback type $type")
        val eventId = UUID.randomUUID().toString()
        feedback[eventId] = call.query
        return mapOf("result" to true, "newEventId" to eventId)
    }

    private fun addFeedback(call: Call): Any {
        knowledgeBase(call)
        article(call.require("id"))
        val eventId = UUID.randomUUID().toString()
        feedback[eventId] = call.query
        return mapOf("result" to true, "newEventId" to eventId)
    }

    /** The bot's reply to a feedback event, from the configuration's feedback texts. */
    private fun feedbackResponse(call: Call): Any {
        val event = feedback[call["id"]] ?: throw Failure(404, "feedback ${call["id"]} not found")
        val texts = kb.configuration["languageDictionary"].asJsonObject["feedback"].asJsonObject
        val reply = if ((event["feedbackType"] ?: event["action"]) == "negative") "actionPrompt" else "received"
        return mapOf("text" to texts[reply].asString, "articleId" to (event["articleId"] ?: event["id"]))
    }

    private fun channels(call: Call): Any {
        knowledgeBase(call)
        val article = article(call.require("articleId"))
        val state = call.require("clientState")
        return mapOf("rechanneling" to kb.channels.filter { channel ->
            (article.channels?.contains(channel["name"].asString) ?: true) &&
                    channel["states"].asJsonArray.any { it.asString == state }
        })
    }

    private fun report(call: Call): Any {
        knowledgeBase(call)
        conversation(call, call.require("values").substringAfter("conversationId:"))
        call["articleId"]?.let { article(it) }
        channelReports.add(call.query)
        return mapOf("result" to true)
    }

    private fun contactForm(call: Call): Any {
        val formId = call.require("contactFormId")
        val channel: JsonObject = kb.channels.firstOrNull { it["contactForms"]?.asString == formId }
            ?: throw Failure(404, "contact form $formId not found")
        if (call.method == "POST") {
            formSubmissions.add(call.query + parse(call.body))
            return "<html><body><p>Thank you, your request was sent.</p></body></html>"
        }
        fun esc(text: String?) = text.orEmpty().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
        val predefined = call["predefinedValues"]?.let { JsonParser.parseString(it).asJsonObject.entrySet() }.orEmpty()
        val fields = predefined.joinToString("") { "<input name=\"${esc(it.key)}\" value=\"${esc(it.value.asString)}\"/>" }
        return """<html><body><h1>${esc(call["channelName"] ?: channel["name"].asString)}</h1>
            |<form method="post" action="contactform.html?contactFormId=${esc(formId)}&amp;articleId=${esc(call["articleId"])}">$fields
            |<input name="email" type="email"/><textarea name="message">${esc(call["text"])}</textarea>
            |<input type="submit" name="submitbutton"/></form></body></html>""".trimMargin()
    }
}

fun main(args: Array<String>) {
    val server = BotServer(args.firstOrNull()?.toInt() ?: 0).start()
    println("Bot stand-in on ${server.url}; accounts: " + server.kb.accounts.joinToString { "${it.account} (kb ${it.kb}, apiKey ${it.apiKey})" })
}
