/*
 * Connects a messenger engine to the live chat UI. As a ChatListener it receives the engine's
 * state changes, incoming messages, status and attachment updates, typing signals and errors,
 * turns them into chat elements, and injects them into the chat repository. User input and UI
 * events go back to the engine through post, handleEvent and the engine calls. History comes from
 * chatDataProducer, whose two callbacks are wired in init and end in onChatDataResponse and
 * onChatStatementAdded. Attachments pass through attachmentFetcher for previews and downloads, and
 * through fileCacher and a FileProvider uri before attachmentOpener opens them. Construction
 * applies the configuration, startChat registers the listener and prepares the engine, onResume
 * starts it, and destruct tears everything down.
 */
package com.daldario.cloud.ui.messenger

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.DividedSystemStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.model.SystemStatement
import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.Notification
import com.daldario.cloud.core.utils.getAs
import com.daldario.cloud.core.utils.intColor
import com.daldario.cloud.core.utils.getProperty
import com.daldario.cloud.core.utils.log
import com.daldario.cloud.core.utils.runMain
import com.daldario.cloud.integration.bot.models.QuickOption
import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.core.AttachmentStatement
import com.daldario.cloud.integration.core.ChatListener
import com.daldario.cloud.integration.core.ConversationAutostartEventStatement
import com.daldario.cloud.integration.core.ConversationDisconnectEventStatement
import com.daldario.cloud.integration.core.EndedReason
import com.daldario.cloud.integration.core.ErrorEvent
import com.daldario.cloud.integration.core.IncomingElementEvent
import com.daldario.cloud.integration.core.IncomingStatement
import com.daldario.cloud.integration.core.OutgoingStatement
import com.daldario.cloud.integration.core.QuickReplyIncomingStatement
import com.daldario.cloud.integration.core.QuickReplyOutgoingStatement
import com.daldario.cloud.integration.core.StateEvent
import com.daldario.cloud.integration.core.UnavailableEvent
import com.daldario.cloud.integration.core.UnavailableReason
import com.daldario.cloud.integration.core.UserEvent
import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.integration.core.history.ChatDataProducer
import com.daldario.cloud.integration.core.history.ChatDataRequest
import com.daldario.cloud.integration.messenger.InternalError
import com.daldario.cloud.integration.messenger.MessageConfig
import com.daldario.cloud.integration.messenger.MessengerAccount
import com.daldario.cloud.integration.messenger.MessengerEngine
import com.daldario.cloud.integration.messenger.MessengerSettings
import com.daldario.cloud.integration.messenger.MessengerUIConfig
import com.daldario.cloud.integration.messenger.StateEventData
import com.daldario.cloud.integration.messenger.attachment.AttachmentFetcher
import com.daldario.cloud.integration.messenger.attachment.DefaultAttachmentFetcher
import com.daldario.cloud.integration.messenger.attachment.DownloadStatus
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.integration.messenger.attachment.FileType
import com.daldario.cloud.integration.messenger.isReasonToFetchLatest
import com.daldario.cloud.integration.messenger.translations.TranslationsKeys
import com.daldario.cloud.integration.utils.specifyMimeType
import com.daldario.cloud.ui.R
import com.daldario.cloud.ui.adapter.LocalizedDatestampFormatFactory
import com.daldario.cloud.ui.structure.configuration.ChatUIProvider
import com.daldario.cloud.ui.structure.configuration.ConfigurationRepository
import com.daldario.cloud.ui.structure.configuration.CustomViewConfig
import com.daldario.cloud.ui.structure.configuration.ProgressSpinnerConfig
import com.daldario.cloud.ui.structure.configuration.StyleConfig
import com.daldario.cloud.ui.structure.configuration.SystemMessageConfig
import com.daldario.cloud.ui.structure.configuration.TimestampConfig
import com.daldario.cloud.ui.structure.configuration.TimestampStyle
import com.daldario.cloud.ui.structure.elements.ChatElement
import com.daldario.cloud.ui.structure.elements.ContentChatElement
import com.daldario.cloud.ui.structure.elements.DividedSystemChatElement
import com.daldario.cloud.ui.structure.elements.LocalChatElement
import com.daldario.cloud.ui.structure.elements.QuickReplyChatElement
import com.daldario.cloud.ui.structure.handlers.ChatDelegate
import com.daldario.cloud.ui.structure.handlers.LiveChatUIHandler
import com.daldario.cloud.ui.structure.providers.CustomFileProvider
import com.daldario.cloud.ui.utils.DefaultFileCacher
import com.daldario.cloud.ui.utils.FileCacher
import com.daldario.cloud.ui.utils.applyTint
import com.daldario.cloud.ui.utils.deviceLanguage
import com.daldario.cloud.ui.viewholder.toQuickReplyOption
import com.daldario.cloud.ui.views.ChatBottomButtonViewData
import com.daldario.cloud.ui.views.NoAvailableChatViewData
import com.daldario.cloud.ui.views.adapters.BasicUIAdapter
import com.daldario.cloud.ui.views.adapters.BubbleContentUIAdapter
import com.daldario.cloud.ui.views.autocomplete.ChatInputData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

/**
 * The attachment fetcher, opener and file cacher default to implementations built from the same
 * context. The default fetcher refreshes attachment urls through an AttachmentUrlRefresher made
 * from the engine passed to the constructor.
 */
