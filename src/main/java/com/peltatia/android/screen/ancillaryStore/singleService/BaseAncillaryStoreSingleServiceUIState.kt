package com.peltatia.android.screen.ancillaryStore.singleService

import androidx.annotation.DrawableRes
import com.peltatia.android.model.UiText

/**
 * What a single add-on screen shows: the product with its provider, its sales text and the terms
 * behind "read more", and the add button with the price and whether it is in the cart.
 */
data class BaseAncillaryStoreSingleServiceUIState(
    val basicInfo: BasicInfo,
    val productInfo: ProductInfo,
    val buttonUIState: ButtonUIState
) {
    data class BasicInfo(@DrawableRes val icon: Int, val name: UiText, val providedText: UiText)

    data class ProductInfo(val description: UiText, val readMoreInfo: ReadMoreInfo)

    /**
     * description is a CharSequence rather than UiText, so it can carry styled text.
     */
    data class ReadMoreInfo(val buttonVisibility: Boolean, val description: CharSequence)

    /**
     * isSelected tells whether the product is already in the cart.
     */
    data class ButtonUIState(val text: UiText, val isSelected: Boolean)
}
