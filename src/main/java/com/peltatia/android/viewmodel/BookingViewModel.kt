/*
 * Holds the trip screens' state as LiveData: the bookings read from the booking DAO, a busy flag
 * for each long request, and a Result for each outcome. Adding a booking runs in order.
 * searchBooking records orderNumber and email. Then either an SMS code goes through
 * sendVerificationCode, or an e-mail check goes through authenticateUserForVerification and
 * verifyEmail. Finally addBooking turns an access token into a stored booking. Refreshes read the
 * stored row, apply a change through update, recompute the check-in status and write the row back,
 * so bookingList and localBooking observers see it. Requests started through the private launch
 * are kept in request, so cancelRequest stops only the newest of them.
 */
package com.peltatia.android.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.peltatia.android.common.DeviceConfig
import com.peltatia.android.common.Preferences
import com.peltatia.android.common.extractEmailVerificationCookie
import com.peltatia.android.common.launchRequest
import com.peltatia.android.common.replaceOrAddEmailVerificationCookie
import com.peltatia.android.common.singleEvent
import com.peltatia.android.common.storeTo
import com.peltatia.android.db.AppDatabase
import com.peltatia.android.demo.areBoardingPassesDownloaded
import com.peltatia.android.demo.fetchAvailableExtraProducts
import com.peltatia.android.demo.fetchOrderDetails
import com.peltatia.android.demo.getBoardingPassMetadata
import com.peltatia.android.demo.getMTPFlightData
import com.peltatia.android.demo.isDemoOrder
import com.peltatia.android.demo.subscribeOrder
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.OrderNumberAndEmailQuery
import com.peltatia.android.graphql.checkin
import com.peltatia.android.model.AccessToken
import com.peltatia.android.model.Booking
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.Email
import com.peltatia.android.model.Leg
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.PnfCheckinStatus
import com.peltatia.android.model.ProductType
import com.peltatia.android.model.toBooking
import com.peltatia.android.model.toBookingInDB
import com.peltatia.android.net.AUTHENTICATE_USER_FOR_VERIFICATION_MUTATION
import com.peltatia.android.net.AVAILABLE_EXTRA_PRODUCTS_QUERY
import com.peltatia.android.net.Instruction
import com.peltatia.android.net.MtpService
import com.peltatia.android.net.ORDER_NUMBER_AND_EMAIL_QUERY
import com.peltatia.android.net.VERIFY_EMAIL_CHALLENGE_MUTATION
import com.peltatia.android.net.bearer
import com.peltatia.android.net.cookies
import com.peltatia.android.net.getGraphQLClient
import com.peltatia.android.net.getMtpService
import com.peltatia.android.net.responseHeaders
import com.peltatia.android.net.siteBaseUrl
import com.peltatia.android.net.siteUrl
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The stored bookings and the work on them with the back end: adding a booking by order number
 * and e-mail (verified by SMS code or by e-mail), refreshing its flights, extra products and
 * boarding passes, and removing it. Demo orders take their own path without the back end.
 */
class BookingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * A getter rather than a stored field, so each use reads the Application held by
     * AndroidViewModel.
     */
    private val context: Context get() = getApplication()
    private val bookingDao = AppDatabase.getInstance(application).bookingDao()
    private val mtpService = getMtpService()

    /**
     * Property initializers run top to bottom, so this must stay below bookingDao, or bookings()
     * would read the DAO before it is set.
     */
    val bookingList: LiveData<List<Booking>> = bookings()

    /**
     * Rows that toBooking maps to null are dropped, so a row that cannot be read back never
     * reaches the list.
     */
    private fun bookings() = bookingDao.getBookingList().map { rows -> rows.mapNotNull { it.toBooking() } }

    private val _upcomingTrip = MutableLiveData<Booking?>()
    val upcomingTrip: LiveData<Booking?> get() = _upcomingTrip

    private val _isSearchBookingRunning = MutableLiveData(false)
    val isSearchBookingRunning: LiveData<Boolean> get() = _isSearchBookingRunning

    /**
     * The property above already compiles to a JVM getter named isSearchBookingRunning, because
     * Kotlin keeps an is-prefixed name; without this JvmName the function would clash with it.
     */
    @JvmName("searchBookingRunning")
    fun isSearchBookingRunning(): LiveData<Boolean> = isSearchBookingRunning

    private val _isSendVerificationCodeRunning = MutableLiveData(false)
    val isSendVerificationCodeRunning: LiveData<Boolean> get() = _isSendVerificationCodeRunning

    private val _isGetFlightDataRunning = MutableLiveData(false)
    val isGetFlightDataRunning: LiveData<Boolean> get() = _isGetFlightDataRunning

    private val _isGetAvailableExtraProductsRunning = MutableLiveData(false)
    val isGetAvailableExtraProductsRunning: LiveData<Boolean> get() = _isGetAvailableExtraProductsRunning

    private val _isGetBoardingPassMetadataRunning = MutableLiveData(false)
    val isGetBoardingPassMetadataRunning: LiveData<Boolean> get() = _isGetBoardingPassMetadataRunning

    private val _isGetBoardingPassesForSegmentRunning = MutableLiveData(false)
    val isGetBoardingPassesForSegmentRunning: LiveData<Boolean> get() = _isGetBoardingPassesForSegmentRunning

    private val _isReloadBookingsRunning = MutableLiveData(false)
    val isReloadBookingsRunning: LiveData<Boolean> get() = _isReloadBookingsRunning

    private val _isBookingCompleted = MutableLiveData(false)
    val isBookingCompleted: LiveData<Boolean> get() = _isBookingCompleted

    /**
     * Set by searchBooking only when an SMS is asked for, and set before any direct add, so the
     * screen learns whether a code step follows.
     */
    private val _searchBookingResult = MutableLiveData<Result<MtpService.SubscribeResponse>>()
    val searchBookingResult: LiveData<Result<MtpService.SubscribeResponse>> = _searchBookingResult.singleEvent()

    /**
     * Filled by addBooking with the stored booking's order number, or with the exception from any
     * step of the add.
     */
    private val _getSearchBookingResult = MutableLiveData<Result<OrderNumber>>()
    val getSearchBookingResult: LiveData<Result<OrderNumber>> = _getSearchBookingResult.singleEvent()

    /**
     * A failure here means the SMS code was not accepted and no booking was added.
     */
    private val _sendVerificationCodeResult = MutableLiveData<Result<AccessToken>>()
    val sendVerificationCodeResult: LiveData<Result<AccessToken>> = _sendVerificationCodeResult.singleEvent()

    /**
     * Set on every successful subscribe, including to null; searchBooking reads a null suffix as
     * "no phone on file".
     */
    private val _phoneNumberSuffix = MutableLiveData<String?>()
    val phoneNumberSuffix: LiveData<String?> get() = _phoneNumberSuffix

    /**
     * Written only when the subscribe response carries a code; otherwise the value is left as it
     * was.
     */
    private val _verificationCode = MutableLiveData<String?>()
    val verificationCode: LiveData<String?> get() = _verificationCode

    /**
     * INVALID stands for any failed or unreadable answer; null is the reset state.
     */
    private val _emailVerificationInstruction = MutableLiveData<Instruction?>()
    val emailVerificationInstruction: LiveData<Instruction?> get() = _emailVerificationInstruction

    /**
     * False covers both a wrong code and a failed request, because errors fall back to false.
     */
    private val _getVerifyEmailChallengeResult = MutableLiveData<Boolean>()
    val getVerifyEmailChallengeResult: LiveData<Boolean> = _getVerifyEmailChallengeResult.singleEvent()

    private val _getFlightDataResult = MutableLiveData<Result<AccessToken>>()

    /**
     * Outcome of getFlightData: the booking's access token, for opening its itinerary.
     */
    val getFlightDataResult: LiveData<Result<AccessToken>> = _getFlightDataResult.singleEvent()

    /**
     * Success carries the order number of the booking whose extra products were stored.
     */
    private val _getAvailableExtraProductsResult = MutableLiveData<Result<OrderNumber>>()
    val getAvailableExtraProductsResult: LiveData<Result<OrderNumber>> = _getAvailableExtraProductsResult.singleEvent()

    /**
     * A failure is an OutdatedMetadata when the booking already had stored metadata, and the raw
     * error otherwise.
     */
    private val _getBoardingPassMetadataResult = MutableLiveData<Result<OrderNumber>>()
    val getBoardingPassMetadataResult: LiveData<Result<OrderNumber>> = _getBoardingPassMetadataResult.singleEvent()

    /**
     * On success this holds every passenger leg passed in, including legs whose passes were
     * skipped.
     */
    private val _getBoardingPassesForSegmentResult = MutableLiveData<Result<List<Leg.PassengerLeg>>>()
    val getBoardingPassesForSegmentResult: LiveData<Result<List<Leg.PassengerLeg>>> = _getBoardingPassesForSegmentResult.singleEvent()

    /**
     * Success holds the query's orderNew object; a session with no order is a failure.
     */
    private val _getOrderNumberAndEmailResult = MutableLiveData<Result<Any?>>()
    val getOrderNumberAndEmailResult: LiveData<Result<Any?>> = _getOrderNumberAndEmailResult.singleEvent()

    private val _removeBookingFromDbResult = MutableLiveData<Result<Booking>>()
    val removeBookingFromDbResult: LiveData<Result<Booking>> = _removeBookingFromDbResult.singleEvent()

    private val _removeBookingFromNetResult = MutableLiveData<Result<OrderNumber>>()
    val removeBookingFromNetResult: LiveData<Result<OrderNumber>> = _removeBookingFromNetResult.singleEvent()

    /**
     * Keys appear only for outcomes that occurred, for example {Success=[A], Fail=[B]}, and the
     * map is empty when no bookings are stored.
     */
    private val _reloadBookingsResult = MutableLiveData<Map<ReloadBookingResult, List<OrderNumber>>>()
    val reloadBookingsResult: LiveData<Map<ReloadBookingResult, List<OrderNumber>>> = _reloadBookingsResult.singleEvent()

    private val _shouldNavigateToExtraServices = MutableLiveData<Boolean>()
    val shouldNavigateToExtraServices: LiveData<Boolean> = _shouldNavigateToExtraServices.singleEvent()

    /** The order number and e-mail of the booking being added. */
    var email: Email? = null
    /**
     * Both are set by searchBooking and read with !! in accessToken and addBooking; before any
     * search those calls throw, and their runCatching turns that into a failed Result.
     */
    var orderNumber: OrderNumber? = null

    /** A booking was just added; the main screen then opens it. */
    var tripAdded: Boolean = false
    /**
     * Set by addBooking only after the row has been inserted.
     */
    var bookingAdded: Booking? = null

    /** The booking as it was before its last refresh, to show what changed. */
    var previousBooking: Booking? = null
    var markedArchive: Boolean = false

    /** The site session of the e-mail verification, and the cookie that proves it. */
    private var verificationBaseUrl: String = siteBaseUrl
    /**
     * verificationBaseUrl starts as siteBaseUrl and is replaced by
     * authenticateUserForVerification. The cookie stays null until verifyEmail succeeds;
     * verificationCookies then merges it into later back-end calls.
     */
    private var emailVerificationCookie: String? = null

    /** The request the loading screens can cancel. */
    private var request: Job? = null

    /**
     * Each busy-flag request goes through here so its Job is kept for cancelRequest. A later call
     * overwrites request, so only the newest such Job can be cancelled.
     */
    private fun launch(running: MutableLiveData<Boolean>, block: suspend () -> Unit): Job =
        launchRequest(viewModelScope, running) { block() }.also { request = it }

    fun localBooking(orderNumber: OrderNumber): LiveData<Booking> = localBooking { it.orderNumber == orderNumber }

    fun localBooking(accessToken: AccessToken): LiveData<Booking> = localBooking { it.accessToken == accessToken }

    /** A query of its own, so its first value is the booking as stored now, not as bookingList last had it. */
    private fun localBooking(match: (Booking) -> Boolean): LiveData<Booking> = MediatorLiveData<Booking>().apply {
        // Only a matching row sets a value. When the booking is missing or removed, the LiveData
        // keeps its last booking, or stays without a value.
        addSource(bookings()) { bookings -> bookings.firstOrNull(match)?.let { value = it } }
    }

    /**
     * Looks the booking up by order number and e-mail. With [sendSms] the back end subscribes to it
     * and sends an SMS code to the phone on file (searchBookingResult); without a phone, or without
     * [sendSms] (the e-mail was verified), the booking is added at once (getSearchBookingResult).
     */
    fun searchBooking(orderNumber: OrderNumber, email: Email, partnerId: String? = null, sendSms: Boolean = true) {
        // These are stored before the coroutine starts, because accessToken and addBooking read
        // them later, possibly after a newer search has replaced them.
        this.orderNumber = orderNumber
        this.email = email
        launch(_isSearchBookingRunning) {
            // With sendSms false, addBooking asks for a token with no code, which relies on the
            // e-mail verification cookie sent by verificationCookies.
            if (sendSms) {
                val result = runCatching {
                    // The demo helper receives the isDemoOrder flag along with the real subscribe
                    // call as a block.
                    orderNumber.isDemoOrder().subscribeOrder {
                        mtpService.subscribe(MtpService.SubscribeBody(orderNumber.value, email.value), verificationCookies())
                    }
                }
                result.onSuccess {
                    _phoneNumberSuffix.value = it.phoneNumberSuffix
                    it.verificationCode?.let { code -> _verificationCode.value = code }
                }
                _searchBookingResult.value = result
                // A success without a phone suffix means no SMS step exists, so the booking is
                // added right away; a failed subscribe adds nothing.
                if (result.getOrNull()?.phoneNumberSuffix == null && result.isSuccess) addBooking(null)
            } else {
                addBooking(null)
            }
        }
    }

    /**
     * Checks the SMS code of the booking being searched and adds the booking with the access token
     * it gives.
     */
    fun sendVerificationCode(code: String) {
        launch(_isSendVerificationCodeRunning) {
            val result = runCatching { accessToken(code) }
            _sendVerificationCodeResult.value = result
            // The token from the code is passed on, so addBooking does not request a second token.
            result.onSuccess { addBooking(it) }
        }
    }

    /**
     * The access token for [code], or for the verified e-mail without one.
     */
    private suspend fun accessToken(code: String?): AccessToken {
        // A local copy is needed because a mutable property cannot be smart-cast; it throws when
        // no search has set it.
        val orderNumber = orderNumber!!
        // Demo orders get a token built from the order number, for example "ORD1" gives
        // "AccessToken_ORD1", with no network call.
        if (orderNumber.isDemoOrder()) return AccessToken("AccessToken_${orderNumber.value}")
        // code is null when addBooking asks for a token without an SMS step.
        return AccessToken(
            mtpService.sendVerificationCode(
                MtpService.VerificationCodeBody(orderNumber.value, email!!.value, code), verificationCookies()
            ).accessToken
        )
    }

    /**
     * Takes the cookies from responseHeaders and puts the verification cookie in place of, or next
     * to, any existing one; takeIf turns an empty string into null.
     */
    private fun verificationCookies(): String? =
        responseHeaders.cookies.replaceOrAddEmailVerificationCookie(emailVerificationCookie)?.takeIf { it.isNotEmpty() }

    /**
     * Stores the searched booking with its order details; getSearchBookingResult tells the outcome.
     */
    private suspend fun addBooking(token: AccessToken?) {
        // The whole add runs inside runCatching, so a missing search, a token failure, a details
        // failure or an insert failure each becomes the failed Result.
        _getSearchBookingResult.value = runCatching {
            val orderNumber = orderNumber!!
            // token is null on the no-SMS path, so a token is requested without a code.
            val accessToken = token ?: accessToken(null)
            val orderDetails = orderNumber.isDemoOrder().fetchOrderDetails { mtpService.getOrderDetails(bearer(accessToken.value)) }
            val booking = Booking(orderNumber, email!!, accessToken, orderDetails = orderDetails)
            // The insert comes after the details fetch, so a booking is never stored without its
            // order details.
            bookingDao.insertBooking(booking.toBookingInDB())
            bookingAdded = booking
            orderNumber
        }
    }

    /**
     * Asks the site to send a code to the booking's e-mail, in the session of [cookies];
     * emailVerificationInstruction tells what it did.
     */
    fun authenticateUserForVerification(baseUrl: String, cookies: String?, orderNumber: OrderNumber, email: Email, partnerId: String) {
        // Stored before the request, so verifyEmail and retrieveCurrentBaseUrl use this site even
        // if the request fails.
        verificationBaseUrl = baseUrl
        // A plain viewModelScope launch, so no busy flag is set and cancelRequest does not stop
        // it.
        viewModelScope.launch {
            _emailVerificationInstruction.value = runCatching {
                // The mutation's string must match an Instruction name exactly; valueOf throws for
                // any other text, and getOrElse maps that, like any request error, to INVALID.
                Instruction.valueOf(
                    getGraphQLClient(baseUrl, partnerId, baseUrl, "AuthenticateUserForVerification").execute(
                        AUTHENTICATE_USER_FOR_VERIFICATION_MUTATION, String::class,
                        mapOf("orderNumber" to orderNumber.value, "email" to email.value), "authenticateUserForVerification", cookies
                    )
                )
            }.getOrElse { Instruction.INVALID }
        }
    }

    /**
     * Checks the e-mail code; when right, the site's verification cookie goes with the next
     * requests for the booking.
     */
    fun verifyEmail(code: String, email: Email, partnerId: String) {
        // Not tracked by request, so cancelRequest leaves it running.
        viewModelScope.launch {
            _getVerifyEmailChallengeResult.value = runCatching {
                // This uses the site stored by authenticateUserForVerification and the cookies
                // from the latest response, so the two calls must run in that order.
                getGraphQLClient(verificationBaseUrl, partnerId, verificationBaseUrl, "VerifyEmailChallenge").execute(
                    VERIFY_EMAIL_CHALLENGE_MUTATION, Boolean::class,
                    mapOf("email" to email.value, "code" to code), "verifyEmailChallenge", responseHeaders.cookies
                ).also { verified ->
                    if (verified) emailVerificationCookie = responseHeaders.cookies.extractEmailVerificationCookie()
                }
            }.getOrDefault(false)
        }
    }

    /**
     * Returns siteBaseUrl until authenticateUserForVerification sets another site.
     */
    fun retrieveCurrentBaseUrl(): String = verificationBaseUrl

    fun resetEmailVerificationInstruction() {
        _emailVerificationInstruction.value = null
    }

    /**
     * Refreshes the booking's flights, order details and extra products.
     */
    fun getFlightData(booking: Booking, partnerId: String) {
        launch(_isGetFlightDataRunning) {
            // Set to the booking as passed, before refreshing, so the screen can compare it with
            // the stored result.
            previousBooking = booking
            // Success carries the refreshed booking's access token, which update copies from the
            // stored row.
            _getFlightDataResult.value = runCatching { refresh(booking, partnerId).accessToken }
        }
    }

    /**
     * The three fetches run one after another; if any throws, update is never reached and the
     * stored booking stays as it was.
     */
    private suspend fun refresh(booking: Booking, partnerId: String?): Booking {
        val demo = booking.orderNumber.isDemoOrder()
        val authorization = bearer(booking.accessToken.value)
        val orderDetails = demo.fetchOrderDetails { mtpService.getOrderDetails(authorization) }
        val flightData = demo.getMTPFlightData { mtpService.getFlightData(authorization) }
        val extraProducts = fetchExtraProducts(booking, partnerId)
        // Only the trip from the flight data is kept, merged into the fresh order details, and the
        // change is applied to the stored row.
        return update(booking) { it.copy(orderDetails = orderDetails.copy(trip = flightData.trip), availableExtraProductsData = extraProducts) }
    }

    /**
     * Fetches what the booking can still buy, to decide on check-in.
     */
    fun startCheckinFlow(booking: Booking, partnerId: String) {
        launch(_isGetAvailableExtraProductsRunning) {
            _getAvailableExtraProductsResult.value = runCatching {
                val extraProducts = fetchExtraProducts(booking, partnerId)
                // Only the extra products change, but the check-in status is recomputed from them
                // in update.
                update(booking) { it.copy(availableExtraProductsData = extraProducts) }.orderNumber
            }
        }
    }

    /**
     * The GraphQL request goes to the booking's own site and is authorized with the booking's
     * access token.
     */
    private suspend fun fetchExtraProducts(booking: Booking, partnerId: String?): AvailableExtraProductsQuery.Data =
        booking.orderNumber.isDemoOrder().fetchAvailableExtraProducts {
            getGraphQLClient(booking.siteUrl, partnerId, booking.siteUrl, "AvailableExtraProducts").execute(
                AVAILABLE_EXTRA_PRODUCTS_QUERY, AvailableExtraProductsQuery.Data::class,
                mapOf("orderNumber" to booking.orderNumber.value, "email" to booking.email.value),
                accessToken = booking.accessToken.value
            )
        }

    /**
     * Stores [change] of the stored booking (or of [booking] when none is stored), with its
     * check-in status following from it.
     */
    private suspend fun update(booking: Booking, change: (Booking) -> Booking): Booking {
        // The stored row is preferred over the argument, so fields written by other refreshes,
        // such as boarding-pass metadata, are not overwritten with older copies.
        val stored = bookingDao.getBookingBy(booking.orderNumber)?.toBooking() ?: booking
        // The status is derived from the changed booking, and the row is written with that status,
        // so stored status and data always agree after an update.
        return change(stored).let { it.copy(checkinStatus = checkinStatusOf(it)) }
            .also { bookingDao.insertBooking(it.toBookingInDB()) }
    }

    /**
     * The cases are tried in order. A leg with a SUCCESS check-in gives BOARDING_PASSES_AVAILABLE
     * even when check-in was also purchased. Products present with a check-in offer give
     * AVAILABLE; products present without one give UNAVAILABLE. When products were never fetched,
     * the status already stored is kept.
     */
    private fun checkinStatusOf(booking: Booking): CheckinStatus = when {
        booking.boardingPassMetadata?.legs.orEmpty().any { leg -> leg.passengerLegs.any { it.checkinStatus == PnfCheckinStatus.SUCCESS } } ->
            CheckinStatus.BOARDING_PASSES_AVAILABLE
        booking.products.orEmpty().any { it.type == ProductType.ONLINE_CHECK_IN && it.isPurchased } -> CheckinStatus.PURCHASED
        booking.availableExtraProductsData.checkin != null -> CheckinStatus.AVAILABLE
        booking.availableExtraProductsData != null -> CheckinStatus.UNAVAILABLE
        else -> booking.checkinStatus
    }

    /**
     * Fetches the booking's boarding-pass metadata. When it fails but metadata is stored, the
     * result is OutdatedMetadata, so the stored passes can still be shown.
     */
    fun getBoardingPassMetadata(configViewModel: ConfigViewModel, booking: Booking) {
        launch(_isGetBoardingPassMetadataRunning) {
            _getBoardingPassMetadataResult.value = runCatching {
                val metadata = booking.orderNumber.isDemoOrder().getBoardingPassMetadata {
                    // The PNF authorization is fetched from ConfigViewModel on every call, for the
                    // booking's brand.
                    mtpService.getBoardingPassMetadata(bearer(booking.accessToken.value), configViewModel.getPnfAuth(booking.brandName))
                }
                update(booking) { it.copy(boardingPassMetadata = metadata) }.orderNumber
            }.recoverCatching { error ->
                if (error !is kotlinx.coroutines.CancellationException && booking.boardingPassMetadata != null) {
                    throw OutdatedMetadata(booking.orderNumber, error)
                }
                throw error
            }
        }
    }

    /**
     * Downloads the boarding passes of the passengers checked in on the legs.
     */
    fun getBoardingPassesForSegment(configViewModel: ConfigViewModel, booking: Booking, passengerLegs: List<Leg.PassengerLeg>) {
        launch(_isGetBoardingPassesForSegmentRunning) {
            _getBoardingPassesForSegmentResult.value = runCatching {
                // One authorization serves every leg of this download.
                val pnfAuth = configViewModel.getPnfAuth(booking.brandName)
                // Legs without a SUCCESS check-in are skipped without error. Legs are downloaded
                // one at a time, and a failure stops the rest while files already written stay on
                // disk.
                passengerLegs.filter { it.checkinStatus == PnfCheckinStatus.SUCCESS }.forEach { leg ->
                    val image = mtpService.getBoardingPass(bearer(booking.accessToken.value), pnfAuth, leg.passengerLegId).bytes()
                    // File writes run on the IO dispatcher, off the main thread.
                    withContext(Dispatchers.IO) {
                        // The order's folder is created on first use; an existing file for the leg
                        // is overwritten.
                        getBoardingPassFile(booking, leg.passengerLegId).apply { parentFile?.mkdirs() }.writeBytes(image)
                    }
                }
                passengerLegs
            }
        }
    }

    suspend fun areBoardingPassesDownloaded(booking: Booking, keys: List<String>): Boolean =
        booking.orderNumber.isDemoOrder().areBoardingPassesDownloaded {
            // keys are used as passenger leg ids in the file path; an empty list gives true,
            // because all holds for no elements.
            withContext(Dispatchers.IO) { keys.all { getBoardingPassFile(booking, it).exists() } }
        }

    /**
     * The stored image of a passenger's boarding pass.
     */
    fun getBoardingPassFile(booking: Booking, passengerLegId: String): File =
        File(context.filesDir, "boardingPasses/${booking.orderNumber.value}/$passengerLegId")

    fun cancelRequest() {
        // Only the Job from the latest busy-flag launch; requests started with
        // viewModelScope.launch directly are not affected.
        request?.cancel()
    }

    /**
     * Refreshes every stored booking; the order numbers that could and could not be.
     */
    fun reloadBookings(partnerId: String) {
        launch(_isReloadBookingsRunning) {
            // Bookings are refreshed one after another, each in its own runCatching, so one
            // failure is recorded as Fail and the rest still run.
            val results = bookingDao.getBookings().mapNotNull { it.toBooking() }.map { booking ->
                booking.orderNumber to if (runCatching { refresh(booking, partnerId) }.isSuccess) ReloadBookingResult.Success else ReloadBookingResult.Fail
            }
            // Groups the order numbers by outcome; for example, A refreshed and B failed gives
            // {Success=[A], Fail=[B]}.
            _reloadBookingsResult.value = results.groupBy({ it.second }, { it.first })
        }
    }

    fun removeBookingFromDb(booking: Booking) {
        viewModelScope.launch {
            _removeBookingFromDbResult.value = runCatching {
                // The row goes first, so the booking leaves bookingList even if the file cleanup
                // below fails.
                bookingDao.removeBooking(booking.orderNumber)
                // deleteRecursively reports failure by returning false rather than throwing, so
                // leftover files do not fail the Result.
                withContext(Dispatchers.IO) { File(context.filesDir, "boardingPasses/${booking.orderNumber.value}").deleteRecursively() }
                booking
            }
        }
    }

    /**
     * Unsubscribes from the trip's updates.
     */
    fun removeBookingFromNetwork(accessToken: AccessToken, orderNumber: OrderNumber) {
        viewModelScope.launch {
            _removeBookingFromNetResult.value = runCatching {
                // Demo orders skip the network. The response is closed at once, because only
                // success matters.
                if (!orderNumber.isDemoOrder()) mtpService.unsubscribe(bearer(accessToken.value), MtpService.UnsubscribeBody(orderNumber.value)).close()
                orderNumber
            }
        }
    }

    /**
     * The order just made in the site session of [cookies] (an OrderNumberAndEmailQuery.OrderNew);
     * the booking then counts as completed.
     */
    fun getOrderNumberAndEmail(rootUrl: String, cookies: String?, partnerId: String) {
        viewModelScope.launch {
            _getOrderNumberAndEmailResult.value = runCatching {
                getGraphQLClient(rootUrl, partnerId, rootUrl, "OrderNumberAndEmail").execute(
                    ORDER_NUMBER_AND_EMAIL_QUERY, OrderNumberAndEmailQuery.Data::class, cookies = cookies
                ).orderNew ?: throw NoSuchElementException("No order in this session")
            }.onSuccess { _isBookingCompleted.value = true }
        }
    }

    fun updateBookingCompleted(isCompleted: Boolean) {
        _isBookingCompleted.value = isCompleted
    }

    /**
     * Reads the boolean named after Preferences.HasUpcomingTrips from the app's private
     * preferences, with false when it is unset.
     */
    fun hasUpcomingTrips(): Boolean =
        context.getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE).getBoolean(Preferences.HasUpcomingTrips.name, false)

    fun updateUpcomingTrips(hasUpcomingTrips: Boolean) {
        (Preferences.HasUpcomingTrips to hasUpcomingTrips).storeTo(context)
    }

    fun updateUpcomingTrip(booking: Booking) {
        _upcomingTrip.value = booking
    }

    fun gotoExtraServicesTab() {
        // Raises a one-time request that observers of shouldNavigateToExtraServices act on.
        _shouldNavigateToExtraServices.value = true
    }

    /**
     * Registers the device for the updates of every stored trip.
     */
    fun sendDeviceConfigurationOnTripStack(deviceConfig: DeviceConfig, skipUserUpdate: Boolean) {
        viewModelScope.launch {
            // Demo orders are skipped. Each call sits in its own runCatching, so a failing trip
            // neither stops the others nor produces any result, and each response is closed
            // unread.
            bookingDao.getBookings().filterNot { it.orderNumber.isDemoOrder() }.forEach {
                runCatching {
                    mtpService.sendDeviceConfiguration(bearer(it.accessToken.value), MtpService.DeviceConfigurationBody(deviceConfig, skipUserUpdate)).close()
                }
            }
        }
    }
}
