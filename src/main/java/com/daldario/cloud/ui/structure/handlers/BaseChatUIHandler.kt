/*
 * Routes chat events by type, turns chat statements into chat elements, keeps them in a
 * ChatRepository and reports the storable ones to a ChatElementListener. Every repository change
 * is posted through runMain with coroutineDispatcher and coroutineScope, and is dropped while
 * paused. The repository is shared with a ChatViewModel taken from the delegate, which also serves
 * as ViewModelSupplier; events observed on that view model come back into handleEvent.
 * Configuration runs from handleConfiguration through processConfiguration and the subclass's
 * updateConfigurations, then to the listener via passConfigurationEvent, whose callback reruns
 * processConfiguration and ends in wrapupConfigurationChange. destruct tears this down in a fixed
 * order and cancels the scope last.
 */
package com.daldario.cloud.ui.structure.handlers

import android.content.Context
import android.util.Log

import androidx.fragment.app.Fragment

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.NonnullLazy
import com.daldario.cloud.core.utils.getStringResource
import com.daldario.cloud.core.utils.lazyM
import com.daldario.cloud.core.utils.log
import com.daldario.cloud.core.utils.runMain
import com.daldario.cloud.core.utils.weakRef
import com.daldario.cloud.integration.bot.models.InputMethod
import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.core.ErrorEvent
import com.daldario.cloud.integration.core.NotificationEvent
import com.daldario.cloud.integration.core.OutgoingStatement
import com.daldario.cloud.integration.core.StateEvent
import com.daldario.cloud.integration.core.UserEvent
import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.ui.adapter.ChatElementRepository
import com.daldario.cloud.ui.adapter.ChatRepository
import com.daldario.cloud.ui.adapter.DatestampRepositoryAdapter
import com.daldario.cloud.ui.fragments.ChatViewModel
import com.daldario.cloud.ui.structure.ConfigurationEvent
import com.daldario.cloud.ui.structure.UserInputEvent
import com.daldario.cloud.ui.structure.configuration.ChatUIProvider
import com.daldario.cloud.ui.structure.configuration.ConfigurationRepository
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.ChatElement.Companion.toElement
import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.structure.elements.LocalChatElement
import com.daldario.cloud.ui.structure.elements.StorableChatElement
import com.daldario.cloud.ui.structure.elements.SystemChatElement
import com.daldario.cloud.ui.structure.history.ChatElementListener
import com.daldario.cloud.ui.views.autocomplete.ChatInputData

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Base handler that bridges the chat engine and the chat UI.
 *
 * Passes chat elements to the UI, keeps them in a [ChatRepository] and notifies the
 * [ChatElementListener] about stored, updated and removed elements.
 */
