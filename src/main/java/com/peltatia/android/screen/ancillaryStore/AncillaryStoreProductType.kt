package com.peltatia.android.screen.ancillaryStore

/**
 * The single add-ons of the ancillary store, each with its own screen; [item] is the value a
 * product screen hands back to the screen before it ("productType"), [Exit] when it was left.
 */
enum class AncillaryStoreProductType(val item: Int) {
    BaggageService(0),
    Airhelp(1),
    CO2Compensation(2),
    FastTrack(3),
    /**
     * Exit is -1, outside the products' values, so it never matches a product.
     */
    Exit(-1)
}
