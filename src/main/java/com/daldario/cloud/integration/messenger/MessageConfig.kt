/*
 * Holds optional message styling values, any of which may be left unset.
 */
package com.daldario.cloud.integration.messenger

internal class MessageConfig {
    var messageColor: String? = null
    var progressBarColor: String? = null
    var messageFontColor: String? = null
    var messageFontSize: Int? = null
    var enableAvatar: Boolean? = null

    /**
     * The elvis chain stops at the first non-null value, so this is true only when messageColor,
     * progressBarColor, messageFontColor and enableAvatar are all null.
     */
    fun isEmpty(): Boolean {
        return (messageColor ?: progressBarColor ?: messageFontColor ?: enableAvatar) == null
    }
}
