/*
 * Keeps one LiveData cart per order number in memory and carries it through to a paid order.
 * Screens fill the cart with putToCart and removeFromCart; createCartToBackend then stores the
 * back end's cart id, which orderCart sends later. makeAddonOrder or makeFreeAddonOrder places the
 * order, and a REDIRECT result parks the booking in securedBooking until set3DSecureResult checks
 * the confirmation. Every back-end call is wrapped in an isDemoOrder() helper that receives the
 * real call as a block, and each request goes through launch with its own running flag.
 */
package com.peltatia.android.viewmodel

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.peltatia.android.common.Preferences
import com.peltatia.android.common.launchRequest
import com.peltatia.android.common.singleEvent
import com.peltatia.android.db.AppDatabase
import com.peltatia.android.demo.createAddonCart
import com.peltatia.android.demo.emptyAddonCart
import com.peltatia.android.demo.getBookingConfirmationInfo
import com.peltatia.android.demo.getCardToken
import com.peltatia.android.demo.getCartId
import com.peltatia.android.demo.getPaymentData
import com.peltatia.android.demo.getWalletToken
import com.peltatia.android.demo.isDemoOrder
import com.peltatia.android.demo.makeAddonOrder
import com.peltatia.android.graphql.BookingConfirmationQuery
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.graphql.fragment.AddonPaymentResponseFragment
import com.peltatia.android.model.AddonCart
import com.peltatia.android.model.AddonCartItem
import com.peltatia.android.model.BaggageAddonCartItem
import com.peltatia.android.model.Booking
import com.peltatia.android.model.CheckinAddonCartItem
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.CreditCard
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.SeatmapAddonCartItem
import com.peltatia.android.model.SingleServiceAddonCartItem
import com.peltatia.android.model.isZero
import com.peltatia.android.model.toBooking
import com.peltatia.android.model.toBookingInDB
import com.peltatia.android.net.BOOKING_CONFIRMATION_QUERY
import com.peltatia.android.net.CARD_TOKENIZATION_URL_QUERY
import com.peltatia.android.net.CREATE_ADDON_CART_MUTATION
import com.peltatia.android.net.EMPTY_ADDON_CART_MUTATION
import com.peltatia.android.net.GetTokenizationUrlError
import com.peltatia.android.net.MAKE_ADDON_ORDER_MUTATION
import com.peltatia.android.net.PAYMENT_DATA_QUERY
import com.peltatia.android.net.SET_ADDON_CART_ITEMS_MUTATION
import com.peltatia.android.net.SiteService
import com.peltatia.android.net.bearer
import com.peltatia.android.net.getGraphQLClient
import com.peltatia.android.net.getSiteService
import com.peltatia.android.net.getWalletService
import com.peltatia.android.net.siteUrl
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The add-on cart of each booking, and its way to an order: the cart on the back end, the payment
 * methods, and paying by card (with 3-D Secure when the card asks for it) or for free.
 */
class AddonCartViewModel(application: Application) : AndroidViewModel(application) {

    private val bookingDao = AppDatabase.getInstance(application).bookingDao()

    /**
     * cart() creates entries on demand; ordered and emptyCartInBackend reset an entry's value
     * rather than removing it.
     */
    private val carts = mutableMapOf<OrderNumber, MutableLiveData<AddonCart>>()

    /** The back end's cart of each booking. */
    private val cartIds = mutableMapOf<OrderNumber, String>()

    /** The booking whose order waits for 3-D Secure. */
    private var securedBooking: Booking? = null

    private val _isCreateCartToBackendRunning = MutableLiveData(false)
    val isCreateCartToBackendRunning: LiveData<Boolean> get() = _isCreateCartToBackendRunning

    /**
     * The property getter isCreateCartToBackendRunning would clash with this function on the JVM,
     * so the function gets another name.
     */
    @JvmName("createCartToBackendRunning")
    fun isCreateCartToBackendRunning(): LiveData<Boolean> = isCreateCartToBackendRunning

    private val _createAddonCartResult = MutableLiveData<Result<AddonCart>>()
    val createAddonCartResult: LiveData<Result<AddonCart>> = _createAddonCartResult.singleEvent()

