package com.daldario.cloud.integration.core.configuration

/**
 * A configuration that takes the set values of another one over its own.
 */
interface Applyable {
    /**
     * The other may be null or of another type; the implementations here ignore those.
     */
    fun applyOther(other: Any?)
}
