package com.daldario.cloud.integration.core

/**
 * A chat engine: the part that talks to the chat server.
 *
 * @param A the account type the engine is prepared with.
 * @param L the listener the engine reports to.
 */
interface ChatEngine<A, L> {

    /**
     * Creates the engine's session, once its configuration is in place.
     */
    fun create()

    /**
     * The engine of account types no engine serves: does nothing.
     */
    class DummyEngine : ChatEngine<AccountInfo, ChatListener> {
        // Creates nothing; every call on this engine leaves everything as it was.
        override fun create() {}
    }
}
