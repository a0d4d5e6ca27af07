package com.peltatia.android.model

import android.net.Uri
import com.peltatia.android.common.epochMillis
import com.peltatia.android.common.formatZoneDMaYd
import com.peltatia.android.db.entities.BookingInDB
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.graphql.baggage
import com.peltatia.android.graphql.checkin
import com.peltatia.android.graphql.findByCode
import com.peltatia.android.graphql.hasSeats
import com.peltatia.android.graphql.seatmap
import com.peltatia.android.graphql.sellPriceBaggageList

/**
 * Matched exactly, case included, against AvailableExtraProduct.code.
 */
private const val CODE_BAGGAGE_SERVICE = "BAGGAGE_SERVICE"
private const val CODE_AIRHELP = "AIRHELP_PLUS"
private const val CODE_CO2_COMPENSATION = "CO2_COMPENSATION"
private const val CODE_FAST_TRACK = "FAST_TRACK"

/**
 * A stored booking with its order details, the extra products it can still buy, its payment
 * methods and its boarding passes.
 */
data class Booking(
    val orderNumber: OrderNumber,
    val email: Email,
    val accessToken: AccessToken,
    val availableExtraProductsData: AvailableExtraProductsQuery.Data? = null,
    val paymentData: PaymentDataQuery.Data? = null,
    val boardingPassMetadata: BoardingPassMetadata? = null,
    val checkinStatus: CheckinStatus = CheckinStatus.UNKNOWN,
    val orderDetails: OrderDetails,
    val isMarkedArchive: Boolean = false,
    val refundStatus: RefundStatus? = null
) : IFlightData {

    /**
     * Bounds and passengers both come from the order details' trip.
     */
    override val flightDataSegments: FlightData
        get() = orderDetails.trip

    /**
     * All flights of all bounds, flattened in bound order.
     */
    override val segments: List<ISegment>
        get() = flightDataSegments.bounds.flatMap { it.flightSegments }

    override val passengers: List<IPassenger>
        get() = flightDataSegments.passengers

    override val products: List<IProduct>?
        get() = orderDetails.products

    override val brandName: String?
        get() = orderDetails.brandName

    val domain: String?
        get() = orderDetails.domain

    /**
     * Cities from the first origin through each bound's destination, e.g. "Stockholm – London –
     * Stockholm" for a return trip; null without flights.
     */
    override fun summaryCities(isRtl: Boolean): CharSequence? {
        // This guard keeps first() below from throwing on an empty list.
        val bounds = flightDataSegments.bounds.takeIf { it.isNotEmpty() } ?: return null
        // The first bound's origin, then every bound's destination. A one-way trip gives two
        // cities, a return trip three.
        return (listOf(bounds.first().origin) + bounds.map { it.destination }).airportChain(isRtl)
    }

    /**
     * First to last departure date, e.g. "19 – 21 May"; empty without flights.
     */
    override val summaryDates: CharSequence
        get() = flightDataSegments.bounds.takeIf { it.isNotEmpty() }
            ?.let { (it.first().departureTime to it.last().departureTime).formatZoneDMaYd }
            ?: ""

    /**
     * The trailing slash is removed to avoid a double slash. A null siteUrl or partnerId leaves
     * that part empty, as in "/from//rf/extra-products". Uri.Builder encodes the query values.
     */
    override fun getAncillaryStoreUrl(partnerId: String?): String =
        Uri.parse("${orderDetails.siteUrl.orEmpty().removeSuffix("/")}/from/${partnerId.orEmpty()}/rf/extra-products")
            .buildUpon()
            .appendQueryParameter("orderNumber", orderNumber.value)
            .appendQueryParameter("email", email.value)
            .build()
            .toString()

    /**
     * The airlines' booking references, each once.
     */
    val uniquePNRs: List<String>
        get() = segments.map { it.flightInformation.airlineConfirmationCode.toString() }.distinct()

    /**
     * The epoch when the order has no flights, as OrderDetails gives it.
     */
    val departureTime
        get() = orderDetails.departureTime

    /**
     * Arrival of the last bound in epoch millis; 0 without flights.
     */
    fun arrivalTimeStamp(): Long = flightDataSegments.bounds.lastOrNull()?.arrivalTime?.epochMillis ?: 0L

    /**
     * A trip is finished once its last flight has arrived.
     */
    val isFinished: Boolean
        get() = arrivalTimeStamp() < System.currentTimeMillis()

    /**
     * Null when the stored data lacks this product. The same holds for seat map and baggage.
     */
    val availableCheckinProduct: SinglePriceProduct?
        get() = availableExtraProductsData.checkin?.let(::SinglePriceProduct)

    /**
     * Unlike the others, the seat map product also takes the trip's bounds.
     */
    val availableSeatmapProduct: SeatmapProduct?
        get() = availableExtraProductsData.seatmap?.let { SeatmapProduct(it, flightDataSegments.bounds) }

    val availableBaggageProduct: BaggageProduct?
        get() = availableExtraProductsData.baggage?.let(::BaggageProduct)

    val availableBaggageServiceProduct: SinglePriceProduct?
        get() = singlePriceProduct(CODE_BAGGAGE_SERVICE)

    val availableAirhelpProduct: SinglePriceProduct?
        get() = singlePriceProduct(CODE_AIRHELP)

    val availableCO2CompensationProduct: SinglePriceProduct?
        get() = singlePriceProduct(CODE_CO2_COMPENSATION)

    val availableFastTrackProduct: SinglePriceProduct?
        get() = singlePriceProduct(CODE_FAST_TRACK)

    /**
     * Null when there is no stored data or no product has this code.
     */
    private fun singlePriceProduct(code: String) =
        availableExtraProductsData?.findByCode(code)?.let(::SinglePriceProduct)

    /**
     * A seat map counts only when some segment of it has seats.
     */
    val hasAvailableSeatmapProduct: Boolean
        get() = availableExtraProductsData.seatmap.hasSeats

    /**
     * False with no data, no baggage product, or an empty offer list.
     */
    val hasAvailableBaggageProduct: Boolean
        get() = !availableExtraProductsData.baggage?.sellPriceBaggageList.isNullOrEmpty()

    /**
     * Legs with issued check-in results, whose boarding passes can be opened.
     */
    val availableBoardingPassList: List<Leg>
        get() = boardingPassMetadata?.legs.orEmpty().filter { it.passengerLegs.isNotEmpty() }

    /**
     * Legs whose check-in has no result yet.
     */
    val upcomingBoardingPassList: List<Leg>
        get() = boardingPassMetadata?.legs.orEmpty().filter { it.passengerLegs.isEmpty() }

    /**
     * Matches on departure airport, arrival airport and flight number. If that route repeats, the
     * first segment wins.
     */
    fun getSegmentFromLeg(leg: Leg): ISegment? = segments.firstOrNull {
        it.ond.first.airportCode == leg.departureAirport &&
                it.ond.second.airportCode == leg.arrivalAirport &&
                it.flightInformation.flightNumber == leg.flightNumber
    }

    /**
     * Null without boarding-pass metadata or when no leg holds this id.
     */
    fun getLegFromPassengerLegId(passengerLegId: String): Leg? =
        boardingPassMetadata?.legs?.firstOrNull { leg -> leg.passengerLegs.any { it.passengerLegId == passengerLegId } }

    /**
     * Ids of the leg's passenger legs that have a boarding pass to download.
     */
    fun getPassengerLegs(leg: Leg): List<String> =
        leg.passengerLegs.filter { it.checkinStatus == PnfCheckinStatus.SUCCESS }.map { it.passengerLegId }

    /**
     * Two lookups: passenger leg id to passengerId, then passengerId to details. An unknown
     * passenger leg id leaves passengerId null, so nothing matches and the result is null.
     */
    fun getPassengerDetails(passengerLegId: String): PassengerDetails? {
        val passengerId = getLegFromPassengerLegId(passengerLegId)
            ?.passengerLegs?.firstOrNull { it.passengerLegId == passengerLegId }?.passengerId
        return boardingPassMetadata?.passengers?.firstOrNull { it.passengerId == passengerId }
    }

    fun getPassengerSeat(passengerLeg: Leg.PassengerLeg): String? = passengerLeg.seat
}

/**
 * A stored booking; null while its order details are missing.
 */
fun BookingInDB.toBooking(): Booking? = orderDetails?.let {
    // Arguments are positional and must follow BookingInDB's field order.
    // checkinAvailabilityStatus feeds checkinStatus.
    Booking(
        orderNumber, email, accessToken, availableExtraProductsData, paymentData, boardingPassMetadata,
        checkinAvailabilityStatus, it, isMarkedArchive, refundStatus
    )
}

/**
 * Also positional. Keep this in the same order as toBooking so a stored booking reads back
 * unchanged.
 */
fun Booking.toBookingInDB(): BookingInDB = BookingInDB(
    orderNumber, email, accessToken, availableExtraProductsData, paymentData, boardingPassMetadata,
    checkinStatus, orderDetails, isMarkedArchive, refundStatus
)
