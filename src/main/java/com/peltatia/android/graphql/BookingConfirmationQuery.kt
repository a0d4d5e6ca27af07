package com.peltatia.android.graphql

/**
 * The state of an add-on order after payment.
 */
class BookingConfirmationQuery {

    /**
     * A null bookingConfirmation gives neither an order number nor a status.
     */
    data class Data(
        val bookingConfirmation: BookingConfirmation?
    )

    /**
     * status is CONFIRMED, PENDING or FAILED.
     */
    data class BookingConfirmation(
        val orderNumber: String,
        val status: String
    )
}