internal abstract class BaseChatUIHandler(context: Context) :
    BaseChatHandler(),
    ChatUIHandler,
    ChatElementHandler {

    // region configurations
    protected var activeForm: Fragment? = null

    /**
     * Receives onReceive, onUpdate and onRemove for storage-ready elements and votes in
     * shouldIntercept; set to null in destruct.
     */
    protected var elementsListener: ChatElementListener? = null

    /**
     * Held weakly so the handler does not keep the delegate alive; destructUI clears it.
     */
    private var wChatDelegate: WeakReference<ChatDelegate>? = null

    /**
     * Cancelled as the final step of destruct.
     */
    protected val coroutineScope = MainScope()

    protected val uiScope: CoroutineScope get() = coroutineScope

    /**
     * Replaced when a "Chat_Window_Attached_Context" state carries a Context, and cleared in
     * destruct.
     */
    private var wContext: WeakReference<Context>? = context.weakRef()

    protected var context: Context?
        get() = wContext?.get()
        set(appContext) {
            // Assigning null sets wContext itself to null, not to an empty reference.
            wContext = appContext?.weakRef()
        }

    /**
     * Delegator of Hub
     *
     * Holds a weak reference to the delegate, available only while it can delegate.
     */
    protected var chatDelegate: ChatDelegate?
        get() = wChatDelegate?.get()?.takeIf { it.canDelegate }
        /**
         * The JVM name keeps the generated setter from clashing with the setChatDelegate override,
         * which has the same JVM signature.
         */
        @JvmName("chatDelegate")
        set(value) {
            wChatDelegate = value?.weakRef()
        }

    /**
     * ViewModel holder
     */
    protected val viewModelSupplier: ViewModelSupplier?
        get() = wChatDelegate?.get() as ViewModelSupplier?

    /**
     * [ChatViewModel] gathered from [ViewModelSupplier]
     *
     * Events observed on the view model are passed to [handleEvent].
     */
    protected val chatViewModel: ChatViewModel? by NonnullLazy {
        // The provider is destructured into a model provider and an owner; without an owner the
        // view model is still returned, but it is neither observed nor given this handler's
        // repository.
        viewModelSupplier?.getViewModelProvider()?.let { (modelProvider, owner) ->
            modelProvider?.get(ChatViewModel::class.java)?.also { viewModel ->
                owner?.let { ownr ->
                    viewModel.observeEventHandling(ownr) { event ->
                        event?.let { handleEvent(event.type, event) }
                    }
                    // Reading chatRepository here resolves the view model from the supplier
                    // directly, so it does not re-enter this lazy.
                    viewModel.chatRepository = chatRepository
                }
            }
        }
    }

    /**
     * Cleared in destruct.
     */
    protected var stateStorage = StateStorage()

    /**
     * Accumulates inputs with the plus operator in handleActionInput, starting from None.
     */
    protected var inputSource: InputMethod = InputMethod.None

    /**
     * Repository that stores all data presented in an instance of chat.
     *
     * Reuses the view model's repository when one is available, otherwise a new [ChatElementRepository].
     */
    override var chatRepository: ChatRepository by lazyM {
        // A repository that is a ChatRepository.DummyRepository is skipped, so this handler always
        // stores into a real repository; the view model is read from the supplier directly, and
        // the chatViewModel lazy writes this value back into the view model.
        viewModelSupplier?.getViewModelProvider()?.let { (modelProvider, _) ->
            modelProvider?.get(ChatViewModel::class.java)
        }?.chatRepository?.takeUnless { it is ChatRepository.DummyRepository }
            ?: ChatElementRepository()
    }

    /**
     * The Configuration Repository
     *
     * Stores the chat settings and the UI configuration together.
     */
    override val configurationRepository: ConfigurationRepository<*> =
        initConfigurationRepository<ChatSettings>(context)

    /**
     * Defaults to shouldIntercept; when set to null, intercept returns false for every element.
     */
    protected var queryInterception: ((ChatElement) -> Boolean)? = ::shouldIntercept

    override fun setChatDelegate(delegate: ChatDelegate?) {
        chatDelegate = delegate
    }

    override fun setChatElementListener(listener: ChatElementListener?) {
        elementsListener = listener
    }
    // endregion

    protected open fun initUIConfiguration(context: Context): ChatUIProvider {
        return ChatUIProvider(context)
    }

    protected fun <T : ChatSettings> initConfigurationRepository(context: Context): ConfigurationRepository<T> {
        // This runs from the configurationRepository initializer during construction, so an
        // override of initUIConfiguration or initChatSettings runs before subclass properties are
        // initialized.
        return ConfigurationRepository(initChatSettings(), initUIConfiguration(context))
    }

    override fun handleEvent(name: String, event: Event) {
        // Any event type not matched here, including ErrorEvent raised by onChatDisabled, goes to
        // BaseChatHandler.
        when (event) {
            is UserEvent -> {
                handleUserAction(event)
            }
            is NotificationEvent -> {
                chatDelegate?.notify(event.notification)
            }
            is ConfigurationEvent -> {
                handleConfiguration(event.chatSettings)
            }
            is StateEvent -> {
                handleState(event)
            }
            else -> super<BaseChatHandler>.handleEvent(name, event)
        }
    }

    protected open fun handleUserAction(userEvent: UserEvent) {
        (userEvent as? UserInputEvent)?.let {
            handleActionInput(it)
        }
    }

    protected open fun handleActionInput(event: UserInputEvent) {
        // None inputs are skipped so they do not alter the accumulated input source.
        if (event.input != InputMethod.None) {
            inputSource += event.input
        }
    }

    /**
     * State handler; states not handled here are passed on to the listener.
     */
    protected open fun handleState(stateEvent: StateEvent?) {
        if (stateEvent == null) return
        // The three states matched here return early; any other state is forwarded to the listener
        // under the name "state".
        when (stateEvent.state) {
            "Ended" -> {
                // On "Ended", the input component is refreshed with an empty ChatInputData before
                // the state is passed on.
                chatDelegate?.runMain(coroutineDispatcher, coroutineScope) { delegate ->
                    delegate.updateCmp("chatInputCmp", ChatInputData())
                }
                // The event is tagged with this handler's scope before being forwarded.
                stateEvent.scope = scope
                passStateEvent(stateEvent)
                return
            }
            "Chat_Window_Created" -> {
                updateConfigurationOnUI()
                return
            }
            "Chat_Window_Attached_Context" -> {
                (stateEvent.data as? Context)?.let {
                    wContext = it.weakRef()
                }
                return
            }
        }
        getListener()?.handleEvent("state", stateEvent)
    }

    protected open fun getBranding(key: String, default: String? = null): String? {
        // Looks up the key in the chat settings, falling back to the given default.
        val branding = configurationRepository.chatSettings.translate(key, default)
        Log.i(TAG, "getBranding: branding[$key] = $branding")
        return branding
    }

    fun getString(name: String, vararg params: String): String {
        // Without a context the name itself is returned; with params and a missing resource the
        // result is, for example, "greeting: Ann Bob".
        return context?.run {
            if(params.isEmpty()) {
                getStringResource(name)?.toString() ?: name
            } else {
                getStringResource(name, *params) ?: "$name: ${params.joinToString(" ")}"
            }
        } ?: name
    }

    protected open fun enableChatInput(enable: Boolean = true, cmpData: ChatInputData? = null) {
        // Enabling with a null cmpData passes null to updateCmp; disabling removes the input
        // component.
        runMain(coroutineDispatcher, coroutineScope) {
            if(enable) {
                chatDelegate?.updateCmp(
                    "chatInputCmp",
                    cmpData
                )
            } else {
                chatDelegate?.removeCmp(
                    "chatInputCmp",
                    true
                )
            }
        }
    }

    private fun shouldIntercept(element: ChatElement): Boolean {
        // An element is intercepted only when it is marked interceptable and the listener
        // explicitly returns true.
        return element.interceptable && (elementsListener?.intercept(element) == true)
    }

    override fun intercept(element: ChatElement): Boolean {
        return queryInterception?.invoke(element) == true
    }

    override fun postAccepted(message: ChatStatement) {
        val element = message.toElement()
        // Marked non-interceptable so shouldIntercept returns false and the accepted post always
        // reaches the repository.
        element.interceptable = false
        injectElement(element)
    }

    protected fun injectSystemMessage(message: String) {
        injectElement(SystemChatElement(message, scope))
    }

    override fun injectElement(element: ChatElement, preInject: (() -> Unit)?): ChatElement? {
        // The inherited ChatElementHandler logic decides whether to inject, running preInject;
        // only a non-null result is added to the repository and reported.
        return super<ChatElementHandler>.injectElement(element, preInject)?.also {
            injectElement(it, false)
        }
    }

    protected fun injectElements(
        statements: List<ChatStatement>,
        processInjectables: ((List<ChatElement>)->List<ChatElement>?)? = null,
        injectWith: ((List<ChatElement>)->Unit)? = null)
    {
        // A batch arriving while paused is discarded, not queued.
        if(paused) return
        // Statements rejected by ChatElementHandler's intercept are dropped; every remaining
        // element gets status 1.
        val dataSet: List<ChatElement> = statements.mapNotNull { statement ->
            statement.toElement()
                .takeUnless { super<ChatElementHandler>.intercept(it) }
                ?.also { it.setStatus(1) }
        }.toMutableList()
        // A processInjectables that returns null leaves the unprocessed list in use.
        val finalisedDataSet = processInjectables?.invoke(dataSet) ?: dataSet
        runMain(coroutineDispatcher, coroutineScope) {
            // When injectWith is given it replaces addAll, so the caller is responsible for
            // putting the elements into the repository.
            injectWith?.invoke(finalisedDataSet)
                ?: chatRepository.addAll(finalisedDataSet)
            // The listener gets only storage-ready StorableChatElements, which may be an empty
            // list.
            elementsListener?.onReceive(
                finalisedDataSet.mapNotNull { element ->
                    (element as? StorableChatElement)?.takeIf { it.isStorageReady }
                }
            )
        }
    }

    protected fun updateStatus(id: String, content: String, timestamp: Long, status: Int) {
        Log.v(TAG, "updateStatus: [updateId:$id]: [statementStatus:$status}]")
        // Builds a LocalChatElement carrying the given id so the repository entry with that id is
        // replaced by one with the new status.
        val statement = OutgoingStatement(content, timestamp, scope).apply {
            sId = id
        }
        updateElement(id, LocalChatElement(statement = statement, status = status))
    }

    override fun updateStatus(chatElement: ContentChatElement, status: Int) {
        Log.v(TAG, "updateStatus: with element [updateId:${chatElement.eId}]: [statementStatus:$status}]")
        val id = chatElement.id
        // The status is set on the element itself before it is written back under its id.
        chatElement.setStatus(status)
        updateElement(id, chatElement)
    }

    override fun updateElement(id: String, chatElement: ChatElement?) {
        // While paused the update is dropped.
        if(paused) return
        runMain(coroutineDispatcher, coroutineScope) {
            Log.v(
                TAG,
                "updateElement: [updateId:$id]: $chatElement, [elementId:${chatElement?.eId}], " +
                    "[statementStatus:${(chatElement as? ContentChatElement)?.status()}]"
            )
            // A null chatElement is passed to the repository as is; nothing is reported to the
            // listener for it.
            chatRepository.set(id, chatElement)
            elementsListener?.let { listener ->
                (chatElement as? StorableChatElement)?.takeIf { it.isStorageReady }?.let {
                    listener.onUpdate(it.id, it)
                }
            }
        }
    }

    override fun updateWithStatement(id: String, chatStatement: ChatStatement) {
        if(paused) return
        runMain(coroutineDispatcher, coroutineScope) {
            val element = chatStatement.toElement()
            Log.v(TAG, "updateWithStatement: [elementId:${element.eId}]: $element}")
            // If set reports false, the element is injected as a new one instead, so it is added
            // to the repository and reported through onReceive rather than onUpdate.
            if(chatRepository.set(id, element)) {
                elementsListener?.let { listener ->
                    (element as? StorableChatElement)?.takeIf { it.isStorageReady }?.let {
                        listener.onUpdate(it.id, it)
                    }
                }
            } else {
                Log.w(TAG, "chatRepository.updateElement: failed")
                injectElement(element)
            }
        }
    }

    protected fun updateElement(id: String, statement: ChatStatement? = null) {
        // A null statement leads to updateElement being called with a null element.
        updateElement(id, statement?.let { it.toElement() })
    }

    protected fun removeElement(id: String) {
        if(paused) return
        runMain(coroutineDispatcher, coroutineScope) {
            chatRepository.remove(id)
            // onRemove is called whether or not the repository held the id.
            elementsListener?.onRemove(id)
        }
    }

    override fun storeElement(element: ChatElement) {
        // With storeOnly true, the element is not added to the repository and is only reported to
        // the listener.
        injectElement(element, true)
    }

    /**
     * Shared by public injection, which adds to the repository, and storeElement, which only
     * notifies the listener; both skip everything while paused.
     */
    private fun injectElement(element: ChatElement, storeOnly: Boolean) {
        if(paused) return
        runMain(coroutineDispatcher, coroutineScope) {
            if(!storeOnly) {
                Log.v(
                    TAG,
                    ":injectElement: handler:${this@BaseChatUIHandler.javaClass.simpleName} injecting ${element.getContent().log(0)}"
                )
                chatRepository.add(element)
            }
            elementsListener?.let { listener ->
                (element as? StorableChatElement)?.takeIf { it.isStorageReady }?.let {
                    Log.v(TAG, ":injectElement: passing element to listener ${element.getContent().log(0)}")
                    listener.onReceive(listOf(it))
                }
            }
        }
    }

    protected open fun wrapupConfigurationChange() {
        updateConfigurationOnUI()
        // The engine is recreated only after the UI has the new configuration.
        engine?.create()
    }

    protected fun updateConfigurationOnUI() {
        // Stores this scope's configuration on the view model, then installs a
        // DatestampRepositoryAdapter on its repository only when the UI configuration enables
        // "DatestampDisplay".
        chatViewModel?.storeScopeConfiguration(scope, configurationRepository)
        // a datestamp adapter is set on the view model's repository when datestamps are enabled
        configurationRepository.safeUiConfiguration?.takeIf { it.isEnabled("DatestampDisplay") == true }?.let {
            chatViewModel?.chatRepository?.repositoryAdapter = DatestampRepositoryAdapter(
                it.datestampUIProvider.uiConfig.datestampFormatFactory::formatDate,
                chatViewModel?.chatRepository?.liveChatData!!
            )
        }
    }

    protected open fun handleConfiguration(chatSettings: ChatSettings) {
        // passConfigurationEvent runs only when processConfiguration finds the chat enabled.
        processConfiguration(chatSettings, finalize = this::passConfigurationEvent)
    }

    protected fun processConfiguration(chatSettings: ChatSettings, uiConfiguration: ChatUIProvider? = null, finalize: (()->Unit)? = null) {
        // if chat is enabled
        if(chatSettings.enabled == true) {
            updateConfigurations(chatSettings, uiConfiguration)
            finalize?.invoke()
        } else onChatDisabled()
    }

    protected abstract fun updateConfigurations(
        chatSettings: ChatSettings,
        uiProvider: ChatUIProvider?
    )

    protected open fun onChatDisabled() {
        // The error goes through handleEvent, which passes ErrorEvent on to BaseChatHandler.
        handleEvent(
            "error",
            ErrorEvent(
                NRError(
                    "configuration_error",
                    "ServiceDisabled",
                    "Conversation is disabled"
                )
            )
        )
    }

    protected open fun passConfigurationEvent() {
        // The event carries a callback; when the listener invokes it, processConfiguration runs
        // again and ends in wrapupConfigurationChange rather than passing the event a second time.
        getListener()?.handleEvent("configurations", ConfigurationEvent(
            configurationRepository.chatSettings,
            configurationRepository.uiConfiguration,
            scope
        ) { settings: ChatSettings, uiConfig: ChatUIProvider ->
            processConfiguration(settings, uiConfig, this::wrapupConfigurationChange)
        })
    }

    protected fun destructUI() {
        wChatDelegate?.clear()
    }

    override fun destruct() {
        // The base handler is destructed first; the delegate reference, the view model's scope
        // configuration and repository, the state storage, the context and the listener are
        // released next, and the scope is cancelled last.
        super<BaseChatHandler>.destruct()
        destructUI()
        chatViewModel?.removeScopeConfiguration(
            scope
        )
        chatViewModel?.releaseRepository()
        stateStorage.clear()
        wContext?.clear()
        elementsListener = null
        coroutineScope.cancel()
    }

    override fun startChat(accountInfo: AccountInfo) {
        // Only announces the "Preparing" state; the account info is not read here.
        passStateEvent("Preparing")
    }

    override fun onResume() {
        // Configuration is reapplied to the view model before the base resume runs.
        updateConfigurationOnUI()
        super.onResume()
    }

    /**
     * Removes the removable elements from the repository, unless paused.
     */
    protected fun cleanPrevious() {
        if(!paused) {
            runMain(coroutineDispatcher, coroutineScope) {
                // Removes every element whose isRemovable returns true.
                chatRepository.remove { elem: ChatElement ->
                    elem.isRemovable()
                }
            }
        }
    }

}

/**
 * Log tag shared by all Log calls in this file.
 */
private const val TAG = "BaseChatUIHandler"
