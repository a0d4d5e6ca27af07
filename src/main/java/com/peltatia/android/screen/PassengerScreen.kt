/*
 * Builds the per-passenger products screen for one booking. It observes the locally stored booking
 * for the access token, and on each emission it inflates a block per passenger, a booking-level
 * product list and an extra-services link. For each passenger, getPassengerSpecificProducts first
 * rebuilds passengerProductsPerSegment from that passenger's products in every segment, and
 * setupPassenger then decides, per product type, whether those products differ between segments.
 * inflatePassengerAndProducts renders each type either as plain rows or as one item with a row per
 * OND, and those rows are read back from that map. The map only holds the passenger being
 * rendered, so the two calls must keep their order in each iteration.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.peltatia.android.R
import com.peltatia.android.common.accessToken
import com.peltatia.android.common.goneIf
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.observe
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.valueOrDashes
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.model.Booking
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.IFlightData
import com.peltatia.android.model.IPassenger
import com.peltatia.android.model.IProduct
import com.peltatia.android.model.ProductType
import com.peltatia.android.model.airportChain
import com.peltatia.android.model.typeStringId
import com.peltatia.android.model.sortByPassengerId

class PassengerScreen : Screen(R.layout.passenger_screen) {
    override val hasBrandLogo = false

    /**
     * Keyed by a segment's city chain and holding that segment's grouped views for the current
     * passenger. As a LinkedHashMap it iterates in segment order, which is the order of the OND
     * rows.
     */
    private val passengerProductsPerSegment = mutableMapOf<String, List<ProductView>>()

    /**
     * Gives the fragment an empty argument bundle when it was created without one, so later reads
     * of arguments do not start from null.
     */
    init {
        if (arguments == null) {
            arguments = Bundle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission runs all three setup steps. Passenger blocks use passengers and segments,
        // while reservation products use only the booking-level list.
        observe(bookingViewModel.localBooking(requiredArgs.accessToken)) {
            setupPassenger(it)
            setupReservationProductsDetails(it.products)
            setupExtraServiceLink(it)
        }
    }

    private fun setupPassenger(flightData: IFlightData) {
        // The position in the list sorted by passenger id is the key into each segment's
        // productsPerPassenger, so both must share that ordering.
        flightData.passengers.sortByPassengerId().forEachIndexed { paxIndex, pax ->
            // all products of this passenger over every segment
            val paxProducts = getPassengerSpecificProducts(flightData, paxIndex)
            // Types whose products must be shown per OND. Baggage and extra types consult this
            // list, while seats ignore it.
            val productTypesWithOnd = mutableListOf<ProductType>()
            paxProducts.map { it.type }.distinct().forEach { type ->
                val products = mutableListOf<ProductView>()
                // Gathers this type's grouped views across all segments. A segment with nothing
                // for this passenger adds nothing, so the list can be shorter than the segment
                // count.
                flightData.segments.forEach {
                    products += it.productsPerPassenger?.get(paxIndex)?.products?.let { prods ->
                        groupToViews(prods.filter { prod -> prod.type == type })
                    } ?: emptyList()
                }
                // products that differ between segments are shown per OND
                if (flightData.segments.size > 1 && (products.distinctBy { it.hashCode }
                        .count() > 1 || (products.distinctBy { it.hashCode }
                        .count() == 1 && products.count() < flightData.segments.count()))
                ) {
                    // With two segments, identical baggage in both gives two views with one
                    // hashCode; 2 is not below 2, so it stays plain. Baggage on only the first
                    // segment gives one view, and 1 < 2, so it goes per OND. Different baggage
                    // gives two hashCodes, so it also goes per OND.
                    productTypesWithOnd.add(type)
                }
            }
            // Runs after getPassengerSpecificProducts for the same index, so
            // passengerProductsPerSegment describes this passenger.
            inflatePassengerAndProducts(pax, paxProducts, productTypesWithOnd)
        }
    }

    private fun getPassengerSpecificProducts(
        flightData: IFlightData, passengerIndex: Int
    ): List<IProduct> {
        val products: MutableList<IProduct> = mutableListOf()
        // Dropping the previous passenger's entries keeps OND rows from showing another
        // passenger's products.
        passengerProductsPerSegment.clear()
        flightData.segments.forEach {
            // The key joins the segment's cities or airports in the passenger list's layout
            // direction. Two segments giving the same chain share a key, and the later one
            // replaces the earlier.
            val cityChain = it.ond.airportChain(
                isRtl = requireView().findViewById<LinearLayout>(R.id.passengerList).isRtl
            ) { airPort -> airPort.cityOrAirport }
            // A segment with no entry or null products for this passenger gets no map key, so it
            // produces no OND row.
            it.productsPerPassenger?.get(passengerIndex)?.let { paxProduct ->
                paxProduct.products?.let { prod ->
                    passengerProductsPerSegment[cityChain] = groupToViews(prod)
                    // The flat list keeps duplicates across segments, and each type is deduped
                    // later as needed.
                    products.addAll(prod)
                }
            }
        }
        return products
    }

    private fun inflatePassengerAndProducts(
        passenger: IPassenger, paxProducts: List<IProduct>, productTypesWithOnd: List<ProductType>
    ) {
        requireView().findViewById<LinearLayout>(R.id.passengerList)
            .inflateChild(R.layout.passenger_products_info) { passengerView ->

                // set passenger name details
                passengerView.findViewById<TextView>(R.id.passengerName).text =
                    passenger.passengerName.fullName
                passengerView.findViewById<TextView>(R.id.passengerType).text =
                    getString(passenger.typeStringId)

                /** -----------------------------------------------------------------------
                 * CABIN BAGGAGE products
                 * [ProductType.CABIN_BAGGAGE]
                 ----------------------------------------------------------------------- */
                val cabinBaggageProducts =
                    paxProducts.filter { it.type == ProductType.CABIN_BAGGAGE }
                        .distinctBy { it.code }
                // Deduping by code means the same cabin baggage code on several segments yields
                // one plain row; check-in baggage below follows the same rule.
                setupProducts(
                    parent = passengerView,
                    products = cabinBaggageProducts,
                    type = ProductType.CABIN_BAGGAGE,
                    productTypesWithOnd.contains(ProductType.CABIN_BAGGAGE)
                )

                /** -----------------------------------------------------------------------
                 * CHECK_IN_BAGGAGE products
                 * [ProductType.CHECK_IN_BAGGAGE]
                 ----------------------------------------------------------------------- */
                val checkInBaggageProducts = paxProducts.filter {
                    it.type == ProductType.CHECK_IN_BAGGAGE
                }.distinctBy { it.code }
                setupProducts(
                    parent = passengerView,
                    products = checkInBaggageProducts,
                    type = ProductType.CHECK_IN_BAGGAGE,
                    productTypesWithOnd.contains(ProductType.CHECK_IN_BAGGAGE)
                )

                /** -----------------------------------------------------------------------
                 * SEAT products
                 * [ProductType.SEATING]
                 ----------------------------------------------------------------------- */
                val seatingProducts = paxProducts.filter { it.type == ProductType.SEATING }
                // Seats are not deduped and always use OND mode, so every segment gets a seat row
                // even where no seat was bought.
                setupProducts(
                    parent = passengerView,
                    products = seatingProducts,
                    type = ProductType.SEATING,
                    shouldShowOnd = true
                )

                /** -----------------------------------------------------------------------
                 * EXTRA products, all types except
                 * [ProductType.CHECK_IN_BAGGAGE, ProductType.CABIN_BAGGAGE, ProductType.SEATING]
                 ----------------------------------------------------------------------- */
                val extraProducts = paxProducts.filterNot {
                    listOf(
                        ProductType.CHECK_IN_BAGGAGE, ProductType.CABIN_BAGGAGE, ProductType.SEATING
                    ).contains(it.type)
                }.distinctBy { it.type }
                // After distinctBy on type, only the first product of each extra type is passed
                // in. OND mode still takes its rows from passengerProductsPerSegment, but plain
                // mode renders only that product.
                extraProducts.forEach {
                    setupProducts(
                        parent = passengerView,
                        products = listOf(it),
                        type = it.type,
                        shouldShowOnd = productTypesWithOnd.contains(it.type)
                    )
                }
            }
    }

    private fun setupProducts(
        parent: View, products: List<IProduct>, type: ProductType, shouldShowOnd: Boolean,
    ) {
        // An empty list inflates nothing, so a type the passenger lacks gets no item.
        if (products.isNotEmpty()) {
            if (!shouldShowOnd) {
                groupToViews(products).forEach {
                    // Plain mode inflates one item per grouped view, whereas OND mode inflates one
                    // item for the whole type.
                    inflateExtraProduct(parent.findViewById(R.id.productList), it)
                }
            } else inflateExtraProductWithOnd(
                parent.findViewById(R.id.productList), products, type
            )
        }
    }

    private fun inflateExtraProduct(parent: View, extraProductView: ProductView) {
        // parent is already productList, and View.findViewById returns the view itself when its
        // own id matches.
        parent.findViewById<LinearLayout>(R.id.productList)
            .inflateChild(R.layout.extra_product_item) {
                it.findViewById<TextView>(R.id.productName).text = extraProductView.name
                it.findViewById<ImageView>(R.id.productIcon).setImageResource(extraProductView.icon)

                // Baggage gets included and purchased rows, and every other type gets a generic
                // detail row without OND.
                when (extraProductView.type) {
                    ProductType.CABIN_BAGGAGE, ProductType.CHECK_IN_BAGGAGE -> {
                        inflateBaggageDetails(it, extraProductView)
                    }
                    else -> {
                        inflateDefaultProductDetails(it, extraProductView)
                    }
                }
            }
    }

    private fun inflateExtraProductWithOnd(
        parent: ViewGroup, products: List<IProduct>, type: ProductType
    ) {
        parent.inflateChild(R.layout.extra_product_item) {
            // The header comes from the first grouped view of this type. If none matches, the
            // layout defaults stay.
            val prodView = groupToViews(products).find { it.type == type }
            if (prodView != null) {
                it.findViewById<TextView>(R.id.productName).text = prodView.name
                it.findViewById<ImageView>(R.id.productIcon).setImageResource(prodView.icon)
            }
            passengerProductsPerSegment.forEach { entry ->
                if (type == ProductType.SEATING && products.isNotEmpty()) {
                    // find seat product within that OND
                    val seat = entry.value.find { it.type == ProductType.SEATING }
                    // With segments A-B and B-C where only A-B has a seat, A-B shows its seat
                    // details and B-C gets a row with a null seat number.
                    if (seat == null) {
                        // although seat product was available, this OND did not have any seat
                        inflateSeatmapDetails(it.findViewById(R.id.productDetailsList), entry.key)
                    } else {
                        inflateSeatmapDetails(
                            it.findViewById(R.id.productDetailsList), entry.key, seat.details
                        )
                    }
                } else {
                    // Every grouped view of the matching type becomes a labeled row, so a segment
                    // without that type adds none.
                    entry.value.forEach { prod ->
                        if (prod.type == type) {
                            when (type) {
                                ProductType.CHECK_IN_BAGGAGE,
                                ProductType.CABIN_BAGGAGE -> inflateBaggageDetails(
                                    it.findViewById(R.id.productDetailsList), prod, entry.key, true
                                )

                                else -> inflateDefaultProductDetails(
                                    it.findViewById(R.id.productDetailsList), prod, entry.key, true
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // details for cabin and check-in baggage products
    private fun inflateBaggageDetails(
        parent: View,
        baggageProductView: ProductView,
        ond: CharSequence? = null,
        shouldShowOnd: Boolean = false
    ) {
        // The parent can be the product item or productDetailsList itself, since findViewById
        // matches the view's own id first.
        parent.findViewById<LinearLayout>(R.id.productDetailsList)
            .inflateChild(R.layout.extra_product_baggage_details_item) {
                it.findViewById<TextView>(R.id.baggageOnd).run {
                    visibleElseGone { shouldShowOnd }
                    text = ond
                }

                // included
                baggageProductView.includedText.also { includedText ->
                    it.findViewById<TextView>(R.id.includedText).text = includedText
                    // Blank included text hides both value and label, and purchased text follows
                    // the same rule.
                    it.findViewById<TextView>(R.id.includedText).goneIf { includedText.isBlank() }
                    it.findViewById<TextView>(R.id.includedLabel).goneIf { includedText.isBlank() }
                }

                // purchased
                baggageProductView.purchasedText.also { purchasedText ->
                    it.findViewById<TextView>(R.id.purchasedText).text = purchasedText
                    it.findViewById<TextView>(R.id.purchasedText).goneIf { purchasedText.isBlank() }
                    it.findViewById<TextView>(R.id.purchasedLabel).goneIf { purchasedText.isBlank() }
                }
            }
    }

    private fun inflateDefaultProductDetails(
        parent: View,
        productView: ProductView,
        ond: CharSequence? = null,
        shouldShowOnd: Boolean = false,
    ) {
        (if (shouldShowOnd) R.layout.extra_product_details_item_with_ond
        else R.layout.extra_product_details_item_without_ond).let { res ->
            parent.findViewById<LinearLayout>(R.id.productDetailsList).inflateChild(res) {
                // The OND variant layout is used, and its OND field is shown with the label.
                if (shouldShowOnd) it.findViewById<TextView>(R.id.productOnd).apply {
                    visibility = View.VISIBLE
                    text = ond
                }
                it.findViewById<TextView>(R.id.productDetails).run {
                    // Null or blank details hide the text view, leaving only the item header.
                    visibleElseGone { !productView.details.isNullOrBlank() }
                    text = productView.details
                }
            }
        }
    }

    private fun inflateSeatmapDetails(
        parent: ViewGroup, ond: CharSequence, seatNumber: CharSequence? = null,
    ) {
        parent.inflateChild(R.layout.extra_product_seat_details_item) {
            it.findViewById<TextView>(R.id.seatOnd).text = ond
            // A null seat number goes through valueOrDashes instead of being shown as null.
            it.findViewById<TextView>(R.id.seatNumber).text = seatNumber.valueOrDashes()
        }
    }

    internal fun setupExtraServiceLink(booking: Booking) {
        // Visible only for the PURCHASED, BOARDING_PASSES_AVAILABLE and AVAILABLE check-in
        // statuses.
        requireView().findViewById<TextView>(R.id.addExtraServices).visibleElseGone {
            listOf(
                CheckinStatus.PURCHASED, CheckinStatus.BOARDING_PASSES_AVAILABLE,
                CheckinStatus.AVAILABLE
            ).contains(booking.checkinStatus)
        }
        // The listener is set regardless of visibility; a tap asks the view model to switch to the
        // extra services tab.
        requireView().findViewById<TextView>(R.id.addExtraServices).setOnClickListener {
            bookingViewModel.gotoExtraServicesTab()
        }
    }

    /** Booking level products, not tied to a single passenger,
     * listed under the reservation products section. */
    private fun setupReservationProductsDetails(products: List<IProduct>?) {
        // Null or empty products leave the title layout's visibility untouched and add no rows.
        if (!products.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.reservationProductTitleLyt)
                .visibility = View.VISIBLE
            groupToViews(products).forEach { productView ->
                requireView().findViewById<LinearLayout>(R.id.reservationProductList)
                    .inflateChild(R.layout.extra_product_item) {
                        it.findViewById<TextView>(R.id.productName).text = productView.name
                        it.findViewById<ImageView>(R.id.productIcon)
                            .setImageResource(productView.icon)
                        // Reservation items always use the generic detail row with no OND label,
                        // baggage included.
                        inflateDefaultProductDetails(it, productView)
                    }
            }
        }
    }
}
