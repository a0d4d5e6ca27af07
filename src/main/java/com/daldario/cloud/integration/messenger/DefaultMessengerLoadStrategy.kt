/*
 * Loads chat settings for a messenger account and reports whether the chat is available. load
 * requires a MessengerAccount, fetches the deployment configuration through the injected transport
 * or a newly built one, parses it, and then localizes the result through the optional translations
 * repository. checkAvailability runs load on an IO scope and delivers its outcome to a callback on
 * the main thread. The companion maps a DeploymentConfig to MessengerSettings and builds a minimal
 * test configuration. Every failure from load is a Result.failure carrying an ErrorException whose
 * NRError has the code "configuration_error".
 */
package com.daldario.cloud.integration.messenger

import androidx.annotation.VisibleForTesting
import com.daldario.cloud.core.model.Parser
import com.daldario.cloud.core.utils.ErrorException
import com.daldario.cloud.core.utils.IOScope
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.contrastHexColor
import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.core.UnavailableReason
import com.daldario.cloud.integration.core.configuration.ChatSettings
import com.daldario.cloud.integration.messenger.translations.TranslationsRepository
import com.daldario.cloud.integration.utils.AvailabilityResult
import com.daldario.cloud.integration.utils.ChatAvailabilityProvider
import com.daldario.cloud.messenger.transport.core.MessengerTransportSDK
import com.daldario.cloud.messenger.transport.shyrka.receive.Apps
import com.daldario.cloud.messenger.transport.shyrka.receive.Auth
import com.daldario.cloud.messenger.transport.shyrka.receive.Conversations
import com.daldario.cloud.messenger.transport.shyrka.receive.DeploymentConfig
import com.daldario.cloud.messenger.transport.shyrka.receive.FileUpload
import com.daldario.cloud.messenger.transport.shyrka.receive.JourneyEvents
import com.daldario.cloud.messenger.transport.shyrka.receive.LauncherButton
import com.daldario.cloud.messenger.transport.shyrka.receive.Messenger
import com.daldario.cloud.messenger.transport.shyrka.receive.Mode
import com.daldario.cloud.messenger.transport.shyrka.receive.Styles
import com.daldario.cloud.messenger.transport.util.Vault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * When translationsRepository is null, localization is skipped and the parsed settings are
 * returned without an active language or branding.
 */
