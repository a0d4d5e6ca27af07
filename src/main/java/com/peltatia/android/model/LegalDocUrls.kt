/*
 * Links to the privacy policy and to the terms and conditions.
 */
package com.peltatia.android.model

data class LegalDocUrls(
    val privacyPolicyUrl: String,
    val termsAndConditionsUrl: String
)
