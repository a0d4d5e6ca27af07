package com.daldario.cloud.integration.messenger.attachment

/**
 * What to do with a result of type [O] and with the input [I] that failed.
 */
interface ResultProcessor<I, O> {
    /**
     * onSuccess gets the result; onFailure gets the input that failed, not an error.
     */
    val onSuccess: (O) -> Unit
    val onFailure: (I) -> Unit
}
