package com.daldario.cloud.integration.messenger

import com.daldario.cloud.core.model.ChatStatement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A message of the user on its way to the server.
 * [status]: 99 ready to send, -1 sent and waiting for the server's acknowledgement, -3 discarded ([failure] tells why).
 */
class OutgoingMessage(val statement: ChatStatement) {
    val id: String get() = statement.sId

    /**
     * Volatile because the countdown coroutine writes status while other threads may read it.
     */
    @Volatile
    var status: Int = 99

    var failure: String? = null

    /** The acknowledgement did not come in time: the message is ready to be sent again. */
    var onCountDown: (OutgoingMessage) -> Unit = {}

    /** The acknowledgement did not come after sending again either: the message is discarded. */
    var onFailure: (OutgoingMessage) -> Unit = {}

    /**
     * Never reset, so once a message has been made ready again, any later time out discards it.
     */
    private var resent = false
    private var countDownJob: Job? = null

    /**
     * Gives e.g. "[id:a1, status:99]", adding ", failure:..." only once failure is set.
     */
    fun log(): String = "[id:$id, status:$status${failure?.let { ", failure:$it" } ?: ""}]"

    /**
     * Waits [expiration] ms for the acknowledgement: the first time out makes the message ready again, the second one
     * discards it.
     */
    fun countDown(scope: CoroutineScope, expiration: Long) {
        // Cancelling the running wait keeps one timer per message; calling countDown again
        // restarts the full wait.
        countDownJob?.cancel()
        countDownJob = scope.launch {
            delay(expiration)
            if (!resent) {
                resent = true
                // Back to 99 before onCountDown runs, so the callback sees the message ready to
                // send.
                status = 99
                onCountDown(this@OutgoingMessage)
            } else {
                status = -3
                failure = "no acknowledgement within $expiration ms"
                onFailure(this@OutgoingMessage)
            }
        }
    }

    /**
     * Stops the wait when the acknowledgement comes; status and resent are left as they are.
     */
    fun cancelCountDown() {
        countDownJob?.cancel()
        countDownJob = null
    }
}
