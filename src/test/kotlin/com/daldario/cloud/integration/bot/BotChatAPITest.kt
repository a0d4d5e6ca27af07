/*
 * Exercises BotChatAPI against a BotServer, using an account built from the server's first known
 * account and pointed at the server's URL. Each helper hands the API a callback and then pumps the
 * Robolectric main looper until that callback fires, because responses arrive on the main thread.
 * Tests check what the API returns and also what the server recorded: conversations, feedback and
 * channel reports. Each test instance starts its own server, sets the visitor-token host property
 * before each test, and clears the property and stops the server afterwards.
 */
package com.daldario.cloud.integration.bot

import android.os.Looper
import com.daldario.cloud.core.utils.DataStructure
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.data.DataManager
import com.daldario.cloud.core.utils.network.OnDataResponse
import com.daldario.cloud.core.utils.network.Response
import com.daldario.cloud.integration.bot.models.ApprovalResponse
import com.daldario.cloud.integration.bot.models.ArticleResponse
import com.daldario.cloud.integration.bot.models.Channels
import com.daldario.cloud.integration.bot.models.ChannelsList
import com.daldario.cloud.integration.bot.models.CreateConversationResponse
import com.daldario.cloud.integration.bot.models.FeedbackRequest
import com.daldario.cloud.integration.bot.models.OnStatementResponse
import com.daldario.cloud.integration.bot.models.PostbackRequest
import com.daldario.cloud.integration.bot.models.StatementRequest
import com.daldario.cloud.integration.bot.models.StatementResponse
import com.daldario.cloud.integration.bot.models.getChannels
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.bot.BotServer

@RunWith(RobolectricTestRunner::class)
class BotChatAPITest {

    /**
     * The server starts when the test instance is constructed. JUnit builds a new instance for
     * each test, so every test gets a fresh server, which tearDown stops.
     */
    private val server = BotServer().start()
    /**
     * The first account in the server's knowledge base supplies the name, key and kb for the
     * account that every test uses.
     */
    private val known = server.kb.accounts.first()
    private val account = account(known.account, known.apiKey)
    private val api = BotChatAPI(account)

    /**
     * Always uses the known account's kb, whatever name and key are given. Tests pass a wrong name
     * or key to provoke errors.
     */
    private fun account(name: String, apiKey: String) = BotAccount(apiKey, name, known.kb).apply { host = server.url }

    @Before
    fun setUp() {
        // Sets the system property named by BotChatAPI.VisitorTokenHost to the server's URL so
        // getUserToken reaches the server. tearDown clears it so later tests in the same JVM do
        // not see it.
        System.setProperty(BotChatAPI.VisitorTokenHost, server.url)
    }

    @After
    fun tearDown() {
        System.clearProperty(BotChatAPI.VisitorTokenHost)
        server.stop()
    }

    /** Runs the main looper until [done], as the responses are handed on on the main thread. */
    private fun awaitMain(done: () -> Boolean) {
        // Polls for at most ten seconds. Each round runs the pending main-looper tasks and sleeps
        // 5 ms, so callbacks posted from network threads get delivered. The final assert fails the
        // test on timeout instead of letting it hang.
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(done())
    }

    /**
     * Serves any callback-style call: whichever callback fires stores data or error and sets done,
     * which awaitMain's lambda reads. Callers take .data!! or .error!! depending on the outcome
     * they expect.
     */
    private inline fun <reified T> call(start: (OnDataResponse<T>) -> Unit): DataStructure<T> {
        val result = DataStructure<T>()
        var done = false
        start(object : OnDataResponse.Defaults<T>() {
            override fun onResponse(response: Response<T>) { result.data = response.data; done = true }
            override fun onError(error: NRError) { result.error = error; done = true }
        })
        awaitMain { done }
        return result
    }

    /**
     * Only onResponse is overridden. If the API reports an error instead, answer stays null and
     * awaitMain fails after its timeout.
     */
    private fun ask(request: StatementRequest): StatementResponse {
        var answer: StatementResponse? = null
        api.postApi(request, object : OnStatementResponse {
            override fun onResponse(response: StatementResponse) { answer = response }
        })
        awaitMain { answer != null }
        return answer!!
    }

    /**
     * The default argument lets the error test start sessions with other accounts.
     */
    private fun startSession(with: BotAccount = account) =
        call<CreateConversationResponse> { api.createConversationSession(with, false, null, it) }

