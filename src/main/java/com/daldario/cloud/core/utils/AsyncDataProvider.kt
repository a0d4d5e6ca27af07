package com.daldario.cloud.core.utils

/**
 * An interface for providing data asynchronously, with the result provided through a [Completion] callback.
 *
 * @param IT The type of the input data.
 * @param OT The type of the output data.
 */
interface AsyncDataProvider<IT, OT> {

    /**
     * Provides data asynchronously with the given input and [Completion] callback.
     * @param info The input data.
     * @param callback The completion callback to be called when the data is ready.
     */
    fun provide(info: IT, callback: Completion<OT>)

    /**
     * Updates the provider with data that changed.
     * @param info The changed data.
     */
    fun update(info: OT)
}
