package com.daldario.cloud.integration.core.history

import androidx.annotation.StringDef
import com.daldario.cloud.core.utils.SystemUtil

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Represents data chat history request.
 *
 * @property reason The reason that defines for what purpose request was created.
 * @property direction The direction of data request it can be Forward or Backward.
 */
data class ChatDataRequest(val reason: RequestReason = RequestReason.UserRequest) {

    /**
     * The unique id of the request.
     */
    val id = SystemUtil.generateUniqueId()

    /**
     * The unique id of the anchor, is used to load data from History.
     */
    private var anchor: Any? = null

    /**
     * Fixed to Backward and private, so every request loads older data; Forward is never selected
     * here.
     */
    @RequestDirection
    private val direction = RequestDirection.Backward

    var requestStatus : RequestStatus = RequestStatus.Idle

    /**
     * The post Request Exec, helps to handle post request operations
     */
    internal var postRequestExec: (() -> Unit)? = null

    /**
     * The response filled by the chat data producer.
     */
    var response : ChatDataResponse? = null

    /**
     * Shows only id and reason; status, anchor and response are left out.
     */
    override fun toString(): String = "ChatDataRequest::id:$id-Reason:${reason.reason}"

    /**
     * Equality rests only on reason, so two requests with different ids but the same reason are
     * equal; id, status and response are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatDataRequest) return false
        return reason == other.reason
    }

    /**
     * Kept in step with equals: hash uses reason alone, so requests with the same reason collide
     * in sets and maps.
     */
    override fun hashCode(): Int {
        return reason.hashCode()
    }

    /**
     * The status of the request is used to understand the state of the request, but
     * it also helps to understand that request can be canceled if request was already handled and represents redundant request.
     */
    enum class RequestStatus {
        Idle,
        CanLoad,
        Success,
        Timeout,
        Error,
        HistoryFetchFailure,

        CanceledBusy,
        CanceledInactive,
        /**
         * Marks a request whose reason matches a previously initiated request that has not been
         * handled yet.
         */
        CanceledRedundant     // represents thr request as state of previously initiated request that was not handled yet.
    }

    /**
     * The reason for the chat data request.
     */
    enum class RequestReason(val reason: String) {
        InitialRequest("InitialRequest"),
        ReconnectionRequest("ReconnectionRequest"),
        UserRequest("UserRequest")
        // if these is other reasons to request data - it should be added here
    }

    /**
     * The data chat history request direction.
     */
    @StringDef(RequestDirection.Forward, RequestDirection.Backward)
    @Retention(AnnotationRetention.SOURCE)
    private annotation class RequestDirection {
        companion object {
            const val Forward = "requestForwardData"
            const val Backward = "requestBackwardData"
        }
    }
}
