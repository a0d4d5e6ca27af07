/*
 * Holds a bot account's settings on top of Account and builds the https base URI from host, domain
 * or account. Setting userId also writes a Cookie header. Entity lists are stored in a lazily
 * created AccountEntities.
 */
package com.daldario.cloud.integration.bot

import android.net.Uri
import android.net.Uri.Builder
import com.daldario.cloud.integration.core.Account
import com.daldario.cloud.integration.core.AccountInfo
import com.google.gson.annotations.SerializedName

open class BotAccount : Account {
    //* ********** Accounts static objects *************** */
    companion object {

        /**
         * These keys are what AccountEntities.joinToString compares against to pick a collection.
         */
        internal const val MissingEntities = "supportEntities"
        internal const val InitializationEntities = "entities"
    }

    var account: String? = null
    /**
     * Created on first access to either entity property.
     */
    internal val accountEntities: AccountEntities by lazy { AccountEntities() }
    @SerializedName("kb")
    var knowledgeBase: String? = null
    var domain: String? = null
    var host: String? = null
    var contexts: Map<String, String>? = null
    /**
     * The userId setter fills the Cookie entry.
     */
    val httpHeaders = mutableMapOf<String, String>()
    private var mDebug: Boolean = false
    private var baseUri: Uri? = null

    var entities: Array<String>?
        get() = accountEntities.missingEntities
        set(value) {
            accountEntities.missingEntities = value
        }

    var initializationEntities: Map<String, String>?
        get() = accountEntities.initializationEntities
        set(value) {
            accountEntities.initializationEntities = value
        }

    fun getContext(): String? {
        // {lang=en} gives "lang:en"; an empty map gives "" and a null map gives null.
        return contexts?.map { "${it.key}:${it.value}" }?.joinToString(",")
    }
    var referrer: String? = null
        get() {
            // A null stored value ends the string with "mobile".
            return "app/com.daldario.cloud.integration/Android/180/${field ?: "mobile"}"
        }
    var userId: String? = null
        set(value) {
            // A null value is ignored, so the previous userId and its Cookie header stay in place.
            value?.let { field = it; httpHeaders["Cookie"] = formatUserToken(it) }
        }

    fun getBaseUri(): Builder {
        return getBaseUriBuilder()
    }

    /**
     * Host takes priority, then domain, then account alone; with no account the builder holds only
     * the https scheme.
     */
    private fun getBaseUriBuilder(): Builder {

        val builder = Builder()

        builder.scheme("https")

        account?.let { account ->

            host?.let {

                val uriBuilder = Uri.parse(it).buildUpon()
                uriBuilder.appendEncodedPath("~$account")
                // The scheme comes from the parsed host string, not the "https" set above.
                return uriBuilder

            } ?: run {

                if (!domain.isNullOrBlank()) {

                    // Domain "eu" and account "acme" give authority "eu.nanorep.com" and path
                    // "~acme".
                    builder.authority("$domain.nanorep.com")
                    builder.appendEncodedPath("~$account")

                } else {
                    builder.authority("$account.nanorep.co")
                }
            }
        }

        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other is BotAccount) {
            // Two BotAccount objects are equal only when their apiKey matches and both have the
            // same non-null account; a String is compared with apiKey alone.
            var equal = this.apiKey == other.apiKey
            // Accounts without an account name are never considered equal
            equal = equal and (this.account?.let { it == other.account } ?: false)
            return equal
        } else if (other is String) {
            return this.apiKey == other
        }
        return false
    }

    private fun formatUserToken(userId: String): String {
        // For userId "u1" this gives "bc.visitor_token=u1; u=u1".
        return "bc.visitor_token=$userId; u=$userId"
    }

    @JvmOverloads
    constructor(apiKey: String,
                account: String? = null,
                knowledgeBase: String? = null,
                domain: String? = null,
                contexts: Map<String, String>? = null) : super(apiKey) {
        this.account = account
        this.knowledgeBase = knowledgeBase
        this.domain = domain
        this.contexts = contexts
    }

    /**
     * Leaves account, knowledgeBase, domain and contexts null.
     */
    constructor(accountInfo: AccountInfo) : super(accountInfo)

    fun userId(userId: String) {
        // Goes through the property setter, so the Cookie header is updated too.
        this.userId = userId
    }

    override fun toString(): String {
        return "Bot-$account (KB-$knowledgeBase)"
    }

    @Retention(AnnotationRetention.SOURCE)
    internal annotation class EntitiesType
}
