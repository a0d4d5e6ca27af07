/*
 * Performs one blocking HTTP exchange over HttpURLConnection. It returns the outcome as a Response
 * that holds either the response bytes or an error, so exceptions and out-of-memory errors are
 * caught rather than passed on. Callers set method, headers, body and timeout, then invoke
 * connect. connect opens the connection lazily, configures it, sends the body through write and
 * reads the reply. The companion's overrideConnect, when set and returning non-null, replaces the
 * network call for all instances.
 */
package com.daldario.cloud.core.utils.network

import android.util.Log
import com.daldario.cloud.core.utils.ErrorException
import com.daldario.cloud.core.utils.getError
import com.daldario.cloud.core.utils.toNRError
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

open class HttpRequest @JvmOverloads constructor(requestId: String? = null,
                       url: String,
                       headers: MutableMap<String, String>? = mutableMapOf(),
                       isCacheable: Boolean = false) : Request(requestId, url, isCacheable) {

    companion object {
        var defaultTimeout: Long = 30_000L
        /**
         * When the hook returns null, the normal network path still runs.
         */
        var overrideConnect: (HttpRequest.() -> Response<ByteArray>?)? = null
    }

    open var connection: HttpURLConnection? = null
        @Throws(IOException::class)
        get() {
            // The connection is opened from url on the first access and reused after that; a
            // malformed URL surfaces as an IOException from this getter.
            if (field == null) {
                field = URL(url).openConnection() as HttpURLConnection
            }
            return field
        }

    /**
     * A property holding a lambda, so subclasses can override it; it reads method, headers, body
     * and timeout when invoked, not at construction.
     */
    open var connect: () -> Response<ByteArray> = {
        overrideConnect?.invoke(this) ?: try {
            val connection = connection?.apply {
                // The same millisecond timeout bounds both connecting and each read.
                connectTimeout = timeout.toInt()
                readTimeout = timeout.toInt()

                requestMethod = method
                // Set request header field if available
                this@HttpRequest.headers?.forEach { (key, value) ->
                    setRequestProperty(key, value)
                }

                // The body is written last because request properties can no longer be set once
                // the output stream is open.
                write(this, body)
            }
            // When getError reports an error, the body is not read, and the Response carries only
            // the error.
            val error = connection?.getError()
            var result: ByteArray? = if (error != null) {
                null
            } else {
                connection?.read()
            }

            if (error != null) {
                Log.e("connect", "[${Thread.currentThread()}]: got error on request: $error, body = $body")
            }

            Response(this, result, error)

        } catch (e: ErrorException) {
            Log.e("connect", "failed on request: ${this.url}, error: ${e.error}")
            Response<ByteArray>(this, null, e.error)

        } catch (e: Exception) {
            val error = e.toNRError()
            Log.e("connect", "failed on request: ${this.url}, error: ${error}")
            Response<ByteArray>(this, null, error)

        } catch (e: OutOfMemoryError) {
            val error = e.toNRError()
            Log.e("connect", "failed on request: ${this.url}, error: ${error}")
            Response<ByteArray>(this, null, error)
        }
    }

    var method = "GET"
    var headers = headers
    var body: ByteArray? = null
    /**
     * Copied from defaultTimeout at construction; changing defaultTimeout later does not affect
     * existing requests.
     */
    var timeout: Long = defaultTimeout

    @Throws(IOException::class)
    open fun write(connection: HttpURLConnection, content: ByteArray?) {
        // A null body writes nothing and sets no Content-Length.
        if (content == null) {
            return
        }
        // The length is the byte count, for example "1024" for a 1024-byte body.
        connection.setRequestProperty("Content-Length", content.size.toString())
        connection.doInput = true
        connection.doOutput = true
        val outputStream = connection.outputStream
        content.write(outputStream)
    }

    override fun toString() = "url:$url, bodySize:${body?.size ?: 0}"
}
