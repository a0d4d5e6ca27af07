/*
 * Base request holding the URL, a cache flag and an optional id; the constructor is protected, so
 * only subclasses create instances, and logId falls back to the URL when no id is set.
 */
package com.daldario.cloud.core.utils.network

open class Request protected constructor(val requestId: String?, var url: String, var isCacheable: Boolean = false) {
    fun logId() = requestId ?: url
}
