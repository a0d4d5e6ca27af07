/*
 * Holds an auth code, redirect URI and optional code verifier.
 */
package com.daldario.cloud.integration.messenger

data class AuthenticationInfo(
    val authCode: String,
    val redirectUri: String,
    val codeVerifier: String?
)
