/*
 * Stand-in for the messenger transport library (com.daldario.cloud.messenger.transport.core), which the registry
 * does not serve: the entry point the chat SDK builds per account, its configuration, and the result types of its
 * calls. It talks JSON over HTTP to a messaging server (stubs/servers/messaging stands in for one); the system
 * property daldario.messenger.baseUrl points it at a server instead of the account's domain.
 */
package com.daldario.cloud.messenger.transport.core

import com.daldario.cloud.messenger.transport.auth.AuthHandler
import com.daldario.cloud.messenger.transport.auth.DefaultAuthHandler
import com.daldario.cloud.messenger.transport.shyrka.receive.DeploymentConfig
import com.daldario.cloud.messenger.transport.util.Vault
import com.google.gson.Gson
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The deployment the transport serves, on the messaging service of [domain].
 */
data class Configuration(val deploymentId: String, val domain: String, val logging: Boolean = false) {
    val baseUrl: String
        get() = System.getProperty(BaseUrlProperty)?.trimEnd('/') ?: "https://api-cdn.$domain"

    companion object {
        const val BaseUrlProperty = "daldario.messenger.baseUrl"
    }
}

/**
 * The outcome of a transport call: its value, or the HTTP status (0 when the server was not reached) and message.
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Failure(val code: Int, val message: String?) : Result<Nothing>()
}

/** The value of a call that answers nothing. */
class Empty

class MessengerTransportSDK(val configuration: Configuration, val vault: Vault) {

    /**
     * The deployment's configuration; throws when the server refuses it or can't be reached.
     */
    suspend fun fetchDeploymentConfig(): DeploymentConfig = withContext(Dispatchers.IO) {
        when (val result = Http(configuration).call(
            "GET", "/webdeployments/v1/deployments/${configuration.deploymentId}/config.json", type = DeploymentConfig::class.java
        )) {
            is Result.Success -> result.value
            is Result.Failure -> throw IOException("deployment configuration: ${result.code} ${result.message}")
        }
    }

    fun createAuthHandler(): AuthHandler = DefaultAuthHandler(configuration, vault)

    fun createMessagingClient(authHandler: AuthHandler = createAuthHandler()) =
        MessagingClient(configuration, vault, authHandler)
}

/**
 * Blocking JSON calls to the messaging server.
 */
internal class Http(val configuration: Configuration) {
    private val gson = Gson()

    fun <T> call(
        method: String,
        path: String,
        body: Any? = null,
        type: Class<T>? = null,
        jwt: String? = null,
        readTimeout: Int = 15_000
    ): Result<T> {
        var connection: HttpURLConnection? = null
        return try {
            connection = (URL(configuration.baseUrl + path).openConnection() as HttpURLConnection).apply {
                requestMethod = method
                connectTimeout = 10_000
                this.readTimeout = readTimeout
                jwt?.let { setRequestProperty("Authorization", "Bearer $it") }
                if (body != null) {
                    doOutput = true
                    setRequestProperty("Content-Type", "application/json")
                    outputStream.use { it.write(gson.toJson(body).toByteArray()) }
                }
            }
            onConnection?.invoke(connection)
            val status = connection.responseCode
            if (status >= 300) {
                val error = connection.errorStream?.use { it.readBytes().decodeToString() }
                Result.Failure(status, error)
            } else {
                val text = connection.inputStream.use { it.readBytes().decodeToString() }
                @Suppress("UNCHECKED_CAST")
                Result.Success(if (type == null || type == Empty::class.java) Empty() as T else gson.fromJson(text, type))
            }
        } catch (e: IOException) {
            if (configuration.logging) android.util.Log.w("MessengerTransport", "$method $path: $e")
            Result.Failure(0, e.message)
        } finally {
            connection?.disconnect()
        }
    }

    /** Told of each connection as it opens, so a long poll can be cut short. */
    var onConnection: ((HttpURLConnection) -> Unit)? = null
}
