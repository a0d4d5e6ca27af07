/*
 * Carries the outcome of an availability check for one account; isAvailable defaults to false, and
 * reason and error stay null until the checker sets them.
 */
package com.daldario.cloud.integration.utils

import com.daldario.cloud.core.utils.NRError
import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.core.UnavailableReason

class AvailabilityResult(val account: AccountInfo, var isAvailable: Boolean = false) {

    var reason: UnavailableReason? = null
    var error: NRError? = null

    override fun toString(): String {
        return "[isAvailable]=${isAvailable}, [reason]=${reason}, [error]=${error}"
    }
}
