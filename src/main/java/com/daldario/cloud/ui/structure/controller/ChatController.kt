/*
 * Runs one chat session for the UI. It keeps at most one ChatHandler at a time, attaches it to an
 * NRConversationFragment, and sends each event the handler or fragment raises through handleEvent
 * to the registered listener, the notifications dispatcher or the nested ChatListenersHandler,
 * which passes recorded chat elements on to every registered element listener. A chat is started
 * by Builder.build, startChat or restoreChat. Each of these validates the account, creates a
 * handler through handlerFactory inside the coroutine scope and hands it to the fragment. The
 * handler is resumed only after the fragment reports Chat_Window_Loaded. After destruct, startChat
 * and restoreChat throw IllegalStateException, so the instance cannot be reused.
 */
package com.daldario.cloud.ui.structure.controller

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.Fragment
import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.Completion
import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.core.utils.EventListener
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.Notifiable
import com.daldario.cloud.core.utils.Notification
import com.daldario.cloud.core.utils.NotificationsDispatcher
import com.daldario.cloud.core.utils.data.DataManager
import com.daldario.cloud.core.utils.softRef
import com.daldario.cloud.integration.core.AccountEvent
import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.core.ActionRequestEvent
import com.daldario.cloud.integration.core.EndedReason
import com.daldario.cloud.integration.core.ErrorEvent
import com.daldario.cloud.integration.core.NotificationEvent
import com.daldario.cloud.integration.core.OperatorEvent
import com.daldario.cloud.integration.core.StateEvent
import com.daldario.cloud.integration.core.SubmissionResultsEvent
import com.daldario.cloud.integration.core.UnavailableEvent
import com.daldario.cloud.integration.core.UploadEvent
import com.daldario.cloud.integration.core.UploadResult
import com.daldario.cloud.integration.core.UserEvent
import com.daldario.cloud.integration.utils.FileUploadInfo
import com.daldario.cloud.ui.fragments.NRConversationFragment
import com.daldario.cloud.ui.structure.AccountListenerEvent
import com.daldario.cloud.ui.structure.ConfigurationEvent
import com.daldario.cloud.ui.structure.configuration.ConfigurationsProvider
import com.daldario.cloud.ui.structure.elements.ElementModel
import com.daldario.cloud.ui.structure.elements.StorableChatElement
import com.daldario.cloud.ui.structure.handlers.AccountInfoProvider
import com.daldario.cloud.ui.structure.handlers.AccountSessionListener
import com.daldario.cloud.ui.structure.handlers.ChatHandler
import com.daldario.cloud.ui.structure.handlers.ChatUIHandler
import com.daldario.cloud.ui.structure.handlers.ConfinedChatHandler
import com.daldario.cloud.ui.structure.handlers.HandlerFactory
import com.daldario.cloud.ui.structure.handlers.SDKHandlerFactory
import com.daldario.cloud.ui.structure.history.ChatElementListener
import com.daldario.cloud.ui.structure.history.HistoryCallback
import com.daldario.cloud.ui.utils.NetworkConnectivityHandler
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.full.declaredFunctions
import kotlin.reflect.full.memberFunctions
import kotlin.reflect.full.valueParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Sits between the UI fragment and the chat handler. It acts as the event sink for both, forwards
 * the ConfinedChatHandler calls to the current handler, and receives connectivity changes. Its
 * public entry points return quietly when no handler exists, apart from restoreChat, which reports
 * an error.
 */
class ChatController private constructor(context: Context, private val coroutineScope: CoroutineScope) : EventListener, ConfinedChatHandler, NetworkConnectivityHandler.ConnectivityController {

    /**
     * Backed by a SoftReference, so the getter can return null once the garbage collector clears
     * the listener. Every use therefore goes through a null-safe call.
     */
    var chatEventListener: ChatEventListener?
        get() { return wChatEventListener?.get() }
        set(value) {
            // Assigning null drops the reference entirely instead of wrapping it.
            wChatEventListener = value?.let { it.softRef() }
        }

    /**
     * The fragment that shows the chat. It is cleared on Chat_Window_Detached and on destruction,
     * and activateChatHandler does nothing while it is null.
     */
    internal var chatFragment: NRConversationFragment? = null
        set(value) {
            Log.d("ChatController", "set value to chatFragment $value")
            field = value
        }

    /**
     * Read through a soft reference. When it yields null, onConfiguration passes the configuration
     * to the event callback unchanged.
     */
    private val configurationsProvider: ConfigurationsProvider?
        get() { return wConfigurationsProvider?.get() }
    private var wConfigurationsProvider: SoftReference<ConfigurationsProvider>? = null
    /**
     * Soft-referenced like the other providers. When it is null, accounts are used exactly as
     * given and AccountEvent updates are dropped.
     */
    private val accountInfoProvider: AccountInfoProvider?
        get() { return wAccountInfoProvider?.get() }

