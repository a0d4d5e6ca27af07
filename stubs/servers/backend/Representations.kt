// Stand-in for the back end's representations of an order (used by BackendServer and SiteGraphQL): the order details
// and flight data of the mobile travel plan service, its boarding-pass metadata and boarding-pass images, and the
// extra products and payment methods of the booking site, built from the state in Backend.
package stubs.backend

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.time.Duration
import java.time.OffsetDateTime
import javax.imageio.ImageIO

class Representations(private val backend: Backend) {
    private val data = backend.data

    private fun price(value: Double, markup: Double?, currency: String) =
        mapOf<String, Any?>("value" to value, "currencyCode" to currency, "markup" to markup?.let { mapOf<String, Any?>("value" to it, "currencyCode" to currency) })

    private fun passengerName(passenger: PassengerData) = mapOf<String, Any?>("first" to passenger.first, "last" to passenger.last)

    private fun product(type: String, name: String, details: String, purchased: Boolean, code: String) =
        mapOf<String, Any?>("type" to type, "name" to name, "details" to details, "isPurchased" to purchased, "isIncluded" to !purchased, "code" to code)

    private fun point(airport: String, time: String) = mapOf<String, Any?>(
        "airportCode" to airport, "localizedCityName" to data.airports[airport]?.get(0).orEmpty(),
        "localizedAirportName" to data.airports[airport]?.get(1).orEmpty(), "dateTimeIso" to time,
    )

    /** Scheduled, in the air or landed, from the (delayed) times and the clock. */
    private fun status(flight: FlightData): String {
        val delay = flight.delayMin ?: 0
        val now = OffsetDateTime.now()
        return when {
            now.isAfter(OffsetDateTime.parse(flight.arrival).plusMinutes(delay)) -> "LANDED"
            now.isAfter(OffsetDateTime.parse(flight.departure).plusMinutes(delay)) -> "ACTIVE"
            else -> "SCHEDULED"
        }
    }

    private fun productType(code: String) = when (code) {
        "CHECK_IN" -> "ONLINE_CHECK_IN"
        "AIRHELP_PLUS", "BAGGAGE_SERVICE" -> code
        "BAGGAGE" -> "CHECK_IN_BAGGAGE"
        "SEATING_SEATMAP" -> "SEATING"
        else -> "UNKNOWN"
    }

    /** The trip: bounds of flights with each traveler's products, and the travelers. */
    fun trip(booking: BookingData): Map<String, Any?> = mapOf<String, Any?>(
        "bounds" to booking.bounds.map { bound ->
            mapOf<String, Any?>("flightSegments" to bound.mapIndexed { i, flight ->
                val next = bound.getOrNull(i + 1)
                mapOf<String, Any?>(
                    "flightInformation" to mapOf<String, Any?>(
                        "flightIndex" to booking.segmentId(flight), "flightNumber" to flight.flight,
                        "bookedAirlineCode" to flight.airline, "bookedAirlineName" to data.airlines[flight.airline].orEmpty(),
                        "bookedAirlineLogoUrl" to "",
                        "flightDurationMin" to minutes(flight.departure, flight.arrival),
                        "layoverDurationMin" to next?.let { minutes(flight.arrival, it.departure) },
                        "departure" to point(flight.from, flight.departure), "arrival" to point(flight.to, flight.arrival),
                        "terminal" to flight.terminal, "gate" to flight.gate, "delayMin" to flight.delayMin,
                        "status" to status(flight), "airlineConfirmationCode" to flight.pnr,
                    ),
                    "productsPerPassenger" to booking.passengers.indices.map { p ->
                        val bought = backend.purchased(booking, booking.travelerId(p))
                        val baggage = data.products.getValue("BAGGAGE")
                        mapOf<String, Any?>("products" to listOfNotNull(
                            product("CABIN_BAGGAGE", "Cabin baggage", "1×8 kg", false, "BAGGAGE_INCLUDED"),
                            product("CHECK_IN_BAGGAGE", baggage.name, "${baggage.units}×${baggage.maxWeight} ${baggage.weightUnit}", true, "BAGGAGE")
                                .takeIf { "BAGGAGE" in bought },
                            backend.seats[booking.segmentId(flight)]?.get(booking.travelerId(p))
                                ?.let { product("SEATING", "Seat", it, true, "SEATING_SEATMAP") },
                        ))
                    },
                    "boardingPassesPerPassenger" to null,
                )
            })
        },
        "passengers" to booking.passengers.mapIndexed { i, passenger ->
            mapOf<String, Any?>(
                "passengerId" to i + 1, "passengerName" to passengerName(passenger), "typicalAge" to passenger.age,
                "isAdult" to (passenger.age >= 12), "isChild" to (passenger.age in 2..11), "isInfant" to (passenger.age < 2),
                "travelerId" to booking.travelerId(i),
            )
        },
    )

