/*
 * Base for live-chat UI handlers that keeps chat state in `stateStorage` and drives the chat bar
 * and loading components through `chatDelegate`. Each state event is recorded under "StateEvent"
 * before it reaches the superclass, and `isPending` reads that record back. Chat bar updates pass
 * through `onChatbarDataChanged` only when the "chatbar" feature is enabled. On resume, input is
 * re-enabled and any stored chat bar data is pushed again. Errors are wrapped as `ErrorEvent` and
 * passed on.
 */
package com.daldario.cloud.ui.structure.handlers

import android.content.Context
import android.util.Log
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.runMain
import com.daldario.cloud.integration.core.ChatListener
import com.daldario.cloud.integration.core.ErrorEvent
import com.daldario.cloud.integration.core.StateEvent
import com.daldario.cloud.ui.components.ChatbarData
import com.daldario.cloud.ui.views.autocomplete.ChatInputData

internal abstract class LiveChatUIHandler(context: Context) : BaseChatUIHandler(context), ChatListener {

    protected val TAG = this::class.simpleName

    /**
     * Evaluated once on first access, so later changes to the "chatbar" setting are ignored; a
     * null or false setting yields null, which callers skip through `?.invoke`.
     */
    protected val onChatbarDataChanged by lazy {
        ::updateChatbar.takeIf { isEnabled("chatbar") == true }
    }

    override val isLiveChat: Boolean get() = true

    /**
     * Only the latest state counts, because `add` overwrites the previous one.
     */
    protected fun isPending() =
        stateStorage.matchesAny("StateEvent", "Pending_Acceptance", "In_Queue")

    protected fun getBranding(brandingKey: String): String {
        // The fallback resource name swaps "#" for "_", so "a#b" becomes "R.string.a_b"; `!!`
        // throws if no branding is found.
        return getBranding(brandingKey, getString("R.string." + brandingKey.replace("#", "_")))!!
    }

    override fun passStateEvent(state: String, data: Any?) {
        // Stored before the super call, so code reached from there already sees this state.
        stateStorage.add("StateEvent", state)
        super.passStateEvent(state, data)
    }

    override fun passStateEvent(event: StateEvent) {
        stateStorage.add("StateEvent", event.state)
        super.passStateEvent(event)
    }

    protected fun updateChatbar(data: ChatbarData?) {
        // A null `data` skips the delegate entirely.
        chatDelegate?.takeIf { data != null }?.runMain {
            it.updateCmp("chatBarCmp", data)
        }
    }

    protected open fun clearChatUI() {
        chatDelegate?.runMain { it.removeCmp("chatBarCmp", false) }
    }

    protected fun waiting(isWaiting: Boolean) {
        chatDelegate?.runMain(coroutineDispatcher) { delegate ->
            if (isWaiting) {
                delegate.updateCmp("LoadingCmp")
            } else {
                delegate.removeCmp("LoadingCmp")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        enableChatInput(true, ChatInputData())
        // A null fallback means nothing is pushed, and nothing is stored, when no chat bar data
        // was saved.
        onChatbarDataChanged?.invoke(getStoredChatbarData(null))
    }

    override fun destruct() {
        Log.d("LiveChatUIHandler", ":destruct")
        super.destruct()
    }

    override fun onError(error: NRError) {
        passEvent(ErrorEvent(error))
    }

    /**
     * With the default fallback, a fresh `ChatbarData` is stored on the first read.
     */
    protected open fun getStoredChatbarData(fallback: ChatbarData? = ChatbarData()) =
        stateStorage.get("ChatbarData", fallback)
}
