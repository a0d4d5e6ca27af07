/*
 * Checks how thrown exceptions are sorted into connectivity, HTTP, missing-order and
 * unverified-email errors, including exceptions found only as the cause of a wrapper.
 */
package com.peltatia.android.common

import com.apollographql.apollo.exception.ApolloNetworkException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ErrorClassificationTest {

    /**
     * Builds the Retrofit exception that a failed call with this status code throws, with an empty
     * body.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))

    @Test
    fun networkFailuresAreConnectivityErrors() {
        assertTrue(UnknownHostException("host").isConnectivityError())
        assertTrue(SocketTimeoutException().isConnectivityError())
        assertTrue(ApolloNetworkException("offline").isConnectivityError())
        assertTrue(IllegalStateException(UnknownHostException()).isConnectivityError())
    }

    @Test
    fun serverAnswersAreNotConnectivityErrors() {
        assertFalse(http(500).isConnectivityError())
        assertFalse(IllegalStateException().isConnectivityError())
        assertEquals(500, http(500).httpCode)
        assertTrue(http(404).isOrderNotFoundError())
        // A 403 still counts when it is wrapped in another exception, while a 404 is only an
        // order-not-found error.
        assertTrue(RuntimeException(http(403)).isUnverifiedEmailError())
        assertFalse(http(404).isUnverifiedEmailError())
    }
}
