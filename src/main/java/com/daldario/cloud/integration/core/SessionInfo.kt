package com.daldario.cloud.integration.core

/**
 * Session data of an account: the session [id], configurations (keys of SessionInfoConfigKeys) and extra
 * data (keys of SessionInfoKeys).
 */
open class SessionInfo {
    var id: String? = null

    private val configurations = HashMap<String, Any?>()

    val extraData: Map<String, Any?>
        get() = extras

    private val extras = HashMap<String, Any?>()

    /**
     * Takes the other session's id, when it has one, and its values over the ones stored here.
     */
    fun update(other: SessionInfo) {
        // A null id in the other keeps this one's id rather than clearing it.
        other.id?.let { id = it }
        // The other's keys overwrite these, null values included; keys only present here are kept.
        configurations.putAll(other.configurations)
        extras.putAll(other.extras)
    }

    /**
     * The cast is unchecked: a value of another type is returned as is and fails only where the
     * caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getConfiguration(key: String): T? = configurations[key] as? T

    fun addConfigurations(vararg configs: Pair<String, Any?>) {
        configurations.putAll(configs)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getExtraData(key: String): T? = extras[key] as? T

    fun addExtraData(vararg data: Pair<String, Any?>) {
        extras.putAll(data)
    }
}
