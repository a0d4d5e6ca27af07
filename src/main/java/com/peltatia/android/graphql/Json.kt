package com.peltatia.android.graphql

import com.peltatia.android.common.moshi

/**
 * JSON forms of the query data, as the booking table stores them; null stays null.
 */
fun fromAvailableExtraProducts(data: AvailableExtraProductsQuery.Data?): String? =
    data?.let { moshi.adapter(AvailableExtraProductsQuery.Data::class.java).toJson(it) }

/**
 * Uses the same adapter as fromAvailableExtraProducts. Malformed JSON makes fromJson throw rather
 * than return null.
 */
fun toAvailableExtraProducts(json: String?): AvailableExtraProductsQuery.Data? =
    json?.let { moshi.adapter(AvailableExtraProductsQuery.Data::class.java).fromJson(it) }

/**
 * Stored rows are read back by field name, so renaming a field breaks rows already stored.
 */
fun fromPaymentData(data: PaymentDataQuery.Data?): String? =
    data?.let { moshi.adapter(PaymentDataQuery.Data::class.java).toJson(it) }

fun toPaymentData(json: String?): PaymentDataQuery.Data? =
    json?.let { moshi.adapter(PaymentDataQuery.Data::class.java).fromJson(it) }
