package com.daldario.cloud.core.utils

/**
 * An interface for defining a completion callback, used to signal that a task has completed and provide the result.
 *
 * @param T The type of the result to be provided upon completion.
 */
interface Completion<T> {

    /**
     * Called when the task is complete and the result is provided.
     * @param result The result of the task.
     */
    fun onComplete(result: T)
}
