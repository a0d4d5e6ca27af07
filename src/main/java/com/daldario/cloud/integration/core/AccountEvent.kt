/*
 * Event of type Data whose payload is read back as the account.
 */
package com.daldario.cloud.integration.core

import com.daldario.cloud.core.utils.Event

class AccountEvent(account: AccountInfo): Event(Data, data = account) {
    val account: AccountInfo
        get() = data as AccountInfo
}
