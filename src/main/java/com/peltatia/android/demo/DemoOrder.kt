/*
 * Wraps each data source the order screens use, such as subscription, order details, flight data,
 * extras, boarding passes, payment and wallet, in a Boolean extension: when the receiver is true
 * it returns canned demo data, and otherwise it runs the supplied action. Most demo branches wait
 * briefly and then read from EtgApplication.demoOrderHelper. DemoOrder builds that canned data
 * from lists of departure and arrival times. Its properties initialise in declaration order:
 * flightSegments feeds flightData, boarding passes and seat maps, and flightData feeds
 * orderDetails and availableExtraProduct.
 */
package com.peltatia.android.demo

import com.peltatia.android.EtgApplication
import com.peltatia.android.common.isJUnit
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.AvailableExtraProductsQuery.AvailableExtraProduct
import com.peltatia.android.graphql.AvailableExtraProductsQuery.SellSpecification
import com.peltatia.android.graphql.AvailableExtraProductsQuery.Texts
import com.peltatia.android.graphql.BookingConfirmationQuery
import com.peltatia.android.graphql.CODE_BAGGAGE
import com.peltatia.android.graphql.CODE_CHECK_IN
import com.peltatia.android.graphql.CODE_SEATMAP
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.graphql.fragment.AddonPaymentResponseFragment
import com.peltatia.android.graphql.fragment.DeckFragment
import com.peltatia.android.graphql.fragment.PriceFragment
import com.peltatia.android.graphql.fragment.WalletPaymentResponseFragment
import com.peltatia.android.graphql.type.SeatCharacteristic
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.Bound
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.FlightData
import com.peltatia.android.model.FlightDataTemp
import com.peltatia.android.model.FlightInformation
import com.peltatia.android.model.FlightSegment
import com.peltatia.android.model.FlightStatus
import com.peltatia.android.model.Leg
import com.peltatia.android.model.OrderDetails
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.Passenger
import com.peltatia.android.model.PassengerDetails
import com.peltatia.android.model.PassengerName
import com.peltatia.android.model.PnfCheckinStatus
import com.peltatia.android.model.Product
import com.peltatia.android.model.ProductType
import com.peltatia.android.model.ProductsPerPassenger
import com.peltatia.android.model.SegmentPoint
import com.peltatia.android.net.MtpService
import com.peltatia.android.net.WalletService
import kotlinx.coroutines.delay
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

/**
 * The comparison is exact and case-sensitive, so any other spelling of this order number is
 * treated as a real order.
 */
fun OrderNumber.isDemoOrder(): Boolean = value == "DORDA1V"

// The Boolean receiver tells whether the demo order is active: if so, canned demo data is returned
// (most calls after a short simulated delay), otherwise the real action is run.
suspend fun Boolean.subscribeOrder(action: suspend () -> MtpService.SubscribeResponse): MtpService.SubscribeResponse =
    if (this) {
        // Under JUnit the wait is zero so tests don't pause. Because delay suspends, cancelling
        // the calling coroutine here throws before any demo data is returned.
        delay(if (isJUnit()) 0 else 300)
        // In the demo branch the action lambda is never invoked, so no network call is made.
        EtgApplication.demoOrderHelper.subscribeToOrder()
    } else {
        action()
    }

suspend fun Boolean.fetchOrderDetails(action: suspend () -> OrderDetails): OrderDetails =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.fetchOrderDetails()
    } else {
        action()
    }

suspend fun Boolean.getMTPFlightData(action: suspend () -> FlightDataTemp): FlightDataTemp =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.getMTPFlightData()
    } else {
        action()
    }

suspend fun Boolean.fetchAvailableExtraProducts(action: suspend () -> AvailableExtraProductsQuery.Data): AvailableExtraProductsQuery.Data =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.fetchAvailableExtraProducts()
    } else {
        action()
    }

suspend fun Boolean.getBookingConfirmationInfo(action: suspend () -> BookingConfirmationQuery.Data): BookingConfirmationQuery.Data =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.getBookingConfirmationInfoFor()
    } else {
        action()
    }

suspend fun Boolean.getBoardingPassMetadata(action: suspend () -> BoardingPassMetadata): BoardingPassMetadata =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.getBoardingPassMetadata()
    } else {
        action()
    }

/**
 * This branch, like createAddonCart and emptyAddonCart, answers true at once, with no delay and no
 * call to demoOrderHelper.
 */
suspend fun Boolean.areBoardingPassesDownloaded(action: suspend () -> Boolean): Boolean =
    if (this) {
        true
    } else {
        action()
    }

