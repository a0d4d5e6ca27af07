package com.daldario.cloud.core.utils

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

fun Throwable.toNRError(): NRError {
    return when (this) {
        is SocketTimeoutException -> {
            Log.e("ConnectionTimeout", "connection got timedout: $message")
            NRError("Connection_exception", "timeout_error", "Connection with destination failed due to timeout error")
        }
        is IOException -> {
            Log.e("ConnectionError", "connection can't be established with destination: $message")
            NRError(
                "Connection_exception",
                "connection_not_available_error",
                "connection can't be established with destination"
            )
        }
        is OutOfMemoryError -> {
            Log.e("Error", "<< OutOfMemory >>: $localizedMessage")
            NRError("OutOfMemoryError", localizedMessage)
        }
        else -> {
            NRError("general_error", message)
        }
    }
}

@Throws(IOException::class)
fun HttpURLConnection.getError(): NRError? {
    // Codes 403 and 404 match before the 400..451 range, and 504 before 500..510, so the specific
    // codes win; any other status, such as 2xx, yields null.
    return when (this.responseCode) {
        403 -> "forbidden_error"
        404 -> "not_found_error"
        in 400..451 -> "client_error"
        504 -> "timeout_error"
        in 500..510 -> "server_error"
        else -> null
    }?.let { errorCode ->
        val baos = ByteArrayOutputStream()
        return try {
            val buffer = ByteArray(1024)
            var len = 0
            // Reads the error body in 1024-byte chunks until read returns -1 at end of stream.
            while (len != -1) {
                len = this.errorStream.read(buffer, 0, buffer.size)
                if (len != -1) {
                    baos.write(buffer, 0, len)
                }
            }
            if (baos.size() > 0) {
                val errorResponse = baos.toByteArray()
                // The JSON body is parsed into an NRError, and then errorCode and reason are
                // replaced with values taken from the status line.
                Gson().fromJson(
                    JsonParser.parseString(
                        String(errorResponse)
                    ),
                    NRError::class.java
                )
                    .apply {
                        this.errorCode = errorCode
                        reason = this@getError.responseMessage
                    }
            } else {
                NRError(
                    errorCode,
                    this.responseCode.toString(),
                    "something went wrong"
                )
            }
        } catch (e: Exception) {
            NRError(errorCode, this.responseMessage)
        } finally {
            baos.flush()
            // Always runs, so the error stream is closed on both the success and the failure path.
            this.errorStream.close()
        }
    }
}
