/*
 * Stand-in for the messenger transport library's deployment configuration models
 * (com.daldario.cloud.messenger.transport.shyrka.receive), which the registry does not serve: the JSON a
 * messaging server gives for a deployment, read with Gson.
 */
package com.daldario.cloud.messenger.transport.shyrka.receive

data class DeploymentConfig(
    val id: String,
    val name: String,
    val languages: List<String>,
    val defaultLanguage: String,
    val version: String,
    val messenger: Messenger,
    val journeyEvents: JourneyEvents,
    val status: Status,
    val auth: Auth
) {
    enum class Status { Active, Inactive }
}

data class Messenger(
    val enabled: Boolean,
    val apps: Apps,
    val styles: Styles,
    val launcherButton: LauncherButton,
    val fileUpload: FileUpload
)

data class Apps(val conversations: Conversations)

data class Conversations(
    val footer: String,
    val showUserTypingIndicator: Boolean,
    val showAgentTypingIndicator: Boolean,
    val autoStart: AutoStart,
    val conversationClear: ConversationClear = ConversationClear(false)
) {
    data class AutoStart(val enabled: Boolean)
    data class ConversationClear(val enabled: Boolean)
}

data class Styles(val primaryColor: String)

data class LauncherButton(val visibility: String)

/** Nothing reads the upload settings; the SDK builds an empty one for a configuration of its own. */
class FileUpload(@Suppress("UNUSED_PARAMETER") enableAttachments: Boolean?, @Suppress("UNUSED_PARAMETER") modes: List<Mode>)

class Mode

data class JourneyEvents(val enabled: Boolean)

data class Auth(val enabled: Boolean)
