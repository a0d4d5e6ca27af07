package com.daldario.cloud.ui.structure.handlers

import android.util.Log
import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.core.utils.EventListener
import com.daldario.cloud.core.utils.runMain
import com.daldario.cloud.core.utils.softRef
import com.daldario.cloud.integration.core.StateEvent
import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.integration.core.configuration.EnalabilityValidator
import com.daldario.cloud.ui.adapter.ChatRepository
import com.daldario.cloud.ui.structure.configuration.UiConfigurations
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Abstract implementation of ChatHandler to be extended by non-ui dependent implementations.
 */
abstract class BaseChatHandler : ChatHandler {

    /**
     * Held softly so the handler does not keep the listener alive. Once the listener is collected,
     * getListener returns null and events are dropped.
     */
    private  var wEventListener: SoftReference<EventListener>? = null
    protected var paused: Boolean = false
    /**
     * Events reach the listener on this dispatcher, the main thread by default. It is internal and
     * mutable, so code in the module can reroute delivery.
     */
    internal var coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Return current listener or null
     */
    protected fun getListener(): EventListener? {
        return wEventListener?.get()
    }

    /**
     * Set listener, null clears the listener
     */
    protected fun listener(value: EventListener?) {
        wEventListener = value?.softRef()
    }

    /**
     * Each read builds a new DummyRepository. Subclasses that keep messages must override it.
     */
    override val chatRepository: ChatRepository
        get() = ChatRepository.DummyRepository()


    /**
     * Initialize default ChatSettings.
     */
    protected open fun <T : ChatSettings> initChatSettings(): T {
        // Returns a plain ChatSettings cast to T. A caller asking for a subtype needs an override
        // here.
        return ChatSettings() as T
    }


    /**
     * Pass event to current listener on the coroutine dispatcher, stamping it with the current scope.
     *
     * @param event
     */
    protected fun passEvent(event: Event) {
        // With no live listener, the event is dropped without notice.
        getListener()?.let { listener ->
            listener.runMain(coroutineDispatcher) {
                val eventType = event.type
                // The scope is set when the dispatcher runs the block, not when passEvent is
                // called. So it reflects the handler's scope at delivery.
                event.scope = this.scope
                it.handleEvent(eventType, event)
            }
        }
    }

    /**
     * Pass event usually to Fragment or other listener. Can be overriden in case custom
     * handling required (sync, etc.)
     */
    protected open fun passStateEvent(event: StateEvent) {
        passEvent(event)
    }

    /**
     * Pass state event. See [passStateEvent(event: StateEvent)].
     */
    protected open fun passStateEvent(state: String, data: Any? = null) {
        passStateEvent(StateEvent(state, this.scope, data))
    }

    // region ChatHandler

    override fun setListener(listener: EventListener?) {
        listener(listener)
    }

    override fun destruct() {
        Log.d("BaseChatHandler", ":destruct")
        // Only the reference is cleared. Later getListener calls return null until setListener is
        // called again.
        wEventListener?.also {
            it.clear()
        }
    }

    override fun onPause() {
        Log.d("BaseChatHandler", this::class.java.name + " :onPause")
        paused = true
    }

    override fun onResume() {
        Log.d("BaseChatHandler", this::class.java.name + " :onResume")
        paused = false
    }

    /**
     * Checks if particular feature or component enabled evaluating global conditions and specific ones if provided.
     * See [configurationRepository.isEnabled(name: String, defEnabled: Boolean)] for more information about used specific conditions.
     */
    override fun isEnabled(name: String, defEnabled: Boolean?, data: Any?): Boolean? =
        (configurationRepository as EnalabilityValidator)
            .isEnabled(name, defEnabled ?: UiConfigurations.FeaturesDefaults.isEnabled(name))

    /**
     * The base handler always reports itself inactive.
     */
    override val isActive: Boolean
        get() = false

    override fun reconnectChat() {}

    override fun updateCustomAttributes(customAttributes: Map<String, String>) {
    }
    // endregion

}
