/*
 * Checks how HttpRequest.connect reports results and errors, using a local JDK HttpServer whose
 * handler answers by path. Each test instance starts its own server on a free port and stops it
 * afterwards. The tests then compare the response data, or the fields of the NRError the response
 * carries.
 */
package com.daldario.cloud.core.utils

import com.daldario.cloud.core.utils.network.HttpRequest

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * NRError from HTTP errors, as HttpRequest.connect reports them.
 */
@RunWith(RobolectricTestRunner::class)
class NRErrorTest {

    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port; a
     * backlog of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val (status, body) = when (exchange.requestURI.path) {
                "/ok" -> 200 to "fine"
                "/echo" -> 200 to String(exchange.requestBody.readBytes())
                "/missing" -> 404 to "{\"error\":\"no such article\"}"
                "/forbidden" -> 403 to ""
                else -> 503 to ""
            }
            val bytes = body.toByteArray()
            // A length of -1 sends no body, while 0 would mean a chunked body of any length, so
            // empty answers use -1.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private fun connect(path: String) =
        HttpRequest(url = "http://127.0.0.1:${server.address.port}$path").connect()

    @After
    fun stop() = server.stop(0)

    @Test
    fun successHasDataAndNoError() {
        val response = connect("/ok")
        assertNull(response.error)
        assertArrayEquals("fine".toByteArray(), response.data)
    }

    @Test
    fun errorBodyGivesDescriptionAndStatusGivesCodeAndReason() {
        // The description comes from the 404 body's error field, while errorCode and reason follow
        // from the status.
        val error = connect("/missing").error!!
        assertEquals("not_found_error", error.errorCode)
        assertEquals("Not Found", error.reason)
        assertEquals("no such article", error.description)
    }

    @Test
    fun statusWithoutBodyStillGivesItsCode() {
        assertEquals("forbidden_error", connect("/forbidden").error!!.errorCode)
        // No case matches this path, so the handler's fallback answers 503, which is reported as
        // server_error.
        val error = connect("/unavailable").error!!
        assertEquals("server_error", error.errorCode)
    }

    @Test
    fun requestBodyIsSent() {
        val request = HttpRequest(url = "http://127.0.0.1:${server.address.port}/echo").apply {
            method = "POST"
            body = "question".toByteArray()
        }
        val response = request.connect()
        assertNull(response.error)
        assertArrayEquals("question".toByteArray(), response.data)
    }

    @Test
    fun refusedConnectionIsAConnectionError() {
        val port = server.address.port
        // Stopping the server first leaves nothing listening on the port, so the connection is
        // refused.
        server.stop(0)
        val error = HttpRequest(url = "http://127.0.0.1:$port/ok").connect().error!!
        assertEquals("Connection_exception", error.errorCode)
        assertEquals("connection_not_available_error", error.reason)
    }
}
