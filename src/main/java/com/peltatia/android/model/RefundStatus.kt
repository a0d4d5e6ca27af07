package com.peltatia.android.model

/**
 * Refund state of a cancelled order: status is NONE, REQUESTED, APPROVED or PAID.
 */
data class RefundStatus(
    val status: String
)
