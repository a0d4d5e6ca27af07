/*
 * Exposes messenger settings over an Account: the deployment id is kept as the base apiKey, domain
 * and logging as configuration entries, and custom attributes and authentication info as extra
 * data.
 */
package com.daldario.cloud.integration.messenger

import com.daldario.cloud.integration.core.Account
import com.daldario.cloud.integration.core.AccountInfo

class MessengerAccount : Account {

   constructor(deploymentId: String, domain: String) : super(deploymentId) {
      this.domain = domain
   }

   constructor(accountInfo: AccountInfo) : super(accountInfo)

   /**
    * A blank apiKey reads back as "missing_data".
    */
   var deploymentId: String
      get() = super.apiKey.let { if (it.isBlank()) "missing_data" else it }
      set(value) { super.apiKey = value }

   var domain: String
      get() = info.getConfiguration<String>("domain") ?: "missing_data"
      set(value) = info.addConfigurations("domain" to value)

   var logging: Boolean?
      get() = info.getConfiguration<Boolean>("logging")
      set(value) = info.addConfigurations("logging" to value)

   /**
    * Custom attributes of a customer that visits a company's web pages..
    * @see setCustomAttributes
    */
   var customAttributes: Map<String, String>
      get() = info.getExtraData<Map<String, String>>("CustomAttributes")
         ?: mapOf()
      set(value) = info.addExtraData("CustomAttributes" to value)

   var authenticationInfo: AuthenticationInfo?
      get() = info.getExtraData("AuthenticationInfo")
      /**
       * Only setAuthenticationInfo writes this, building the value from its three parts.
       */
      private set(value) = info.addExtraData("AuthenticationInfo" to value)

   fun setAuthenticationInfo(authCode: String, redirectUri: String, codeVerifier: String?) {
      authenticationInfo = AuthenticationInfo(authCode, redirectUri, codeVerifier)
   }

   /**
    * Runs after the super call and before the constructor body, storing the current domain, or
    * "missing_data" when none is set, so the key is always present.
    */
   init {
      this.domain = domain
   }
}
