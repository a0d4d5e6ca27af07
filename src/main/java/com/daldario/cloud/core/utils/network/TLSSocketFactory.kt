/*
 * Wraps a TLS socket factory whose trust comes from the platform default trust store, and hands
 * every socket-creation call to it. Each socket it returns passes through withTLSSupport, which
 * turns on TLS 1.2 and 1.1 for SSL sockets. The lazy trustManager must already exist when the init
 * block runs, so its declaration has to stay above init. One shared instance is kept in the
 * companion object.
 */
package com.daldario.cloud.core.utils.network

import android.util.Log
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TLSSocketFactory : SSLSocketFactory() {

    // Default platform X509 trust manager, falling back to the trust-none manager
    val trustManager: X509TrustManager by lazy {

        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // Passing a null KeyStore makes the factory use the platform's default set of trusted
        // certificates.
        factory.init(null as KeyStore?)

        // Only the first X509 trust manager the factory returns is used; any others are ignored.
        factory.trustManagers
                .firstOrNull { it is X509TrustManager }
                ?.let { it as X509TrustManager }
                ?: trustNoneManager
    }

    var socketFactory: SSLSocketFactory

    init {
        val sslContext = SSLContext.getInstance("TLS")
        // The null key managers mean no client certificate is offered, and the null random source
        // makes the context use its default one.
        sslContext.init(null, arrayOf(trustManager), null)
        socketFactory = sslContext.socketFactory
    }

    /**
     * Cipher suite lists come straight from the wrapped factory, without filtering.
     */
    override fun getDefaultCipherSuites(): Array<String> {
        return socketFactory.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return socketFactory.supportedCipherSuites
    }

    private fun withTLSSupport(socket: Socket): Socket {

        // Sockets that are not SSLSocket instances are returned unchanged.
        if (socket is SSLSocket) {

            // This replaces the socket's enabled list with exactly these two; if the socket
            // supports neither name, the setter throws.
            socket.enabledProtocols = arrayOf("TLSv1.2", "TLSv1.1")
            Log.d("TLSSocketFactory", "supported protocols = ${socket.supportedProtocols.joinToString { it }}, enabled protocols: ${socket.enabledProtocols.joinToString { it }}")
        }

        return socket
    }

    override fun createSocket(): Socket {
        return withTLSSupport(socketFactory.createSocket())
    }

    /**
     * Layers TLS over the existing socket s; autoClose decides whether closing the TLS socket also
     * closes s.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        return withTLSSupport(socketFactory.createSocket(s, host, port, autoClose))
    }

    override fun createSocket(host: String, port: Int): Socket {
        return withTLSSupport(socketFactory.createSocket(host, port))
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress?, localPort: Int): Socket {
        return withTLSSupport(socketFactory.createSocket(host, port, localHost, localPort))
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        return withTLSSupport(socketFactory.createSocket(host, port))
    }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        return withTLSSupport(socketFactory.createSocket(address, port, localAddress, localPort))
    }

    companion object {

        /**
         * Created once, when the companion object is first loaded.
         */
        val instance: TLSSocketFactory = TLSSocketFactory()
    }

}
