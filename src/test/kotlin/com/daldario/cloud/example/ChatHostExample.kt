/*
 * Runs one whole chat session and records what it produced. It starts the local MessagingServer,
 * points the transport at it through a system property, opens a messenger chat in
 * ChatHostActivity, and then switches back and forth between playing the user through the real
 * views and playing the agent through server calls. Each step blocks in until, which keeps idling
 * the main looper so that posted UI work and network callbacks land. At the end it prints the
 * server transcript, the view model's chat data and the host's recorded state, draws the window
 * into a PNG, and ends the chat before stopping the server.
 */
package com.daldario.cloud.example

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.daldario.cloud.integration.core.ActionRequestEvent
import com.daldario.cloud.integration.messenger.MessengerAccount
import com.daldario.cloud.messenger.transport.core.Configuration
import com.daldario.cloud.ui.fragments.ChatViewModel
import com.daldario.cloud.ui.structure.controller.StorableElementParser
import com.daldario.cloud.ui.structure.elements.StorableChatElement
import com.daldario.cloud.ui.views.SendView
import com.daldario.cloud.ui.views.autocomplete.CustomedAutocompleteTextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.messaging.MessagingServer

/**
 * The README's example (not part of the test run): [ChatHostActivity] opens a chat with the stand-in messaging
 * server, the user and an agent talk, and the conversation is printed and drawn into target/chat-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatHostExample {

    /**
     * Polls condition about every 20 ms for up to 15 seconds, and idles the main looper after each
     * sleep so that work posted to the main thread by background threads runs. Without the idle,
     * those callbacks would stay queued and the condition could not turn true. The condition is
     * checked before the first sleep, so a condition that is already met returns at once.
     */
    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting until $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Depth-first pre-order search: it tests the view itself first, then each child subtree in
     * index order, and returns null when nothing matches or the view is not a ViewGroup.
     */
    private fun View.find(match: (View) -> Boolean): View? = if (match(this)) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(match) } }

    /**
     * Walks from the view up through its parents and clicks the nearest one that has a click
     * listener, so a label inside a clickable container can be tapped. first throws
     * NoSuchElementException when no view in the chain has a listener.
     */
    private fun View.tap() = generateSequence(this) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    @Test
    fun chat() {
        val server = MessagingServer().start()
        // Set before the activity is created and the chat is opened, so the transport reads this
        // server's URL when the chat loads.
        System.setProperty(Configuration.BaseUrlProperty, server.url)
        val host = Robolectric.buildActivity(ChatHostActivity::class.java).setup().get()
        val screen = host.window.decorView
        // Measures and lays out the whole window at a fixed 1080 by 1920 size, so that rows and
        // input views exist and have sizes before they are searched or drawn. It is called again
        // whenever new views must appear, as in the wait for quick replies.
        fun layOut() {
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            screen.layout(0, 0, 1080, 1920)
        }
        val chat = ViewModelProvider(host)[ChatViewModel::class.java]
        // True once any element in the view model's chat data has exactly this text.
        fun shows(text: String) = chat.chatData.any { it.text == text }

        // The custom attribute travels with the conversation and appears later in the summary,
        // where the server's conversation prints its customAttributes.
        host.openChat(MessengerAccount("peltatia-welcome", "peltatia.example").apply {
            customAttributes = mapOf("booking" to "PA7K2Q")
        })
        until("the chat started") { "Started" in host.states }
        println("availability: ${host.availability}")
        // !! fails at once if the server has created no conversation for this deployment by the
        // time the host reports Started.
        val conversation = server.conversationOf("peltatia-welcome")!!

        layOut()
        (screen.find { it is CustomedAutocompleteTextView } as TextView).text = "Hello, can I change my seat on PA 101?"
        (screen.find { it is SendView } as SendView).altSend.performClick()
        // endsWith is used because each transcript line starts with the speaker, as the later
        // check for user: Window shows.
        until("the agent sees the message") { conversation.transcript.any { it.endsWith("change my seat on PA 101?") } }

        server.agentTyping(conversation.id)
        server.agentSay(conversation.id, "Sure. Window or aisle?", listOf("Window", "Aisle"))
        // Quick replies arrive asynchronously and only become child views after a layout pass, so
        // layOut runs on every poll before the search for the Window label.
        until("the quick replies are shown") { layOut(); screen.find { (it as? TextView)?.text == "Window" } != null }
        screen.find { (it as? TextView)?.text == "Window" }!!.tap()
        until("the agent gets the quick reply") { conversation.transcript.last() == "user: Window" }

        server.agentSendFile(conversation.id, "seat-map.png", "Here is the seat map")
        server.agentSystem(conversation.id, "Seat 12A is held for you")
        until("the seat map and the notice are shown") { shows("Here is the seat map") && shows("Seat 12A is held for you") }

        var recordings: List<StorableChatElement> = emptyList()
        // Asks the controller for its recorded chat elements, and the callback stores them in
        // recordings. The list is only printed, so a fixed pause follows instead of a wait on a
        // condition, and an empty result is acceptable.
        host.controller!!.handleEvent("actionRequest", ActionRequestEvent<StorableElementParser<List<StorableChatElement>>, List<StorableChatElement>>(
            "fetchRecordingsRequest", StorableElementParser.Default()) { recordings = it })
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()

        println("\nConversation kept by the messaging server (${conversation.customAttributes}):")
        conversation.transcript.forEach { println("  $it") }
        println("\nChat screen:")
        chat.chatData.forEach { println("  ${it.javaClass.simpleName}: ${it.text}") }
        println("\nHost: states ${host.states}, errors ${host.errors.map { it.errorCode }}, " +
            "${host.recorded.size} elements recorded, ${recordings.size} in the controller's recording")

        layOut()
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        // The white fill gives the PNG an opaque background, because a new ARGB_8888 bitmap starts
        // transparent and parts of the window may draw nothing.
        Canvas(bitmap).apply { drawColor(Color.WHITE) }.also { screen.draw(it) }
        // The relative path resolves against the JVM's working directory; outputStream throws
        // FileNotFoundException if the target folder does not exist.
        val png = File("target/chat-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("\nChat screen drawn into ${png.absolutePath}")

        // The wait that follows confirms the host recorded the Ended state before the server is
        // stopped underneath it.
        host.controller!!.endChat(false)
        until("the chat ended") { "Ended" in host.states }
        server.stop()
    }
}