suspend fun Boolean.createAddonCart(action: suspend () -> Boolean): Boolean =
    if (this) {
        true
    } else {
        action()
    }

suspend fun Boolean.getPaymentData(action: suspend () -> PaymentDataQuery.Data): PaymentDataQuery.Data =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.getPaymentData()
    } else {
        action()
    }

/**
 * The cart id is the fixed text "DEMO" in every demo order, so later demo steps cannot tell one
 * cart from another.
 */
suspend fun Boolean.getCartId(action: suspend () -> String): String =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        "DEMO"
    } else {
        action()
    }

suspend fun Boolean.getWalletToken(action: suspend () -> WalletService.WalletToken): WalletService.WalletToken =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.getWalletToken()
    } else {
        action()
    }

/**
 * The card token is likewise the constant "DEMO". No card data reaches this branch.
 */
suspend fun Boolean.getCardToken(action: suspend () -> String): String =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        "DEMO"
    } else {
        action()
    }

suspend fun Boolean.makeAddonOrder(action: suspend () -> AddonPaymentResponseFragment): AddonPaymentResponseFragment =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.makeAddonOrder()
    } else {
        action()
    }

suspend fun Boolean.emptyAddonCart(action: suspend () -> Boolean): Boolean =
    if (this) {
        true
    } else {
        action()
    }

suspend fun Boolean.makeAddonOrderWithWallet(action: suspend () -> WalletPaymentResponseFragment): WalletPaymentResponseFragment =
    if (this) {
        delay(if (isJUnit()) 0 else 300)
        EtgApplication.demoOrderHelper.makeAddonOrderWithWallet()
    } else {
        action()
    }

/**
 * These values are shared by every demo price and flight built below.
 */
private const val DEMO_CURRENCY = "EUR"
private const val DEMO_CARRIER = "DA"

// The airports the demo flights hop through, one flight from each to the next.
private val demoAirports = listOf(
    Triple("ARN", "Stockholm", "Stockholm Arlanda"),
    Triple("CPH", "Copenhagen", "Copenhagen Kastrup"),
    Triple("LHR", "London", "London Heathrow"),
    Triple("CDG", "Paris", "Paris Charles de Gaulle"),
)

/**
 * Passenger ids 1 and 2 feed both the travelerId strings and the seat letters computed in
 * boardingPassMetadata, so renumbering them shifts the seats.
 */
private val demoPassengers = listOf(
    Passenger(1, PassengerName("Anna", "Demo"), 35, isAdult = true, isChild = false, isInfant = false, travelerId = "1"),
    Passenger(2, PassengerName("Leo", "Demo"), 8, isAdult = false, isChild = true, isInfant = false, travelerId = "2"),
)

/**
 * A demo order with two travelers flying the given departure and arrival times (UTC), flight i
 * from the i-th demo airport to the next. Flights less than a day apart form one bound. It offers
 * check-in, seats and baggage, takes cards, and pays successfully.
 */
