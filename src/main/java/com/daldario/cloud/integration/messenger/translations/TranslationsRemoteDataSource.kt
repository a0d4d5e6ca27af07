/*
 * Downloads translation JSON over HTTP, turning the callback-based DataManager into a suspend
 * function that returns the body or throws.
 */
package com.daldario.cloud.integration.messenger.translations

import com.daldario.cloud.core.utils.ErrorException
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.data.DataManager
import com.daldario.cloud.core.utils.network.HttpRequest
import com.daldario.cloud.core.utils.network.OnDataResponse
import com.daldario.cloud.core.utils.network.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class TranslationsRemoteDataSource(
    private val dataManager: DataManager = DataManager(),
    private val baseUrl: String = "https://api-cdn.%s/mobile-sdk-translations/%s/%s.json",
    private val version: String = "v6"
) : TranslationsDataSource {
    override suspend fun fetch(language: String, domain: String?): String {
        // The continuation may be resumed only once, and each path through onResponse resumes it
        // exactly once.
        return suspendCoroutine { continuation ->
            val url = String.format(baseUrl, domain, version, language)
            val request = HttpRequest(url = url).apply { method = "GET" }

            dataManager.fetchData(request, object : OnDataResponse.Defaults<String>() {

                override fun onResponse(response: Response<String>) {
                    val data = response.data
                    if (data != null) {
                        continuation.resume(data)
                    } else {
                        // A response with neither data nor error is reported as a default NRError.
                        val error = response.error ?: return onError(error = NRError())
                        onError(error = error)
                    }
                }

                override fun onError(error: NRError) {
                    // The error is rebuilt from its fields and wrapped, so the suspended fetch
                    // throws it to its caller.
                    continuation.resumeWithException(
                        ErrorException(NRError(error.errorCode, error.reason, error.description))
                    )
                }

            })
        }
    }
}