    /**
     * Starts as the constructor's context and is replaced whenever a Chat_Window_Attached_Context
     * state event arrives.
     */
    override val context: Context?
        get() = sContext?.get()

    /**
     * Falls back to UnknownScope when no handler is active. popStack compares against this scope
     * to decide whether to remove the handler.
     */
    override val scope: StatementScope
        get() = chatHandler?.scope ?: StatementScope.UnknownScope

    override val isLiveChat
        get() = chatHandler?.isLiveChat ?: false

    /**
     * Created with a ChatRecorderImpl already assigned. Because assigning chatRecorder registers
     * the new value, the recorder is the first member of the fan-out list.
     */
    private val chatListenersHandler = ChatListenersHandler().also {
        it.chatRecorder = ChatRecorderImpl().apply {
            Log.v("ChatRecorder", "creating ChatListenersHandler and applying ChatRecorder")
            elementStorage = MapElementStorage()
        }
    }

    /**
     * False whenever no handler exists, for example before activation finishes or after popStack.
     */
    override val isActive: Boolean
        get() = chatHandler?.isActive ?: false

    private var wAccountInfoProvider: SoftReference<AccountInfoProvider>? = null
    /**
     * Created lazily on first use, which is a Chat_Window_Attached_Context event, a window detach
     * or destruction.
     */
    private val networkConnectivityHandler by lazy { NetworkConnectivityHandler() }

    /**
     * Forwards the change to the handler as a Network_Connection state event carrying the current
     * scope, so the handler learns of connectivity through its normal event path.
     */
    override fun connectionChanged(isConnected: Boolean) {
        chatHandler?.handleEvent(
            "state",
            StateEvent("Network_Connection", scope, isConnected)
        )
    }

    /**
     * Fails fast with IllegalStateException after destruct. Otherwise it goes through restoreChat
     * with a null fragment, so a fresh NRConversationFragment is created for every new chat.
     */
    override fun startChat(accountInfo: AccountInfo) {
        getWhenDestructed()
        this.restoreChat(account = accountInfo)
    }

    override fun endChat(forceClose: Boolean) {
        chatHandler?.endChat(forceClose)
    }

    override fun logoutFromAuthenticatedSession() {
        chatHandler?.logoutFromAuthenticatedSession()
    }

    override fun clearConversation() {
        chatHandler?.clearConversation()
    }

    /**
     * Pauses the handler and ends it with forceClose. Unlike destructAll, this leaves the recorder
     * running and its stored elements in place.
     */
    fun terminateChat() {
        terminateAll()
    }

    /**
     * Reports only whether a handler reference is held, not whether its chat is active.
     */
    fun hasOpenChats(): Boolean = chatHandler != null

    private fun terminateAll() {
        Log.i("ChatController", ":terminateAll: ending open chat and clearing chatHandler")
        chatHandler?.let {
            Log.e("ChatController", "ending ${it::class.java.name}")
            // Pausing before endChat means the handler is already paused when it ends.
            pauseChatHandler(it)
            it.endChat(true)
        }
        chatHandler = null
    }

    /**
     * Stops and clears the recorder, then destructs the handler without calling endChat. Callers
     * use it to discard a session before starting another, or on fatal errors.
     */
    private fun destructAll() {
        Log.i("ChatController", ":destructAll: destructing open chat and removes its reference")
        chatListenersHandler.stop()
        chatListenersHandler.clear()
        chatHandler?.destruct()
        chatHandler = null
    }

    /**
     * The single current handler. It is replaced in activateChatHandler and nulled by
     * terminateAll, destructAll and a matching popStack.
     */
    private var chatHandler: ChatHandler? = null

    /**
     * Set to true as soon as destruction begins. From then on popStack returns immediately, so a
     * handler is not torn down a second time.
     */
    private var destructionStarted = AtomicBoolean(false)

    /**
     * The whenDestructed lambda doubles as the liveness marker. While it is non-null the
     * controller is usable, and once it is nulled every caller of this method throws.
     */
    private fun getWhenDestructed(): () -> Unit {
        return whenDestructed ?: throw IllegalStateException("ChatController was destructed")
    }

    /**
     * Runs the teardown lambda once and then nulls it. A second call throws inside runCatching and
     * is swallowed, so repeated or concurrent calls do nothing further.
     */
    @Synchronized
    override fun destruct() {
        runCatching {
            val destruct = getWhenDestructed()
            destruct()
            whenDestructed = null
        }
    }

    private fun pauseChatHandler(handler: ChatHandler? = null) {
        (handler ?: chatHandler)?.onPause()
    }

    private fun resumeChatHandler(handler: ChatHandler? = null) {
        onChatStarted()
        (handler ?: chatHandler)?.onResume()
    }

