package com.daldario.cloud.core.utils.network

import com.daldario.cloud.core.model.ErrorListener
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Receives the response of a data request, parsed to [type].
 */
interface OnDataResponse<T> : ErrorListener {
    fun onResponse(response: Response<T>)

    /**
     * The type the response is parsed to.
     */
    val type: Type?

    /**
     * A Gson type adapter for [type], null for Gson's own parsing.
     */
    val typeAdapter: Any?
        get() = null

    /**
     * Takes [type] from the type argument its subclass gives: `object : Defaults<String>()` parses to String.
     */
    abstract class Defaults<T> : OnDataResponse<T> {
        /**
         * Reads only the direct superclass. A class deriving from a subclass of Defaults gets that
         * subclass's first type argument, or null when it has none.
         */
        override val type: Type?
            get() = (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
    }
}
