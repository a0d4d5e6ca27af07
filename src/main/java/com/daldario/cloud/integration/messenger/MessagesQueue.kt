package com.daldario.cloud.integration.messenger

import android.util.Log

import com.daldario.cloud.integration.core.MessageStorageController

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren

/**
 * The queue is passing a message in a timely fashion [onMessageReady], avoids to send
 * pending message more than once.
 *
 * The queue is managing a timeout for a pending message. Once the timout
 * is reached [onMessageFailure] notified.
 *
 * The queue is continues to pass messages for sending potentially until all are discarded.
 */
class MessagesQueue(var messagesExpirationTime: Long = 20 * 1000) :
   ConcurrentLinkedQueue<OutgoingMessage>(), MessageStorageController<OutgoingMessage> {

   private val queueTag = MessagesQueue::class.java.simpleName
   private val queueScope = CoroutineScope(Job() + Dispatchers.IO)
   /**
    * Set to null by pause and back to this by resume, so every peek by status returns null while
    * paused and nothing is polled or handed out.
    */
   private var self: MessagesQueue? = this
   private val sync = Any()
   var onMessageReady: (OutgoingMessage) -> Unit = {}
   var onMessageFailure: (OutgoingMessage) -> Unit = {}

   override val count: Int
      get() = this.size

   /**
    * Drops head messages with status -3, then returns the head if its status is 99.
    */
   @Synchronized
   private fun nextIdle() : OutgoingMessage? {
      // Loops so several discarded heads in a row are removed before the ready head is checked;
      // stops on an empty queue since peek returns null.
      while (peek(-3) != null) poll()
      return peek(99)
   }

   private fun notifyNext() {
      nextIdle()?.also {
         // Holds sync while calling onMessageReady so the handoff cannot interleave with
         // addMessage or poll, which take the same lock.
         synchronized(sync) {
            Log.v(queueTag, "notifyNext: got ready message for handling. ${it.log()}")
            onMessageReady(it)
         }
      }
   }

   /**
    * Provides the head message of the queue if it has the given status.
    * Returns null while the queue is paused.
    */
   fun peek(status: Int): OutgoingMessage? {
      self?.peek()?.also {
         if (it.status == status) return it
      }
      return null
   }

   /**
    * Adds new message to the queue, wires its count down and failure callbacks
    * and passes the next idle message to be sent.
    */
   fun addMessage(message: OutgoingMessage) {
      synchronized(sync) {
         Log.d(queueTag, "addMessage: adding message to queue, ${message.log()}")
         // A message whose countdown fires is passed to onMessageReady again, giving the sender
         // another try at the same head.
         message.onCountDown = onMessageReady
         message.onFailure = {
            Log.i(queueTag, "onFailure: Message failed due to ${it.failure}: $it")
            onMessageFailure(it)
         }
         super.add(message)
         Log.v(queueTag, "in queue: ${joinToString { it.log() }}")
         notifyNext()
      }
   }

   /**
    * Removes and returns the oldest message from a queue for the given status.
    *
    * @param id will check that a message is actually an expected message.
    * @param status provides message in a specific status.
    */
   fun poll(status: Int, id: String? = null) =
      // The head is checked under the lock, so super.poll removes the message that was checked.
      synchronized(sync) {
         peek(status)?.takeIf { id == null || it.id == id }?.let {
            super.poll()?.also {
               // Stops the failure countdown so a removed message cannot still report failure,
               // then offers the new head.
               it.cancelCountDown()
               notifyNext()
            }
         }
      }

   /**
    * Provides a next pending message which can be picked up by a sender and
    * starts count down for failure.
    *
    * @return the message that is mark as under handling and awaiting for failure.
    */
   fun countDown(status: Int): OutgoingMessage? {
      return peek(status)?.also { it.countDown(queueScope, messagesExpirationTime) }
   }

   override fun pause() {
      Log.d(queueTag, "pause: canceling running jobs under queueScope")
      // Only children are cancelled, so the scope's Job stays active and countdowns can start
      // again after resume.
      queueScope.coroutineContext.cancelChildren(CancellationException("paused"))
      self = null
   }

   override fun resume() {
      self = this
      Log.d(queueTag, "resume: if head pending starts countdown otherwise notifyNext")
      // A head with status -1 only restarts its countdown; otherwise a ready head, if any, is
      // offered.
      if (countDown(-1) == null) {
         notifyNext()
      }
   }

   override fun destruct() {
      pause()
      // Callbacks are emptied before clear so nothing is reported once the queue is torn down.
      onMessageFailure = {}
      onMessageReady = {}
      clear()
   }
}
