package com.daldario.cloud.integration.core.configuration

/**
 * A configuration that can be turned on and off; null leaves the default.
 */
interface Enableable {
    /**
     * Three states: true, false, or null when nothing sets it.
     */
    var enabled: Boolean?
}