    /**
     * Derived from the same liveness marker: true exactly when whenDestructed has been nulled by
     * destruct.
     */
    val wasDestructed: Boolean
        get() {
            return try {
                getWhenDestructed()
                false
            } catch (ex: IllegalStateException) {
                true
            }
        }

    /**
     * Dispatches by event name. The casts are unchecked, so an event of the wrong type under a
     * known name throws ClassCastException, and unknown names are ignored. An actionRequest may
     * carry either an ActionRequestEvent or an AccountListenerEvent; the latter is invoked with
     * the account provider only when that provider is an AccountSessionListener.
     */
    override fun handleEvent(name: String, event: Event) {
        when (name) {
            "actionRequest" -> if (event is ActionRequestEvent<*,*>) handleActionRequests(event)
            else if (event is AccountListenerEvent) event.listenerInvoke(accountInfoProvider as? AccountSessionListener)
            "message" -> Log.w("ChatController", "got message event, why??")
            "Component" -> chatHandler?.handleEvent(name, event)
            "data" -> handleDataEvent(event)
            "error" -> handleErrorEvent(event as ErrorEvent)
            "state" -> handleStateEvent(event as StateEvent)
            "user_action" -> handleUserActionEvent(event as UserEvent)
            "upload" -> handleUploadingEvent(event as UploadEvent)
            "operator" -> handleTrackingEvent(event as OperatorEvent)
            "configurations" -> onConfiguration(event as ConfigurationEvent)
            "notification" -> handleNotificationEvent(event as NotificationEvent)
            "chat" -> handleChatEvent(event)
        }
    }

    private fun handleChatEvent(event: Event) {
    }

    /**
     * Handles only fetchRecordingsRequest. The fetch runs only when the current handler reports
     * FetchChatLogRequest as enabled for its own scope; a false or null answer just logs a
     * warning. With no handler, nothing happens and the callback is never called.
     */
    private fun handleActionRequests(actionRequest: ActionRequestEvent<*, *>) {
        when (actionRequest.action) {
            "fetchRecordingsRequest" -> {
                chatHandler?.let {
                    val handlerScope = it.scope
                    if (it.isEnabled("FetchChatLogRequest", data = handlerScope) == true) {
                        // The details and callback are cast unchecked to a parser and a callback
                        // over Any, and the recorder passes its parsed result straight to the
                        // caller.
                        chatListenersHandler.fetch(actionRequest.details as StorableElementParser<Any>, actionRequest.callback as (Any) -> Unit)
                    } else {
                        Log.w("ChatController", "ChatLogRequest is not enabled for scope $handlerScope")
                    }
                }
            }
        }
    }

    /**
     * Re-publishes operator events to notification subscribers, using the event's action as the
     * notification name.
     */
    private fun handleTrackingEvent(tracking: OperatorEvent) {
        Log.d("ChatController", "tracking notice: ${tracking.data}")
        eventsDispatcher.notify(Notification(tracking.action, tracking.data))
    }

    private fun handleUploadingEvent(events: UploadEvent) {
        Log.d("ChatController", "tracking notice: ${events.data}")
        chatHandler?.handleEvent("upload", events)
    }

    /**
     * link_clicked goes to the listener only if its class itself declares
     * onUrlLinkSelected(String). Otherwise, and whenever there is no listener, the URL is opened
     * with an ACTION_VIEW intent. Phone numbers and upload requests go only to the listener, if
     * one exists.
     */
    private fun handleUserActionEvent(event: UserEvent) {
        when (event.action) {
            "link_clicked" -> {
                val url = event.data as String
                chatEventListener?.let {
                    // Reflection separates a real override from an inherited default
                    // implementation, so a listener that never overrides the callback still gets
                    // the link opened.
                    if (it::class.overridesCallback("onUrlLinkSelected", String::class)) {
                        it.onUrlLinkSelected(url)
                    } else {
                        launchWebActivity(url)
                    }
                } ?: launchWebActivity(url)
            }
            "file_upload" -> chatEventListener?.onUploadFileRequest()
            "phone_number_clicked" -> {
                chatEventListener?.onPhoneNumberSelected(event.data as String)
            }
        }
    }

    private fun launchWebActivity(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // Nothing is launched if the soft-referenced context has already been cleared.
        context?.startActivity(intent)
    }

    // Checks whether the listener's class itself declares the single-parameter callback
    private fun <T : ChatEventListener> KClass<T>.overridesCallback(callback: String, type: KClass<*>): Boolean {
        // declaredFunctions covers only functions written in this exact class, while
        // memberFunctions also includes inherited ones. Finding the matching member and then
        // checking it against the declared set gives true only when this class itself overrides
        // the callback; a subclass that inherits the override gets false.
        val declaredMethods = this.declaredFunctions
        return this.memberFunctions.first { method ->
            method.valueParameters.size == 1
                    && method.valueParameters.first().type.classifier == type
                    && method.name == callback
        }.let {
            declaredMethods.contains(it)
        }
    }

