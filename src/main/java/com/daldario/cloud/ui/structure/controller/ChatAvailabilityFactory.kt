package com.daldario.cloud.ui.structure.controller

import com.daldario.cloud.integration.core.AccountInfo
import com.daldario.cloud.integration.messenger.DefaultMessengerLoadStrategy
import com.daldario.cloud.integration.messenger.MessengerAccount
import com.daldario.cloud.integration.utils.ChatAvailabilityProvider

/**
 * Protocol for creating the availability provider factory.
 *
 * It will decide which strategy is to be used.
 *
 * ChatAvailabilityFactory provides method to create
 */
interface ChatAvailabilityFactory {

    /**
     * @param account provides the details about the type of account.
     *
     * @return ChatAvailabilityProvider.
     */
    fun create(account: AccountInfo): ChatAvailabilityProvider?

    /**
     * This Default Factory creates a Availability Provider
     *
     */
    class DefaultFactory: ChatAvailabilityFactory {
        /**
         * To create Availability Provider based on the type of Account.
         *
         * @param account provides the details about the type of account.
         *
         * @return ChatAvailabilityProvider, or null if the account is not a MessengerAccount.
         */
        override fun create(account: AccountInfo): ChatAvailabilityProvider? {
            // Only MessengerAccount gets a provider; every other AccountInfo subtype falls through
            // to null.
            return if (account is MessengerAccount) {
                // A new strategy instance is made per call, so no state is shared between checks.
                DefaultMessengerLoadStrategy()
            } else {
                // Callers treat null as "no availability check possible" and skip the callback.
                null
            }
        }
    }
}
