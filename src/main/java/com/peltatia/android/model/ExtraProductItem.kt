package com.peltatia.android.model

import androidx.annotation.DrawableRes
import com.peltatia.android.screen.ancillaryStore.AncillaryStoreProductType

/**
 * An extra service the booking screen offers, opening its store page when tapped.
 */
data class ExtraProductItem(
    val productType: AncillaryStoreProductType,
    @DrawableRes val icon: Int,
    val text: UiText
)