internal class DefaultMessengerLoadStrategy(
    private val translationsRepository: TranslationsRepository? = null
) : MessengerLoadStrategy, ChatAvailabilityProvider {

    /**
     * If parser is null, or parse returns null, load fails with reason "Unknown".
     */
    override var parser: Parser<Any, ChatSettings>? = DeploymentConfigParser()
    /**
     * While this is null, each load call builds its own transport from the account configuration.
     */
    override var messengerTransport: MessengerTransportSDK? = null

    override suspend fun load(account: AccountInfo): Result<ChatSettings> {
        // Any other account type fails with "client_error" before any fetch is attempted.
        val messengerAuth = account as? MessengerAccount
            ?: return onError("client_error", "MessengerAccount was expected")

        // An exception from building the transport or from fetching becomes an "exception_error"
        // failure, and the exception itself is dropped.
        val deploymentConfig = try {
            val transport = messengerTransport ?: MessengerTransportSDK(
                configuration = messengerAuth.configuration(),
                // No-op vault: only the deployment configuration is fetched here
                vault = object : Vault(Vault.Keys("", "", "", "")) {
                    override fun store(key: String, value: String) {}
                    override fun fetch(key: String) = ""
                    override fun remove(key: String) {}
                }
            )
            transport.fetchDeploymentConfig()
        } catch (ex: Exception) {
            return onError("exception_error", InternalError.ConfigurationLoadError.format())
        }

        // The parsed value must be MessengerSettings; this cast sits outside the try, so another
        // ChatSettings type would throw instead of producing a failure Result.
        return parser?.parse(deploymentConfig)?.let {
            Result.success(localizeSettings(it as MessengerSettings, messengerAuth))
        } ?: onError(reason = "Unknown", errorMsg = "Something went wrong while fetching configurations")
    }

    @VisibleForTesting
    internal companion object {
        /**
         * Builds an active, enabled configuration with empty ids, primary colour "#ff0000" and
         * launcher visibility "none"; only the languages, the default language and conversation
         * autostart can be varied.
         */
        @JvmStatic
        @VisibleForTesting
        fun dummyDeploymentConfig(
            languages: List<String> = emptyList(),
            defaultLanguage: String = "en-us",
            conversationAutostartEnabled: Boolean = false
        ) =
            DeploymentConfig(
                id = "",
                name = "",
                languages = languages,
                defaultLanguage = defaultLanguage,
                version = "",
                messenger = Messenger(
                    enabled = true,
                    apps = Apps(
                        conversations = Conversations(
                            footer = "",
                            showUserTypingIndicator = true,
                            showAgentTypingIndicator = true,
                            autoStart = Conversations.AutoStart(conversationAutostartEnabled)
                        )
                    ),
                    styles = Styles(primaryColor = "#ff0000"),
                    launcherButton = LauncherButton(visibility = "none"),
                    fileUpload = FileUpload(null, emptyList<Mode>())
                ),
                journeyEvents = JourneyEvents(enabled = false),
                status = DeploymentConfig.Status.Active,
                auth = Auth(enabled = false)
            )

        /**
         * The result is enabled only when the status is Active and messenger.enabled is true;
         * either being false disables it. The uiSettings cast requires a fresh MessengerSettings
         * to hold a MessengerUIConfig.
         */
        fun DeploymentConfig.toMessengerConfig() = MessengerSettings().apply {
            enabled = status == DeploymentConfig.Status.Active && messenger.enabled
            (uiSettings as MessengerUIConfig).apply {
                incomingUI = MessageConfig().apply {
                    enableAvatar = false
                    messageFontColor = "#ececec".contrastHexColor
                    messageColor = "#ececec"
                    // Incoming bubbles stay a fixed grey, but the progress bar still follows the
                    // deployment's primary colour.
                    progressBarColor = messenger.styles.primaryColor
                    messageFontSize = 14
                }
                outgoingUI = MessageConfig().apply {
                    enableAvatar = false
                    // Outgoing text takes the contrast colour of the primary colour, so it stays
                    // readable whatever brand colour is configured.
                    messageFontColor = messenger.styles.primaryColor.contrastHexColor
                    messageColor = messenger.styles.primaryColor
                    messageFontSize = 14
                }
                systemUI = MessageConfig().apply {
                    // System messages use ARGB hex: a fully transparent background with black text
                    // at alpha 0x99.
                    messageColor = "#00000000"
                    messageFontColor = "#99000000"
                    messageFontSize = 12
                }
            }
            agentTypingIndicatorEnabled = messenger.apps.conversations.showAgentTypingIndicator
            userTypingIndicatorEnabled = messenger.apps.conversations.showUserTypingIndicator
            conversationAutoStartEnabled = messenger.apps.conversations.autoStart.enabled
            authenticationEnabled = auth.enabled
            clearConversationEnabled = messenger.apps.conversations.conversationClear.enabled
            // The label selects the DeploymentConfig receiver, because inside apply the bare name
            // would resolve to MessengerSettings' own property.
            defaultLanguage = this@toMessengerConfig.defaultLanguage
            languages = this@toMessengerConfig.languages
        }
    }

    /**
     * Callers supply only the reason and message; the code "configuration_error" is shared by
     * every failure this class returns.
     */
    private fun onError(reason: String, errorMsg: String): Result<MessengerSettings> =
        Result.failure(
            ErrorException(NRError("configuration_error", reason, errorMsg))
        )

    /**
     * Returns at once; exactly one of onFailure or onSuccess runs, so the callback is invoked
     * once, on the main dispatcher.
     */
    override fun checkAvailability(account: AccountInfo, callback: (AvailabilityResult) -> Unit) {
        IOScope().launch {
            load(account)
                .onFailure { error ->
                    withContext(Dispatchers.Main) {
                        callback(AvailabilityResult(account, false).apply {
                            reason = UnavailableReason.Error
                            // Errors that are not ErrorException are wrapped as
                            // "ServiceUnavailable" with reason "Unknown" and the original message.
                            this.error = (error as? ErrorException)?.error
                                ?: NRError("ServiceUnavailable", "Unknown", error.message)
                        })
                    }
                }
                .onSuccess { settings ->
                    withContext(Dispatchers.Main) {
                        // A null enabled counts as unavailable. The reason is set to
                        // ServiceDisabled even when the result is available.
                        callback(AvailabilityResult(account, settings.enabled == true).apply {
                            reason = UnavailableReason.ServiceDisabled
                        })
                    }
                }
        }
    }

    /**
     * Mutates and returns the same settings instance. For example, with supported ["en-us", "fr"]
     * and preferred "fr", it loads "fr" with "en-us" as the fallback; with preferred "de", it
     * loads only "en-us".
     */
    private suspend fun localizeSettings(
        settings: MessengerSettings,
        account: MessengerAccount
    ): MessengerSettings {
        val currentTranslations = translationsRepository ?: return settings
        // Missing languages become an empty list, so no preferred language matches and the default
        // is always loaded.
        val supported = settings.languages ?: emptyList()
        val defaultLanguage = settings.defaultLanguage ?: "en-us"
        // Only a String under the "language" key counts; any other value type is ignored.
        val preferred = account.info.extraData?.get("language") as? String
        val preferredSupported = preferred?.takeIf { supported.contains(it) }

        val response =
            preferredSupported?.let { currentTranslations.load(it, defaultLanguage, domain = account.domain) }
                ?: currentTranslations.load(language = defaultLanguage, domain = account.domain)

        // This is the language the repository actually returned, which may differ from the one
        // requested.
        settings.activeLanguage = response.language
        // Each branding entry is null when the response has no conversations block.
        settings.branding = mapOf(
            "startConversationMessage" to response.conversations?.startConversationMessage,
            "conversationStartedMessage" to response.conversations?.conversationStartedMessage,
            "inputMessagePlaceholder" to response.conversations?.inputMessagePlaceholder,
            "conversationRecoveryFailure" to response.conversations?.conversationRecoveryFailure,
            "conversationHasEnded" to response.conversations?.conversationHasEnded,
            "startNewConversation" to response.conversations?.startNewConversation,
            "conversationHasResumed" to response.conversations?.conversationHasResumed,
            "startNew" to response.conversations?.startNew,
            "resumeConversation" to response.conversations?.resumeConversation,
            "startNewConversationError" to response.conversations?.startNewConversationError
        )
        return settings
    }
}
