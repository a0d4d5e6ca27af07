package com.daldario.cloud.integration.utils

import com.daldario.cloud.integration.core.AccountInfo

/**
 * A callback is invoked once availability is determined.
 * Command triggers request availability for the ChatEngine, over its correct transport layer
 * Results are packed into AvailabilityResult
 */

interface ChatAvailabilityProvider {
    /**
     * The callback receives an AvailabilityResult for the given account; the account is carried
     * inside the result.
     */
    fun checkAvailability(account: AccountInfo, callback: (result: AvailabilityResult) -> Unit)
}