    @Test
    fun sessionAnswersAStatementWithTheMatchingArticleAndItsPostbacks() {
        // The first request passes no user id, and the server issues a visitorToken. The second
        // passes that token back and must receive the same one.
        account.userId = call<Map<String, String>> { api.getUserToken(null, it) }.data!!["visitorToken"]
        assertEquals(account.userId, call<Map<String, String>> { api.getUserToken(account.userId, it) }.data!!["visitorToken"])
        val session = startSession().data!!
        // Creating the session also stores its id in account.info. The error test shows that a
        // statement sent without a session names none.
        assertEquals(session.id, account.info.id)

        val answer = ask(StatementRequest("When does online check-in open? Booking 4111222233334444"))
        assertEquals("1004", answer.articleId)
        assertTrue(answer.text.contains("30 hours before departure"))
        // The server keeps statements per conversation, and exactly one was sent. The digit run is
        // absent while the text before it is kept, so the number was removed or replaced before
        // sending.
        val sent = server.conversations[session.id]!!.statements.single()
        assertFalse(sent.contains("4111222233334444"))
        assertTrue(sent.startsWith("When does online check-in open? Booking "))

        // Related articles arrive as persistent options whose postback is "ARTICLE:" plus the
        // article id. Posting the first one back returns article 1008.
        val related = answer.optionsHandler.persistentOptions!!.map { it.text to it.postback }
        assertEquals(listOf("Boarding pass" to "ARTICLE:1008", "Seat selection" to "ARTICLE:1005"), related)
        assertEquals("1008", ask(PostbackRequest().postback(related[0].second)).articleId)
    }

    @Test
    fun severalMatchesGiveMultiAnswersAndNoMatchGivesChannels() {
        startSession()
        val several = ask(StatementRequest("baggage"))
        // "baggage" matches three articles, returned as multiAnswers in this order. Each carries
        // its own postback option, and the second one points to article 1002.
        assertEquals(listOf("Baggage allowance", "Excess baggage fees", "Lost or delayed baggage"), several.multiAnswers.map { it.title })
        assertEquals("ARTICLE:1002", several.multiAnswers[1].persistentOptions!!.single().postback)

        val none = ask(StatementRequest("xylophone lessons"))
        // A statement that matches nothing gets quick options of kind "channel", which getChannels
        // turns into Chat, PhoneNumber and Ticket.
        assertEquals("channel", none.optionsHandler.optionsKind)
        val channels = none.optionsHandler.quickOptions!!.getChannels().channels
        assertEquals(listOf(Channels.Chat, Channels.PhoneNumber, Channels.Ticket), channels.map { it.channelType })
        assertEquals("Chat with us", none.optionsHandler.quickOptions!![0].text)
    }

    @Test
    fun configurationCarriesTheFaqOfTheAccountContextAndItsArticles() {
        // The account context selects the FAQ that the configuration carries; "international"
        // gives "Before you fly abroad".
        account.contexts = mapOf("route" to "international")
        val settings = call<BotChatSettings> { api.fetchConfiguration(it) }.data!!
        assertEquals(true, settings.isEnabled("Autocomplete", false, null))
        assertEquals("What was wrong with the answer?", settings.feedback.feedbackConfig.negativeFeedbackQuestion)
        assertEquals("Write feedback", settings.feedback.feedbackConfig.instantFeedbackProvideFeedbackButtonText)
        // An irrelevant answer leads on to written feedback; an inaccurate search is only reported.
        val (irrelevant, inaccurate) = settings.feedback.feedbackConfig.getNegativeOptions()
        // The irrelevant option carries reason wrongContent and leads on to writing feedback. The
        // inaccurate option carries wrongAnswer and no action.
        assertEquals(listOf(settings.feedback.feedbackConfig.instantFeedbackIrrelevantButtonText, "wrongContent", "Write feedback"),
            listOf(irrelevant.text, irrelevant.reason, irrelevant.actionOption))
        assertEquals(listOf(settings.feedback.feedbackConfig.instantFeedbackInaccurateButtonText, "wrongAnswer", null),
            listOf(inaccurate.text, inaccurate.reason, inaccurate.actionOption))
        assertEquals("Sorry, we have no answer for xyz yet", settings.customTextsConfig.getCustomNoAnswerText("xyz"))
        val faq = settings.getFAQs()!!
        assertEquals("Before you fly abroad", faq.text)
        assertEquals(listOf("Travelling with pets", "Baggage allowance", "Boarding pass"),
            faq.optionsHandler.persistentOptions!!.map { it.text })

        val article = call<ArticleResponse> { api.getArticle("1007", it) }.data!!
        assertEquals("Travelling with pets", article.title)
        assertTrue(article.body.contains("Small dogs and cats"))
    }

    @Test
    fun configurationWithoutAFaqListIsStillHandedOn() {
        // With faqData set to "none", the settings still arrive: getFAQs gives null and the custom
        // texts are unaffected.
        server.kb.configuration.addProperty("faqData", "none")
        val settings = call<BotChatSettings> { api.fetchConfiguration(it) }.data!!
        assertEquals(null, settings.getFAQs())
        assertEquals("Sorry, we have no answer for xyz yet", settings.customTextsConfig.getCustomNoAnswerText("xyz"))
    }

