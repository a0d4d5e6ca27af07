/*
 * Enum of three tab identifiers written in lowercase with underscores.
 */
package com.peltatia.android.common

enum class TabName() {
    trip_details,
    passengers,
    add_extra_products
}
