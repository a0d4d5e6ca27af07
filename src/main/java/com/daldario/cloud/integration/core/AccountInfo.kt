package com.daldario.cloud.integration.core

import com.daldario.cloud.core.utils.NRError

/**
 * The account a chat is started with: its key and the session info gathered for it.
 */
interface AccountInfo {
    /**
     * A blank key, whitespace only included, makes validate() report missing_params_error.
     */
    var apiKey: String
    var info: SessionInfo

    fun update(account: AccountInfo)

    /**
     * @return an error when the account can't be used to start a chat, null otherwise.
     */
    fun validate(): NRError? =
        if (apiKey.isBlank()) NRError("missing_params_error", "apiKey", "account key is missing") else null
}
