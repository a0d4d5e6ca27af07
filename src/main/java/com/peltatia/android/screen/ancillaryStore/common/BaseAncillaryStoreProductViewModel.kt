/*
 * Turns a booking's add-on product into the UI state its screen observes. Setting booking or
 * calling select rebuilds that state in updateState, which takes the product from the subclass,
 * its sales text from the booking's extra product data by code, and the fixed icon, provider and
 * read-more resources. No state is published until a booking that offers the product is set.
 */
package com.peltatia.android.screen.ancillaryStore.common

import android.app.Application
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.peltatia.android.graphql.findByCode
import com.peltatia.android.model.Booking
import com.peltatia.android.model.SinglePriceProduct
import com.peltatia.android.model.UiText
import com.peltatia.android.model.format
import com.peltatia.android.screen.ancillaryStore.singleService.BaseAncillaryStoreSingleServiceUIState
import com.peltatia.android.screen.ancillaryStore.singleService.BaseAncillaryStoreSingleServiceUIState.BasicInfo
import com.peltatia.android.screen.ancillaryStore.singleService.BaseAncillaryStoreSingleServiceUIState.ButtonUIState
import com.peltatia.android.screen.ancillaryStore.singleService.BaseAncillaryStoreSingleServiceUIState.ProductInfo
import com.peltatia.android.screen.ancillaryStore.singleService.BaseAncillaryStoreSingleServiceUIState.ReadMoreInfo

/**
 * The add-on a booking can buy, as its screen shows it: built from the booking's offer of the
 * product ([product]) and whether it was put in the cart.
 */
abstract class BaseAncillaryStoreProductViewModel(
    application: Application,
    @DrawableRes private val icon: Int,
    @StringRes private val provider: Int?,
    @StringRes private val readMore: Int?
) : AndroidViewModel(application) {

    private val _singleServiceUIState = MutableLiveData<BaseAncillaryStoreSingleServiceUIState>()
    val singleServiceUIState: LiveData<BaseAncillaryStoreSingleServiceUIState> get() = _singleServiceUIState

    /**
     * Whether the product is in the cart. Only the button state reads it, and a new booking does
     * not reset it.
     */
    private var isSelected = false

    /**
     * Any assignment, even of the same booking, publishes the state again.
     */
    var booking: Booking? = null
        set(value) {
            field = value
            updateState()
        }

    /** The add-on is bought for every traveler of the booking. */
    val passengersIds: List<String> get() = booking?.passengers.orEmpty().map { it.travelerId }

    /**
     * Null when the booking has no offer of the product. updateState then leaves the last state as
     * it was.
     */
    abstract fun product(booking: Booking): SinglePriceProduct?

    fun select(selected: Boolean) {
        isSelected = selected
        updateState()
    }

    private fun updateState() {
        val booking = booking ?: return
        val product = product(booking) ?: return
        // When no extra product matches the code, the sales text is empty.
        val salesText = booking.availableExtraProductsData?.findByCode(product.code)?.texts?.salesAbstract.orEmpty()
        // The read-more string is parsed as HTML. With no resource, read-more is marked absent and
        // its text is empty.
        val readMoreText = readMore?.let { HtmlCompat.fromHtml(getApplication<Application>().getString(it), HtmlCompat.FROM_HTML_MODE_LEGACY) }
        // A missing provider shows as an empty string, and a product without a price gets an empty
        // button label.
        _singleServiceUIState.value = BaseAncillaryStoreSingleServiceUIState(
            BasicInfo(icon, UiText.DynamicString(product.name), provider?.let { UiText.StringResource(it) } ?: UiText.DynamicString("")),
            ProductInfo(UiText.DynamicString(salesText), ReadMoreInfo(readMoreText != null, readMoreText ?: "")),
            ButtonUIState(UiText.DynamicString(product.price?.format().orEmpty()), isSelected)
        )
    }
}
