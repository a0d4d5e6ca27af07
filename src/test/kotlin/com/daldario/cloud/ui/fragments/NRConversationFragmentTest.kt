/*
 * Hosts NRConversationFragment in a plain FragmentActivity and checks what its real RecyclerView
 * and input views do with a ChatViewModel whose repository the test fills directly. conversation()
 * must run first: it attaches the fragment, swaps in an empty ChatElementRepository, stores a
 * configuration for the async scope, and idles the looper so observers are in place. Each test
 * then changes the repository or the input, idles again, lays the recycler out at a fixed phone
 * size, and inspects the rows by view type and text.
 */
package com.daldario.cloud.ui.fragments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.model.SystemStatement
import com.daldario.cloud.integration.core.IncomingStatement
import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.adapter.ChatElementRepository
import com.daldario.cloud.ui.adapter.ChatViewAdapter
import com.daldario.cloud.ui.structure.configuration.ChatUIProvider
import com.daldario.cloud.ui.structure.configuration.ConfigurationRepository
import com.daldario.cloud.ui.structure.elements.ChatElementFactory
import com.daldario.cloud.ui.structure.elements.LocalChatElement
import com.daldario.cloud.ui.views.SendView
import com.daldario.cloud.ui.views.SystemMessageView
import com.daldario.cloud.ui.views.autocomplete.ChatInputData
import com.daldario.cloud.ui.views.autocomplete.CustomedAutocompleteTextView
import com.daldario.cloud.ui.views.chatelement.BubbleContentView
import com.daldario.cloud.ui.views.chatelement.ExtendedBubbleContentView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NRConversationFragmentTest {

    /**
     * Collects the text of every TextView in the subtree in depth-first order; views that are
     * neither a TextView nor a ViewGroup add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Returns the first view in pre-order that is an instance of type, subclasses included, or
     * null when none is.
     */
    private fun View.find(type: Class<*>): View? = if (type.isInstance(this)) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    /**
     * The conversation screen in an activity, configured for the messenger scope, showing an empty repository.
     */
    private fun conversation(): Pair<NRConversationFragment, ChatElementRepository> {
        // setup() takes the activity through create, start and resume, so a fragment can be
        // committed into it synchronously.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Set before the fragment is added, so the fragment's views are inflated under a Material
        // Components theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val fragment = NRConversationFragment.newInstance()
        // commitNow adds the fragment immediately, so its view exists before the view model is
        // configured below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val viewModel = ViewModelProvider(activity)[ChatViewModel::class.java]
        val repository = ChatElementRepository()
        viewModel.chatRepository = repository
        // Every element the tests add uses AsyncScope, so this is the scope given a
        // ConfigurationRepository built from default ChatSettings.
        viewModel.storeScopeConfiguration(StatementScope.AsyncScope, ConfigurationRepository(ChatSettings(), ChatUIProvider(activity)))
        // Lets LiveData observers and work posted while attaching the fragment run before the test
        // adds elements.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment to repository
    }

    @Test
    fun conversationShowsTheElementsOfTheRepository() {
        val (fragment, repository) = conversation()

        // Adds three kinds of element: an incoming statement from the factory, a local user
        // message and a system statement. Each is expected to render through a different view
        // class.
        repository.add(ChatElementFactory.create(IncomingStatement("Hello, how can I help?", 1_000L, StatementScope.AsyncScope)))
        repository.add(LocalChatElement("Where is my bag?", StatementScope.AsyncScope, 2_000L))
        repository.add(ChatElementFactory.create(SystemStatement("Agent joined", 3_000L, StatementScope.AsyncScope)))
        shadowOf(Looper.getMainLooper()).idle()

        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.chat_recycler_view)
        // Rows are only created by a layout pass, so the recycler is measured and laid out at a
        // fixed size tall enough for all three rows.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        // itemCount checks the adapter, while the number of child rows checks that every item also
        // got a laid-out row.
        assertEquals(3, recycler.adapter!!.itemCount)
        val rows = (0 until recycler.childCount).map { recycler.getChildAt(it) }
        assertEquals(3, rows.size)
        // Rows follow insertion order, and each row is searched for the bubble view its kind of
        // element should use.
        assertTrue(rows[0].find(ExtendedBubbleContentView::class.java)!!.texts().contains("Hello, how can I help?"))
        assertTrue(rows[1].find(BubbleContentView::class.java)!!.texts().contains("Where is my bag?"))
        assertTrue(rows[2].find(SystemMessageView::class.java)!!.texts().contains("Agent joined"))
    }

    @Test
    fun textTypedInTheChatInputIsSentAndCleared() {
        val (fragment, _) = conversation()
        var sent: CharSequence? = null
        // The send callback is installed through the chat delegate under the chatInputCmp key;
        // sent captures whatever the input hands over.
        fragment.chatDelegate!!.updateCmp("chatInputCmp", ChatInputData().apply { onSend = { sent = it } })
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        val input = view.find(CustomedAutocompleteTextView::class.java) as CustomedAutocompleteTextView
        input.setText("Is my flight on time?")
        val send = view.find(SendView::class.java) as SendView
        // The click goes to altSend rather than to the SendView itself. It must pass the typed
        // text to the callback and empty the input.
        send.altSend.performClick()

        assertEquals("Is my flight on time?", sent.toString())
        assertEquals("", input.text.toString())
    }

    @Test
    fun theLoadingRowLeavesEveryElementShown() {
        val (fragment, repository) = conversation()
        repository.add(ChatElementFactory.create(IncomingStatement("Hello, how can I help?", 1_000L, StatementScope.AsyncScope)))
        repository.add(LocalChatElement("Where is my bag?", StatementScope.AsyncScope, 2_000L))
        shadowOf(Looper.getMainLooper()).idle()

        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.chat_recycler_view)
        // older messages are loading above the conversation
        (recycler.adapter as ChatViewAdapter).updateLoading(true, 0)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        assertEquals(3, recycler.adapter!!.itemCount)
        assertEquals(3, recycler.childCount)
        // With the loading row first, the last message moves to position 2; finding it there shows
        // no element was replaced or hidden.
        assertTrue(recycler.getChildAt(2).find(BubbleContentView::class.java)!!.texts().contains("Where is my bag?"))
    }
}
