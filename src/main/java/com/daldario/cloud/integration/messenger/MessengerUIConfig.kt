package com.daldario.cloud.integration.messenger

/**
 * The looks of the messenger's bubbles, from the deployment's styles.
 */
internal class MessengerUIConfig {
    /**
     * Each bubble kind keeps null until the deployment styles it.
     */
    var incomingUI: MessageConfig? = null
    var outgoingUI: MessageConfig? = null
    var systemUI: MessageConfig? = null
}
