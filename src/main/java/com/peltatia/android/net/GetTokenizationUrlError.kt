/*
 * Unchecked exception that carries only a message and adds no other state.
 */
package com.peltatia.android.net

class GetTokenizationUrlError(message: String): RuntimeException(message)
