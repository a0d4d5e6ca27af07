package com.daldario.cloud.integration.core.configuration

/**
 * Tells whether a feature or component is enabled.
 */
interface EnalabilityValidator {
    /**
     * @param name the feature (see ChatFeatures) or component name.
     * @param b the value to answer when nothing sets the feature.
     * @param data specific conditions, like the statement scope.
     * @return null when the validator knows nothing of [name].
     */
    fun isEnabled(name: String, b: Boolean? = null, data: Any? = null): Boolean?
}
