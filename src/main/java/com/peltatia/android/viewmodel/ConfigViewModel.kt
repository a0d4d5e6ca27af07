/*
 * Wraps the configuration service for the screens. Each request runs in viewModelScope and
 * publishes a Result LiveData. There are two exceptions: getFlightsUrl also hands its Result to a
 * callback, and getPnfAuth suspends and answers its caller directly. errorCase is plain state, not
 * LiveData, so the error sheet reads it after updateErrorMessage and clears it with
 * clearErrorLiveData. The two should-switch LiveData fields carry tab-switch requests raised by
 * the goto methods.
 */
package com.peltatia.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.android.R
import com.peltatia.android.common.httpCode
import com.peltatia.android.common.isConnectivityError
import com.peltatia.android.common.singleEvent
import com.peltatia.android.model.ErrorCase
import com.peltatia.android.model.FlightDataUrls
import com.peltatia.android.model.LegalDocUrls
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.ConfigService
import com.peltatia.android.net.getConfigService
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.launch

/**
 * The configuration service's URLs (flight search, hotels, cars, legal documents), the error the
 * error sheet shows, and requests to switch the main tabs.
 */
class ConfigViewModel : ViewModel() {

    private val configService = getConfigService()

    /**
     * Keeps the last successful URLs; a failed request leaves the previous value in place.
     */
    private val _flightsUrls = MutableLiveData<FlightDataUrls?>()
    val flightsUrls: LiveData<FlightDataUrls?> get() = _flightsUrls

    private val _getHotelsUrlResult = MutableLiveData<Result<String>>()
    val getHotelsUrlResult: LiveData<Result<String>> = _getHotelsUrlResult.singleEvent()

    private val _getCarsUrlResult = MutableLiveData<Result<String>>()
    val getCarsUrlResult: LiveData<Result<String>> = _getCarsUrlResult.singleEvent()

    private val _getLegalDocUrlsResult = MutableLiveData<Result<LegalDocUrls>>()
    val getLegalDocUrlsResult: LiveData<Result<LegalDocUrls>> = _getLegalDocUrlsResult.singleEvent()

    private val _shouldSwitchToMyTrips = MutableLiveData<Boolean>()
    val shouldSwitchToMyTrips: LiveData<Boolean> = _shouldSwitchToMyTrips.singleEvent()

    private val _shouldSwitchToSearchFlightScreen = MutableLiveData<Boolean>()
    val shouldSwitchToSearchFlightScreen: LiveData<Boolean> = _shouldSwitchToSearchFlightScreen.singleEvent()

    /**
     * What the error sheet shows next.
     */
    var errorCase: ErrorCase = ErrorCase.None
        private set

    fun getFlightsUrl(language: String, country: String, partnerId: String, callback: (Result<FlightDataUrls>) -> Unit) {
        viewModelScope.launch {
            val result = runCatching { configService.getFlightsUrl(ConfigService.GetFlightsUrlBody(language, country, partnerId)) }
            // The LiveData is updated before the callback runs, and the callback receives failures
            // as well.
            result.onSuccess { _flightsUrls.value = it }
            callback(result)
        }
    }

    /**
     * Car rental offers from pick-up (arrival) to drop-off (next departure) at the airport.
     */
    fun getCarsUrl(
        languageAndScript: String,
        countryCode: String,
        brand: String?,
        puLocalDateTime: LocalDateTime?,
        doLocalDateTime: LocalDateTime?,
        iataCode: String?,
        age: Int?
    ) {
        viewModelScope.launch {
            _getCarsUrlResult.value = runCatching {
                configService.getCarsUrl(
                    ConfigService.GetCarsUrlBody(
                        languageAndScript, countryCode, brand, puLocalDateTime?.toString(), doLocalDateTime?.toString(), iataCode, age
                    )
                ).url
            }
        }
    }

