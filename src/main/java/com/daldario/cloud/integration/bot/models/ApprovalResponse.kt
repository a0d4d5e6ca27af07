package com.daldario.cloud.integration.bot.models

/**
 * This is the ApprovalResponse class
 */
data class ApprovalResponse(var result: Boolean, val newEventId: String?)
