/*
 * Races two acknowledgements of the head message while the queue delivers it again, and checks
 * that exactly that message is removed once, leaving the rest queued.
 */
package com.daldario.cloud.integration.messenger

import com.daldario.cloud.core.model.ChatStatement
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessagesQueueTest {

    @Test
    fun aMessageAcknowledgedTwiceAtOnceIsRemovedOnceAndTheNextStaysQueued() {
        val queue = MessagesQueue()
        val first = OutgoingMessage(ChatStatement("first"))
        val second = OutgoingMessage(ChatStatement("second"))
        queue.addMessage(first)
        queue.addMessage(second)

        var other: Thread? = null
        // The head is handed out again; while it is being sent, its acknowledgement comes on two threads at once.
        queue.onMessageReady = { message ->
            message.status = -1
            if (other == null) {
                // The other thread's poll starts first. The hook waits until that thread is
                // BLOCKED on a monitor, then polls from this thread as well.
                other = thread { queue.poll(-1, first.id) }
                while (other!!.state != Thread.State.BLOCKED && other!!.isAlive) Thread.sleep(1)
                queue.poll(-1, first.id)
            }
        }
        // Changing first's status and then adding third makes the queue hand out the head again,
        // which triggers onMessageReady.
        first.status = 99
        queue.addMessage(OutgoingMessage(ChatStatement("third")))
        other!!.join()

        // Only first is gone: second is now the head, and the count of two covers second and
        // third.
        assertEquals(listOf(second.id), queue.take(1).map { it.id })
        assertEquals(2, queue.count)
    }
}