    private fun handleNotificationEvent(event: NotificationEvent) {
        eventsDispatcher.notify(event.notification)
    }

    /**
     * Uses the NRError carried in the event's data when there is one, otherwise builds one from
     * the event's code and message. In both cases the event's scope is stamped on it before it
     * reaches any listener.
     */
    private fun handleErrorEvent(errorEvent: ErrorEvent) {
        val error = (errorEvent.data as? NRError) ?: NRError(
            errorEvent.code,
            errorEvent.message
        )
        error.scope = errorEvent.scope

        when (errorEvent.code) {
            "configuration_error" -> {
                Log.e(
                    "ChatController",
                    "!!! ${chatHandler ?: "ChatHandler"} failed to prepare: ${errorEvent.message}"
                )
                // When a load listener outcome was produced, it carries the error, so the event
                // listener is told only when no load listener is set or onChatLoaded declined,
                // which happens when the fragment is already added.
                if (chatLoadedListener == null || !onChatLoaded(error))
                    chatEventListener.notifyError(error)
            }
            "client_not_authenticated_error" -> {
                // A failed authentication discards the handler and its recordings before the
                // listener is told, so the session is gone when onError runs.
                destructAll()
                chatEventListener.notifyError(error)
            }
            else -> chatEventListener.notifyError(error)
        }
    }

    /**
     * AccountEvents refresh the account provider. Submission results are republished under a
     * notification name derived from the submission type, for example postchatSubmission becomes
     * postchat_submission_results; unknown types produce no notification.
     */
    private fun handleDataEvent(event: Event) {
        if (event is AccountEvent) {
            accountInfoProvider?.update(event.account)
        } else if (event is SubmissionResultsEvent) {
            when (event.submissionType) {
                "postchatSubmission" -> "postchat_submission_results"
                "unavailabilitySubmission" -> "unavailability_submission_results"
                else -> null
            }?.let { type -> eventsDispatcher.notify(Notification(type, event.data)) }
        }
    }

    private fun onConfiguration(event: ConfigurationEvent) {
        val chatSettings = event.chatSettings
        // The non-null assertion means a ConfigurationEvent without a UI configuration throws
        // here.
        val uiConfiguration = event.uiConfiguration!!
        // The provider may adjust the configuration and is responsible for invoking the callback.
        // Without a provider, the callback receives the settings and UI configuration exactly as
        // they arrived.
        configurationsProvider?.provide(
            chatSettings,
            uiConfiguration,
            scope,
            event.callback
        ) ?: event.callback(chatSettings, uiConfiguration)
    }

    /**
     * Validation runs synchronously on the caller's thread, and handler creation runs later inside
     * the coroutine scope. provided defaults to true, so the account provider is consulted only
     * when a caller passes false.
     */
    private fun activateWithInfo(
        account: AccountInfo,
        provided: Boolean = true
    ) {
        // An invalid account has already been reported through handleErrorEvent, so returning here
        // starts no chat.
        if (!validateAccount(account)) return

        coroutineScope.launch {
            // Creates and activates a handler for the account. If the factory gives no handler, or
            // the context is gone, it reports a conversation_creation_error naming the account's
            // class.
            fun activateHandler(info: AccountInfo) {
                produceChatHandler(info)?.let {
                    activateChatHandler(it, info)
                } ?: run {
                    Log.e("ChatController", "Failed to create ChatHandler to this account")
                    handleErrorEvent(
                        ErrorEvent(
                            "conversation_creation_error",
                            "illegal_state_error",
                            "account type ${info::class.simpleName} is not recognized"
                        )
                    )
                }
            }

            val provider = accountInfoProvider
            if (provider == null || provided)
                activateHandler(account)
            else provider.provide(account, object : Completion<AccountInfo> {
                override fun onComplete(result: AccountInfo) {
                    // The provided account is accepted when the original account's class is the
                    // same as, or a subclass of, the result's class. Otherwise the chat falls back
                    // to the original account.
                    if (result::class.java.isAssignableFrom(account::class.java))
                        activateHandler(result)
                    else {
                        Log.e("ChatController", "!!! provided account is not of expected type. " +
                                "Expected type should be: ${account::class.java}" +
                                ".\nChat will start with default account.")
                        activateHandler(account)
                    }
                }
            })
        }
    }

    /**
     * AccountInfo.validate returns a non-null error when the account is unusable. That error is
     * routed through handleErrorEvent and the method answers false.
     */
    private fun validateAccount(account: AccountInfo): Boolean {
        if (account.validate()?.also {
                Log.e("ChatController", "Can't activate chat, with the provided account")
                handleErrorEvent(ErrorEvent(it))
            } != null) return false

        return true
    }

