package com.daldario.cloud.core.utils

/**
 * An interface for providing data synchronously.
 *
 * @param IT The type of the input data.
 * @param OT The type of the output data.
 */
interface DataProvider<IT,OT> {

    /**
     * Provides data synchronously with the given input.
     * @param input The input data.
     * @return The output data.
     */
    fun provide(input:IT):OT

}
