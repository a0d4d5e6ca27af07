package com.daldario.cloud.ui.structure.controller

import com.daldario.cloud.core.utils.MutableLazy
import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.utils.AvailabilityResult
import com.daldario.cloud.integration.utils.ChatAvailabilityProvider

/**
 * A Object used to determine the availability of chat by calling on Object to check
 * and notify through a completion closure call [ChatAvailability.checkAvailability]
 */
object ChatAvailability {
    /**
     * A Block used to get the [ChatAvailabilityProvider] for the requested integration
     */
    internal var factory by MutableLazy<ChatAvailabilityFactory>({
        // Built lazily on first use; tests or hosts may replace it, since the property is mutable.
        ChatAvailabilityFactory.DefaultFactory()
    })

    /**
     * An Entry point to check for availability of a chat integration.
     * The flow for the Entry point
     * - an AccountInfo instance
     *   - if the instance is of type MessengerAccount then Messenger availability check will occur
     *   - if no provider is available for the account, no check is done and the callback is not called
     * @param account A MessengerAccount or other subtype of type AccountInfo
     * @param callback A callback for getting the response
     */
    @JvmStatic
    fun checkAvailability(
        account: AccountInfo,
        callback: (AvailabilityResult) -> Unit
    ) {
        // A null provider means the account type is unsupported, so nothing runs and the callback
        // is never invoked.
        with (factory.create(account)) {
            // The same account is passed on so the provider can read its own settings.
            this?.checkAvailability(account, callback)
        }
    }
}
