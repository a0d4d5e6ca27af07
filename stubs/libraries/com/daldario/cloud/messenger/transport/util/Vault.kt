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
     * @param vaultKey the store's own name; the others name the values kept in it.
     */
    data class Keys(
        val vaultKey: String,
        val tokenKey: String,
        val authRefreshTokenKey: String,
        val wasAuthenticated: String
    )

    abstract fun store(key: String, value: String)

    abstract fun fetch(key: String): String?

    abstract fun remove(key: String)
}
