package com.daldario.cloud.integration.core

/**
 * Runs the functions given to it, at the time its implementation decides.
 */
interface FunctionScheduler {
    /**
     * When and on which thread the function runs is up to the implementation.
     */
    fun schedule(function: () -> Unit)
}
