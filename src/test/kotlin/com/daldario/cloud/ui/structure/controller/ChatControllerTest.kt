/*
 * Tests ChatController through ChatHostActivity against the local MessagingServer. Each test opens
 * one or more chats for a deployment id, plays the user through the laid-out chat views or
 * controller calls and the agent through server calls, and then checks the host's recorded states,
 * errors and availability against the server's conversations and transcripts. The server starts
 * and its URL is published as a system property before each test, and both are undone after it, so
 * every test sees a fresh server. Waiting goes through until, which idles the main looper on each
 * poll so background results reach the host.
 */
package com.daldario.cloud.ui.structure.controller

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.daldario.cloud.core.model.SystemStatement
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.example.ChatHostActivity
import com.daldario.cloud.integration.core.AttachmentStatement
import com.daldario.cloud.integration.core.UnavailableReason
import com.daldario.cloud.integration.messenger.MessengerAccount
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus
import com.daldario.cloud.messenger.transport.core.Configuration
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.fragments.ChatViewModel
import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.views.SendView
import com.daldario.cloud.ui.views.autocomplete.CustomedAutocompleteTextView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.messaging.MessagingServer

/**
 * A host opens messenger chats through [ChatController], against the stand-in messaging server.
 */
@RunWith(RobolectricTestRunner::class)
class ChatControllerTest {
    /**
     * Created fresh in startServer for each test.
     */
    private lateinit var server: MessagingServer

    @Before
    fun startServer() {
        server = MessagingServer().start()
        // Published before any host is built, so every chat opened in the test reaches this
        // server.
        System.setProperty(Configuration.BaseUrlProperty, server.url)
    }

    @After
    fun stopServer() {
        // Cleared so that later code in the same JVM does not pick up the URL of a stopped server.
        System.clearProperty(Configuration.BaseUrlProperty)
        server.stop()
    }

