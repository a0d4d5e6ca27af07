/*
 * Groups products by type into one display item per type. Each ProductView forwards the IProduct
 * members to its group's first product. It adds the joined details of included and of purchased
 * products, an icon chosen by type, and a content hash.
 */
package com.peltatia.android.screen

import androidx.annotation.DrawableRes
import com.peltatia.android.R
import com.peltatia.android.common.joinToCharSequence
import com.peltatia.android.model.IProduct
import com.peltatia.android.model.ProductType

/**
 * The list must not be empty, because products[0] is read at construction and an empty list throws
 * IndexOutOfBoundsException.
 */
class ProductView(
    private val products: List<IProduct>
) : IProduct by products[0] {
    val includedText: CharSequence = products
        .filter { it.isIncluded }
        .joinToCharSequence(separator = ",\n", transform = { it.details })
    val purchasedText: CharSequence = products
        .filter { it.isPurchased }
        .joinToCharSequence(separator = ",\n", transform = { it.details })

    @get:DrawableRes
    internal val icon get() = when (type) {
        // The when is an expression with no else branch, so every ProductType constant needs a
        // branch here or the code fails to compile.
        ProductType.AIRHELP_PLUS -> R.drawable.ic_airhelp_plus
        ProductType.FLEXIBLE_TICKET -> R.drawable.ic_flexible_ticket
        ProductType.CHECK_IN_BAGGAGE -> R.drawable.ic_suitcase
        ProductType.BAGGAGE_INSURANCE -> R.drawable.ic_baggage_service_insurance
        ProductType.CABIN_BAGGAGE -> R.drawable.ic_hand_baggage
        // All six special-equipment types share one icon.
        ProductType.MUSICAL_INSTRUMENT,
        ProductType.KITESURF_EQUIPMENT,
        ProductType.GOLF_BAG,
        ProductType.BIKE,
        ProductType.SCUBA_EQUIPMENT,
        ProductType.SKI_EQUIPMENT -> R.drawable.ic_baggage_special
        ProductType.BAGGAGE_SERVICE -> R.drawable.ic_blue_ribbon_bags
        ProductType.ONLINE_CHECK_IN -> R.drawable.ic_online_check_in
        ProductType.CANCELLATION_PROTECTION -> R.drawable.ic_cancellation
        ProductType.MEAL_PREFERENCE -> R.drawable.ic_meal_preference
        ProductType.ORDER_INFO_SMS -> R.drawable.ic_order_information_sms
        ProductType.SUPPORT_PACKAGE -> R.drawable.ic_support_package
        ProductType.SEATING -> R.drawable.ic_seating
        ProductType.TRAVEL_DOCS_BY_POST -> R.drawable.ic_mail_itinerary
        ProductType.TRAVEL_INSURANCE -> R.drawable.ic_travel_insurance
        ProductType.VISA -> R.drawable.ic_visa_esta
        ProductType.MOBILE_ITINERARY -> R.drawable.ic_mobile_travel_plan
        ProductType.UNKNOWN -> R.drawable.ic_extra_product_default
    }

    val hashCode: Int
        get() = when (type) {
            // For the two baggage types the hash covers the whole group: both joined texts plus
            // the summed code hashes, with Int overflow wrapping. Other types hash only the first
            // product's details and code.
            ProductType.CHECK_IN_BAGGAGE,
            ProductType.CABIN_BAGGAGE -> includedText.hashCode() +
                products.filter { it.isIncluded }.sumOf { it.code.hashCode() } +
                purchasedText.hashCode() +
                products.filter { it.isPurchased }.sumOf { it.code.hashCode() }
            else -> details.hashCode() + code.hashCode()
        }
}

/**
 * groupBy keeps types in first-seen order, and every group holds at least one product; for example
 * [BIKE a, SEATING b, BIKE c] gives BIKE(a, c), then SEATING(b).
 */
internal fun groupToViews(products: List<IProduct>): List<ProductView> {
    return products.groupBy { it.type }.values.map { ProductView(it) }
}