    private fun produceChatHandler(info: AccountInfo): ChatHandler? {
        // Returns null when the soft-referenced context has been cleared, without asking the
        // factory.
        return context?.let { handlerFactory.getHandler(it, info) }
    }

    /**
     * Does nothing unless a fragment is attached. Otherwise it pauses the previous handler (the
     * current one, before reassignment), stops recording, installs the new handler with this
     * controller as its listener, and gives the fragment the handler. The resume is stored for
     * Chat_Window_Loaded, and startChat is called last, once everything is wired.
     */
    private fun activateChatHandler(
        handler: ChatHandler,
        accountInfo: AccountInfo
    ) {
        chatFragment?.also {
            pauseChatHandler()
            Log.d("ChatRecorder", "activating handler ${handler::class.java.name} stopping chat recordings")
            chatListenersHandler.stop()
            chatHandler = handler
            handler.setListener(this)

            val cHandler = if (handler is ChatUIHandler) init(handler) else handler
            it.setChatHandler(cHandler)
            // the handler resumes (connects) once the window it is shown in has loaded
            startChatOnReady = { resumeChatHandler() }

            handler.startChat(accountInfo)
        }
    }

    /**
     * Requires chatFragment to be non-null. Each caller here invokes it only inside a check that a
     * fragment exists. It connects the UI handler to the fragment's delegate and to the listeners
     * hub, so displayed elements are recorded.
     */
    private fun init(handler: ChatUIHandler): ChatUIHandler {
        handler.setChatDelegate(chatFragment!!.chatDelegate)
        handler.setChatElementListener(chatListenersHandler)
        return handler
    }


    /**
     * Each case either updates the controller's own state first and then notifies the listener, or
     * only notifies. The listener notification is launched on the coroutine scope.
     */
    private fun handleStateEvent(event: StateEvent) {
        Log.d(
            "ChatController",
            "handleStateEvent: got state ${event.state}"
        )
        when (event.state) {
            "Chat_Window_Loaded" -> {
                // Runs the deferred resume exactly once and then clears it, so later window-loaded
                // events only notify.
                startChatOnReady?.also {
                    it()
                    startChatOnReady = null
                }
                if (chatHandler != null) notifyStateEvent(chatEventListener, event)
            }
            "Created" -> {
                // Reports the load outcome to the ChatLoadedListener. This does nothing if the
                // fragment is already added.
                onChatLoaded()
            }
            "Chat_Window_Detached" -> {
                releaseChatFragment()
                onWindowDetached()
            }
            "Chat_Window_Attached_Context" ->
                (event.data as? Context)?.also {
                    networkConnectivityHandler.clear()
                    sContext = it.softRef()
                    chatHandler?.handleEvent("state", event)
                    networkConnectivityHandler.setController(this)
                }
            "Canceled" -> {
                // A canceled chat removes the handler, but only if it is the one with the event's
                // scope.
                popStack(event.scope)
            }
            "Started" -> {
                onChatStarted()
                if (chatHandler != null) {
                    notifyStateEvent(
                        chatEventListener,
                        event
                    )
                }
            }
            "Ended", "Unavailable" -> {
                // Clearing the conversation keeps the handler. An unavailable event followed by a
                // form also keeps it, so the form can still be submitted; every other end removes
                // the handler of that scope. The listener is notified in all cases.
                if (event.data != EndedReason.ConversationCleared) {
                    if (event is UnavailableEvent && event.isFollowedByForm()) null
                    else popStack(event.scope)
                }
                notifyStateEvent(chatEventListener, event)
            }
            else -> {
                notifyStateEvent(chatEventListener, event)
            }
        }
    }

    /**
     * Delivered asynchronously on the coroutine scope rather than on the caller's thread, and
     * dropped when there is no listener.
     */
    private fun notifyStateEvent(listener: ChatEventListener?, event: StateEvent) {
        if (listener != null) coroutineScope.launch { listener.onChatStateChanged(event) }
    }

    /**
     * Written as an extension on a nullable listener, so callers can pass the possibly-cleared
     * soft reference directly. A null listener means the error is dropped.
     */
    private fun ChatEventListener?.notifyError(error: NRError) {
        if (this != null) coroutineScope.launch { onError(error) }
    }

    private fun releaseChatFragment() {
        chatFragment = null
    }

    /**
     * Starts recording under the current handler's scope. If there is no handler, it records under
     * UnknownScope and logs a warning.
     */
    private fun onChatStarted() {
        Log.v("ChatRecorder", "onChatStarted: starting chatRecorder with scope ${chatHandler?.scope}")
        chatListenersHandler.start(chatHandler?.scope ?: StatementScope.UnknownScope.also {
            Log.w("ChatRecord", "!!!! starting record without a handler")
        });
    }

