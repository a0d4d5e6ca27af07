package com.peltatia.android.screen

import android.text.InputType
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickPrivacyPolicy
import com.peltatia.android.common.analyticsClickTermsConditions
import com.peltatia.android.common.moshi
import com.peltatia.android.common.TaxIdRule
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.model.Booking
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.squareup.moshi.Types

private const val BIN_SIZE = 6

/**
 * Null when payment data is absent; card methods without a card list add nothing rather than
 * failing.
 */
val Booking.availableCards get() = paymentData?.paymentData?.availablePaymentMethods?.filter { it?.type == "CARD" }?.flatMap { it?.asCardPaymentMethod?.creditCards ?: emptyList() }

fun sendLegalDocAnalytics(titleId: Int) {
  when(titleId) {
    R.string.terms_and_condition_title -> analyticsClickTermsConditions()
    R.string.privacy_policy_title -> analyticsClickPrivacyPolicy()
  }
}

/**
 * Parsed from remote config on every read; null if moshi returns no value for the JSON.
 */
val taxIdRules get() = Firebase.remoteConfig["TaxIdRules"].asString().let {
  moshi.adapter<List<TaxIdRule>>(Types.newParameterizedType(List::class.java, TaxIdRule::class.java)).fromJson(it)
}

/**
 * The first rule whose domains include the booking's domain wins; rules without domains never
 * match.
 */
val Booking.taxIdRule get() = taxIdRules?.firstOrNull { it.domains?.contains(this.domain) == true }

/**
 * A template made only of digits gets a numeric keyboard, e.g. "000000"; an empty template also
 * counts as all digits.
 */
fun getTaxIDInputType(taxIdRule: TaxIdRule) = if(taxIdRule.template.all { it.isDigit() }) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT

fun shouldDisplayPaymentDisclaimer(): Boolean = Firebase.remoteConfig["DisplayPaymentDisclaimer"].asBoolean()
