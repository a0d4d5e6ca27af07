/*
 * Stand-in for the messenger transport library's Vault (com.daldario.cloud.messenger.transport.util), which the
 * registry does not serve: where the transport keeps its session token and sign-in state between runs.
 */
package com.daldario.cloud.messenger.transport.util

/**
 * A store of strings under the names in [keys]; the app decides where (preferences, memory, nowhere).
 */
abstract class Vault(val keys: Keys) {

    /**
     * @param storeName the store's own name
     * @param sessionTokenKey where MessagingClient keeps the session token it resumes with
     * @param refreshTokenKey where DefaultAuthHandler keeps the refresh token of a sign-in
     * @param signedInKey where DefaultAuthHandler marks that a sign-in took place
     */
    data class Keys(
        val storeName: String,
        val sessionTokenKey: String,
        val refreshTokenKey: String,
        val signedInKey: String
    )

    abstract fun store(key: String, value: String)

    abstract fun fetch(key: String): String?

    abstract fun remove(key: String)
}
