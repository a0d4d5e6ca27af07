/*
 * Holds an API key with session info as an AccountInfo; equality and hashing depend on the key
 * alone, and equals also matches a bare key String.
 */
package com.daldario.cloud.integration.core

open class Account(override var apiKey: String = "", override var info: SessionInfo = SessionInfo()): AccountInfo {

    constructor(account: AccountInfo): this(account.apiKey, account.info)

    /**
     * Merges only the session info; this account's apiKey stays unchanged.
     */
    override fun update(account: AccountInfo) {
        info.update(account.info)
    }

    override fun equals(other: Any?): Boolean {
        return if ( other is Account ) {
            apiKey == other.apiKey
        } else if ( other is String ) {
            apiKey == other
        } else
            false
    }

    override fun hashCode(): Int {
        return apiKey.hashCode()
    }
}
