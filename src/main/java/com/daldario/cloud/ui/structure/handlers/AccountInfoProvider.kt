package com.daldario.cloud.ui.structure.handlers

import com.daldario.cloud.core.utils.AsyncDataProvider
import com.daldario.cloud.integration.core.AccountInfo

/**
 * The Class AccountInfoProvider.
 *
 * Implementation of [AsyncDataProvider] for [AccountInfo].
 *
 *
 */
interface AccountInfoProvider : AsyncDataProvider<AccountInfo, AccountInfo> {


    /**
     * Update AccountInfo.
     *
     * @param account the account info
     */
    override fun update(account: AccountInfo)
}
