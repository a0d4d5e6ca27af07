/*
 * A chat message field built on AutocompleteView: it drives a pluggable send component through
 * InputCmpState changes, reports typing start, source change and end to an InputViewListener, and
 * pauses when told of a chat interruption or end. update(ChatInputData) is the entry point. It
 * resolves hints, creates the send component from sendCmpFactory if none exists yet, then applies
 * the upload, enabled and autocomplete flags. From then on, the text watcher switches between the
 * Send and None states and restarts a typing timeout on each edit. clear() ends input, drops
 * listeners and unregisters the notifier from noticeDispatcher.
 */
package com.daldario.cloud.ui.views.autocomplete

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import com.daldario.cloud.core.utils.DispatchContinuation
import com.daldario.cloud.core.utils.Notifiable
import com.daldario.cloud.core.utils.Notification
import com.daldario.cloud.core.utils.endsWithNewLine
import com.daldario.cloud.core.utils.hideKeyboard
import com.daldario.cloud.core.utils.runMain
import com.daldario.cloud.core.utils.visibility
import com.daldario.cloud.integration.bot.models.InputMethod
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.components.InputCmpState
import com.daldario.cloud.ui.components.InputControllersHandler
import com.daldario.cloud.ui.databinding.ChatAutocompleteViewBinding
import com.daldario.cloud.ui.structure.configuration.SendCmpUIProvider
import kotlin.properties.Delegates

/**
 * [AutocompleteView] with extended UI and functionality.
 *
 * @property chatViewBinding contains the UI of the view.
 * @property requestPermissions allows the upload view to react
 * to permission requests. The default react allows
 * the permission.
 * @property uiConfig determines the image for upload view and
 * the autocomplete view's drawables
 * @property isUploadEnabled
 * determines the upload view's visibility. If the chat UI config's showUpload is false
 * the upload view is left unchanged.
 */
class ChatAutocompleteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AutocompleteView(context, attrs, defStyleAttr), ChatInputViewProvider {
    /**
     * Inflated with the superclass's binding.inputViews as parent, so the superclass binding must
     * already exist when this initializer runs.
     */
    var chatViewBinding: ChatAutocompleteViewBinding = ChatAutocompleteViewBinding.inflate(
        LayoutInflater.from(context),
        binding.inputViews
    )

    override val vContext: Context = context

