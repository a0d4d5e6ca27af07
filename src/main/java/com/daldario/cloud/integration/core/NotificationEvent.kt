package com.daldario.cloud.integration.core

import com.daldario.cloud.core.utils.Event
import com.daldario.cloud.core.utils.Notification

/**
 * Carries a [Notification] to the ones subscribed to it.
 */
class NotificationEvent(val notification: Notification) : Event(com.daldario.cloud.integration.core.Notification, data = notification)
