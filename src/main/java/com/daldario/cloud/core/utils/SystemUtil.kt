/*
 * Gives timestamps and random ids. syncedCurrentTimeMillis never repeats or goes back, so two
 * calls in millisecond 500 return 500 and 501.
 */
package com.daldario.cloud.core.utils

import java.util.UUID

object SystemUtil{

    private var lastMillis = 0L

    @Synchronized
    fun syncedCurrentTimeMillis() : Long{
        val current = System.currentTimeMillis()
        return (if (current <= lastMillis) lastMillis.plus(1) else current).also { lastMillis = it }
    }

    fun generateTimestamp() = System.currentTimeMillis()

    @Synchronized
    fun generateUniqueId(): String = UUID.randomUUID().toString()
}
