package com.peltatia.android.graphql

/**
 * The payment methods the booking's site accepts for add-ons; for cards, the card brands.
 */
class PaymentDataQuery {

    data class Data(
        val paymentData: PaymentData?
    )

    /**
     * Both the list and each entry in it are nullable, so empty and absent must both be handled.
     */
    data class PaymentData(
        val availablePaymentMethods: List<AvailablePaymentMethod?>?
    )

    /**
     * type is CARD or WALLET; asCardPaymentMethod is set for cards.
     */
    data class AvailablePaymentMethod(
        val type: String,
        val asCardPaymentMethod: AsCardPaymentMethod? = null
    )

    /**
     * The card list and its entries are nullable too. A null code leaves the card brand unknown.
     */
    data class AsCardPaymentMethod(
        val creditCards: List<CreditCard?>?
    )

    /**
     * code is the card brand, e.g. VISA or MASTERCARD.
     */
    data class CreditCard(
        val code: String?,
        val name: String?
    )
}
