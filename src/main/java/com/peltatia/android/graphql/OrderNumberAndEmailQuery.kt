package com.peltatia.android.graphql

/**
 * The order a flight search on the site ended in, with the e-mail it was booked with.
 */
class OrderNumberAndEmailQuery {

    /**
     * Every level is nullable, so the order number and the e-mail can each be missing.
     */
    data class Data(
        val orderNew: OrderNew?
    )

    data class OrderNew(
        val orderNumber: String?,
        val customerDetails: CustomerDetails?
    )

    data class CustomerDetails(
        val email: String?
    )
}
