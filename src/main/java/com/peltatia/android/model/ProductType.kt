/*
 * Lists the kinds of extra product as a closed enum. Declaration order fixes each constant's
 * ordinal, so inserting a member shifts the ordinals of every constant after it.
 */
package com.peltatia.android.model

enum class ProductType {
    AIRHELP_PLUS,
    FLEXIBLE_TICKET,
    CHECK_IN_BAGGAGE,
    CABIN_BAGGAGE,
    MUSICAL_INSTRUMENT,
    KITESURF_EQUIPMENT,
    GOLF_BAG,
    BIKE,
    SCUBA_EQUIPMENT,
    SKI_EQUIPMENT,
    BAGGAGE_INSURANCE,
    BAGGAGE_SERVICE,
    ONLINE_CHECK_IN,
    CANCELLATION_PROTECTION,
    MEAL_PREFERENCE,
    ORDER_INFO_SMS,
    SUPPORT_PACKAGE,
    SEATING,
    TRAVEL_DOCS_BY_POST,
    TRAVEL_INSURANCE,
    VISA,
    MOBILE_ITINERARY,
    UNKNOWN
}