    private var chatLoadedListener: ChatLoadedListener? = null

    /**
     * Returns false, reporting nothing, when the fragment is already added. Otherwise it tells the
     * load listener once: a passed-in error wins, a missing fragment becomes a Chat UI is not
     * available error, and otherwise the fragment itself is delivered. It returns true even when
     * no listener is set.
     */
    private fun onChatLoaded(error: NRError? = null): Boolean {
        if (chatFragment?.isAdded == true) return false
        Log.d("ChatController", "onChatLoaded: error = $error")
        val cError = error ?: if (chatFragment == null)
            NRError(
                "conversation_creation_error",
                "illegal_state_error",
                "Chat UI is not available"
            ) else null
        chatLoadedListener?.also {
            coroutineScope.launch {
                it.onComplete(
                    ChatLoadResponse(
                        if (cError == null) chatFragment else null,
                        cError
                    )
                )
            }
        }

        return true
    }

    /**
     * Stops connectivity callbacks and passes the detach on to the event listener.
     */
    private fun onWindowDetached() {
        networkConnectivityHandler.clear()
        notifyStateEvent(chatEventListener, StateEvent("Chat_Window_Detached"))
    }

    /**
     * Removes the current handler only when its scope equals the given one. For example, an Ended
     * event for an older scope leaves a newer handler alone. After removal it stops and clears
     * recordings and sends an Idle state to both the listener and the fragment.
     */
    private fun popStack(scope: StatementScope?) {
        if (destructionStarted.get())
            return

        if (chatHandler?.scope == scope) {
            Log.d("ChatController", "popStack: removing handler with scope $scope")
            chatHandler?.destruct()
            chatHandler = null
            chatListenersHandler.stop()
            chatListenersHandler.clear()
            StateEvent("Idle").also { idle ->
                coroutineScope.launch {
                    chatEventListener?.onChatStateChanged(idle)
                    chatFragment?.also {
                        it.handleEvent("state", idle)
                    }
                }
            }
        } else {
            Log.d("ChatController", "popStack: handlers with scope $scope is not the last handler")
        }
    }

    private val eventsDispatcher = NotificationsDispatcher()

    /**
     * The vararg names are copied into a new list before registration.
     */
    fun subscribeNotifications(subscriber: Notifiable, vararg notifications: String) {
        eventsDispatcher.register(subscriber, ArrayList(notifications.asList()))
    }

    fun unsubscribeNotifications(subscriber: Notifiable) {
        eventsDispatcher.unregister(subscriber)
    }

    override fun post(message: ChatStatement) {
        chatHandler?.postAccepted(message)
    }

    override fun uploadFile(uploadInfo: FileUploadInfo, uploadCompletion: ((UploadResult) -> Unit)?) {
        chatHandler?.also {
            it.uploadFile(uploadInfo, uploadCompletion)
        }
    }

    /**
     * Never returns null from here: both a missing handler and a null answer from the handler
     * become false.
     */
    override fun isEnabled(name: String, useServerCheck: Boolean?, data: Any?): Boolean? {
        return chatHandler?.isEnabled(name, useServerCheck, data) ?: false
    }

    /**
     * Initialized from the constructor parameter, so the context is available before any fragment
     * attaches.
     */
    private var sContext : SoftReference<Context>? = context.softRef()

    /**
     * Replaceable within the module, so other code in the module can supply its own handler
     * factory.
     */
    internal var handlerFactory: HandlerFactory = SDKHandlerFactory()

    /**
     * Forwarded to the handler as a chat_interruption notification event.
     */
    fun onChatInterruption() {
        chatHandler?.handleEvent("notification", NotificationEvent(Notification("chat_interruption")))
    }

    /**
     * Three paths: an account starts a new chat after discarding the current one; an existing
     * handler is reattached to a new fragment; with neither, an illegal_state_error is reported.
     * Throws if the controller was destructed.
     */
    @JvmOverloads
    fun restoreChat(fragment: Fragment? = null, account: AccountInfo? = null) {
        getWhenDestructed()

        fun initFragment() {
            // A fragment that is not an NRConversationFragment, or a null one, is replaced with a
            // new instance.
            chatFragment = fragment as? NRConversationFragment ?: NRConversationFragment.newInstance()
            initChatFragment()
        }

        if (account != null) {
            Log.d(
                "ChatController",
                "restoreChat: clear open and create handler to start chat with account " +
                        "${account::class.java.simpleName}"
            )

            initFragment()
            // Discarding the old session comes after the fragment is set, so the new handler is
            // activated against the new fragment.
            destructAll()
            activateWithInfo(account)
        }

        else if (chatHandler != null) {
            Log.d(
                "ChatController",
                "restoreChat: connecting fragment and resuming current " +
                        "${chatHandler!!::class.java.simpleName} handler"
            )

            initFragment()
            chatFragment?.also { cFragment ->
                chatHandler!!.let {
                    cFragment.setChatHandler(if (it is ChatUIHandler) init(it) else it)
                }
            }

            // The resume normally waits for the new window's Chat_Window_Loaded event.
            startChatOnReady = { resumeChatHandler() }

            coroutineScope.launch {
                // When onChatLoaded declines because the fragment is already added, the stored
                // resume runs immediately instead of waiting for that event.
                if (!onChatLoaded()) {
                    startChatOnReady?.also {
                        it()
                        startChatOnReady = null
                    }
                }
            }
        }

        else {
            Log.e("ChatController", "restoreChat: Can't restore chat with the available components")
            chatEventListener.notifyError(
                NRError(
                "illegal_state_error",
                "There are not chats to restore")
            )
        }
    }

