package com.peltatia.android.model

import com.peltatia.android.common.forceRtl

private const val TO = " – "


/**
 * Joins the selected name of each point with " – ", e.g. three points give "A – B – C".
 */
fun List<SegmentPoint>.airportChain(isRtl: Boolean, selector: (SegmentPoint) -> String? = { it.cityOrAirport }): String =
    map { selector(it) } .chain(isRtl)

fun List<String?>.chain(isRtl: Boolean): String {
    var list = this
    // In RTL mode each name is marked right-to-left before joining, so the " – " separators keep
    // their order; null entries join as "null".
    if (isRtl) list = list.map { it.forceRtl }
    return list.joinToString(TO)
}

fun Pair<SegmentPoint, SegmentPoint>.airportChain(isRtl: Boolean, selector: (SegmentPoint) -> String? = { it.cityOrAirport }): String =
    toList().airportChain(isRtl, selector)