    private fun minutes(from: String, to: String) = Duration.between(OffsetDateTime.parse(from), OffsetDateTime.parse(to)).toMinutes()

    /** The order details; [siteUrl] is the site it was bought on (this server). */
    fun orderDetails(booking: BookingData, siteUrl: String): Map<String, Any?> = mapOf<String, Any?>(
        "trip" to trip(booking), "brandName" to booking.brand, "domain" to booking.domain, "siteUrl" to siteUrl,
        "purchaseDate" to booking.purchaseDate,
        "products" to backend.purchased(booking).filter { it !in setOf("BAGGAGE", "SEATING_SEATMAP") }.map { code ->
            product(productType(code), data.products.getValue(code).name, data.products.getValue(code).salesAbstract, true, code)
        },
        "isEligibleForCar" to true, "isEligibleForHotel" to true,
    )

    fun boardingPassMetadata(booking: BookingData): Map<String, Any?> = mapOf<String, Any?>(
        "legs" to booking.segments.map { flight ->
            mapOf<String, Any?>(
                "legId" to booking.segmentId(flight), "carrierId" to flight.airline, "carrierName" to data.airlines[flight.airline].orEmpty(),
                "flightNumber" to flight.flight,
                "departureAirport" to flight.from, "departureAirportName" to data.airports[flight.from]?.get(1).orEmpty(),
                "arrivalAirport" to flight.to, "arrivalAirportName" to data.airports[flight.to]?.get(1).orEmpty(),
                "passengerLegs" to if (!booking.checkedIn) emptyList() else booking.passengers.indices.map { p ->
                    mapOf<String, Any?>(
                        "passengerLegId" to "${booking.segmentId(flight)}-${booking.travelerId(p)}", "passengerId" to "${p + 1}",
                        "seat" to backend.seatOf(booking, flight, p), "checkinStatus" to "SUCCESS",
                    )
                },
            )
        },
        "passengers" to booking.passengers.mapIndexed { p, passenger ->
            mapOf<String, Any?>(
                "passengerId" to "${p + 1}", "passengerName" to passengerName(passenger),
                "genderByLeg" to booking.segments.associate { "${booking.segmentId(it)}-${booking.travelerId(p)}" to passenger.gender },
            )
        },
    )

