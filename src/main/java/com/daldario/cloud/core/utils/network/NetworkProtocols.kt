/*
 * Shared helpers for the request classes. They provide a trust manager that rejects all
 * certificates, and a reader that buffers a connection's whole reply in memory. They also write a
 * byte array to a stream and build an HttpRequest from a Uri.Builder. read and write are the steps
 * HttpRequest's connect uses after configuring a connection.
 */
package com.daldario.cloud.core.utils.network

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import com.daldario.cloud.core.utils.ErrorException
import com.daldario.cloud.core.utils.getError
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.CancellationException
import javax.net.ssl.X509TrustManager
import kotlin.io.copyTo

@Suppress("SpellCheckingInspection")
val trustNoneManager: X509TrustManager by lazy {
    object : X509TrustManager {
        @Throws(CertificateException::class)
        override fun checkClientTrusted(certs: Array<X509Certificate>, authType: String) = throw CertificateException("trustNoneManager in use")

        @Throws(CertificateException::class)
        override fun checkServerTrusted(certs: Array<X509Certificate>, authType: String) = throw CertificateException("trustNoneManager in use")

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }
}

@SuppressLint("DefaultLocale")
@Throws(IOException::class, OutOfMemoryError::class, CancellationException::class, ErrorException::class)
fun HttpURLConnection.read(): ByteArray {
    // An error status is thrown as ErrorException instead of being returned as data.
    val error = getError()
    if (error != null) {
        Log.e("connect", "Got connection error: ${error.errorCode}, ${error.reason}")
        throw ErrorException(error)
    }
    inputStream!!.run {
        val buffer = ByteArrayOutputStream()
        // The whole reply is copied into memory 1024 bytes at a time, so very large replies can
        // raise OutOfMemoryError.
        copyTo(buffer, bufferSize = 1024)
        buffer.flush()
        // This closes the input stream only, not the connection.
        close()
        Log.v("connect", "passing response to output for: ${this@read.url}")
        return buffer.toByteArray()
    }
}

@Throws(IOException::class)
fun ByteArray.write(outputStream: OutputStream) {
    outputStream.write(this)
    outputStream.flush()
}

/**
 * Builds the Uri into a string URL; the request defaults to GET with no body.
 */
fun Uri.Builder.prepareHttpRequest(headers: MutableMap<String, String>?) = HttpRequest(url = this.build().toString(), headers = headers)
