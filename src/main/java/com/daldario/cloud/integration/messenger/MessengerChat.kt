/*
 * Runs a chat session over the messenger transport, from loading the deployment's settings to
 * closing the conversation. prepare must run first: it sets the account and transport and loads
 * the settings, and connect does nothing until those settings arrive. The user's messages wait in
 * a MessagesQueue, which stays paused until a connection succeeds; each message is sent and then
 * removed when the server echoes it back. Events the server pushes come through received on the
 * transport's thread and change the ChatState. Every report to the ChatListener is posted to the
 * main scope, and history pages are fetched one at a time with a message id as the cursor.
 */
package com.daldario.cloud.integration.messenger

import android.content.Context
import android.util.Log
import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.QuickReplyOption
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.model.SystemStatement
import com.daldario.cloud.core.utils.ErrorException
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.integration.core.AttachmentStatement
import com.daldario.cloud.integration.core.ChatListener
import com.daldario.cloud.integration.core.ChatState
import com.daldario.cloud.integration.core.ConversationAutostartEventStatement
import com.daldario.cloud.integration.core.ConversationDisconnectEventStatement
import com.daldario.cloud.integration.core.EndedReason
import com.daldario.cloud.integration.core.FunctionScheduler
import com.daldario.cloud.integration.core.IncomingStatement
import com.daldario.cloud.integration.core.OutgoingStatement
import com.daldario.cloud.integration.core.QuickReplyIncomingStatement
import com.daldario.cloud.integration.core.QuickReplyOutgoingStatement
import com.daldario.cloud.integration.core.StateData
import com.daldario.cloud.integration.core.history.ChatDataProducer
import com.daldario.cloud.integration.core.history.ChatDataRequest
import com.daldario.cloud.integration.core.history.ChatDataResponse
import com.daldario.cloud.integration.messenger.attachment.DownloadableFile
import com.daldario.cloud.integration.messenger.translations.TranslationsFileDataSource
import com.daldario.cloud.integration.messenger.translations.TranslationsRemoteDataSource
import com.daldario.cloud.integration.messenger.translations.TranslationsRepositoryImpl
import com.daldario.cloud.messenger.transport.core.Configuration
import com.daldario.cloud.messenger.transport.core.MessagingClient
import com.daldario.cloud.messenger.transport.core.MessengerTransportSDK
import com.daldario.cloud.messenger.transport.core.Result
import com.daldario.cloud.messenger.transport.shyrka.receive.Message
import com.daldario.cloud.messenger.transport.shyrka.receive.SessionEvent
import com.daldario.cloud.messenger.transport.util.Vault
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Requests of these reasons load the latest messages; the others load the ones before those already loaded.
 */
internal fun isReasonToFetchLatest(reason: ChatDataRequest.RequestReason): Boolean =
    reason == ChatDataRequest.RequestReason.InitialRequest || reason == ChatDataRequest.RequestReason.ReconnectionRequest

/**
 * The transport's configuration of the account's deployment.
 */
internal fun MessengerAccount.configuration() = Configuration(deploymentId, domain, logging ?: false)

/**
 * The messenger engine over the transport: loads the deployment's settings, opens the session, sends the user's messages
 * one at a time through a [MessagesQueue] (each waits for the server's acknowledgement), passes on what the agent
 * sends, and produces the conversation's history page by page.
 */
