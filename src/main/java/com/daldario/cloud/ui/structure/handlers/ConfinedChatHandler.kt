package com.daldario.cloud.ui.structure.handlers

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.core.UploadResult
import com.daldario.cloud.integration.core.configuration.EnalabilityValidator
import com.daldario.cloud.integration.utils.FileUploadInfo

/**
 * Define behavior of operational (meaning working not with abstract data model but with chat function specific) ChatHandler.
 */
interface ConfinedChatHandler : EnalabilityValidator {

    /**
     * Current scope to put new ChatStatement with. Usually provided by engine.
     */
    val scope: StatementScope

    /**
     * There is no default here. BaseChatHandler always returns false.
     */
    val isActive: Boolean

    /**
     * No default is given, so every implementation must provide this.
     */
    val isLiveChat: Boolean

    /*
     * Interaction methods
     */
    fun startChat(accountInfo: AccountInfo) {
    }

    /**
     * Post a chat statement.
     */
    fun post(message: ChatStatement) {
    }

    /**
     * Perform file upload.
     * @param uploadInfo The fileUploadInfo, the [com.daldario.cloud.ui.structure.elements.ChatElement] that connected to.
     * @param uploadCompletion the upload completion callback.
     */
    fun uploadFile(uploadInfo: FileUploadInfo, uploadCompletion: ((UploadResult) -> Unit)? = null) {
    }

    /**
     * End current chat session requesting server.
     * @param forceClose flag to close session forcibly, depends on the implementation (internal or thirdparty communication engine).
     */
    fun endChat(forceClose: Boolean = false) {
    }

    /**
     * Clear the conversation.
     */
    fun clearConversation() {
    }

    /**
     * This is a no-op by default. BaseChatHandler overrides it to clear its listener reference.
     */
    fun destruct() { }


    fun logoutFromAuthenticatedSession() {
    }


    /**
     * There is no default. BaseChatHandler supplies empty bodies for this and
     * updateCustomAttributes.
     */
    fun reconnectChat()

    /**
     * @param customAttributes of type Map(key-value)
     * Updates custom attributes associated with the current session.
     */
    fun updateCustomAttributes(customAttributes: Map<String, String>)
}