    override fun reconnectChat() {
        chatHandler?.reconnectChat()
    }

    override fun updateCustomAttributes(customAttributes: Map<String, String>) {
        chatHandler?.updateCustomAttributes(customAttributes)
    }

    /**
     * The pending resume action, set on activation or restore and consumed once when the window is
     * ready.
     */
    private var startChatOnReady: (() -> Unit)? = null

    /**
     * The listener is told of the load outcome through onChatLoaded, on the Created state or on a
     * configuration_error.
     */
    fun setChatLoadedListener(listener: ChatLoadedListener?) {
        chatLoadedListener = listener
    }

    /**
     * Makes this controller the fragment's event sink. Without it, fragment events never reach
     * handleEvent.
     */
    private fun initChatFragment() {
        chatFragment?.also {
            it.setEventListener(this)
        } ?: Log.e("ChatController", "initChatFragment but chatFragment is null")
    }

    /**
     * Passing null restores the empty listener, which the delegate swaps into the fan-out list in
     * place of the old one.
     */
    fun setChatElementListener(listener: ChatElementListener?) {
        chatListenersHandler.historyProvider = listener ?: ChatListenersHandler.emptyElementListener
    }

    /**
     * Holds the teardown steps and serves as the liveness marker. destructionStarted is set first,
     * so any popStack reached afterwards returns early. The handler and recorder are discarded,
     * the scope is cancelled, and every soft reference, dispatcher, data cache and listener is
     * released.
     */
    private var whenDestructed: (() -> Unit)? = {
        destructionStarted.getAndSet(true)
        Log.e(
            "ChatController",
            ":whenDestructed: destructing ChatController and all open chats.. "
        )
        destructAll()

        coroutineScope.cancel("ChatController destructed")

        wAccountInfoProvider?.clear()
        networkConnectivityHandler.clear()
        wConfigurationsProvider?.clear()
        chatFragment?.also {
            notifyStateEvent(
                chatEventListener,
                StateEvent("Chat_Window_Detached")
            )
            chatFragment = null
        }

        wChatEventListener?.clear()
        sContext?.clear()
        eventsDispatcher.clear()
        DataManager.instance.clear()

        chatListenersHandler.release()

        chatLoadedListener = null

        Log.w("ChatController", "*** ChatController was destructed, and can't be reused")
    }
    /**
     * Soft holder for chatEventListener, cleared during destruction.
     */
    private var wChatEventListener: SoftReference<ChatEventListener>? = null

    /**
     * Creates the controller and its initial fragment at once. The setters must be called before
     * build, because build starts activation immediately.
     */
    class Builder {
        private val chatController: ChatController

        constructor(context: Context, coroutineScope: CoroutineScope) {
            chatController = ChatController(context, coroutineScope)
            chatController.chatFragment = NRConversationFragment.newInstance()
        }

        /**
         * Uses a MainScope, so listener callbacks launched by the controller run on the main
         * thread.
         */
        constructor(context: Context): this(context, MainScope())

        fun chatElementListener(listener: ChatElementListener): Builder {
            chatController.setChatElementListener(listener)
            return this
        }

        fun chatEventListener(listener: ChatEventListener): Builder {
            chatController.chatEventListener = listener
            return this
        }

        fun configurationsProvider(provider: ConfigurationsProvider): Builder {
            chatController.wConfigurationsProvider = provider.softRef()
            return this
        }

        fun accountProvider(provider: AccountInfoProvider): Builder {
            chatController.wAccountInfoProvider = provider.softRef()
            return this
        }

        /**
         * An invalid account is reported to an event listener set earlier, and the controller is
         * returned without wiring the fragment or starting a chat.
         */
        @JvmOverloads
        fun build(account: AccountInfo, loadListener: ChatLoadedListener? = null): ChatController {
            Log.i("ChatController", "*** ChatController is being created")
            if (chatController.validateAccount(account)) {
                chatController.initChatFragment()
                chatController.chatLoadedListener = loadListener
                chatController.activateWithInfo(account)
            }
            return chatController
        }
    }

