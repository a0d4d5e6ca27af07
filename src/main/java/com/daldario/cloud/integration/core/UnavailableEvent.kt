package com.daldario.cloud.integration.core

import com.daldario.cloud.core.model.StatementScope

/**
 * The chat is not available, for [reason] (an [UnavailableReason] name); its data is the reason.
 *
 * @param followedByForm whether an unavailability form is shown next, in which case the chat is kept.
 */
class UnavailableEvent(
    private val followedByForm: Boolean,
    val reason: String,
    scope: StatementScope,
    val message: String?
) : StateEvent("Unavailable", scope, reason) {

    /**
     * The only way to read the private flag; true means the chat is kept for the form.
     */
    fun isFollowedByForm() = followedByForm
}
