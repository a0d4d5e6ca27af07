/*
 * Stand-in for the messenger transport library's sign-in handler (an AuthHandler of
 * com.daldario.cloud.messenger.transport.auth), which the registry does not serve. No sign-in service is rebuilt:
 * it hands the auth code to the messaging server's token call and keeps the token it gets (the stand-in server
 * issues one for any code), so authenticated sessions can run.
 */
package com.daldario.cloud.messenger.transport.auth

import com.daldario.cloud.messenger.transport.core.Configuration
import com.daldario.cloud.messenger.transport.core.Empty
import com.daldario.cloud.messenger.transport.core.Http
import com.daldario.cloud.messenger.transport.core.Result
import com.daldario.cloud.messenger.transport.shyrka.receive.AuthTokens
import com.daldario.cloud.messenger.transport.util.Vault

internal class DefaultAuthHandler(private val configuration: Configuration, private val vault: Vault) : AuthHandler {
    private val http = Http(configuration)

    @Volatile
    private var jwt: String? = null

    override fun authorize(authCode: String, redirectUri: String, codeVerifier: String) {
        val body = mapOf(
            "deploymentId" to configuration.deploymentId,
            "code" to authCode,
            "redirectUri" to redirectUri,
            "codeVerifier" to codeVerifier
        )
        keep(http.call("POST", "/api/v2/auth/token", body, AuthTokens::class.java))
    }

    override fun getJwt(): String? = jwt

    override fun refreshToken(callback: (Result<Empty>) -> Unit) {
        val refreshToken = vault.fetch(vault.keys.refreshTokenKey)?.takeIf { it.isNotBlank() }
            ?: return callback(Result.Failure(401, "no refresh token"))
        val result = keep(http.call("POST", "/api/v2/auth/refresh", mapOf("refreshToken" to refreshToken), AuthTokens::class.java))
        callback(if (result is Result.Failure) result else Result.Success(Empty()))
    }

    override fun logout() {
        jwt?.let { http.call("DELETE", "/api/v2/auth/logout", type = Empty::class.java, jwt = it) }
        jwt = null
        vault.remove(vault.keys.refreshTokenKey)
        vault.remove(vault.keys.signedInKey)
    }

    override fun clear() {
        logout()
        vault.remove(vault.keys.sessionTokenKey)
    }

    private fun keep(result: Result<AuthTokens>): Result<AuthTokens> {
        if (result is Result.Success) {
            jwt = result.value.jwt
            vault.store(vault.keys.refreshTokenKey, result.value.refreshToken)
            vault.store(vault.keys.signedInKey, "true")
        } else {
            jwt = null
        }
        return result
    }
}
