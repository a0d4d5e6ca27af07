package com.daldario.cloud.integration.core;

/**
 * Declaration order fixes ordinal(); inserting a constant shifts every later ordinal.
 */
public enum EndedReason {
    Unknown,
    Operator,             // when operator cancels conversation
    Visitor,              // when visitor/customer cancels conversation
    Disconnected,
    SessionLimitReached,
    Logout,               // when the system cancels conversation because of user logout
    ConversationCleared,
    App
}
