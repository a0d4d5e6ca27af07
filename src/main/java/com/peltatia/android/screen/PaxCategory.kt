/*
 * Passenger categories other than adults: children and infants.
 */
package com.peltatia.android.screen

enum class PaxCategory {
    CHILDREN,
    INFANTS
}
