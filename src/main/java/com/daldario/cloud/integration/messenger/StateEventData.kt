package com.daldario.cloud.integration.messenger

/**
 * Data of the messenger's chat states.
 */
sealed class StateEventData {
    /**
     * @param isNewSession the conversation has no messages from before.
     * @param isAutoStartSession the conversation was started by opening the chat.
     * @param isResumed a conversation the agent had closed goes on.
     */
    class Started(val isNewSession: Boolean, val isAutoStartSession: Boolean, val isResumed: Boolean) : StateEventData()
}