class DemoOrder(
    val orderNumber: String,
    val accessToken: String,
    departures: List<LocalDateTime>,
    arrivals: List<LocalDateTime>,
) : IDemoOrder {

    // Builds one segment per departure, indexing arrivals by the same position. Arrivals must
    // therefore have at least as many entries as departures, and any extra arrivals are ignored.
    // Airports wrap modulo four: index 3 flies CDG to ARN and index 4 flies ARN to CPH again.
    private val flightSegments: List<FlightSegment> = departures.indices.map { i ->
        val (from, to) = demoAirports[i % demoAirports.size] to demoAirports[(i + 1) % demoAirports.size]
        // flightDurationMin is truncated to whole minutes. layoverDurationMin is set only when a
        // next departure exists and falls in the same bound, so the last flight of each bound has
        // null. Times are the LocalDateTime's ISO text with Z appended. takeLast(5) uses the whole
        // order number when it is shorter than five characters.
        FlightSegment(
            FlightInformation(
                flightIndex = "$orderNumber-${i + 1}",
                flightNumber = "${101 + i}",
                bookedAirlineCode = DEMO_CARRIER,
                bookedAirlineName = "Demo Air",
                bookedAirlineLogoUrl = "",
                flightDurationMin = Duration.between(departures[i], arrivals[i]).toMinutes(),
                layoverDurationMin = departures.getOrNull(i + 1)?.takeIf { isSameBound(arrivals[i], it) }
                    ?.let { Duration.between(arrivals[i], it).toMinutes() },
                departure = SegmentPoint(from.first, from.second, from.third, "${departures[i]}Z"),
                arrival = SegmentPoint(to.first, to.second, to.third, "${arrivals[i]}Z"),
                terminal = "1",
                gate = null,
                delayMin = null,
                status = FlightStatus.SCHEDULED,
                airlineConfirmationCode = "D${orderNumber.takeLast(5)}"
            ),
            demoPassengers.map {
                // Yields one entry per demo passenger, in the same order as demoPassengers. Each
                // entry holds a single cabin-baggage product.
                ProductsPerPassenger(listOf(Product(ProductType.CABIN_BAGGAGE, "Cabin baggage", "1×8 kg", false, true, "BAGGAGE_INCLUDED")))
            },
            null
        )
    }

    // The fold starts a new bound whenever the gap from the previous segment's arrival is not
    // within a day. For example, arriving 10:00 and leaving 13:30 joins one bound, while leaving
    // two days later starts another.
    override val flightData: FlightData = FlightData(
        bounds = flightSegments.fold(mutableListOf<MutableList<FlightSegment>>()) { bounds, segment ->
            val last = bounds.lastOrNull()?.last()
            if (last != null && isSameBound(last.flightInformation.arrival.dateTime, segment.scheduledDepartureTime)) {
                bounds.last().add(segment)
            } else {
                bounds.add(mutableListOf(segment))
            }
            // The same mutable accumulator is returned on every step, so all segments land in one
            // list of lists.
            bounds
        }.map { Bound(it) },
        passengers = demoPassengers
    )

    // purchaseDate is the first departure's date minus 30 days. It is null when departures is
    // empty.
    val orderDetails: OrderDetails = OrderDetails(
        trip = flightData,
        brandName = "Peltatia",
        domain = "peltatia.example",
        siteUrl = null,
        purchaseDate = departures.firstOrNull()?.minusDays(30)?.toLocalDate()?.toString(),
        products = null,
        isEligibleForCar = true,
        isEligibleForHotel = true
    )

    override val subscribeResponse = MtpService.SubscribeResponse(phoneNumberSuffix = "42")

    // This is the only mutable property of DemoOrder. Every demo order starts with check-in
    // AVAILABLE.
    override var checkinStatus: CheckinStatus = CheckinStatus.AVAILABLE

    // Builds one leg per flight segment, with ids such as "<order>L1". Each passenger's seat is
    // the row 10 plus the leg index, followed by a letter from the passenger id. On the first leg
    // passenger 1 gets 10A and passenger 2 gets 10B; on the second leg they get 11A and 11B.
    override val boardingPassMetadata: BoardingPassMetadata = BoardingPassMetadata(
        legs = flightSegments.mapIndexed { i, segment ->
            val legId = "${orderNumber}L${i + 1}"
            with(segment.flightInformation) {
                Leg(
                    legId, bookedAirlineCode, bookedAirlineName, flightNumber,
                    departure.airportCode, departure.localizedAirportName,
                    arrival.airportCode, arrival.localizedAirportName,
                    demoPassengers.map { Leg.PassengerLeg("$legId-${it.passengerId}", "${it.passengerId}", "${10 + i}${'A' + it.passengerId - 1}", PnfCheckinStatus.SUCCESS) }
                )
            }
        },
        passengers = demoPassengers.map { PassengerDetails("${it.passengerId}", it.passengerName) }
    )

    // Check-in costs 10.0. The seat product carries no price of its own, because each seat is
    // priced inside its map. Baggage is offered per traveler at 25.0 for one 23 kg piece.
    override val availableExtraProduct: AvailableExtraProductsQuery.Data = AvailableExtraProductsQuery.Data(
        listOf(
            AvailableExtraProduct(CODE_CHECK_IN, Texts("Online check-in", "Check in now and skip the queue"), price(10.0), SellSpecification()),
            AvailableExtraProduct(
                CODE_SEATMAP, Texts("Seats", "Choose where you sit"), null,
                SellSpecification(
                    asSellSpecificationSeatingSeatMapNew = AvailableExtraProductsQuery.AsSellSpecificationSeatingSeatMapNew(
                        flightData.bounds.map { bound ->
                            AvailableExtraProductsQuery.SellSeatMapBound(bound.flightSegments.map {
                                // Seat maps are built per bound and per segment of flightData, so
                                // their indices line up with the trip's bounds. Each map's id is
                                // the segment's flightIndex.
                                AvailableExtraProductsQuery.SellSeatMapSegment(demoSeatmapSegment(it.flightInformation.flightIndex.orEmpty()))
                            })
                        }
                    )
                )
            ),
            AvailableExtraProduct(
                CODE_BAGGAGE, Texts("Checked baggage", "Bring a suitcase of up to 23 kg"), null,
                SellSpecification(
                    asSellSpecificationBaggageNew = AvailableExtraProductsQuery.AsSellSpecificationBaggageNew(
                        demoPassengers.map { AvailableExtraProductsQuery.SellPriceBaggage(it.travelerId, 1, 23, "kg", price(25.0)) }
                    )
                )
            ),
        )
    )

    // Offers two methods: cards limited to Visa and Mastercard, and a wallet.
    override val paymentData: PaymentDataQuery.Data = PaymentDataQuery.Data(
        PaymentDataQuery.PaymentData(
            listOf(
                PaymentDataQuery.AvailablePaymentMethod(
                    "CARD",
                    PaymentDataQuery.AsCardPaymentMethod(listOf(PaymentDataQuery.CreditCard("VISA", "Visa"), PaymentDataQuery.CreditCard("MASTERCARD", "Mastercard")))
                ),
                PaymentDataQuery.AvailablePaymentMethod("WALLET"),
            )
        )
    )

    // Every demo addon payment reports SUCCESS with the order number as its order id and no
    // redirect.
    override val paymentResponse = AddonPaymentResponseFragment(status = "SUCCESS", orderId = orderNumber, redirectUrl = null)

    // toHours truncates, so a gap of 23h59m counts as 23 and stays in the bound, while exactly 24h
    // starts a new bound. A negative gap, where the next departure comes before this arrival, also
    // counts as the same bound.
    private fun isSameBound(arrival: LocalDateTime, nextDeparture: LocalDateTime) =
        Duration.between(arrival, nextDeparture).toHours() < 24

    // The markup is a tenth of the value, so price(25.0) gives 25.0 EUR with a markup of 2.5 EUR.
    private fun price(value: Double) = AvailableExtraProductsQuery.Price(
        AvailableExtraProductsQuery.Price.Fragments(PriceFragment(value, DEMO_CURRENCY, PriceFragment.Markup(value / 10, DEMO_CURRENCY)))
    )

    // Six rows of four seats (A B | C D): row 1 front of cabin, row 3 an exit row with extra
    // legroom, rows 2 and 4 over the wing, 1C and 5A taken.
    private fun demoSeatmapSegment(id: String): AvailableExtraProductsQuery.AsSellSeatMapSegmentNew {
        // Pairs each seat letter with its position. The same list drives both the seats in every
        // row and the cabin's column headers.
        val columns = listOf("A" to "WINDOW", "B" to "AISLE", "C" to "AISLE", "D" to "WINDOW")
        val rows = (1..6).map { row ->
            val characteristic = when (row) {
                1 -> SeatCharacteristic.FRONT_OF_CABIN
                3 -> SeatCharacteristic.LEG_SPACE
                else -> null
            }
            // The row labels come out as EXIT_ROW plus OVER_WING_ROW for row 3, and OVER_WING_ROW
            // alone for rows 2 and 4.
            DeckFragment.Row(
                row,
                columns.map { (column, _) ->
                    val seatPrice = DeckFragment.Price(DeckFragment.Price.Fragments(PriceFragment(if (characteristic != null) 15.0 else 8.0, DEMO_CURRENCY, null)))
                    // Seat ids take the form "<segment>-3B". Rows that have a characteristic (1
                    // and 3) cost 15.0 and the others cost 8.0, with no markup. The Boolean
                    // argument is false only for 1C and 5A.
                    DeckFragment.SellSeatMapSeat("$id-$row$column", "$row$column", "NORMAL", "$row$column" !in setOf("1C", "5A"), characteristic, seatPrice)
                },
                listOfNotNull("EXIT_ROW".takeIf { row == 3 }, "OVER_WING_ROW".takeIf { row in 2..4 })
            )
        }
        // All six rows sit in one cabin, whose column details reuse the letter and position pairs.
        val deck = DeckFragment(listOf(DeckFragment.Cabin(columns.map { DeckFragment.SellSeatMapColumnDetail(it.first, it.second) }, rows)))
        // The lower and upper decks get a deck with no cabins, so they are present but hold no
        // seats.
        val empty = DeckFragment(emptyList())
        return AvailableExtraProductsQuery.AsSellSeatMapSegmentNew(
            id = id,
            characteristics = null,
            mainDeck = AvailableExtraProductsQuery.MainDeck(AvailableExtraProductsQuery.MainDeck.Fragments(deck)),
            lowerDeck = AvailableExtraProductsQuery.LowerDeck(AvailableExtraProductsQuery.LowerDeck.Fragments(empty)),
            upperDeck = AvailableExtraProductsQuery.UpperDeck(AvailableExtraProductsQuery.UpperDeck.Fragments(empty))
        )
    }
}