internal class MessengerChatUIHandler(
    context: Context,
    override var engine: MessengerEngine,
    override val chatDataProducer: ChatDataProducer = ChatDataProducer.Default(),
    private val attachmentFetcher: AttachmentFetcher = DefaultAttachmentFetcher(
        refreshAttachment = AttachmentUrlRefresher(engine)
    ),
    private val attachmentOpener: ExternalAppAttachmentOpener = ExternalAppAttachmentOpener(context = context),
    private val fileCacher: FileCacher = DefaultFileCacher(context = context)
) : LiveChatUIHandler(context = context), ChatListener {

    /**
     * Has no initializer and is assigned once in init. It must be set before
     * updateConfigurationOnUI runs there.
     */
    override val configurationRepository: ConfigurationRepository<MessengerSettings>

    /**
     * Reads the untyped "uiSettings" property. A missing or null value yields null. The nullable
     * cast still throws ClassCastException if the property holds a value of another type.
     */
    private val ChatSettings.uiSettings: MessengerUIConfig?
        get() = getProperty("uiSettings") as MessengerUIConfig?

    // Initialization

    init {
        // Both producer callbacks are wrapper objects holding this handler. History responses land
        // in onChatDataResponse and single added statements in onChatStatementAdded. They are
        // registered first in init, before any loading can be triggered.
        chatDataProducer.onChatDataResponse = ChatDataResponseHandler(this)
        chatDataProducer.onChatStatementAdded = ChatStatementHandler(this)

        // configurationRepository is a val and is assigned exactly once, before the settings are
        // applied to the UI, which reads it.
        val repository = initConfigurationRepository<MessengerSettings>(context)

        configurationRepository = repository

        updateConfigurationOnUI()

        queryInterception = null
    }

    /**
     * Built only on first use, for example by the first onConfiguration call. It wraps a
     * UIConfigAdapter, whose adaptConfig does the actual mapping of settings onto the
     * ChatUIProvider.
     */
    internal val adaptConfiguration: (Context?, MessengerSettings?, ChatUIProvider) -> Unit by lazy {
        AdaptConfigReference(UIConfigAdapter())
    }

    /**
     * Set a function that parse active locale to language code.
     * The default one just replaces locale ID's "_" in favor of "-".
     */
    internal var parseLocaleToSupportedLanguage: (Locale) -> String = { locale ->
        locale.toString().replace("_", "-")
    }

    /**
     * Taken from the engine each time it is read, never cached here.
     */
    override val isActive: Boolean
        get() = engine.isActive

    /**
     * greeting = true picks the conversationStartedMessage key and false picks
     * startConversationMessage. Either key is resolved through getBranding, and the result is
     * always in the async scope. chatStarted passes isAutoStartSession. History loading passes
     * whether any statements came back, and passes false when loading failed.
     */
    private fun createStartUpMessage(greeting: Boolean): SystemStatement =
        SystemStatement(
            text = getBranding(
                if (greeting) TranslationsKeys.conversationStartedMessage.name
                else TranslationsKeys.startConversationMessage.name
            ),
            scope = scope
        )

    /**
     * The base startChat runs first. The repository's loadPrecedingChatData hook is then bound to
     * this handler, so scrolling for older messages asks the producer for history. The listener is
     * set before prepare so that callbacks raised while preparing reach this handler.
     */
    override fun startChat(accountInfo: AccountInfo) {
        super.startChat(accountInfo = accountInfo)
        chatRepository.loadPrecedingChatData = {
            loadPrecedingChatData()
        }
        with(engine) {
            setChatListener(chatListener = this@MessengerChatUIHandler)
            // Adds the device locale as a "language" extra before preparing. With the default
            // parser, a locale en_US becomes "en-US".
            accountInfo.info.addExtraData(Pair("language", parseLocaleToSupportedLanguage(deviceLanguage)))
            // A plain AccountInfo is wrapped in a MessengerAccount, and one that already is a
            // MessengerAccount is passed as is.
            prepare(accountInfo as? MessengerAccount ?: MessengerAccount(accountInfo))
        }
    }

    override fun endChat(forceClose: Boolean) {
        engine.end(forceClose)
    }

    override fun logoutFromAuthenticatedSession() {
        engine.logoutFromAuthenticatedSession()
    }

    override fun clearConversation() {
        engine.clearConversation()
    }

    override fun reconnectChat() {
        engine.reconnect()
    }

    /**
     * Input is re-enabled with fresh ChatInputData, which the override below fills in, before the
     * engine is started. The engine is started again on every resume.
     */
    override fun onResume() {
        super.onResume()
        enableChatInput(enable = true, cmpData = ChatInputData())
        //(re)connect
        engine.start()
    }

    /**
     * The repository is torn down first, then the base handler, the engine and the fetcher. The
     * cached attachment files are deleted last.
     */
    override fun destruct() {
        chatRepository.destruct()
        super.destruct()
        engine.destruct()
        attachmentFetcher.destruct()
        fileCacher.cleanUpCacheDirectory()
    }

    // State changes

    override fun stateChanged(prevState: String, state: String, data: Any?) {
        // States arrive as plain strings. Started, Ended, Unavailable and Closed are handled here,
        // and every other state is forwarded as a StateEvent unchanged.
        Log.d(TAG, "stateChanged: prevState = $prevState, state = $state, data = $data")
        when (state) {
            "Started" -> {
                // A safe cast: if data is missing or of another type, all three flags default to
                // false. chatStarted then neither clears the chat nor shows a resumed message.
                val stateEvents = data as? StateEventData.Started
                val newChat = stateEvents?.isNewSession ?: false
                val isAutoStartSession = stateEvents?.isAutoStartSession ?: false
                val isResumed = stateEvents?.isResumed ?: false

                chatStarted(newSession = newChat, isAutoStartSession = isAutoStartSession, isResumed)
            }

            "Ended" -> {
                // When the operator ended the chat, the user sees an ended divider, a hint to
                // start over and a bottom button, and input is disabled. Pressing the button
                // clears the conversation and removes the button. Any other reason only disables
                // input and forwards the event.
                if (data.getAs<EndedReason>() == EndedReason.Operator) {
                    injectDividedSystemMessage(getBranding(TranslationsKeys.conversationHasEnded.name))
                    injectSystemMessage(getBranding(TranslationsKeys.startNewConversation.name))
                    enableChatInput(enable = false, cmpData = null)

                    // The block receives the delegate as nullable, so the button is added only
                    // when a delegate is present when it runs.
                    chatDelegate.runMain(coroutineDispatcher, coroutineScope) {
                        it?.updateCmp(
                            cmpType = "chatBottomButton",
                            cmpData = ChatBottomButtonViewData(
                                buttonText = getBranding(TranslationsKeys.startNew.name),
                                onButtonClicked = {
                                    engine.clearConversation()
                                    removeChatBottomButtonComponent()
                                }
                            )
                        )
                    }
                } else {
                    enableChatInput(enable = false, cmpData = null)
                    passStateEvent(StateEvent(state, scope, data))
                }
            }

            "Unavailable" -> handleUnavailableChat(UnavailableReason.Error.name)

            "Closed" -> {
                // A null or unlisted reason falls into the empty else branch, so such a close
                // changes nothing in the UI and is not forwarded.
                when (val endedReason = data.getAs<EndedReason?>()) {
                    // Unlike Ended, a Closed by the operator offers a resume button that restarts
                    // the engine through resumeConversation, not a start-new button.
                    EndedReason.Operator -> {
                        injectDividedSystemMessage(getBranding(TranslationsKeys.conversationHasEnded.name))
                        enableChatInput(enable = false, cmpData = null)

                        chatDelegate.runMain(coroutineDispatcher, coroutineScope) {
                            it?.updateCmp(
                                cmpType = "chatBottomButton",
                                cmpData = ChatBottomButtonViewData(
                                    buttonText = getBranding(TranslationsKeys.resumeConversation.name),
                                    onButtonClicked = ResumeConversationAction(this@MessengerChatUIHandler)
                                )
                            )
                        }
                    }

                    EndedReason.SessionLimitReached, EndedReason.Logout -> {
                        passStateEvent(state, data)
                    }

                    EndedReason.ConversationCleared -> {
                        // The repository is cleared and the no-chat screen is shown only when a
                        // delegate exists. The state event is passed on in either case.
                        chatDelegate?.let {
                            it.runMain(coroutineDispatcher, coroutineScope) {
                                chatRepository.clear()
                                showNoAvailableChatScreen(chatDelegate = it, endedReason = endedReason)
                            }
                        }
                        passStateEvent(state, data)
                    }

                    else -> {
                    }
                }
            }

            else -> passStateEvent(StateEvent(state, scope, data))
        }
    }

    /**
     * The spinner is removed before the no-chat component is shown. The button removes that
     * component and always clears the conversation. It also clears the session first when the chat
     * ended because the session limit was reached. Called without a reason, as on an
     * authentication error, only the conversation is cleared.
     */
    private fun showNoAvailableChatScreen(
        chatDelegate: ChatDelegate,
        endedReason: EndedReason? = null
    ) {
        with(chatDelegate) {
            removeCmp("ProgressSpinnerCmp", false)
            updateCmp(
                cmpType = "NoAvailableChatCmp",
                cmpData = NoAvailableChatViewData(
                    labelText = getBranding(TranslationsKeys.startNewConversation.name),
                    buttonText = getBranding(TranslationsKeys.startNew.name),
                    onButtonClicked = {
                        removeCmp("NoAvailableChatCmp", false)
                        if (endedReason == EndedReason.SessionLimitReached) {
                            engine.clearSession()
                        }
                        engine.clearConversation()
                    },
                )
            )
        }
    }

    /**
     * The bottom button goes first so it does not remain while the engine starts again. Used by
     * the resume button and when a new statement follows the ended divider.
     */
    internal fun resumeConversation() {
        removeChatBottomButtonComponent()
        engine.start()
    }

    /**
     * A divided system element is the marker that onChatStatementAdded looks for as the last
     * repository entry to resume the conversation.
     */
    private fun injectDividedSystemMessage(message: String) {
        injectElement(DividedSystemChatElement(content = message, scope = scope))
    }

    private fun removeChatBottomButtonComponent() {
        // The action runs on the main dispatcher against the current delegate.
        chatDelegate.runMain(coroutineDispatcher, coroutineScope, RemoveChatBottomButtonAction)
    }

    private fun removeProgressSpinnerComponent() {
        chatDelegate.runMain(coroutineDispatcher, coroutineScope, RemoveProgressSpinnerAction)
    }

    /**
     * Input is enabled on every start. A new session clears the repository and adds a startup
     * message, which greets only when the session auto-started. A resumed session adds a resumed
     * message, and any other start adds nothing.
     */
    private fun chatStarted(newSession: Boolean, isAutoStartSession: Boolean, isResumed: Boolean) {
        enableChatInput(enable = true, cmpData = ChatInputData())

        if (newSession) {
            runMain(dispatcher = coroutineDispatcher) { chatRepository.clear() }
            injectElement(createStartUpMessage(greeting = isAutoStartSession))
        } else if (isResumed) {
            injectSystemMessage(getBranding(TranslationsKeys.conversationHasResumed.name))
        }

        // The Started event is passed before the delegate check below, so it reaches listeners
        // even when no delegate is attached.
        passStateEvent(StateEvent("Started", scope))

        // Without a delegate the method stops here. Otherwise any leftover bottom button or
        // progress spinner is removed.
        with(chatDelegate ?: return) {
            if (componentExist("chatBottomButton")) {
                removeChatBottomButtonComponent()
            }
            if (componentExist("ProgressSpinnerCmp")) {
                removeProgressSpinnerComponent()
            }
        }
    }

    /**
     * A null reason becomes NoConnection, but the only caller here passes Error. The UI is cleared
     * and the delegate is notified with "on_chat_end" before the UnavailableEvent carrying the
     * formatted message is passed.
     */
    private fun handleUnavailableChat(reason: String?) {
        val unavailableReason = reason ?: UnavailableReason.NoConnection.name

        clearChatUI()
        chatDelegate?.notify(Notification("on_chat_end"))

        val errorMessage = getString("R.string.async_chat_unavailable", unavailableReason)

        passEvent(UnavailableEvent(false, unavailableReason, scope, errorMessage))
    }

    // Configuration handlers:

    /**
     * Applies the given [settings] to the UI configuration of this handler and handles them.
     */
    override fun onConfiguration(settings: ChatSettings) {
        // The cast is unchecked and throws ClassCastException for settings that are not
        // MessengerSettings. The UI adaptation runs before handleConfiguration.
        adaptConfiguration(
            context,
            settings as MessengerSettings,
            configurationRepository.uiConfiguration
        )
        handleConfiguration(settings)
    }

    /**
     * Settings of another type are ignored by the safe cast, and a null provider leaves the
     * current UI configuration in place.
     */
    override fun updateConfigurations(chatSettings: ChatSettings, uiProvider: ChatUIProvider?) {
        (chatSettings as? MessengerSettings)?.let { configurationRepository.chatSettings = it }
        uiProvider?.let { configurationRepository.uiConfiguration = it }
    }

    // Disable chat

    override fun onChatDisabled() {
        // Only a state event is passed. handleUnavailableChat is not called, so the chat UI is not
        // cleared here.
        passStateEvent(state = "Unavailable")
    }

    // Messages

    override fun post(message: ChatStatement) {
        // Old quick reply options are removed as soon as the user sends anything, and the scope is
        // forced to async.
        removeAllQuickRepliesChatElements()
        message.scope = scope

        // Add outgoing message to the chat
        injectElement(message)?.let {
            Log.d(TAG, "post: message added to queue")
            engine.postMessage(message)
        }
    }

    override fun postAccepted(message: ChatStatement) {
        this.post(message = message)
    }

    /**
     * Status changes refresh the element and report download errors through
     * onAttachmentFetchStatusChanged. Repository updates re-render the element found by the
     * statement's sId.
     */
    private fun downloadAttachment(downloadableFile: DownloadableFile, statement: ChatStatement) {
        return attachmentFetcher.fetch(
            downloadableFile = downloadableFile,
            updateClientUI = { file -> onAttachmentFetchStatusChanged(file.status, statement) },
            updateRepository = { updateElement(id = statement.sId, statement = statement) }
        )
    }

    private fun openFile(downloadableFile: DownloadableFile) {
        // Without a context the method returns with no error reported.
        val context = context ?: return
        var uri: Uri?
        // Videos are opened by their download link, other files through the file provider for a cached copy
        if (downloadableFile.fileType == FileType.VIDEO) {
            // A video with no download url leaves uri null and falls through to the error below.
            uri = downloadableFile.downloadUrl?.let { Uri.parse(it) }
        } else {
            // Other files need their fetched data. A file without a name is cached under a random
            // UUID, and a failed cache write leaves uri null.
            uri = downloadableFile.data?.let { fileData ->
                val fileName = downloadableFile.fileName ?: UUID.randomUUID().toString()
                fileCacher.cacheFile(fileName, fileData)?.let { file ->
                    val authority = "${context.packageName}.daldario.CustomFileProvider"
                    try {
                        FileProvider.getUriForFile(context, authority, file)
                    } catch (e: IllegalArgumentException) {
                        // getUriForFile throws IllegalArgumentException when the file or authority
                        // is not covered by a provider. The failure is logged and treated as no
                        // uri.
                        logFileProviderFailure(context, e, authority)
                        null
                    }
                }
            }
        }

        // attachment_open_error is reported when no uri was built or the block yields null, as it
        // does on ActivityNotFoundException when no app can open the file.
        uri
            ?.let {
                try {
                    val mimeType = specifyMimeType(downloadableFile.fileName) ?: ""
                    attachmentOpener.openFile(it, mimeType)
                } catch (e: ActivityNotFoundException) {
                    null
                }
            }
            ?: run {
                onError(
                    NRError(
                        "attachment_open_error",
                        InternalError.AttachmentOpenError.format()
                    )
                )
            }
    }

    /**
     * Only logs and never throws. It writes the exception class, its message and the authority,
     * then how CustomFileProvider is registered for this context.
     */
    private fun logFileProviderFailure(context: Context, e: IllegalArgumentException, authority: String) {
        val detailedException = e.javaClass.name

        Log.e(
            TAG,
            "FileProvider.getUriForFile() failed with the following exception: $detailedException: ${e.message}" +
                "\nauthority: $authority"
        )

        try {
            // Log how the CustomFileProvider is registered for this context.
            val componentName = ComponentName(context, CustomFileProvider::class.java)
            // Throws NameNotFoundException when the provider component is not registered, which is
            // caught and logged below.
            val providerInfo = context.packageManager.getProviderInfo(componentName, 0)
            Log.e(
                TAG,
                "CustomFileProvider info:" +
                    "\n  packageName: ${providerInfo.packageName}" +
                    "\n  applicationInfo.packageName: ${providerInfo.applicationInfo.packageName}"
            )
        } catch (e1: PackageManager.NameNotFoundException) {
            Log.e(
                TAG,
                "CustomFileProvider not found for this context.",
                e1
            )
        }
    }

    /**
     * Defaults to a user-requested load. The producer's return value drives the waiting indicator,
     * which onChatDataResponse turns off again.
     */
    internal fun loadPrecedingChatData(chatDataRequest: ChatDataRequest = ChatDataRequest(ChatDataRequest.RequestReason.UserRequest)) {
        waiting(chatDataProducer.produceChatData(chatDataRequest = chatDataRequest))
    }

    /**
     * The waiting indicator is cleared first for every response, including failures and empty
     * results.
     */
    internal fun onChatDataResponse(chatDataRequest: ChatDataRequest) {
        waiting(false)

        val response = chatDataRequest.response
        if (response == null) {
            // A missing response shows the startup message only for a timeout or error on a
            // request whose reason asks for the latest history. Other failures add nothing.
            if (failedToFetchLatestHistory(chatDataRequest)) {
                // load failed, just inject startup message without history
                injectElement(createStartUpMessage(false))

            }
        } else {
            Log.d(
                TAG,
                "onChatDataResponse: got chatDataRequest status = ${chatDataRequest.requestStatus}, " +
                    "${response.statements.size} messages, [$response]}"
            )
            // Autostart events are dropped before conversion and are never shown.
            val statements = response.statements
                .filter { it !is ConversationAutostartEventStatement }
                .toMutableList()
            // Only the originally loaded statements are visited; a quick reply statement re-added at the end is kept as is
            for (i in statements.indices) {
                val statement = statements[i]
                // Disconnect events become ended dividers and quick reply statements become plain
                // incoming text. If the quick reply is the last statement, it is also appended
                // again, so its options stay selectable. Example: [A, QR] becomes [A, Incoming(QR
                // text), QR].
                when (statement) {
                    is ConversationDisconnectEventStatement -> statements[i] =
                        DividedSystemStatement(text = getBranding(TranslationsKeys.conversationHasEnded.name))

                    is QuickReplyIncomingStatement -> {
                        statements[i] = IncomingStatement(
                            text = statement.text,
                            timestamp = statement.timestamp,
                            scope = statement.scope
                        )
                        if (statements.lastIndex == i) {
                            val lastInjectedElement = chatRepository.chatData
                            if (lastInjectedElement.isEmpty()) {
                                statements.add(statement)
                            } else {
                                val last = lastInjectedElement.last()
                                // The quick reply is not re-added when the repository's last
                                // element is a LocalChatElement whose status is -1.
                                if (last !is LocalChatElement || last.status() != -1) {
                                    statements.add(statement)
                                }
                            }
                        }
                    }
                }
            }

            // add start message
            val hasPreviousMessages = response.statements.isNotEmpty()
            when (response.hasMore) {
                // If all of the chat history is loaded, the hasMore is false.
                false -> {
                    // Only when hasMore is false, meaning the whole history is loaded, is a
                    // startup message put at the top. It takes the first statement's timestamp, so
                    // it sits with the oldest message.
                    val element = createStartUpMessage(greeting = hasPreviousMessages)
                    statements.getOrNull(0)?.let { statement ->
                        element.timestamp = statement.timestamp
                    }
                    statements.add(0, element)
                }

                else -> {
                    // nothing to do
                }
            }

            // fetch the attachment previews of each statement
            statements.forEach(::fetchAttachmentMetaData)

            // An empty list injects nothing. Initial and reconnection loads replace the repository
            // contents, and every other reason, such as a user request, prepends older messages at
            // the top.
            if (statements.isNotEmpty()) {
                injectElements(
                    statements = statements,
                    injectWith = when (chatDataRequest.reason) {
                        ChatDataRequest.RequestReason.InitialRequest,
                        ChatDataRequest.RequestReason.ReconnectionRequest -> RefreshRepositoryReference(this)
                        else -> AddAtTopReference(this)
                    }
                )
            }
        }
    }

    /**
     * Quick replies are removed first, so options from an earlier message disappear once any new
     * statement arrives.
     */
    internal fun onChatStatementAdded(statement: ChatStatement) {
        removeAllQuickRepliesChatElements()
        // Empty chat data has no last element to check. An incoming statement that follows the divided
        // "ended" marker reopens the conversation before it is shown.
        if (chatRepository.chatData.lastOrNull() is DividedSystemChatElement) {
            resumeConversation()
        }
        (injectElement(statement) as? ContentChatElement)?.setStatus(1)
    }

    /**
     * True only for Timeout or Error, and then only if isReasonToFetchLatest accepts the request's
     * reason.
     */
    private fun failedToFetchLatestHistory(chatDataRequest: ChatDataRequest): Boolean {
        return when (chatDataRequest.requestStatus) {
            ChatDataRequest.RequestStatus.Timeout, ChatDataRequest.RequestStatus.Error ->
                isReasonToFetchLatest(chatDataRequest.reason)

            else -> false
        }
    }

    internal fun refreshRepository(statements: List<ChatElement>) {
        // Runs on the main thread through the repository; the action replaces its data with the
        // given elements.
        chatRepository.runMain(run = RefreshRepositoryAction(statements))
    }

    internal fun addAtTop(statements: List<ChatElement>) {
        // Runs on the main thread through the repository; the action inserts the given elements
        // above the existing ones.
        chatRepository.runMain(run = AddAtTopAction(statements))
    }

    override fun messageArrived(chatStatements: List<ChatStatement>) {
        // System texts are treated as branding keys, with the text itself as the fallback. The !!
        // throws if getBranding still returns null.
        chatStatements.filterIsInstance<SystemStatement>().forEach { statement ->
            statement.text = getBranding(statement.text, statement.text)!!
        }

        // Unlike the single-statement callback, a batch is injected as is, with no quick reply
        // splitting and no attachment preview fetch.
        injectElements(
            statements = chatStatements,
            injectWith = AddAllToRepositoryReference(chatRepository)
        )
    }

    override fun messageArrived(chatStatement: ChatStatement) {
        Log.d(
            TAG,
            "messageArrived: injecting [${chatStatement.sId}] message to chat. [text: ${chatStatement.text.log()}]"
        )

        // The preview fetch starts before injection, and its callbacks update the element by sId
        // once it is in the repository.
        fetchAttachmentMetaData(chatStatement)

        removeAllQuickRepliesChatElements()

        // After removing the quick reply elements, split the statement so the quick replies don't persist on the chat list
        if (chatStatement is QuickReplyIncomingStatement) {
            // A quick reply message is stored as two elements, plain text plus a separate quick
            // reply element, so the options can be removed later without losing the text.
            splitQuickReplies(statement = chatStatement)
        } else {
            (injectElement(chatStatement))
                ?.let { if (chatStatement is OutgoingStatement) updateStatus(it as ContentChatElement, 1) }
        }
    }

    /**
     * If and only if the given [chatStatement] is [AttachmentStatement],
     * fetch the preview of every [DownloadableFile] it contains
     */
    private fun fetchAttachmentMetaData(chatStatement: ChatStatement) {
        // Each attached file gets its own preview fetch. Every status change re-renders the same
        // element found by the statement's sId.
        if (chatStatement is AttachmentStatement) {
            chatStatement.attachments.forEach { file ->
                attachmentFetcher.fetchPreview(
                    downloadableFile = file,
                    updateClientUI = { f -> onAttachmentFetchStatusChanged(f.status, chatStatement) },
                    updateRepository = { updateElement(id = chatStatement.sId, statement = chatStatement) }
                )
            }
        }
    }

    private fun onAttachmentFetchStatusChanged(downloadStatus: DownloadStatus, statement: ChatStatement) {
        // An error status is reported through onError, and the element is refreshed in either
        // case, so it shows the failed state.
        if (downloadStatus is DownloadStatus.ERROR) {
            onError(downloadStatus.toNRError())
        }
        updateElement(id = statement.sId, statement = statement)
    }

    private fun removeAllQuickRepliesChatElements() {
        val repositoryData = chatRepository.chatData
        if (repositoryData.isNotEmpty()) {
            // filterIsInstance builds a new list, so removing elements by eId does not change the
            // list being iterated.
            repositoryData.filterIsInstance<QuickReplyChatElement>().forEach { element ->
                removeElement(element.eId)
            }
        }
    }

    /**
     * Both elements share the text, timestamp and scope. The cast assumes a
     * QuickReplyIncomingStatement, which is what the only caller passes.
     */
    private fun splitQuickReplies(statement: ChatStatement) {
        // Inject the text as a plain incoming statement
        injectElement(
            IncomingStatement(
                text = statement.text,
                timestamp = statement.timestamp,
                scope = statement.scope
            )
        )

        // Inject the quick replies as a separate statement
        injectElement(
            QuickReplyIncomingStatement(
                text = statement.text,
                timestamp = statement.timestamp,
                scope = statement.scope,
                quickReplies = (statement as QuickReplyIncomingStatement).quickReplies
            )
        )
    }

    override fun messageStatusChanged(message: ChatStatement, status: Int) {
        updateStatus(message, status)
    }

    override fun messageChanged(id: String, message: ChatStatement?) {
        // A null message still calls updateElement with the id, passing null as the statement.
        if (message != null) {
            updateWithStatement(id, message)
        } else {
            updateElement(id, statement = message)
        }
    }

    override fun onAttachmentChanged(id: String, fileName: String?, downloadUrl: String?) {
        // Passes the refreshed name and url to the fetcher. A failed refresh comes back through
        // onError as attachment_refresh_error.
        attachmentFetcher.fileUpdated(id, fileName, downloadUrl)
    }

    // Typing

    override fun showTypingIndicator() {
        chatDelegate.runMain(coroutineDispatcher, coroutineScope, ShowTypingIndicatorAction)
    }

    override fun hideTypingIndicator() {
        chatDelegate.runMain(coroutineDispatcher, coroutineScope, HideTypingIndicatorAction)
    }

    // Errors

    override fun onError(error: NRError) {
        // attachment_refresh_error is handled only here and never reaches the base handler. Its
        // data must be the file id as a String, or the cast throws.
        when (error.errorCode) {
            "attachment_refresh_error" -> {
                attachmentFetcher.fileUpdateFailed(error.data as String)
            }

            "client_not_authenticated_error" -> {
                // The no-chat screen is shown only when a delegate exists, and the error is passed
                // to the base handler either way.
                chatDelegate?.let {
                    it.runMain(coroutineDispatcher, coroutineScope) { delegate ->
                        showNoAvailableChatScreen(delegate)
                    }
                }
                super<LiveChatUIHandler>.onError(error)
            }

            else -> super<LiveChatUIHandler>.onError(error)
        }
    }

    // Input

    override fun enableChatInput(enable: Boolean, cmpData: ChatInputData?) {
        // Only an enable call with data is customised. Disabling, or enabling without data, goes
        // straight to the base.
        if (enable && cmpData != null) {
            cmpData.apply {
                // Uploads, autocomplete and typing monitoring are always off for this handler.
                uploadEnabled = false
                autocompleteEnabled = false
                typingMonitoringEnabled = false

                // Sending builds an outgoing statement from the input text and goes through post,
                // which also clears quick replies.
                onSend = {
                    post(OutgoingStatement(it.toString(), scope, inputSource.name))
                }

                inputEnabled = enable
                inputHints.idleHint = getBranding(TranslationsKeys.inputMessagePlaceholder.name)
            }
        }
        super.enableChatInput(enable, cmpData)
    }

    // Handle event

    override val scope: StatementScope
        get() = StatementScope.AsyncScope

    /**
     * User events are handled locally. Error events go to the listener under the name "error"
     * whatever name was given, and all other events go to the base handler.
     */
    override fun handleEvent(name: String, event: Event) {
        when (event) {
            is UserEvent -> handleUserEvent(event)
            is ErrorEvent -> getListener()?.handleEvent("error", event)
            else -> super.handleEvent(name, event)
        }
    }

    private fun handleUserEvent(event: UserEvent) {
        // Actions not listed here are ignored.
        when (event.action) {
            "attachment_download" -> handleAttachmentDownload(event)
            "attachment_open" -> (event.data as DownloadableFile).let(::openFile)
            "userTyping" -> engine.sendUserTypingEvent()
            "quick_option_selection" -> handleQuickOptionSelection(event)
        }
    }

    /**
     * Casts the event to IncomingElementEvent to reach its statement and throws ClassCastException
     * for any other UserEvent.
     */
    private fun handleAttachmentDownload(event: UserEvent) =
        downloadAttachment(
            downloadableFile = event.data as DownloadableFile,
            statement = (event as IncomingElementEvent).statement,
        )

    /**
     * The chosen option is sent like a typed message, so post removes the quick reply elements
     * before it reaches the engine.
     */
    private fun handleQuickOptionSelection(event: UserEvent) {
        post(
            QuickReplyOutgoingStatement(
                (event.data as QuickOption).toQuickReplyOption(),
                scope,
                inputSource.name
            )
        )
    }

    override fun updateCustomAttributes(customAttributes: Map<String, String>) {
        engine.updateCustomAttributes(customAttributes = customAttributes)
    }

    // Configuration

    /**
     * Applies the messenger UI settings to a [ChatUIProvider].
     * @see UIConfigAdapter.adaptConfig
     */
    inner class UIConfigAdapter {

        /**
         * An existing background, which may be a custom one, is tinted in place when applyTint
         * succeeds. Otherwise the default drawable is mutated so its shared state stays untouched
         * and then tinted. If the drawable is missing or the tint fails, a plain ColorDrawable of
         * the color is used.
         */
        private fun messageColor(context: Context, messageColor: String, adapter: BasicUIAdapter, drawableId: Int) {
            val color = messageColor.intColor
            // Current background could be not our default ones
            adapter.uiBackground?.apply {
                if (applyTint(color) != null) return
            }
            adapter.uiBackground = context.getDrawable(drawableId)?.mutate()?.applyTint(color)
                ?: ColorDrawable(color)
        }

        internal fun BubbleContentUIAdapter.applyConfig(
            context: Context,
            config: MessageConfig,
            drawableId: Int
        ): BubbleContentUIAdapter {
            // Only an explicit false removes the avatar; null or true leaves it unchanged.
            config.enableAvatar?.let { if (!it) setAvatar(null) }
            config.messageColor?.let { messageColor(context, it, this, drawableId) }
            config.progressBarColor?.let { setProgressBarColor(it.intColor) }
            // The text style is set only when a font color is given, and its size is then taken
            // from the config even if that is null.
            config.messageFontColor?.let {
                setTextStyle(
                    StyleConfig(
                        config.messageFontSize,
                        it.intColor
                    )
                )
            }
            return this
        }

        private fun CustomViewConfig.applyConfig(
            context: Context,
            config: MessageConfig,
            drawableId: Int
        ): CustomViewConfig {
            // The config is passed to messageColor as a BasicUIAdapter, so only its background is
            // recolored.
            config.messageColor?.let { messageColor(context, it, this, drawableId) }
            config.messageFontColor?.let {
                styleConfig = StyleConfig(config.messageFontSize, it.intColor)
            }
            return this
        }

        private fun ProgressSpinnerConfig.applyConfig(config: MessageConfig): ProgressSpinnerConfig =
            apply {
                // Set even when messageColor is null, which resets any earlier spinner color to
                // null.
                spinnerColor = config.messageColor?.intColor
            }

        private fun SystemMessageConfig.applyConfig(
            context: Context,
            config: MessageConfig,
            drawableId: Int
        ): SystemMessageConfig {
            // Follows the same rules as the custom view version, applied to system message
            // configs.
            config.messageColor?.let { messageColor(context, it, this, drawableId) }
            config.messageFontColor?.let {
                styleConfig = StyleConfig(config.messageFontSize, it.intColor)
            }
            return this
        }

        /**
         * Adds the UI settings of [messengerSettings] to the given [chatUIProvider].
         * @param context Used to get drawables and colors from resources.
         * @param messengerSettings Incoming settings; nothing is applied when it is null.
         * @param chatUIProvider The [ChatUIProvider] the customisation is added to.
         */
        internal fun adaptConfig(context: Context?, messengerSettings: MessengerSettings?, chatUIProvider: ChatUIProvider) {
            // Nothing is applied when either the settings or the context is null.
            if (messengerSettings != null && context != null) {
                (messengerSettings.uiSettings as? MessengerUIConfig)?.apply {
                    // Set custom styles for UI
                    incomingUI?.let { incoming ->
                        incoming.isEmpty().let { if (it) null else incoming }?.apply {
                            // An empty incoming config is skipped. Otherwise incoming bubbles get
                            // a configurator built from it.
                            chatUIProvider.chatElementsUIProvider.incomingUIProvider.configure =
                                IncomingBubbleConfigurator(this@UIConfigAdapter, context, incoming)
                        }
                    }
                    outgoingUI?.let { outgoing ->
                        outgoing.isEmpty().let { if (it) null else outgoing }?.apply {
                            // The outgoing config styles more than outgoing bubbles. It also
                            // styles the disconnect view, the no-available-chat view, the spinner
                            // color and the quick reply options shown on incoming messages.
                            chatUIProvider.chatElementsUIProvider.outgoingUIProvider.configure =
                                OutgoingBubbleConfigurator(this@UIConfigAdapter, context, outgoing)
                            chatUIProvider.conversationDisconnectUIProvider.customViewConfig.applyConfig(
                                context,
                                outgoing,
                                R.drawable.conversation_resume_rectangle
                            )
                            (chatUIProvider.noAvailableChatUIProvider.noAvailableChatConfig as CustomViewConfig).applyConfig(
                                context,
                                outgoing,
                                R.drawable.conversation_resume_rectangle
                            )
                            // Inside this apply block, this is the outgoing config, so the spinner
                            // takes the outgoing message color.
                            chatUIProvider.progressSpinnerUIProvider.progressSpinnerConfig.applyConfig(
                                this
                            )
                            chatUIProvider.chatElementsUIProvider.incomingUIProvider.quickReplyUIProvider.optionsStyleConfig.apply {
                                color = outgoing.messageColor?.intColor
                                size = outgoing.messageFontSize
                            }
                        }
                    }
                    systemUI?.let { system ->
                        system.isEmpty().let { if (it) null else system }?.apply {
                            // The same system config and drawable style both plain and divided
                            // system messages.
                            chatUIProvider.chatElementsUIProvider.systemUIProvider.systemMessageConfig.applyConfig(
                                context,
                                system,
                                R.drawable.system_back
                            )
                            chatUIProvider.chatElementsUIProvider.dividedSystemUIProvider.systemMessageConfig.applyConfig(
                                context,
                                system,
                                R.drawable.system_back
                            )
                        }
                    }
                }
                // With an active language, datestamps and timestamps follow that locale.
                // Timestamps are enabled, using the locale's short time pattern and the accent
                // gray color.
                messengerSettings.activeLanguage?.let { languageCode ->
                    val locale = Locale.forLanguageTag(languageCode)
                    chatUIProvider.datestampUIProvider.uiConfig.datestampFormatFactory = LocalizedDatestampFormatFactory(locale)
                    chatUIProvider.timestampUIProvider.uiConfig = TimestampConfig(
                        enabled = true,
                        style = TimestampStyle(
                            (SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT, locale) as SimpleDateFormat).toLocalizedPattern(),
                            10,
                            ContextCompat.getColor(context, R.color.colorAccentGray),
                            null,
                            locale
                        )
                    )
                }
            }
        }
    }
}
