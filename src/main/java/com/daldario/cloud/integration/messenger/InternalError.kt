/*
 * Lists the error kinds, each carrying a message template; format fills that template's %s
 * placeholders with the given strings.
 */
package com.daldario.cloud.integration.messenger

@Suppress("StringLiteralDuplication")
enum class InternalError(private val msg: String) {
    /**
     * For example, DataLoadError.format("timeout") yields "Data request failed due to timeout".
     */
    DataLoadError("Data request failed due to %s"),
    MessageDeliveryError("Message delivery failed due to %s"),
    ConfigurationLoadError("Failed to fetch Messenger configuration"),
    ClientConnectError("Failed to connect."),
    ReconnectError("Unable to reconnect. Messenger state is not valid for this operation."),

    /** Deployment is terminated as Deployment Status is not active*/
    DeploymentInactiveStatusError("Messenger was restricted and can't be processed"),
    ConversationAutostartError("Failed to autostart conversation."),
    /**
     * The 2048-byte figure is only message text; nothing in this enum checks any size.
     */
    CustomAttributesDeliveryError("Custom attributes delivery failed due to exceeding the maximum size of 2048 bytes."),
    AttachmentDownloadError("Failed to download attachment."),
    AttachmentRefreshError("Failed to refresh attachment."),
    AttachmentOpenError("Failed to open attachment."),
    ClientNotAuthenticatedError("Authentication cannot proceed because no authentication information was provided in the MessengerAccount object."),
    LogoutFromAuthenticatedSessionFailedError("Failed to logout."),
    SendUserTypingEventError("Failed to send typing indication event."),

    /** Clearing the conversation and leaving chat is not possible
     * because this option is disabled for this Messenger configuration.*/
    ClearConversationDisabledError("Failed to clear and leave the conversation. This option is disabled for the current Messenger configuration."),
    ClearConversationError("Failed to clear conversation.");

    /**
     * Uses String.format with the default locale, so extra arguments are ignored:
     * ClientConnectError.format("x") still gives "Failed to connect.", while a %s template called
     * with no arguments throws MissingFormatArgumentException.
     */
    fun format(vararg args: String): String = String.format(msg, *args)
}