    /**
     * By default every request is granted by calling the result callback with true; a null
     * callback is ignored.
     */
    override var requestPermissions: (String, ((Boolean) -> Unit)?) -> Unit =
        { _, f -> f?.invoke(true) }
    /**
     * Any new config re-runs updateUI; the upload image and send config are applied only when the
     * value is a ChatInputUIConfig.
     */
    override var uiConfig: AutocompleteViewUIConfig = ChatInputUIConfig(context)
        set(value) {
            field = value
            updateUI()
        }
    /**
     * The delegate stores the new value before this runs, so when showUpload is false the flag
     * still changes but the upload view is left as it was. The click listener is attached only if
     * none exists and is removed on disable.
     */
    final override var isUploadEnabled: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            chatUIConfig?.let {
                if (!it.showUpload) return@observable
            }
            binding.inputUploadView.visibility(new)
            if (new && !binding.inputUploadView.hasOnClickListeners()) {
                binding.inputUploadView.setOnClickListener {
                    inputListener?.uploadTriggered()
                }
            } else if (!new) {
                binding.inputUploadView.setOnClickListener(null)
            }
        }
    }

    /**
     * Both notification names listed below lead to pause(), run on the main thread.
     */
    private val notifiable = object : Notifiable {
        override fun onNotify(notification: Notification, dispatcher: DispatchContinuation) {
            Log.d("autocomplete", "Got notification for ${notification.notification}")
            runMain {
                if (notification.notification == "chat_interruption" ||
                    notification.notification == "on_chat_end"
                ) pause()
            }
        }

        override fun notifications(): ArrayList<String> = arrayListOf(
            "chat_interruption",
            "on_chat_end"
        )
    }

    /**
     * On a real change, the old component is cleared and its view removed before the new view is
     * added. Assigning the same value is vetoed, so the container is not touched.
     */
    private var sendView: InputControllersHandler?
            by Delegates.vetoable<InputControllersHandler?>(null) { _, old, new ->
                if (old != new) {
                    if (old != null) {
                        old.clear()
                        chatViewBinding.sendViewContainer.removeView(old.view)
                    }
                    if (new != null) chatViewBinding.sendViewContainer.addView(new.view)
                    true
                } else false
            }

    /**
     * Last state applied to the input; applyState skips repeats of it unless forced.
     */
    private var state: InputCmpState = InputCmpState.None
    /**
     * Keeps inputStarted and inputEnded paired: at most one end per start.
     */
    private var inputStarted = false
    override var inputListener: InputViewListener? = null
        set(value) {
            field = value
            binding.inputView.errorListener = listener
        }
    /**
     * Both listener setters assign this listener to the input view's errorListener.
     */
    override var listener: AutocompleteListener? = null
        set(value) {
            field = value
            binding.inputView.errorListener = listener
        }
    override var noticeDispatcher: DispatchContinuation? = null
    /**
     * Reads always return a new empty Rect and writes are discarded.
     */
    override var visibleRect: Rect?
        get() = Rect()
        set(_) {}
    override val view: View
        get() = this
    override fun getNotifier(): Notifiable = notifiable
    override var onSend: ((CharSequence) -> Unit)? = null
    override var sendCmpFactory: SendCmpUIProvider.SendCmpUIProviderFactory? = null
    /**
     * Non-null only while typing monitoring is on. It is reposted on each edit and ends input
     * TypingTimeout ms after the last edit.
     */
    private var typingStoppedRunnable: Runnable? = null

    /**
     * The setter writes only when the input has no hint yet; the getter yields an empty string
     * when none is set.
     */
    private var hint: CharSequence
        get() = binding.inputView.hint ?: ""
        set(value) {
            if (binding.inputView.hint == null) binding.inputView.hint = value
        }

    val chatUIConfig: ChatInputUIConfig?
        get() {
            return if (uiConfig is ChatInputUIConfig) uiConfig as ChatInputUIConfig else null
        }

    /**
     * Hints and state defaults are set before the send component is made and before isEnabled
     * triggers applyState. onSend is replaced only by a non-null value. The typing runnable is
     * kept across updates while monitoring stays on.
     */
    override fun update(data: ChatInputData) {
        Log.v("autocomplete", "update: with ChatInputData = $data")
        autocomplete = data.autocompleteProvider
        updateInputStates(data)
        initSendView()
        isUploadEnabled = data.uploadEnabled
        isEnabled = data.inputEnabled
        isAutocompleteEnabled = data.autocompleteEnabled
        data.onSend?.let {
            onSend = it
        }
        if (!data.typingMonitoringEnabled) {
            typingStoppedRunnable = null
        } else if (typingStoppedRunnable == null) {
            typingStoppedRunnable = Runnable { onInputEnd() }
        }
    }

    /**
     * A blank or null idle hint falls back to the string resource, but an existing input hint
     * wins. For example, idleHint "" with the input already showing "Ask" keeps "Ask" and writes
     * "Ask" back into data.inputHints. Idle and None get that hint; Send only gets the
     * autocomplete flag.
     */
    private fun updateInputStates(data: ChatInputData) {
        hint = data.inputHints.idleHint.takeIf { !it.isNullOrBlank() }
            ?: context.resources.getString(R.string.type_message_here)
        data.inputHints.idleHint = hint.toString()
        InputCmpState.Idle.update(
            hint.toString(),
            data.autocompleteEnabled
        )
        InputCmpState.None.update(InputCmpState.Idle.inputHint, data.autocompleteEnabled)
        InputCmpState.Send.autocompleteEnabled = data.autocompleteEnabled
    }

    /**
     * Chat-specific drawables and send config are applied before the superclass refresh.
     */
    override fun updateUI() {
        chatUIConfig?.let {
            binding.inputUploadView.setImageDrawable(it.uploadImage)
            sendView?.setUIConfig(it.sendCmpUIConfig)
        }
        super.updateUI()
    }

    /**
     * Runs after every property initializer above, so chatViewBinding exists; the listeners are
     * installed once here.
     */
    init {
        isClickable = false
        setInputViewListeners()
        isSaveEnabled = true
    }

    /**
     * The save flag lives on the inner input view, so this view reports and sets that view's flag.
     */
    override fun isSaveEnabled(): Boolean {
        return binding.inputView.isSaveEnabled
    }

    override fun setSaveEnabled(enabled: Boolean) {
        binding.inputView.isSaveEnabled = enabled
    }

    /**
     * The send component gets every state, even a repeated one; the input itself changes only on a
     * new state or when forced. The input is editable only for states that isPassiveState accepts.
     */
    private fun applyState(state: InputCmpState, forceState: Boolean = false) {
        sendView?.applyState(state, forceState)
        if (this.state == state && !forceState) return
        this.state = state
        isAutocompleteEnabled = state.autocompleteEnabled
        with(binding.inputView) {
            isEnabled = InputCmpState.isPassiveState(state)
            imeOptions = state.imeOptions
            hint = state.inputHint
        }
    }

    /**
     * Creates the component at most once. Its state callback upgrades Idle to Send when text is
     * present: Idle reported while "hi" is typed applies Send and returns Send to the component.
     * noticeDispatcher is copied only at creation.
     */
    private fun initSendView() {
        if (sendView == null) {
            sendView =
                sendCmpFactory?.create(context)?.also { cmp ->
                    chatUIConfig?.sendCmpUIConfig?.let { cmp.setUIConfig(it) }
                    cmp.onStateChange = { state ->
                        var newState = state
                        if (state == InputCmpState.Idle && inputContent().isNotBlank()) {
                            newState = InputCmpState.Send
                        }
                        applyState(newState)
                        newState
                    }
                    cmp.setSendClickListener { sendMessage() }

                    cmp.noticeDispatcher = noticeDispatcher
                }
        }
    }

    /**
     * Text is read and passed to sendTriggered before clearing; reversing the order would send an
     * empty string. The clear then hits the blank branch of the text watcher, where onInputEnd is
     * already a no-op.
     */
    private fun sendMessage() {
        Log.d("ChatAutocompleteView", "send view was clicked")
        inputListener?.sendTriggered(inputContent())
        onInputEnd()
        clearText()
    }

    private fun inputContent(): String {
        return binding.inputView.text.toString()
    }

    /**
     * Assigning only when non-empty avoids a needless text change event.
     */
    private fun clearText() {
        if (this.text.isNotEmpty()) this.text = ""
    }

    /**
     * Toggles visibility, not the enabled state.
     */
    override fun enable(enable: Boolean) {
        this.visibility(enable)
    }

    override fun pause() {
        sendView?.pause()
        onInputEnd()
    }

    /**
     * Input is ended while inputListener is still set so inputEnded can fire; listeners are
     * dropped before the superclass clear and the notifier unregistration.
     */
    override fun clear() {
        sendView?.clear()
        onInputEnd()
        inputListener = null
        listener = null
        super<AutocompleteView>.clear()
        noticeDispatcher?.unregister(notifiable)
        noticeDispatcher = null
    }

    /**
     * Also reached from update() through isEnabled; the inner input and the send state follow the
     * flag.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.inputView.isEnabled = enabled
        applyPassiveState(enabled)
    }

    private fun applyPassiveState(enabled: Boolean) {
        // Enabled with any text gives Send; disabled or empty gives None.
        applyState(if (enabled && this.text.isNotEmpty()) InputCmpState.Send else InputCmpState.None)
    }

    private fun setInputViewListeners() {
        val autocompleteInput = binding.inputView
        // Long clicks are consumed, so the input shows no long-press menu.
        autocompleteInput.setOnLongClickListener { true } //disable long click
        autocompleteInput.requestFocus()
        // Only the IME send action is consumed; other actions return false and keep default
        // handling.
        autocompleteInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    sendMessage()
                    autocompleteInput.context.hideKeyboard(autocompleteInput)
                    true
                }
                else -> false
            }
        }
        autocompleteInput.addTextChangedListener(object : DefaultTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // Blank text (empty or whitespace) moves to None and ends input; anything else
                // moves to Send and starts input.
                if (text.isBlank()) handleBlankInput(text) else handleStateOnInput()
            }

            private fun handleBlankInput(text: String) {
                enableSend(false)
                onInputEnd()
                // A blank text ending in a newline, such as a lone Enter, is wiped from the field.
                if (text.endsWithNewLine()) {
                    clearText()
                }
            }

            private fun handleStateOnInput() {
                enableSend(true)
                // The first edit fires inputStarted; later edits fire inputSourceChanged.
                onInputStart(InputMethod.ManuallyTyped)
                typingStoppedRunnable?.also {
                    val activity = autocompleteInput
                    Log.v("autocomplete", "setting typing timeout")
                    // The timeout is rescheduled only while the input has a handler, that is,
                    // while it is attached.
                    activity.handler?.also { _ ->
                        activity.removeCallbacks(typingStoppedRunnable)
                        activity.postDelayed(typingStoppedRunnable, TypingTimeout)

                    }
                }
            }
        })
        // Clicking the focused input, or focusing it, pauses the send component.
        autocompleteInput.setOnClickListener {
            Log.v("autocomplete", "got click event on input field focus = ${it.isFocused}")
            if (it.isFocused) {
                sendView?.pause()
            }
        }
        autocompleteInput.setOnFocusChangeListener { _, hasFocus ->
            Log.v("autocomplete", "got focus change on input field focus = $hasFocus")
            if (hasFocus) {
                sendView?.pause()
            }
        }
    }

    /**
     * Ignored while the view is disabled, so typing cannot move a disabled input into Send.
     */
    private fun enableSend(enable: Boolean) {
        if (!isEnabled) return
        val state = if (enable) InputCmpState.Send else InputCmpState.None
        applyState(state)
    }

    private fun onInputEnd() {
        // Cancels any pending timeout; inputEnded fires only if a start was reported.
        typingStoppedRunnable?.let { handler?.removeCallbacks(it) }
        if (inputStarted) {
            Log.d("userTyping", "onInputEnd: passing inputEnd event")
            inputListener?.inputEnded()
            inputStarted = false
        }
    }

    private fun onInputStart(method: InputMethod) {
        if (!inputStarted) {
            Log.d("userTyping", "onInputStart: passing inputStart event, method = $method")
            inputListener?.inputStarted(method.type)
            inputStarted = true
        } else {
            inputListener?.inputSourceChanged(method.type)
        }
    }

    companion object {
        /**
         * Milliseconds, as passed to postDelayed.
         */
        const val TypingTimeout = 3000L
    }
}
