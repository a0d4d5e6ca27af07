/*
 * Runs each scheduled function on the calling thread, first blocking so that each run starts at
 * least maxDelay ms after the previous one ended.
 */
package com.daldario.cloud.integration.core

import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

internal class DelayingFunctionScheduler(private val maxDelay: Long ): FunctionScheduler
{
    private var lastEventTime: Long = 0

    override fun schedule(function: () -> Unit) {
        val now = System.currentTimeMillis()
        val timeSinceLaste = now - lastEventTime
        // With maxDelay 500 and 200 ms since the last run, it waits 300; at 600 ms, or on the
        // first call, it waits 0.
        val delay = max(0L, maxDelay - timeSinceLaste)

        //delay the events
        runBlocking { delay(delay) }
        try {
            function()
        } finally {
            lastEventTime = System.currentTimeMillis()
        }
    }
}
