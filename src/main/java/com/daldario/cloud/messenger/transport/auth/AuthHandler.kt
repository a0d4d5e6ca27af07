package com.daldario.cloud.messenger.transport.auth

import com.daldario.cloud.messenger.transport.core.Empty
import com.daldario.cloud.messenger.transport.core.Result

/**
 * Handler for authorization flow (auth-code grant flow)
 */
interface AuthHandler {
    /**
     * Authorizes user with auth code based on the auth code exchange call to Platform API
     * @param [authCode] authorization code
     * @param [redirectUri] redirect uri
     * @param [codeVerifier] code verifier
     */
    fun authorize(authCode: String, redirectUri: String, codeVerifier: String)

    /**
     * Retrieves user's JWT based on the JWT request call to Platform API
     */
    fun getJwt(): String?

    /**
     * Issues token refresh request based on the token refresh call to Platform API
     * @param [callback] for reporting Empty() or Error
     */
    fun refreshToken(callback: (Result<Empty>) -> Unit)

    /**
     * Logs user out
     * Once user is logged out then every new connection requires authorization
     */
    fun logout()

    /**
     * Clears ([logout]) user session as well as state (auth handler specific)
     */
    fun clear()
}
