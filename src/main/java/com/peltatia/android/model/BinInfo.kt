package com.peltatia.android.model

/**
 * What the site knows of a card number's first six digits: whether the card brand was found,
 * its code (VISA, ...) and the site's id for it.
 */
data class BinInfo(
    val model: Model?
) {
    /**
     * code, found and cardId may each be null independently.
     */
    data class Model(
        val code: String?,
        val found: Boolean?,
        val cardId: Int?
    )
}
