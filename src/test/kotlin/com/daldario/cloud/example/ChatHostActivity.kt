/*
 * A test host activity that opens a chat through the SDK and records what it reports. openChat may
 * first await an availability check; build then wires the event and element listeners into a
 * ChatController. The controller's load callback either records the error or commits the returned
 * fragment into the content view, under the tag the fragment getter looks up. onDestroy destructs
 * the controller.
 */
package com.daldario.cloud.example

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.integration.core.StateEvent
import com.daldario.cloud.integration.messenger.MessengerAccount
import com.daldario.cloud.integration.utils.AvailabilityResult
import com.daldario.cloud.ui.fragments.NRConversationFragment
import com.daldario.cloud.ui.structure.controller.ChatAvailability
import com.daldario.cloud.ui.structure.controller.ChatController
import com.daldario.cloud.ui.structure.controller.ChatEventListener
import com.daldario.cloud.ui.structure.controller.ChatLoadResponse
import com.daldario.cloud.ui.structure.controller.ChatLoadedListener
import com.daldario.cloud.ui.structure.elements.StorableChatElement
import com.daldario.cloud.ui.structure.history.ChatElementListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Example host of the chat SDK: checks that a messenger deployment is available, then opens its chat through a
 * [ChatController] and shows the conversation fragment; it keeps what the SDK tells it (states, errors, the elements
 * it records).
 */
class ChatHostActivity : FragmentActivity() {
    /**
     * Null until an availability check answers, and it stays null when the chat is opened without
     * a check.
     */
    var availability: AvailabilityResult? = null
    var controller: ChatController? = null
    /**
     * Copy-on-write lists allow adds from any thread while another thread iterates them.
     */
    val states = CopyOnWriteArrayList<String>()
    val errors = CopyOnWriteArrayList<NRError>()

    /** The chat's elements as the host records them, by id. */
    val recorded = LinkedHashMap<String, StorableChatElement>()

    /**
     * commit() runs the transaction later, so this can still be null right after a successful
     * load.
     */
    val fragment: NRConversationFragment?
        get() = supportFragmentManager.findFragmentByTag(NRConversationFragment.TAG_ChatFragment) as? NRConversationFragment

    private val events = object : ChatEventListener {
        override fun onChatStateChanged(stateEvent: StateEvent) {
            states += stateEvent.state
        }

        override fun onError(error: NRError) {
            errors += error
        }
    }

    private val recorder = object : ChatElementListener {
        // Keyed by id, so a repeated id replaces its element and keeps the position where it was
        // first inserted.
        override fun onReceive(items: List<StorableChatElement>) = items.forEach { recorded[it.id] = it }
        override fun onUpdate(id: String, item: StorableChatElement) {
            recorded[id] = item
        }
        override fun onRemove(id: String) {
            recorded.remove(id)
        }
    }

    private val loaded = object : ChatLoadedListener {
        override fun onComplete(result: ChatLoadResponse) {
            // For an error the let block yields Unit, so the fragment is placed only when error is
            // null, and fragment must then not be null.
            result.error?.let { errors += it } ?: supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, result.fragment!!, NRConversationFragment.TAG_ChatFragment).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme applies before any view is inflated, including a
        // restored fragment's.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    /** Opens the chat of [account]; with [checkFirst], only when its deployment is available. */
    fun openChat(account: MessengerAccount, checkFirst: Boolean = true) {
        if (!checkFirst) return build(account)
        ChatAvailability.checkAvailability(account) { result ->
            availability = result
            // An unavailable result is only stored; no controller is built.
            if (result.isAvailable) build(account)
        }
    }

    private fun build(account: MessengerAccount) {
        controller = ChatController.Builder(this)
            .chatEventListener(events)
            .chatElementListener(recorder)
            .build(account, loaded)
    }

    override fun onDestroy() {
        controller?.destruct()
        super.onDestroy()
    }
}
