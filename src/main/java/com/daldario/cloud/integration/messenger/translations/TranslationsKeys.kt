/*
 * Lists the translation keys, and each name matches a string field of
 * TranslationsRepository.Conversations and its JSON key.
 */
package com.daldario.cloud.integration.messenger.translations

internal enum class TranslationsKeys {
    startConversationMessage,
    conversationStartedMessage,
    inputMessagePlaceholder,
    conversationRecoveryFailure,
    conversationHasEnded,
    startNewConversation,
    conversationHasResumed,
    startNew,
    resumeConversation,
    startNewConversationError
}
