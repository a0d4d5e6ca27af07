/*
 * Declares the translations repository contract and the Gson-mapped shape of the translation JSON:
 * a language tag plus a conversations object of optional UI strings.
 */
package com.daldario.cloud.integration.messenger.translations

import com.google.gson.annotations.SerializedName

internal interface TranslationsRepository {
    companion object {
        /**
         * Default fallback language for load, which matches the value TranslationsLocaleParser
         * gives for "en".
         */
        const val defaultLanguage = "en-us"
    }

    //region TranslationsResponse
    class TranslationsResponse {
        /**
         * Taken as is from the JSON, and null if absent.
         */
        @SerializedName("language")
        var language: String? = null

        /**
         * Initialized so a payload without a conversations key still yields an object whose
         * strings are all null.
         */
        @SerializedName("conversations")
        var conversations: Conversations = Conversations()
    }
    //endregion

    //region Conversations
    class Conversations {
        /**
         * Each string stays null when its key is absent from the payload.
         */
        @SerializedName("inputMessagePlaceholder")
        var inputMessagePlaceholder: String? = null

        @SerializedName("startConversationMessage")
        var startConversationMessage: String? = null

        @SerializedName("conversationStartedMessage")
        var conversationStartedMessage: String? = null

        @SerializedName("conversationRecoveryFailure")
        var conversationRecoveryFailure: String? = null

        @SerializedName("conversationHasEnded")
        var conversationHasEnded: String? = null

        @SerializedName("startNewConversation")
        var startNewConversation: String? = null

        @SerializedName("conversationHasResumed")
        var conversationHasResumed: String? = null

        @SerializedName("startNew")
        var startNew: String? = null

        @SerializedName("resumeConversation")
        var resumeConversation: String? = null

        @SerializedName("startNewConversationError")
        var startNewConversationError: String? = null
    }
    //endregion

    suspend fun load(
        language: String,
        fallbackLanguage: String? = defaultLanguage,
        domain: String?
    ): TranslationsResponse
}