    private val _isGetPaymentDataRunning = MutableLiveData(false)

    fun isGetPaymentDataRunning(): LiveData<Boolean> = _isGetPaymentDataRunning

    private val _getPaymentDataResult = MutableLiveData<Result<Unit>>()
    val getPaymentDataResult: LiveData<Result<Unit>> = _getPaymentDataResult.singleEvent()

    private val _isMakeAddonOrderRunning = MutableLiveData(false)
    val isMakeAddonOrderRunning: LiveData<Boolean> get() = _isMakeAddonOrderRunning

    @JvmName("makeAddonOrderRunning")
    fun isMakeAddonOrderRunning(): LiveData<Boolean> = isMakeAddonOrderRunning

    private val _makeAddonOrderResult = MutableLiveData<Result<AddonPaymentResponseFragment>>()

    /**
     * Outcome of an order: SUCCESS, FAILED, or REDIRECT with the 3-D Secure page to open (its
     * outcome follows set3DSecureResult).
     */
    val makeAddonOrderResult: LiveData<Result<AddonPaymentResponseFragment>> = _makeAddonOrderResult.singleEvent()

    /**
     * Only the most recently launched job is kept, so cancelRequest reaches that one alone.
     */
    private var request: Job? = null

    /**
     * Every request goes through here so that request tracks it.
     */
    private fun launch(running: MutableLiveData<Boolean>, block: suspend () -> Unit): Job =
        launchRequest(viewModelScope, running) { block() }.also { request = it }

    fun addonCart(orderNumber: OrderNumber): LiveData<AddonCart> = cart(orderNumber)

    /**
     * A new entry starts as an empty cart, and only AddonCart values are assigned later, which the
     * value!! calls rely on.
     */
    private fun cart(orderNumber: OrderNumber) = carts.getOrPut(orderNumber) { MutableLiveData(AddonCart(emptyList())) }

    /**
     * Puts [item] in the booking's cart, in place of an item of the same product.
     */
    fun putToCart(orderNumber: OrderNumber, item: AddonCartItem) {
        // Replaces by product code: a cart holding codes A and B, given a new B, becomes A
        // followed by the new B, so the new item moves to the end.
        cart(orderNumber).run { value = AddonCart(value!!.items.filterNot { it.product.code == item.product.code } + item) }
    }

    fun removeFromCart(orderNumber: OrderNumber, item: AddonCartItem) {
        // Removes every item that shares the product code, not only an equal item.
        cart(orderNumber).run { value = AddonCart(value!!.items.filterNot { it.product.code == item.product.code }) }
    }

    fun isZeroCostOrder(orderNumber: OrderNumber): Boolean = cart(orderNumber).value!!.totalPrice.isZero()

    private suspend fun <T : Any> graphQL(
        booking: Booking, partnerId: String?, operation: String, document: String, type: KClass<T>, variables: Map<String, Any?>, field: String?
    ): T = getGraphQLClient(booking.siteUrl, partnerId, booking.siteUrl, operation)
        .execute(document, type, variables, field, accessToken = booking.accessToken.value)

    /**
     * Creates the booking's cart on the back end with the cart's items.
     */
    fun createCartToBackend(booking: Booking, partnerId: String) {
        launch(_isCreateCartToBackendRunning) {
            // runCatching turns any failure, including the check below, into a failed Result for
            // observers.
            _createAddonCartResult.value = runCatching {
                val demo = booking.orderNumber.isDemoOrder()
                // The cart is read once before the network calls; that snapshot is what is sent
                // and what is returned.
                val cart = cart(booking.orderNumber).value!!
                // Two steps: create a cart for the order number, then set the items on it.
                val cartId = demo.getCartId {
                    graphQL(booking, partnerId, "CreateAddonCart", CREATE_ADDON_CART_MUTATION, String::class,
                        mapOf("orderNumber" to booking.orderNumber.value), "createAddonCart")
                }
                val created = demo.createAddonCart {
                    graphQL(booking, partnerId, "SetAddonCartItems", SET_ADDON_CART_ITEMS_MUTATION, Boolean::class,
                        mapOf("cartId" to cartId, "items" to cart.items.map { it.toInput() }), "setAddonCartItems")
                }
                // A false answer from SetAddonCartItems fails the result with
                // IllegalStateException and leaves cartIds untouched.
                check(created) { "The cart of ${booking.orderNumber.value} was not created" }
                // Stored only after both steps succeed; orderCart reads it.
                cartIds[booking.orderNumber] = cartId
                cart
            }
        }
    }

