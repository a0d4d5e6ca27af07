package com.daldario.cloud.core.utils

/**
 * Class representing a named notification with optional attached data.
 *
 * @param notification The name/string representation of the notification
 * @param data The data relating to the notification
 */
open class Notification @JvmOverloads constructor(val notification: String, val data: Any? = null)
