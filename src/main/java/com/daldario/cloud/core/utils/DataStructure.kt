package com.daldario.cloud.core.utils

/**
 * A generic data structure class that can hold data of any type.
 *
 * @param data The data of any type to be stored in this data structure.
 * @param error An [NRError] object that represents any errors encountered in processing the data.
 */
open class DataStructure<T> @JvmOverloads constructor(
    var data: T? = null,
    var error: NRError? = null,
)