    /**
     * Hub for chat elements. Every change is fanned out to all registered listeners under a lock
     * on the list, while intercept and onFetch go only to historyProvider. The current history
     * provider and recorder are kept in that list automatically.
     */
    internal class ChatListenersHandler : ChatRecorder {

        private var recordingScope: StatementScope = StatementScope.UnknownScope
        private val listeners: MutableList<ChatElementListener> = mutableListOf()

        /**
         * The listener that answers intercept and onFetch. It also receives the fanned-out element
         * changes.
         */
        var historyProvider: ChatElementListener by registerDelegate(emptyElementListener)

        /**
         * Where elements are recorded. Starting, stopping, clearing and fetching all go to it.
         */
        internal var chatRecorder: ChatRecorder by registerDelegate(
            emptyChatRecorder
        )

        /**
         * The observable fires only on assignment, not for the initial default, so the defaults
         * are not in the list until something is assigned. On a real change the old value is
         * removed and the new one added; assigning an equal value does nothing.
         */
        private fun <T : ChatElementListener> registerDelegate(default: T): ReadWriteProperty<Any?, T> {
            return Delegates.observable(default) { metadata, oldValue, newValue ->
                if (oldValue != newValue) {
                    Log.v("ChatRecorder", "ChatListenersHandler: got ${metadata.name}, adding to listeners" )
                    unregister(oldValue)
                    register(newValue)
                }
            }
        }

        /**
         * Switching to a different scope wipes the earlier recording first, so elements from two
         * chats are never mixed. For example, going from UnknownScope to a new scope clears the
         * recorder, while restarting the same scope keeps its elements.
         */
        override fun start(with: StatementScope) {
            if (recordingScope != with) {
                chatRecorder.clear()
            }

            recordingScope = with
            chatRecorder.start(with)
        }

        override fun stop() {
            chatRecorder.stop()
        }

        override fun clear() {
            chatRecorder.clear()
        }

        fun register(listener: ChatElementListener) {
            synchronized(listeners) {
                Log.d("ChatRecorder", "ChatListenersHandler: register: listener, $listener")
                listeners.add(listener)
            }
        }

        fun unregister(listener: ChatElementListener) {
            synchronized(listeners) {
                Log.d("ChatRecorder", "ChatListenersHandler: unregister: listener, $listener")
                listeners.remove(listener)
            }
        }

        override fun intercept(element: ElementModel): Boolean {
            return historyProvider.intercept(element)
        }

        override fun onReceive(items: List<StorableChatElement>) {
            synchronized(listeners) {
                Log.v("ChatRecorder", "ChatListenersHandler: onReceive: got ${items.size} items" )
                listeners.forEach {
                    it.onReceive(
                        items
                    )
                }
            }
        }

        override fun onRemove(id: String) {
            synchronized(listeners) {
                Log.v("ChatRecorder", "ChatListenersHandler: onRemove:" )
                listeners.forEach {
                    it.onRemove(
                        id
                    )
                }
            }
        }

        override fun onUpdate(id: String, item: StorableChatElement) {
            synchronized(listeners) {
                Log.v("ChatRecorder", "ChatListenersHandler: onUpdate:" )
                listeners.forEach {
                    it.onUpdate(
                        id,
                        item
                    )
                }
            }
        }

        override fun onFetch(
            from: Int,
            direction: Int,
            callback: HistoryCallback?
        ) {
            Log.v("ChatRecorder", "ChatListenersHandler:onFetch: [from:$from], [direction:$direction]")
            historyProvider.onFetch(
                from,
                direction,
                callback
            )
        }

        /**
         * The callback is wrapped in a new lambda, so the recorder receives a distinct function
         * object rather than the caller's.
         */
        override fun <T> fetch(
            parser: StorableElementParser<T>,
            callback: (T) -> Unit
        ) {
            Log.v("ChatRecorder", "ChatListenersHandler: fetchRecordings:" )
            chatRecorder.fetch(
                parser,
                { callback(it) }
            )
        }

        /**
         * After the list is cleared, resetting both properties re-registers the empty defaults. So
         * after release the list holds only emptyElementListener and emptyChatRecorder.
         */
        override fun release() {
            Log.v("ChatRecorder", "ChatListenersHandler: release:" )
            chatRecorder.release()
            listeners.clear()
            historyProvider = emptyElementListener
            chatRecorder = emptyChatRecorder
        }

        companion object {
            /**
             * Empty implementations that rely on the interface defaults. They are the fallback
             * values whenever no real listener or recorder is set.
             */
            val emptyChatRecorder = object : ChatRecorder {}
            val emptyElementListener = object : ChatElementListener {}
        }
    }
}
