package com.daldario.cloud.core.model

/**
 * One quick reply button: the text shown, the payload sent back and its type.
 */
data class QuickReplyOption(val text: String, val payload: String?, val type: String?)
