package com.peltatia.android.common

/**
 * How a tax id is asked for on the booking sites [domains] (remote config "TaxIdRules"): the
 * label's string resource name, a [template] of the input and the [regexp] it must match.
 */
data class TaxIdRule(
    val domains: List<String>?,
    val template: String,
    val regexp: String,
    val validDigitCount: List<Int>?,
    val androidLabelID: String
)