    /** A small image of the pass: a square code drawn from its data. */
    fun boardingPass(booking: BookingData, passengerLegId: String): ByteArray {
        val flight = booking.segments.firstOrNull { passengerLegId.startsWith(booking.segmentId(it) + "-") }
        val traveler = booking.travelerIds.indexOf(passengerLegId.substringAfterLast('-'))
        if (flight == null || traveler < 0 || !booking.checkedIn) throw Failure(404, "No boarding pass $passengerLegId")
        val content = "${booking.orderNumber}|$passengerLegId|${backend.seatOf(booking, flight, traveler)}"
        val bits = MessageDigest.getInstance("SHA-512").digest(content.toByteArray())
        val size = 21
        val image = BufferedImage(size * 4, size * 4, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until size * 4) for (y in 0 until size * 4) {
            val bit = (y / 4 * size + x / 4) % (bits.size * 8)
            val dark = bits[bit / 8].toInt() shr (bit % 8) and 1 == 1
            image.setRGB(x, y, if (dark) 0x000000 else 0xFFFFFF)
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** A small logo of a known airline: a disc in a colour drawn from its code. */
    fun airlineLogo(code: String): ByteArray {
        if (code !in data.airlines) throw Failure(404, "No airline $code")
        val colour = MessageDigest.getInstance("SHA-256").digest(code.toByteArray()).let { (it[0].toInt() and 0xFF shl 16) or (it[1].toInt() and 0xFF shl 8) or (it[2].toInt() and 0xFF) }
        val image = BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().run {
            color = java.awt.Color(colour)
            fillOval(0, 0, 48, 48)
            dispose()
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** The extra products the order can still buy, as the site's GraphQL answers them. */
    fun availableExtraProducts(booking: BookingData): List<Map<String, Any?>> = backend.available(booking).map { code ->
        val product = data.products.getValue(code)
        val specification: Map<String, Any?> = when (code) {
            "BAGGAGE" -> mapOf<String, Any?>(
                "__typename" to "SellSpecificationBaggageNew",
                "sellPriceBaggage" to booking.travelerIds.filter { "BAGGAGE" !in backend.purchased(booking, it) }.map {
                    mapOf<String, Any?>(
                        "travelerId" to it, "numberOfUnits" to product.units, "maxWeight" to product.maxWeight,
                        "weightUnit" to product.weightUnit, "price" to price(product.price!!, product.markup, booking.currency),
                    )
                },
            )
            "SEATING_SEATMAP" -> mapOf<String, Any?>(
                "__typename" to "SellSpecificationSeatingSeatMapNew",
                "sellSeatMapBounds" to booking.bounds.map { bound ->
                    mapOf<String, Any?>("sellSeatMapSegments" to bound.map { flight ->
                        mapOf<String, Any?>(
                            "__typename" to "SellSeatMapSegmentNew", "id" to booking.segmentId(flight), "characteristics" to emptyList<String>(),
                            "mainDeck" to deck(booking, flight), "lowerDeck" to mapOf<String, Any?>("cabins" to emptyList<Any>()),
                            "upperDeck" to mapOf<String, Any?>("cabins" to emptyList<Any>()),
                        )
                    })
                },
            )
            else -> mapOf<String, Any?>("__typename" to "SellSpecificationSingle")
        }
        mapOf<String, Any?>(
            "code" to code, "texts" to mapOf<String, Any?>("name" to product.name, "salesAbstract" to product.salesAbstract),
            "price" to product.price?.takeUnless { code == "BAGGAGE" }?.let {
                if (booking.includes(code)) price(0.0, 0.0, booking.currency) else price(it, product.markup, booking.currency)
            },
            "sellSpecification" to specification,
        )
    }

    private fun deck(booking: BookingData, flight: FlightData): Map<String, Any?> {
        val map = data.seatMap
        return mapOf<String, Any?>("cabins" to listOf(mapOf<String, Any?>(
            "sellSeatMapColumnDetails" to map.columns.map { mapOf<String, Any?>("column" to it[0], "type" to it[1]) },
            "rows" to (1..map.rows).map { row ->
                mapOf<String, Any?>(
                    "rowNumber" to row,
                    "characteristics" to listOfNotNull("EXIT_ROW".takeIf { row in map.exitRows }, "OVER_WING_ROW".takeIf { row in map.wingRows }),
                    "sellSeatMapSeats" to map.columns.map { (column) ->
                        val seat = "$row$column"
                        val (value, markup) = backend.seatPrice(seat)!!
                        mapOf<String, Any?>(
                            "id" to "${booking.segmentId(flight)}-$seat", "name" to seat, "type" to "NORMAL",
                            "isBookable" to !backend.seatTaken(booking, flight, seat),
                            "mainCharacteristic" to when (backend.seatKind(row)) {
                                "front" -> "FRONT_OF_CABIN"
                                "legSpace" -> "LEG_SPACE"
                                else -> null
                            },
                            "price" to price(value, markup, booking.currency),
                        )
                    },
                )
            },
        )))
    }

    fun paymentData(): Map<String, Any?> = mapOf<String, Any?>(
        "availablePaymentMethods" to data.paymentMethods.map { method ->
            if (method.creditCards != null) {
                mapOf<String, Any?>("__typename" to "CardPaymentMethod", "type" to method.type,
                    "creditCards" to method.creditCards.map { mapOf<String, Any?>("code" to it[0], "name" to it[1]) })
            } else {
                mapOf<String, Any?>("__typename" to "WalletPaymentMethod", "type" to method.type)
            }
        },
    )
}
