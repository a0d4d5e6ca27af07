/*
 * Cabin classes a flight can be booked in, listed from economy up to first.
 */
package com.peltatia.android.graphql.type

enum class CabinClass {
    ECONOMY,
    PREMIUM_ECONOMY,
    BUSINESS,
    FIRST
}
