package com.daldario.cloud.integration.core

/**
 * The user's place in the queue for an agent (data of the "queue_position" notification).
 */
class InQueueEvent @JvmOverloads constructor(
    val position: Int,
    val positionBranded: String,
    val unavailableFormEnabled: Boolean = false,
    val cancelWaitBranded: String? = null
)
