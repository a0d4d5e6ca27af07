/*
 * Four add-on product screens share one base view model. Each subclass passes the base its icon
 * and its provider and read-more string resources, with null where the screen has none, and picks
 * which of the booking's available products it shows.
 */
package com.peltatia.android.screen.ancillaryStore.singleService

import android.app.Application
import com.peltatia.android.R
import com.peltatia.android.model.Booking
import com.peltatia.android.screen.ancillaryStore.common.BaseAncillaryStoreProductViewModel

class AncillaryStoreBaggageServiceViewModel(application: Application) : BaseAncillaryStoreProductViewModel(
    application, R.drawable.ic_blue_ribbon_bags, R.string.baggage_service_provider, R.string.baggage_service_read_more
) {
    override fun product(booking: Booking) = booking.availableBaggageServiceProduct
}

class AncillaryStoreAirhelpViewModel(application: Application) : BaseAncillaryStoreProductViewModel(
    application, R.drawable.ic_airhelp_plus, R.string.airhelp_provider, R.string.airhelp_read_more
) {
    override fun product(booking: Booking) = booking.availableAirhelpProduct
}

/**
 * No provider text is passed, so the base gets null for it.
 */
class AncillaryStoreCO2CompensationViewModel(application: Application) : BaseAncillaryStoreProductViewModel(
    application, R.drawable.ic_extra_product_default, null, R.string.co2_compensation_read_more
) {
    override fun product(booking: Booking) = booking.availableCO2CompensationProduct
}

/**
 * This screen passes neither a provider text nor a read-more text.
 */
class AncillaryStoreFastTrackViewModel(application: Application) : BaseAncillaryStoreProductViewModel(
    application, R.drawable.ic_extra_product_default, null, null
) {
    override fun product(booking: Booking) = booking.availableFastTrackProduct
}
