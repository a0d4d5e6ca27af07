package com.daldario.cloud.integration.core

/**
 * Controls a store of messages of type [T] waiting to be handled.
 */
interface MessageStorageController<T> {
    /**
     * Number of messages stored now; pause and resume govern their handling.
     */
    val count: Int
    fun pause()
    fun resume()
    fun destruct()
}
