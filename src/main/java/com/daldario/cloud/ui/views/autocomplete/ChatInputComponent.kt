package com.daldario.cloud.ui.views.autocomplete

import android.view.View
import com.daldario.cloud.core.utils.EventListener
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.get
import com.daldario.cloud.core.utils.weakRef
import com.daldario.cloud.integration.bot.models.InputMethod
import com.daldario.cloud.integration.core.UserEvent
import com.daldario.cloud.ui.components.ChatComponent
import com.daldario.cloud.ui.structure.UserInputEvent
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference

/**
 * The chat input component ("chatInputCmp"): its input view shows the data, and what the user does there goes to
 * the chat: the text through the data's onSend, typing as [UserInputEvent]s and the upload button as the
 * "file_upload" action under "user_action"; errors are shown on the snack view.
 */
class ChatInputComponent(
    private val inputViewProvider: ChatInputViewProvider,
    private val eventListener: EventListener
) : ChatComponent<ChatInputData> by inputViewProvider, InputViewListener, AutocompleteListener {

    /**
     * Weakly held so the component does not keep the snack view alive.
     */
    private var snackView: WeakReference<View>? = null

    init {
        // This component is both listeners: input actions and autocomplete errors come back here.
        inputViewProvider.inputListener = this
        inputViewProvider.listener = this
    }

    fun setSnackView(view: View) {
        snackView = view.weakRef()
    }

    override fun sendTriggered(text: String) {
        // Nothing is sent when the current data has no onSend.
        inputViewProvider.onSend?.invoke(text)
    }

    override fun uploadTriggered() {
        eventListener.handleEvent("user_action", UserEvent("file_upload"))
    }

    override fun inputStarted(method: Int) = typing(method, UserInputEvent.InputInProgress)

    override fun inputSourceChanged(method: Int) = typing(method, UserInputEvent.SourceChanged)

    /**
     * An end of input is reported with no input method.
     */
    override fun inputEnded() = typing(InputMethod.None.type, UserInputEvent.InputStopped)

    private fun typing(method: Int, status: Int) {
        eventListener.handleEvent("user_action", UserInputEvent(InputMethod(method), status))
    }

    override fun onError(error: NRError) {
        // Shows the reason, else the error code; nothing shows when no view was set or it is gone.
        snackView.get()?.let { Snackbar.make(it, error.reason ?: error.errorCode, Snackbar.LENGTH_LONG).show() }
    }

    override fun clear() {
        inputViewProvider.clear()
        snackView = null
    }
}