    /**
     * Idles before every check, so a condition that pending main-thread work satisfies returns
     * without sleeping. It gives up after 10 seconds and puts the description in the failure
     * message.
     */
    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting until $what" }
            Thread.sleep(10)
        }
    }

    /** A host that opens [deploymentId]'s chat, for a user signed in with [authCode] if one is given. */
    private fun host(deploymentId: String, checkFirst: Boolean = true, authCode: String? = null): ChatHostActivity =
        Robolectric.buildActivity(ChatHostActivity::class.java).setup().get().apply {
            openChat(MessengerAccount(deploymentId, "peltatia.example").apply {
                // With an auth code the account carries sign-in info; without one it stays
                // anonymous, which the members deployment answers with
                // client_not_authenticated_error.
                authCode?.let { setAuthenticationInfo(it, "https://peltatia.example/signed-in", null) }
            }, checkFirst)
        }

    /**
     * Opens the chat with the default checkFirst and blocks until the host has recorded a Started
     * state.
     */
    private fun started(deploymentId: String, authCode: String? = null) = host(deploymentId, authCode = authCode).also { host -> until("the chat started") { "Started" in host.states } }

    private fun ChatHostActivity.viewModel() = ViewModelProvider(this)[ChatViewModel::class.java]

    /**
     * Text of each element in the view model's chat data, in display order.
     */
    private fun ChatHostActivity.texts() = viewModel().chatData.map { it.text }

    private fun View.find(match: (View) -> Boolean): View? = if (match(this)) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(match) } }

    /** The user writes [text] and sends it. */
    private fun ChatHostActivity.write(text: String) = screen().let { screen ->
        (screen.find { it is CustomedAutocompleteTextView } as TextView).text = text
        (screen.find { it is SendView } as SendView).altSend.performClick()
    }

    /**
     * Searches the laid-out screen for a view labelled Start new; null means the option is not
     * offered.
     */
    private fun ChatHostActivity.startNew() = screen().find { (it as? TextView)?.text == "Start new" }

    /** The conversation as laid out on a phone screen. */
    private fun ChatHostActivity.screen(): View = fragment!!.requireView().apply {
        // Only the recycler is measured and laid out, at a fixed 1080 by 1920, so its rows exist
        // as children before write, startNew and tapTheFile search the fragment's view.
        val recycler = findViewById<RecyclerView>(R.id.chat_recycler_view)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
    }

    @Test
    fun availabilityFollowsTheDeployment() {
        // Opens one host per deployment and waits until each has a non-null availability. The
        // three ids cover an enabled, a disabled and an unknown deployment.
        val results = listOf("peltatia-support", "peltatia-closed", "peltatia-unknown").associateWith { deployment ->
            host(deployment).also { host -> until("$deployment is checked") { host.availability != null } }.availability!!
        }

        assertTrue(results.getValue("peltatia-support").isAvailable)
        assertFalse(results.getValue("peltatia-closed").isAvailable)
        assertEquals(UnavailableReason.ServiceDisabled, results.getValue("peltatia-closed").reason)
        val unknown = results.getValue("peltatia-unknown")
        assertFalse(unknown.isAvailable)
        assertEquals(UnavailableReason.Error, unknown.reason)
        // An unknown deployment is reported with reason Error and the configuration_error code,
        // not as ServiceDisabled.
        assertEquals("configuration_error", unknown.error!!.errorCode)
    }

    @Test
    fun theUserAndTheAgentExchangeMessages() {
        val host = started("peltatia-support")
        val conversation = server.conversationOf("peltatia-support")!!

        host.write("Is my flight on time?")
        // Exact list equality also shows the message was sent once and the transcript holds
        // nothing else.
        until("the server has the user's message") { conversation.transcript == listOf("user: Is my flight on time?") }
        until("the message shows as delivered") {
            host.viewModel().chatData.any { it.text == "Is my flight on time?" && (it as ContentChatElement).status() == 1 }
        }

        server.agentSay(conversation.id, "Yes, PA 101 leaves at 10:40")
        until("the agent's message is shown") { "Yes, PA 101 leaves at 10:40" in host.texts() }
        // recorded must hold both sides of the exchange; the cast expects every recorded value to
        // be a ContentChatElement.
        assertTrue(host.recorded.values.map { (it as ContentChatElement).text }
            .containsAll(listOf("Is my flight on time?", "Yes, PA 101 leaves at 10:40")))
        assertTrue(host.errors.isEmpty())
    }

    @Test
    fun aSignedInDeploymentTakesTheUserOnlyWithTheirSignIn() {
        val anonymous = host("peltatia-members")
        // The anonymous host gets an error rather than a Started state, and exactly one error must
        // arrive.
        until("the host is told the user is not signed in") { anonymous.errors.isNotEmpty() }
        assertEquals("client_not_authenticated_error", anonymous.errors.single().errorCode)

        // A second host for the same deployment, signed in with an auth code, starts and can send
        // without errors.
        val member = started("peltatia-members", authCode = "code-4711")
        member.write("Where are my miles?")
        val conversation = server.conversationOf("peltatia-members")!!
        until("the server has the user's message") { conversation.transcript == listOf("user: Where are my miles?") }
        assertTrue(member.errors.isEmpty())
    }

    @Test
    fun olderMessagesLoadWhenScrolledToTheTop() {
        // The first chat starts and its activity finishes, so the server keeps a conversation that
        // the agent then fills with 30 updates.
        started("peltatia-support").finish()
        val conversation = server.conversationOf("peltatia-support")!!
        (1..30).forEach { server.agentSay(conversation.id, "Update $it") }

        // the same device comes back to the conversation: the latest page shows
        val host = started("peltatia-support")
        until("the latest messages are shown") { "Update 30" in host.texts() }
        // The absence of Update 5 shows that only the latest page was loaded, not the whole
        // history.
        assertFalse("Update 5" in host.texts())

        // Requests the preceding page directly, as scrolling to the top would.
        host.viewModel().loadPrecedingChatData()
        until("the older messages are shown") { "Update 1" in host.texts() }
        // All 30 updates must be present, in order and without duplicates, once the older page is
        // merged in.
        assertEquals((1..30).map { "Update $it" }, host.texts().filter { it.startsWith("Update") })
        // all is loaded: the conversation opens with the greeting
        val greeting = host.viewModel().chatData.indexOfFirst { it.chatStatement is SystemStatement && it.text == "You are talking to Peltatia support" }
        // The greeting must exist and come before the first update; indexOfFirst gives -1 when it
        // is missing, which falls outside the range.
        assertTrue(greeting in 0 until host.texts().indexOf("Update 1"))
    }

    @Test
    fun anAttachmentWhoseLinkExpiredIsDownloadedAndOpened() {
        val host = started("peltatia-support")
        val conversation = server.conversationOf("peltatia-support")!!
        // A negative expiresInMs makes the attachment link already expired when it arrives, and
        // the download must still deliver the file's bytes.
        server.agentSendFile(conversation.id, "baggage-allowance.pdf", "Your allowance", expiresInMs = -1)
        until("the attachment is shown") { host.viewModel().chatData.any { it.chatStatement is AttachmentStatement } }
        // single() requires the attachment statement to carry exactly one file.
        val file = (host.viewModel().chatData.first { it.chatStatement is AttachmentStatement }.chatStatement as AttachmentStatement).attachments.single()

        // Finds the label baggage-allowance, shown without its extension, and clicks its nearest
        // clickable ancestor; the screen is laid out again on every call.
        fun tapTheFile() = host.screen().find { (it as? TextView)?.text == "baggage-allowance" }!!.let { name ->
            generateSequence(name) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        // The first tap starts the download; the second, once the file is downloaded, asks for a
        // viewer.
        tapTheFile()
        until("the file is downloaded") { file.status == DownloadStatus.DOWNLOADED }
        // The server sends this test resource, so the downloaded data must match it byte for byte.
        val pdf = javaClass.getResourceAsStream("/messaging/data/files/baggage-allowance.pdf")!!.readBytes()
        assertArrayEquals(pdf, file.data)

        tapTheFile()
        // peekNextStartedActivity does not consume the intent, so nextStartedActivity below still
        // returns it.
        until("a viewer is asked to open it") { shadowOf(host).peekNextStartedActivity() != null }
        val viewer = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        // The viewer gets a content URI from the app's file provider, and reading it back through
        // the content resolver must give the same bytes.
        assertEquals("com.peltatia.android.daldario.CustomFileProvider", viewer.data!!.authority)
        assertArrayEquals(pdf, host.contentResolver.openInputStream(viewer.data!!)!!.readBytes())

        // the conversation is cleared under the file bubble: a new one starts, takes a message and ends
        host.controller!!.clearConversation()
        // Clearing offers Start new. Clicking it must give a second Started state and a
        // conversation that takes the new message, after which the chat can still be ended.
        until("a new conversation is offered") { host.startNew() != null }
        host.startNew()!!.performClick()
        until("a new conversation started") { host.states.count { it == "Started" } == 2 }
        host.write("Thanks")
        until("the new conversation has the message") { server.conversationOf("peltatia-support")!!.transcript == listOf("user: Thanks") }
        host.controller!!.endChat(false)
        until("the chat ended") { "Ended" in host.states }
    }

    @Test
    fun aClearedConversationOffersANewOneAndItsScreenLeaves() {
        val host = started("peltatia-support")
        host.controller!!.clearConversation()
        until("a new conversation is offered") { host.startNew() != null }
        // The server marks the old conversation as cleared.
        assertEquals("cleared", server.conversationOf("peltatia-support")!!.state)

        host.startNew()!!.performClick()
        // Both the server's conversation count and the host's Started count must reach two, so
        // Start new made a second conversation rather than reusing the first.
        until("a new conversation started") { server.conversations.size == 2 && host.states.count { it == "Started" } == 2 }
        // Once the new conversation has started, the Start new option is gone from the screen.
        assertEquals(null, host.startNew())
    }

    @Test
    fun anUnknownDeploymentFailsToLoadAndADisabledOneIsUnavailable() {
        // With checkFirst false, an unknown deployment ends in exactly one configuration_error and
        // no fragment is attached.
        val unknown = host("peltatia-unknown", checkFirst = false)
        until("the load fails") { unknown.errors.isNotEmpty() }
        assertEquals("configuration_error", unknown.errors.single().errorCode)
        assertEquals(null, unknown.fragment)

        val closed = host("peltatia-closed", checkFirst = false)
        // A disabled deployment records Unavailable instead of an error, and the server creates no
        // conversation for it.
        until("the chat is unavailable") { "Unavailable" in closed.states }
        assertEquals(null, closed.fragment)
        assertTrue(server.conversations.isEmpty())
    }

    @Test
    fun aHostWithoutALoadListenerIsToldTheLoadFailed() {
        // The controller is built directly with only an event listener, without openChat; a failed
        // load must still reach onError.
        val activity = Robolectric.buildActivity(ChatHostActivity::class.java).setup().get()
        val errors = mutableListOf<NRError>()
        val events = object : ChatEventListener {
            override fun onError(error: NRError) {
                errors += error
            }
        }
        val controller = ChatController.Builder(activity).chatEventListener(events).build(MessengerAccount("peltatia-unknown", "peltatia.example"))
        until("the load fails") { errors.isNotEmpty() }
        assertEquals("configuration_error", errors.single().errorCode)
        // This controller was built by the test, not by the host, so the test destructs it.
        controller.destruct()
    }
}
