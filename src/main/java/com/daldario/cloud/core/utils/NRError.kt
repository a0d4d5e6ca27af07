package com.daldario.cloud.core.utils

import android.util.Log
import com.daldario.cloud.core.model.StatementScope
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

/**
 * A class representing an error in the application with a specific error code and reason.
 *
 * @property errorCode The [ErrorCode] representing the error code.
 * @property reason An [ErrorReason] representing the reason for the error.
 * @property data The optional data associated with the error.
 */
open class NRError {
    /**
     * Values used as errorCode and reason strings; the names are not always equal to their values.
     */
    companion object {
        const val AccessControlError = "access_control_error"
        const val ArticleError = "article_error"
        const val AttachmentDownloadError = "attachment_download_error"
        const val AttachmentOpenError = "attachment_open_error"
        const val AttachmentRefreshError = "attachment_refresh_error"
        const val AuthLogoutError = "auth_logout_error"
        const val ClearConversationDisabledError = "clear_conversation_disabled"
        const val ClearConversationError = "clear_conversation_failure"
        const val ClientError = "client_error"
        const val ClientNotAuthenticatedError = "client_not_authenticated_error"
        const val ConfigurationsError = "configuration_error"
        const val ConnectionError = "connection_not_available_error"
        const val ConversationAutoStartError = "conversation_autostart_error"
        const val ConversationCreationError = "conversation_creation_error"
        const val CustomAttributesError = "custom_attributes_error"
        const val DataLoadError = "data_load_error"
        const val EmptyError = "empty_response_error"
        const val ExceptionError = "exception_error"
        const val FeedbackError = "feedback_error"
        const val ForbiddenError = "forbidden_error"
        const val FormLoadError = "form_load_error"
        const val FormSubmissionError = "form_submission_error"
        const val GeneralError = "general_error"
        const val IllegalStateError = "illegal_state_error"
        const val LanguageChangeError = "language_change_error"
        const val LiveStatementError = "live_statement_error"
        const val MalformedAccessKey = "malformed_access_key_error"
        const val MissingRequestParamsError = "missing_params_error"
        const val NotFoundError = "not_found_error"
        const val ServerError = "server_error"
        const val SessionExpirationError = "session_expired"
        /**
         * This code is the HTTP status string rather than a snake_case name.
         */
        const val SizeExceedsLimitError = "413"
        const val StatementError = "statement_error"
        const val TimeOutError = "timeout_error"
        const val TrackingError = "tracking_error"
        const val UploadError = "upload_error"

        /**
         * Values from here on are typically used as reason rather than errorCode.
         */
        const val NotEnabled = "ServiceDisabled"
        const val Canceled = "Canceled"
        const val OutOfMemoryError = "OutOfMemoryError"
        const val Unknown = "Unknown"
        const val EmptyResponse = "Empty response"
        const val ConnectionException = "Connection_exception"
        const val ConversationNotFound = "Conversation_not_found"
        const val ServiceUnavailable = "ServiceUnavailable"
    }

    /**
     * Annotation representing a set of possible reason codes for errors.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ErrorReason

    /**
     * Annotation representing a set of possible error codes for errors.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ErrorCode

    /**
     * Defaults match the primary constructor defaults, so every instance starts as general_error
     * with reason Unknown.
     */
    var errorCode:String = GeneralError

    var reason:String? = Unknown

    /**
     * JSON field "error" maps to description when Gson deserializes this class.
     */
    @SerializedName(value = "error")
    var description:String? = null

    var data:Any? = null

    /**
     * scope is set by no constructor, always starting as UnknownScope; the copy constructor does
     * not carry it over.
     */
    var scope = StatementScope.UnknownScope

    /**
     * Constructs an instance of [NRError] with a specified error code, reason, and optional data.
     *
     * @param errorCode The [ErrorCode] representing the error code.
     * @param reason The [ErrorReason] representing the reason for the error.
     * @param data The optional data associated with the error.
     */
    @JvmOverloads
    constructor(@ErrorCode errorCode: String = GeneralError, @ErrorReason reason: String? = Unknown, description: String? = null, data:Any? = null)
    {
        this.errorCode = errorCode
        this.reason = reason
        this.description = description
        this.data = data
    }

    /**
     * Constructs an instance of [NRError] with a specified error code, description, and optional data.
     *
     * @param errorCode The [ErrorCode] representing the error code.
     * @param description A brief description of the error.
     * @param data The optional data associated with the error.
     */
    constructor(@ErrorCode errorCode: String, description: String?, data: Any? = null): this(errorCode, null, description, data)

    /**
     * Constructs an instance of [NRError] from an existing error object and optional data.
     *
     * @param error The existing error object.
     * @param data The optional data associated with the error.
     */
    constructor(error: NRError, data: Any?) : this(errorCode = error.errorCode, reason = error.reason, description = error.description, data = data)

    /**
     * Constructs an instance of [NRError] from a [Throwable].
     *
     * @param exception The [Throwable] representing the error.
     */
    constructor(exception: Throwable):this(ExceptionError, exception.message)

    /**
     * Sets the data associated with the error and returns the [NRError] object.
     *
     * @param data The data to be associated with the error.
     * @return The [NRError] object.
     */
    fun data(data:Any? = null):NRError
    {
        // Mutates this instance and returns it for chaining rather than creating a copy.
        return this.apply {
            this.data = data
        }
    }

    /**
     * Returns a string representation of the error.
     *
     * @return A string representing the error.
     */
    override fun toString(): String {
        // data and scope are omitted from the text.
        return "errorCode: [$errorCode], reason: [$reason], description: [$description]"
    }

    /**
     * Returns a boolean indicating whether this error is equal to another error object.
     *
     * @param other The other error object to compare against.
     * @return True if the errors are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class check, so an NRError and a subclass instance with the same fields are
        // unequal.
        if (javaClass != other?.javaClass) return false

        other as NRError

        if (errorCode != other.errorCode) return false
        if (reason != other.reason) return false
        if (description != other.description) return false
        if (data != other.data) return false
        if (scope != other.scope) return false

        return true
    }

    /**
     * Returns a hash code for this error object.
     *
     * @return A hash code for this error object.
     */
    override fun hashCode(): Int {
        var result = errorCode.hashCode()
        // Only errorCode and reason feed the hash, consistent with equals comparing them too; a
        // null reason hashes to 0 through Kotlin's nullable hashCode.
        result = 31 * result + reason.hashCode()
        return result
    }
}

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
            // Always runs, so the error stream (null when the server sent no body) is closed on both paths.
            this.errorStream?.close()
        }
    }
}