    /**
     * Baggage and single-service items both send their traveller ids under "travelerIds", and seat
     * items send one entry per seat selection. Any other item sends only its code: a baggage item
     * with code X and travellers [1, 2] becomes {code: X, travelerIds: [1, 2]}.
     */
    private fun AddonCartItem.toInput(): Map<String, Any?> = mapOf("code" to product.code) + when (this) {
        is BaggageAddonCartItem -> mapOf("travelerIds" to travelerIds)
        is SingleServiceAddonCartItem -> mapOf("travelerIds" to passengerIds)
        is SeatmapAddonCartItem -> mapOf("seats" to seatSelections.map { mapOf("travelerId" to it.passenger.travelerId, "seatId" to it.seat.seat.id) })
        else -> emptyMap()
    }

    /**
     * Fetches and stores the payment methods of the booking's site; where it takes a wallet, the
     * wallet's client token too.
     */
    fun getPaymentData(booking: Booking, partnerId: String) {
        launch(_isGetPaymentDataRunning) {
            _getPaymentDataResult.value = runCatching {
                val demo = booking.orderNumber.isDemoOrder()
                val paymentData = demo.getPaymentData {
                    graphQL(booking, partnerId, "PaymentData", PAYMENT_DATA_QUERY, PaymentDataQuery.Data::class,
                        mapOf("orderNumber" to booking.orderNumber.value, "email" to booking.email.value), null)
                }
                // Payment data is stored before the wallet step, so a failed wallet token still
                // leaves it saved while the result fails.
                bookingDao.updatePaymentData(booking.orderNumber, paymentData)
                // A null list or null entries count as no wallet.
                if (paymentData.paymentData?.availablePaymentMethods.orEmpty().any { it?.type == "WALLET" }) {
                    val token = demo.getWalletToken { getWalletService().getWalletToken(bearer(booking.accessToken.value)) }
                    getApplication<Application>().getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE)
                        .edit { putString(Preferences.ClientId.name, token.token) }
                }
            }
        }
    }

    /**
     * Pays the booking's cart with the card, tokenized at the site; 3-D Secure returns to
     * [completionUrl].
     */
    fun makeAddonOrder(booking: Booking, creditCard: CreditCard, completionUrl: String, partnerId: String, taxId: String?) {
        launch(_isMakeAddonOrderRunning) {
            order(booking) {
                val demo = booking.orderNumber.isDemoOrder()
                val cardToken = demo.getCardToken {
                    // A blank URL counts as missing and throws before any card data is sent.
                    val url = graphQL(booking, partnerId, "CardTokenizationUrl", CARD_TOKENIZATION_URL_QUERY, String::class,
                        mapOf("orderNumber" to booking.orderNumber.value), "cardTokenizationUrl").takeIf { it.isNotBlank() }
                        ?: throw GetTokenizationUrlError("No tokenization URL for ${booking.orderNumber.value}")
                    with(creditCard) {
                        // The card details go to the site's tokenization URL; only the returned
                        // token is used in the order.
                        getSiteService(booking.siteUrl).tokenizeCard(url, SiteService.CardBody(number, holder, cvv, expirationMonth, expirationYear)).token
                    }
                }
                // A null taxId is sent as null.
                orderCart(booking, partnerId, mapOf("cardToken" to cardToken, "completionUrl" to completionUrl, "taxId" to taxId))
            }
        }
    }

    /**
     * Orders a cart that costs nothing.
     */
    fun makeFreeAddonOrder(booking: Booking, partnerId: String) {
        launch(_isMakeAddonOrderRunning) {
            // With an empty payment map, only the cart id is sent.
            order(booking) { orderCart(booking, partnerId, emptyMap()) }
        }
    }

    private suspend fun orderCart(booking: Booking, partnerId: String, payment: Map<String, Any?>) =
        booking.orderNumber.isDemoOrder().makeAddonOrder {
            graphQL(booking, partnerId, "MakeAddonOrder", MAKE_ADDON_ORDER_MUTATION, AddonPaymentResponseFragment::class,
                mapOf("cartId" to cartIds[booking.orderNumber]) + payment, "makeAddonOrder")
        }

    private suspend fun order(booking: Booking, payment: suspend () -> AddonPaymentResponseFragment) {
        // Any exception from the payment block becomes a failed result instead of escaping the
        // coroutine.
        val result = runCatching { payment() }
        result.onSuccess { response ->
            when (response.status) {
                "SUCCESS" -> ordered(booking)
                "REDIRECT" -> securedBooking = booking
            }
        }
        // Posted after ordered has run, so observers of a success already find the cart emptied.
        _makeAddonOrderResult.value = result
    }

    /**
     * A paid cart is emptied; with check-in in it, the booking's check-in is purchased.
     */
    private suspend fun ordered(booking: Booking) {
        // Checked before the cart is emptied below; emptying it first would lose the check-in
        // item.
        if (cart(booking.orderNumber).value!!.items.any { it is CheckinAddonCartItem }) {
            // The booking is re-read from the database so its other stored fields are kept; if no
            // row is found, nothing is written.
            bookingDao.getBookingBy(booking.orderNumber)?.toBooking()?.let {
                bookingDao.insertBooking(it.copy(checkinStatus = CheckinStatus.PURCHASED).toBookingInDB())
            }
        }
        cart(booking.orderNumber).value = AddonCart(emptyList())
        // Without the id, a new createCartToBackend is needed before another order.
        cartIds.remove(booking.orderNumber)
    }

    /**
     * The 3-D Secure page returned to [completionUrl]: the order's confirmation tells whether it
     * was paid.
     */
    fun set3DSecureResult(completionUrl: String) {
        // Without a pending REDIRECT booking, nothing runs and no result is posted.
        val booking = securedBooking ?: return
        launch(_isMakeAddonOrderRunning) {
            order(booking) {
                val confirmation = booking.orderNumber.isDemoOrder().getBookingConfirmationInfo {
                    graphQL(booking, null, "BookingConfirmation", BOOKING_CONFIRMATION_QUERY, BookingConfirmationQuery.Data::class,
                        mapOf("orderNumber" to booking.orderNumber.value), null)
                }.bookingConfirmation
                // Only a CONFIRMED confirmation maps to SUCCESS, which lets order empty the cart;
                // anything else, including a missing confirmation, becomes FAILED.
                AddonPaymentResponseFragment(if (confirmation?.status == "CONFIRMED") "SUCCESS" else "FAILED", confirmation?.orderNumber, null)
            }
            // Cleared once order has posted its result, success or failure, so a repeated
            // completion is ignored.
            securedBooking = null
        }
    }

    /**
     * Empties the booking's cart, on the back end and here.
     */
    fun emptyCartInBackend(booking: Booking, partnerId: String) {
        // Local state is cleared at once, before the back end answers, so a later order cannot
        // reuse the old id.
        val cartId = cartIds.remove(booking.orderNumber)
        cart(booking.orderNumber).value = AddonCart(emptyList())
        viewModelScope.launch {
            // Failures are discarded: this job has no running flag and no result, and it is not
            // kept in request.
            runCatching {
                booking.orderNumber.isDemoOrder().emptyAddonCart {
                    // Without a cart id there is nothing to empty on the back end, so the block
                    // yields true.
                    cartId == null || graphQL(booking, partnerId, "EmptyAddonCart", EMPTY_ADDON_CART_MUTATION, Boolean::class,
                        mapOf("cartId" to cartId), "emptyAddonCart")
                }
            }
        }
    }

    fun cancelRequest() {
        request?.cancel()
    }
}
