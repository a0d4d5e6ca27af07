/*
 * Pairs a result or an error, stored by DataStructure, with the Request that produced it, so that
 * a caller can trace it back.
 */
package com.daldario.cloud.core.utils.network

import com.daldario.cloud.core.utils.DataStructure
import com.daldario.cloud.core.utils.NRError

class Response<T> @JvmOverloads constructor(val request: Request, data: T? = null, error: NRError? = null) : DataStructure<T>(data, error) {

    /**
     * Shortcut for an error-only response with no data.
     */
    constructor(request: Request, error: NRError) : this(request, null, error)

    /**
     * Null when the request was created without an id.
     */
    fun requestId() = request.requestId
}
