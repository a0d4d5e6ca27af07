package com.peltatia.android.model

/**
 * A card as the payment form takes it; expirationYear has four digits. token is set once the card
 * is tokenized for the order.
 */
data class CreditCard(
    val cardId: Long?,
    val code: String?,
    val number: String,
    val holder: String,
    val cvv: String,
    val expirationMonth: String,
    val expirationYear: String,
    val token: String? = null
)