    @Test
    fun configurationWithoutThumbsTextsKeepsTheFeedbackTexts() {
        // Even with the thumbs entry removed from the language dictionary, the negative feedback
        // question still comes through.
        server.kb.configuration["languageDictionary"].asJsonObject.remove("thumbs")
        val settings = call<BotChatSettings> { api.fetchConfiguration(it) }.data!!
        assertEquals("What was wrong with the answer?", settings.feedback.feedbackConfig.negativeFeedbackQuestion)
    }

    @Test
    @Suppress("DEPRECATION")
    fun feedbackIsAcceptedRecordedAndAnswered() {
        startSession()
        val answer = ask(StatementRequest("lost baggage"))
        val negative = FeedbackRequest(answer.articleId, FeedbackRequest.TypeNegative, answer).apply {
            kb = known.kb
            reason = FeedbackRequest.ReasonWrongAnswer
        }
        // The approval's newEventId fetches the follow-up text and also keys the server's record,
        // which keeps the wrongAnswer reason.
        val approval = call<ApprovalResponse> { api.postApi(negative, it) }.data!!
        assertTrue(approval.result)
        assertEquals("Please tell us what you were looking for.",
            call<StatementResponse> { api.createFeedbackResponse(approval.newEventId, it) }.data!!.text)
        assertEquals("wrongAnswer", server.feedback[approval.newEventId]!!["feedbackReason"])

        // This deprecated entry point takes the article id as a number. Its event gets the
        // thank-you text rather than the follow-up question.
        val positive = call<ApprovalResponse> { api.postFeedback("Bot", 1004, "positive", null, null, "check-in", it) }.data!!
        assertEquals("Thank you for your feedback.",
            call<StatementResponse> { api.createFeedbackResponse(positive.newEventId, it) }.data!!.text)
        assertEquals(true, call<Boolean> { api.sendArticleFeedback("1004", "positive", "clear", it) }.data)
        // There are three records: the negative feedback, the positive feedback and the article
        // feedback.
        assertEquals(3, server.feedback.size)
    }

    @Test
    @Suppress("DEPRECATION")
    fun channelsOfAnArticleAreReportedAndOpenTheirContactForm() {
        val session = startSession().data!!
        // The boolean filters the channels of article 1003: false gives all three, true leaves
        // Chat and Ticket.
        val channels = call<ChannelsList> { api.getChanneling("1003", false, it) }.data!!.channels
        assertEquals(listOf(Channels.Chat, Channels.PhoneNumber, Channels.Ticket), channels.map { it.channelType })
        assertEquals(listOf(Channels.Chat, Channels.Ticket),
            call<ChannelsList> { api.getChanneling("1003", true, it) }.data!!.channels.map { it.channelType })

        // reportChanneling takes no callback, so the test waits on the server's record instead.
        // Its values field names the current conversation.
        api.reportChanneling(BotChatAPI.CHANNEL_REPORT_TYPE_CHAT, channels[0].name, "1003", "my bag is lost")
        awaitMain { server.channelReports.isNotEmpty() }
        assertEquals("conversationId:${session.id}", server.channelReports.single()["values"])

        // The URL leads to a form rendered by the server. Fetching it shows the article's topic
        // and the typed text filled in.
        val form = URL(BotChatAPI.ApiFactory.createFormApi(account, channels[2], "1003", "my bag is lost")).readText()
        assertTrue(form.contains("<h1>Baggage claim form</h1>"))
        assertTrue(form.contains("<input name=\"topic\" value=\"baggage\"/>"))
        assertTrue(form.contains("my bag is lost</textarea>"))
    }

    @Test
    fun autocompleteSuggestsTitlesByPrefix() {
        startSession()
        // With a limit of 2, only two of the baggage titles come back, in this order.
        val request = BotChatAPI.ApiFactory.autocompleteRequest(account, "bag", 2)
        val suggestions = call<Map<String, Any>> { DataManager.instance.fetchData(request, it) }.data!!
        assertEquals(listOf("Baggage allowance", "Excess baggage fees"), suggestions["options"])
    }

    @Test
    fun unknownAccountSessionOrFailingServerGiveNRError() {
        // An unknown name gives not_found_error with the name in its description. A wrong key
        // gives forbidden_error. Neither stores a session id.
        val unknown = startSession(account("nobody", known.apiKey)).error!!
        assertEquals("not_found_error", unknown.errorCode)
        assertEquals("unknown account nobody", unknown.description)
        assertEquals("forbidden_error", startSession(account(known.account, "not-the-key")).error!!.errorCode)
        assertEquals(null, account.info.id)

        // no session created: the statement names none
        val noSession = call<StatementResponse> { api.postApi(StatementRequest("baggage"), it) }.error!!
        assertEquals("not_found_error", noSession.errorCode)

        startSession()
        // A limit of -1 makes the server fail, and DataManager hands that on as an NRError with
        // code server_error.
        val failed = call<Map<String, Any>> {
            DataManager.instance.fetchData(BotChatAPI.ApiFactory.autocompleteRequest(account, "bag", -1), it)
        }.error
        assertNotNull(failed)
        assertEquals("server_error", failed!!.errorCode)
    }
}