internal class MessengerChat(
    private val context: Context,
    private val functionScheduler: FunctionScheduler
) : MessengerEngine, ChatDataProducer {

    // Set by prepare; reading it earlier throws, because it is lateinit.
    override lateinit var account: MessengerAccount
    private var listener: ChatListener? = null
    // Null until the load strategy succeeds; connect returns early while it is null.
    private var settings: MessengerSettings? = null
    private var transport: MessengerTransportSDK? = null
    // Created on the first connect and reused by later connects, so the event handlers are
    // registered only once.
    private var client: MessagingClient? = null

    // The SupervisorJob keeps one failing launch from cancelling the other launches of this scope.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mainScope = MainScope()
    // The queue starts paused and is resumed only by a successful connect or by start in the
    // Closed state. Connection loss, end, close and disconnect events pause it again.
    private val queue = MessagesQueue().apply {
        pause()
        onMessageReady = ::send
        onMessageFailure = ::failed
    }
    // Holds the id of every message passed to send. It is read on the transport's thread, so every
    // access is synchronized.
    private val sentIds = mutableSetOf<String>()
    // The custom attributes of the last successful send; a message carries attributes only when
    // they differ from these.
    private var sentAttributes: Map<String, String>? = null
    private var typingJob: Job? = null

    // Volatile because produceChatData reads it on the caller's thread while the fetch coroutine
    // clears it on an IO thread.
    @Volatile
    private var historyLoading = false
    // Stays false until a connect to an existing session, so older pages are never requested for a
    // new conversation.
    private var hasMoreHistory = false
    // The cursor for the next older page. Each connect resets it, and each fetched page moves it
    // to that page's first message.
    private var oldestMessageId: String? = null

    // Every transition is logged and forwarded to the listener on the main thread.
    private val chatState = ChatState(StateData("Idle")) { prev, state, data ->
        Log.d(TAG, "state: $prev -> $state ($data)")
        onMain { stateChanged(prev, state, data) }
    }

    override var onChatDataResponse: ((ChatDataRequest) -> Unit)? = null
    override var onChatStatementAdded: ((ChatStatement) -> Unit)? = null

    override val isActive: Boolean
        get() = "Started" in chatState

    // listener is read when the block runs, so blocks still pending after destruct clears it do
    // nothing.
    private fun onMain(block: ChatListener.() -> Unit) {
        mainScope.launch { listener?.block() }
    }

    private fun error(code: String, message: String, data: Any? = null) =
        onMain { onError(NRError(code, "Unknown", message, data)) }

    override fun setChatListener(chatListener: ChatListener) {
        listener = chatListener
    }

    // region session

    override fun prepare(account: MessengerAccount) {
        this.account = account
        val configuration = account.configuration()
        // Each deployment gets its own preferences store for the session token.
        val transport = MessengerTransportSDK(configuration, PreferencesVault(context, account.deploymentId))
        this.transport = transport
        val strategy = DefaultMessengerLoadStrategy(
            TranslationsRepositoryImpl(
                remoteDataSource = TranslationsRemoteDataSource(baseUrl = configuration.baseUrl + "/mobile-sdk-translations/%2\$s/%3\$s.json"),
                fileDataSource = TranslationsFileDataSource(context)
            )
        ).apply { messengerTransport = transport }
        // Loads on an IO thread; connect can proceed only after the success branch has set
        // settings.
        scope.launch {
            strategy.load(account)
                .onSuccess {
                    settings = it as MessengerSettings
                    onMain { onConfiguration(it) }
                }
                .onFailure {
                    // A failure that carries its own NRError passes it on as is; any other failure
                    // becomes a configuration_error holding the exception's message.
                    val error = (it as? ErrorException)?.error ?: NRError("configuration_error", "Unknown", it.message)
                    onMain { onError(error) }
                }
        }
    }

    /** The settings are in place: the chat can be shown, and connects on [start]. */
    override fun create() {
        // Only the Idle state moves to Created. Calling create again, or after a start, changes
        // nothing.
        if ("Idle" in chatState) chatState.set("Created")
    }

    // Before create (Idle) and after end (Ended) this does nothing. If the agent closed the
    // conversation while the socket stays up, the queue resumes without reconnecting. Otherwise it
    // connects only when no client is connected, so a Created or Started chat that is already
    // connected stays as it is.
    override fun start() {
        when {
            "Idle" in chatState || "Ended" in chatState -> return
            "Closed" in chatState && client?.isConnected == true -> {
                // the user resumes a conversation the agent had closed
                queue.resume()
                chatState.set(StateData("Started", StateEventData.Started(false, false, true)))
            }
            client?.isConnected != true -> connect()
        }
    }

    override fun reconnect() {
        if ("Idle" in chatState || "Ended" in chatState) {
            // A chat that was never created, or has been ended, cannot reconnect.
            error("general_error", InternalError.ReconnectError.format())
        } else {
            connect(reconnection = true)
        }
    }

    // startNew asks the transport for a new conversation. With reconnection, the first history
    // request is tagged ReconnectionRequest instead of InitialRequest.
    private fun connect(startNew: Boolean = false, reconnection: Boolean = false) {
        val settings = settings ?: return
        val transport = transport ?: return
        scope.launch {
            val client = client ?: transport.createMessagingClient().also {
                it.onEvent = ::received
                it.onConnectionLost = { failure ->
                    queue.pause()
                    error("connection_not_available_error", InternalError.ClientConnectError.format() + " ${failure.message}")
                }
                client = it
            }
            val auth = client.authHandler
            // When authentication is on and no JWT is held, the account's authentication info is
            // exchanged for one before connecting. A missing info, or a failed exchange, stops the
            // connect with an error.
            if (settings.authenticationEnabled && auth.getJwt() == null) {
                val info = account.authenticationInfo
                    ?: return@launch error("client_not_authenticated_error", InternalError.ClientNotAuthenticatedError.format())
                auth.authorize(info.authCode, info.redirectUri, info.codeVerifier ?: "")
                if (auth.getJwt() == null) return@launch error("client_not_authenticated_error", InternalError.ClientConnectError.format())
            }
            var result = client.connect(startNew)
            // A 401 on an authenticated deployment refreshes the token, and the refresh callback
            // retries the connect with the same startNew.
            if (result is Result.Failure && result.code == 401 && settings.authenticationEnabled) {
                auth.refreshToken { if (it is Result.Success) result = client.connect(startNew) }
            }
            when (val connected = result) {
                is Result.Failure -> error("conversation_creation_error", InternalError.ClientConnectError.format() + " ${connected.message}")
                is Result.Success -> {
                    val session = connected.value
                    // For example, a new session with autostart enabled sends the autostart event;
                    // an existing session never does, whatever the setting.
                    val autoStart = session.newSession && settings.conversationAutoStartEnabled
                    historyLoading = false
                    hasMoreHistory = !session.newSession
                    oldestMessageId = null
                    // The queue resumes before Started is reported, so messages posted while
                    // connecting go out right away.
                    queue.resume()
                    chatState.set(StateData("Started", StateEventData.Started(session.newSession, autoStart, false)))
                    // The attributes sent with the autostart are recorded, so the next message
                    // leaves them out unless they change.
                    if (autoStart && client.sendAutostart(account.customAttributes.also { sentAttributes = it }) is Result.Failure) {
                        error("conversation_autostart_error", InternalError.ConversationAutostartError.format())
                    }
                    if (!session.newSession) {
                        // An existing session loads its latest page of history right after
                        // connecting.
                        produceChatData(ChatDataRequest(if (reconnection) ChatDataRequest.RequestReason.ReconnectionRequest else ChatDataRequest.RequestReason.InitialRequest))
                    }
                }
            }
        }
    }

    // forceClose is not read; the chat always disconnects and ends with reason Visitor.
    override fun end(forceClose: Boolean) {
        client?.disconnect()
        queue.pause()
        chatState.set(StateData("Ended", EndedReason.Visitor))
    }

    // Cancelling both scopes stops pending sends, history fetches and listener callbacks; the
    // engine is not meant to be used afterwards.
    override fun destruct() {
        client?.disconnect()
        queue.destruct()
        scope.cancel()
        mainScope.cancel()
        listener = null
    }

    // A Closed or Ended chat clears its session and opens a new conversation. A live chat asks the
    // server to clear it, which the transport reports back as a cleared event.
    override fun clearConversation() {
        when {
            "Closed" in chatState || "Ended" in chatState -> clearConversationConnect()
            settings?.clearConversationEnabled != true ->
                error("clear_conversation_disabled", InternalError.ClearConversationDisabledError.format())
            else -> scope.launch {
                if (client?.clearConversation() !is Result.Success) {
                    error("clear_conversation_failure", InternalError.ClearConversationError.format())
                }
            }
        }
    }

    override fun clearConversationConnect() {
        clearSession()
        connect(startNew = true)
    }

    // A client made only for this call invalidates the stored session when no connection was ever
    // made.
    override fun clearSession() {
        (client ?: transport?.createMessagingClient())?.invalidateSession()
    }

    override fun logoutFromAuthenticatedSession() {
        val client = client
        // Logging out needs authentication to be enabled and a JWT to be held; otherwise an
        // auth_logout_error is reported.
        if (settings?.authenticationEnabled != true || client?.authHandler?.getJwt() == null) {
            return error("auth_logout_error", InternalError.LogoutFromAuthenticatedSessionFailedError.format())
        }
        scope.launch {
            client.authHandler.logout()
            close(EndedReason.Logout)
        }
    }

    // Unlike end, this leaves the state Closed, from which start can connect again.
    private fun close(reason: EndedReason) {
        client?.disconnect()
        queue.pause()
        chatState.set(StateData("Closed", reason))
    }

    // endregion

    // region messages

    override fun postMessage(message: ChatStatement) {
        queue.addMessage(OutgoingMessage(message))
    }

    /** The head of the queue is ready: send it and wait for the acknowledgement. */
    private fun send(message: OutgoingMessage) {
        // Marks the message as in flight with status -1. It stays at the head of the queue until
        // messageReceived sees its echo.
        message.status = -1
        queue.countDown(-1)
        val statement = message.statement
        synchronized(sentIds) { sentIds.add(message.id) }
        scope.launch {
            // The send goes through the scheduler, which decides when it runs. A failed send is
            // only logged, and the message stays in the queue.
            functionScheduler.schedule {
                // For example, if the attributes {a=1} were already sent and have not changed,
                // they are left out; updating them to {a=2} adds them to this message.
                val attributes = account.customAttributes.takeIf { it != sentAttributes }
                val sent = client?.sendMessage(
                    message.id, statement.text, (statement as? QuickReplyOutgoingStatement)?.option?.payload, attributes
                )
                if (sent is Result.Success) attributes?.let { sentAttributes = it }
                else Log.w(TAG, "send: ${message.log()} not sent yet: $sent")
            }
        }
    }

    // Reports status -3 and an error to the listener, then removes the message from the queue
    // under status -3.
    private fun failed(message: OutgoingMessage) {
        onMain {
            messageStatusChanged(message.statement, -3)
            onError(NRError("statement_error", "Unknown", InternalError.MessageDeliveryError.format(message.failure ?: "Unknown")))
        }
        queue.poll(-3, message.id)
    }

    override fun sendUserTypingEvent() {
        // Typing is sent only while the chat is Started and the deployment enables the user typing
        // indicator.
        if (settings?.userTypingIndicatorEnabled != true || !isActive) return
        scope.launch {
            if (client?.indicateTyping() !is Result.Success) {
                error("general_error", InternalError.SendUserTypingEventError.format())
            }
        }
    }

    override fun updateCustomAttributes(customAttributes: Map<String, String>) {
        // The limit is on the JSON form in bytes: a map whose JSON takes more than 2048 bytes is
        // rejected and the stored attributes stay as they were.
        if (Gson().toJson(customAttributes).toByteArray().size > 2048) {
            error("custom_attributes_error", InternalError.CustomAttributesDeliveryError.format())
        } else {
            // sent with the next message
            account.customAttributes = customAttributes
        }
    }

    override fun refreshAttachmentUrl(id: String) {
        scope.launch {
            when (val refreshed = client?.refreshAttachmentUrl(id)) {
                is Result.Success -> onMain { onAttachmentChanged(id, refreshed.value.fileName, refreshed.value.downloadUrl) }
                else -> error("attachment_refresh_error", InternalError.AttachmentRefreshError.format(), id)
            }
        }
    }

    /** What the server pushes, on the transport's thread. */
    private fun received(event: SessionEvent) {
        // A closed event maps its reason onto an EndedReason name; a missing or unknown name
        // becomes Unknown.
        when (event.type) {
            "message" -> event.message?.let(::messageReceived)
            "typing" -> if (settings?.agentTypingIndicatorEnabled == true) {
                // Each typing event cancels the previous timer, so the indicator hides only after
                // the latest event's duration, or after 5000 ms when the event gives none.
                typingJob?.cancel()
                onMain { showTypingIndicator() }
                typingJob = scope.launch {
                    delay(event.durationMs ?: TypingDuration)
                    onMain { hideTypingIndicator() }
                }
            }
            "disconnect" -> if (event.final == true) {
                client?.disconnect()
                queue.pause()
                chatState.set(StateData("Ended", EndedReason.Operator))
            } else {
                queue.pause()
                chatState.set(StateData("Closed", EndedReason.Operator))
            }
            "cleared" -> {
                // The stored session is invalidated so that the next connect opens a new
                // conversation.
                client?.invalidateSession()
                close(EndedReason.ConversationCleared)
            }
            "closed" -> close(runCatching { EndedReason.valueOf(event.reason ?: "") }.getOrDefault(EndedReason.Unknown))
        }
    }

    private fun messageReceived(message: Message) {
        // Event messages are dropped here, so the two event statements of toStatement come only
        // from history pages.
        if (message.type == "Event") return
        // An inbound message is the user's own. If it matches the in-flight head of the queue, it
        // counts as the delivery acknowledgement and is reported as status 1.
        if (message.direction == "Inbound") {
            // the server's echo of a message of the user acknowledges it
            queue.poll(-1, message.id)?.let { acknowledged ->
                return onMain { messageStatusChanged(acknowledged.statement, 1) }
            }
            // a late echo of a message sent again
            if (synchronized(sentIds) { message.id in sentIds }) return
        }
        val statement = message.toStatement()
        // An agent message hides the typing indicator at once and cancels its timer.
        if (message.direction == "Outbound") {
            typingJob?.cancel()
            onMain { hideTypingIndicator() }
        }
        when {
            // the agent writes again in a conversation it had closed
            "Closed" in chatState && message.direction == "Outbound" -> mainScope.launch { onChatStatementAdded?.invoke(statement) }
            // System statements are passed as a one-item list; the other statements are passed one
            // by one.
            statement is SystemStatement -> onMain { messageArrived(listOf(statement)) }
            else -> onMain { messageArrived(statement) }
        }
    }

    // The checks run in order: events, system messages, the user's own messages, then attachments
    // before quick replies. An outbound message that has both attachments and quick replies
    // becomes an AttachmentStatement.
    private fun Message.toStatement(): ChatStatement {
        val scope = StatementScope.AsyncScope
        val text = text ?: ""
        return when {
            type == "Event" && event == "autostart" -> ConversationAutostartEventStatement(timestamp, scope)
            type == "Event" -> ConversationDisconnectEventStatement(timestamp, scope)
            type == "System" -> SystemStatement(text, timestamp, scope)
            direction == "Inbound" -> OutgoingStatement(text, timestamp, scope)
            !attachments.isNullOrEmpty() -> AttachmentStatement(text, timestamp, scope, attachments.map {
                DownloadableFile(it.id, it.fileName, it.downloadUrl, fileSize = it.fileSize)
            })
            !quickReplies.isNullOrEmpty() -> QuickReplyIncomingStatement(text, timestamp, scope, quickReplies.map {
                QuickReplyOption(it.text, it.payload, "QuickReply")
            })
            else -> IncomingStatement(text, timestamp, scope)
        }.also { it.sId = id }
    }

    // endregion

    // region history

    override fun produceChatData(chatDataRequest: ChatDataRequest): Boolean {
        // A request is refused when there is no client, when the chat is not Started, or when it
        // asks for older pages and none remain. For example, a PreviousRequest made after a page
        // arrived with hasMore false gets CanceledInactive.
        val client = client
        val latest = isReasonToFetchLatest(chatDataRequest.reason)
        if (client == null || !isActive || !(latest || hasMoreHistory)) {
            chatDataRequest.requestStatus = ChatDataRequest.RequestStatus.CanceledInactive
            return false
        }
        // Only one fetch runs at a time; a request that comes during a fetch is refused with
        // CanceledBusy.
        if (historyLoading) {
            chatDataRequest.requestStatus = ChatDataRequest.RequestStatus.CanceledBusy
            return false
        }
        historyLoading = true
        chatDataRequest.requestStatus = ChatDataRequest.RequestStatus.CanLoad
        scope.launch {
            // A null cursor asks for the latest page; otherwise the page before the oldest message
            // already loaded is requested.
            when (val page = client.fetchHistory(if (latest) null else oldestMessageId, HistoryPageSize)) {
                is Result.Success -> {
                    hasMoreHistory = page.value.hasMore
                    // A page with no messages leaves the cursor where it was.
                    page.value.messages.firstOrNull()?.let { oldestMessageId = it.id }
                    chatDataRequest.response = ChatDataResponse(page.value.messages.map { it.toStatement() }, page.value.hasMore)
                    chatDataRequest.requestStatus = ChatDataRequest.RequestStatus.Success
                }
                is Result.Failure -> {
                    Log.w(TAG, "history: ${InternalError.DataLoadError.format(page.message ?: "Unknown")}")
                    // A failure with code 0 is reported as Timeout; any other code is reported as
                    // Error.
                    chatDataRequest.requestStatus =
                        if (page.code == 0) ChatDataRequest.RequestStatus.Timeout else ChatDataRequest.RequestStatus.Error
                }
            }
            // The busy flag is cleared before the response is posted, so the response's handler
            // can request the next page straight away.
            historyLoading = false
            mainScope.launch { onChatDataResponse?.invoke(chatDataRequest) }
        }
        return true
    }

    // endregion

    /**
     * Keeps the transport's session token and sign-in state in the app's preferences, one store per deployment.
     */
    private class PreferencesVault(context: Context, deploymentId: String) :
        Vault(Keys("daldario_messenger_$deploymentId", "token", "auth_refresh_token", "was_authenticated")) {
        /**
         * The store is named after the deployment id, so each deployment keeps its own token and
         * sign-in state.
         */
        private val preferences = context.getSharedPreferences(keys.storeName, Context.MODE_PRIVATE)

        override fun store(key: String, value: String) = preferences.edit().putString(key, value).apply()

        override fun fetch(key: String): String? = preferences.getString(key, null)

        override fun remove(key: String) = preferences.edit().remove(key).apply()
    }

    private companion object {
        const val TAG = "MessengerChat"
        const val HistoryPageSize = 25
        const val TypingDuration = 5000L
    }
}
