/*
 * Runs an HttpRequest and turns its raw byte response into a typed result for an OnDataResponse
 * callback, always calling back on the main thread. connect makes the request, then hands the
 * Response<ByteArray> to a new HandleResponse. HandleResponse picks a path by the simple name of
 * the callback's declared type: UTF-8 text for String, a decoded image for Bitmap, true for
 * Boolean, and Gson parsing for anything else. Failures such as a server error, an empty body, bad
 * JSON or a failed decode all reach onError, with the request id attached by formatError.
 */
package com.daldario.cloud.core.utils.network

import android.graphics.Bitmap
import android.util.Log
import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.core.utils.data.BitmapDecoder
import com.daldario.cloud.core.utils.data.SizingBitmapDecoder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type
import java.security.AccessControlException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NRConnection {

    /**
     * Binds one request to its callback, and connect creates a new one for each call, so nothing
     * here is shared between requests.
     */
    private class HandleResponse<T>(
        val request: HttpRequest,
        private val dataResponse: OnDataResponse<T>
    ) {

        /**
         * Used only by handleBitmapResponse. It is a var, so another decoder can be set before
         * onResponse runs.
         */
        var bitmapDecoder: BitmapDecoder = SizingBitmapDecoder()

        suspend fun onResponse(response: Response<ByteArray>) {
            Log.d(TAG, "[${Thread.currentThread()}]: >>> onResponse: parsing response ${request.logId()}")
            // handleResponseWithError returns Unit, which is non-null. The let therefore yields
            // non-null exactly when response.error is set, and then we return after reporting it.
            if (response.error?.let { handleResponseWithError(it) } != null) return

            val data = response.data
            val type = dataResponse.type
            // A type that is not a Class, such as a parameterized List<Foo>, gives a null name
            // here and so goes through the Gson branch below.
            val simpleName = (type as? Class<*>)?.simpleName

            if (data == null) {
                emptyResponse(simpleName)
                return
            }
            // String and Bitmap bodies that are empty fall out of this when and are caught by the
            // isEmpty check below. Boolean succeeds even when its body is empty.
            when (simpleName) {
                "String" -> {
                    if (data.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            Log.v(TAG, "$$$ String response loading completed: ${request.logId()}")
                            @Suppress("UNCHECKED_CAST")
                            dataResponse.onResponse(Response(request, String(data, Charsets.UTF_8) as T))
                        }
                        return
                    }
                }
                "Bitmap" -> {
                    if (data.isNotEmpty()) {
                        handleBitmapResponse(data)
                        return
                    }
                }
                // Boolean responses count as success regardless of the body content
                "Boolean", "boolean" -> {
                    withContext(Dispatchers.Main) {
                        Log.v(TAG, "$$$ Boolean response loading completed: ${request.logId()}")
                        @Suppress("UNCHECKED_CAST")
                        dataResponse.onResponse(Response(request, true as T))
                    }
                    return
                }
            }
            // A Unit or Void callback with an empty body ends here as a success inside
            // emptyResponse. Every other type becomes an empty_response_error.
            if (data.isEmpty()) {
                emptyResponse(simpleName)
                return
            }
            var parsedError: NRError? = null

            try {
                // A new builder is made for each response, so a type adapter registered for one
                // request is not kept for the next.
                val builder = GsonBuilder()
                dataResponse.typeAdapter?.let { typeAdapter ->
                    builder.registerTypeAdapter(type, typeAdapter)
                }
                val parsed = builder.create()
                    .fromJson<Any>(String(data, Charsets.UTF_8), type)
                withContext(Dispatchers.Main) {
                    Log.v(TAG, "$$$ $type loading completed: ${request.logId()}")
                    @Suppress("UNCHECKED_CAST")
                    dataResponse.onResponse(Response(request, parsed as T))
                }
                return
            } catch (jsonSyntaxException: JsonSyntaxException) {
                // the body may be a server error object rather than the expected type
                parsedError = try {
                    // Tries to read the body as a server error object. If that also fails, the
                    // original syntax error is wrapped as general_error.
                    Gson().fromJson(String(data, Charsets.UTF_8), NRError::class.java)
                } catch (exception: Exception) {
                    NRError("general_error", jsonSyntaxException.message, jsonSyntaxException)
                }
            } catch (e: AccessControlException) {
                parsedError = NRError("access_control_error", e.message)
            }
            parsedError?.let {
                handleResponseWithError(it)
                return
            }
        }

        private suspend fun handleBitmapResponse(data: ByteArray) {
            var bitmap: Bitmap? = null
            try {
                Log.v(TAG, "[${Thread.currentThread()}]:>>> start decoding image: ${request.logId()}")
                // Other exceptions are only printed and leave bitmap null, so the check below
                // reports them as a decode failure.
                bitmap = bitmapDecoder.decode(data)
            } catch (oom: OutOfMemoryError) {
                emptyResponse("Bitmap", "OutOfMemoryError: failed to decode image")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (bitmap == null) {
                emptyResponse("Bitmap", "failed to decode image")
            } else {
                withContext(Dispatchers.Main) {
                    Log.v(TAG, "$$$ bitmap loading completed: ${request.logId()}")
                    @Suppress("UNCHECKED_CAST")
                    dataResponse.onResponse(Response(request, bitmap as T))
                }
            }
        }

        /**
         * The dataType default is empty, so a call without arguments is always treated as a
         * failure, never as a Unit or Void success.
         */
        private suspend fun emptyResponse(dataType: String? = "", msg: String? = null) {

            // Unit or Void callers expect no body, so an empty response counts as success for
            // them. This call is switched to the main thread, like the other callbacks.
            if (dataType.equals("Unit") || dataType.equals("Void")) {
                withContext(Dispatchers.Main) {
                    dataResponse.onResponse(Response(request))
                }
                return
            }

            // With no msg and a dataType of "Foo", the log reads "failed to process Foo response
            // for: <url>".
            Log.e(TAG, "!!! ${msg ?: "failed to process ${dataType ?: ""} response "}for: ${request.url}")
            handleResponseWithError(
                NRError("empty_response_error", "got $dataType empty content", request)
            )
        }

        private suspend fun handleResponseWithError(error: NRError) {
            Log.e(TAG, "!!! response returned with error: $error")
            withContext(Dispatchers.Main) {
                Log.v(
                    TAG,
                    "[${Thread.currentThread().name}]: passing dataResponse.onError"
                )
                // The error is passed through formatError first, so every onError result carries
                // the request's id.
                dataResponse.onError(formatError(error, request))
            }
        }
    }

    const val TAG = "NRConnection"

    @JvmStatic
    suspend fun <T> connect(request: HttpRequest, dataResponse: OnDataResponse<T>) {
        Log.v(TAG, "[${Thread.currentThread()}]: >>> execute request for ${request.logId()}")
        val response = request.connect()
        Log.v(TAG, "[${Thread.currentThread()}]: >>> got response for ${response.request.logId()}")
        HandleResponse(request, dataResponse).onResponse(response)
    }

    /**
     * Attaches the request id using NRError.data and returns the NRError that data produces.
     */
    private fun formatError(error: NRError, request: HttpRequest): NRError {
        return error.data(request.requestId)
    }
}