    /**
     * Hotel offers at the destination of a bound: check-in at its arrival, check-out at the next
     * bound's departure.
     */
    fun getHotelsUrl(
        domain: String?,
        brand: String?,
        countryCode: String?,
        languageAndScript: String?,
        departureAirport: String?,
        departureDateTime: LocalDateTime?,
        destinationAirport: String?,
        arrivalDateTime: LocalDateTime?,
        returnDepartureDateTime: LocalDateTime?,
        returnArrivalDateTime: LocalDateTime?,
        purchaseDate: LocalDate?,
        place: String?,
        residentsAges: List<Int>?,
        itineraryId: OrderNumber?
    ) {
        viewModelScope.launch {
            _getHotelsUrlResult.value = runCatching {
                // Arrival becomes CheckInDate, the next departure becomes CheckOutDate, and that
                // bound's arrival becomes ReturnDate; every date is ISO text or null.
                configService.getHotelsUrl(
                    ConfigService.GetHotelsUrlBody(
                        Domain = domain,
                        Brand = brand,
                        Country = countryCode,
                        Language = languageAndScript,
                        DepartureAirport = departureAirport,
                        DepartureDate = departureDateTime?.toString(),
                        DestinationAirport = destinationAirport,
                        CheckInDate = arrivalDateTime?.toString(),
                        CheckOutDate = returnDepartureDateTime?.toString(),
                        ReturnDate = returnArrivalDateTime?.toString(),
                        FlightReservationDate = purchaseDate?.toString(),
                        Place = place,
                        ResidentsAges = residentsAges,
                        ItineraryId = itineraryId
                    )
                ).url
            }
        }
    }

    fun getLegalDocsUrl(language: String, country: String, partnerId: String) {
        viewModelScope.launch {
            _getLegalDocUrlsResult.value = runCatching {
                // GetLegalDocsUrlBody takes country before language, the reverse of this method's
                // parameters.
                configService.getLegalDocUrls(ConfigService.GetLegalDocsUrlBody(country, language, partnerId))
            }
        }
    }

    /**
     * The header that authorizes the boarding-pass service for the brand's bookings.
     */
    suspend fun getPnfAuth(brand: String?): Map<String, String> =
        configService.getPnfAuth(ConfigService.GetPnfAuthBody(brand.orEmpty())).let { mapOf(it.name to it.auth) }

    /**
     * Sets the error the error sheet shows for [throwable] (none for null). [streamLinerVersion]
     * is the sheet that shows the error without the inline info text.
     */
    fun updateErrorMessage(throwable: Throwable?, streamLinerVersion: Boolean = false) {
        // Returns null for the streamliner sheet, so, for example, a network error there has no
        // inline info text.
        fun info(text: Int) = text.takeUnless { streamLinerVersion }
        // Checked in order: null clears the error, connectivity errors come next, then HTTP codes
        // 400 to 499. Any other error, such as a 500 or one without a code, becomes Server.
        errorCase = when {
            throwable == null -> ErrorCase.None
            throwable.isConnectivityError() ->
                ErrorCase.Network(R.drawable.ic_error_network, R.string.error_network_title, R.string.network_error, info(R.string.network_error))
            throwable.httpCode in 400..499 ->
                ErrorCase.BadRequest(R.drawable.ic_error_server, R.string.error_bad_request, info(R.string.error_bad_request))
            else -> ErrorCase.Server(R.drawable.ic_error_server, R.string.service_error, info(R.string.service_error))
        }
    }

    fun clearErrorLiveData() {
        // Setting None directly has the same effect as updateErrorMessage(null).
        errorCase = ErrorCase.None
    }

    fun gotoMyTripsScreen() {
        // Sets true on the one-time event that observers of shouldSwitchToMyTrips act on.
        _shouldSwitchToMyTrips.value = true
    }

    fun gotoSearchFightScreen() {
        // Sets true on the one-time event that observers of shouldSwitchToSearchFlightScreen act
        // on.
        _shouldSwitchToSearchFlightScreen.value = true
    }
}
