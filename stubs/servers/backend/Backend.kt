// Stand-in for the app's back-end state (used by BackendServer and SiteGraphQL): the orders, their travelers and
// flights, the extra products they can buy and their seat maps, read from backend/data/backend.json; the verification
// codes it sends by SMS and e-mail (kept in an outbox a test or operator can read), access tokens, carts and orders.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.security.MessageDigest
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

class Failure(val status: Int, message: String) : Exception(message)

class ProductData(
    val name: String, val salesAbstract: String, val price: Double?, val markup: Double?,
    val units: Int?, val maxWeight: Int?, val weightUnit: String?,
)

class SeatMapData(
    val rows: Int, val columns: List<List<String>>, val frontRows: List<Int>, val exitRows: List<Int>,
    val wingRows: List<Int>, val prices: Map<String, Double>, val markupShare: Double,
)

class PaymentMethodData(val type: String, val creditCards: List<List<String>>?)

class BinData(val prefix: String, val code: String, val cardId: Int)

class RouteData(val from: String, val to: String, val flights: List<String>, val days: List<Int>)

class PassengerData(val first: String, val last: String, val age: Int, val gender: String)

class FlightData(
    val flight: String, val airline: String, val from: String, val to: String, val departure: String,
    val arrival: String, val terminal: String?, val gate: String?, val delayMin: Long?, val pnr: String, val taken: List<String>,
)

class BookingData(
    val orderNumber: String, val email: String, val phone: String?, val brand: String, val domain: String,
    val currency: String, val purchaseDate: String, val products: List<String>, var checkedIn: Boolean,
    val passengers: List<PassengerData>, val bounds: List<List<FlightData>>,
    /** The products its fare includes: they are sold at no cost. */
    val includedProducts: List<String>? = null,
) {
    fun includes(code: String) = includedProducts.orEmpty().contains(code)
    val segments get() = bounds.flatten()
    fun segmentId(flight: FlightData) = "$orderNumber-${segments.indexOf(flight) + 1}"
    fun travelerId(index: Int) = "T${index + 1}"
    val travelerIds get() = passengers.indices.map(::travelerId)
}

class BackendData(
    val airports: Map<String, List<String>>, val airlines: Map<String, String>, val products: Map<String, ProductData>,
    val seatMap: SeatMapData, val paymentMethods: List<PaymentMethodData>, val bins: List<BinData>,
    val threeDSecureCards: List<String>, val declinedCards: List<String>, val routes: List<RouteData>,
    val bookings: MutableList<BookingData>,
)

/** A message the back end sent: an SMS to a phone number or an e-mail, with the code it carries. */
class Message(val to: String, val text: String, val code: String)

/** A verification code sent for an order, with the wrong tries made on it. */
class Code(val value: String, val sentAt: Instant, var wrongTries: Int = 0)

/** A site session asking for an e-mail verification of an order. */
class Session(val orderNumber: String, val email: String, val startedAt: Instant, var code: Code? = null)

class CartItem(val code: String, val travelerIds: List<String>, val seats: List<Pair<String, String>>)

class Cart(val id: String, val booking: BookingData, var items: List<CartItem> = emptyList(), var total: Double = 0.0)

/** A card handed to the tokenization URL. */
class Card(val number: String, val expirationMonth: Int, val expirationYear: Int)

class Order(val id: String, val cart: Cart, var status: String, var completionUrl: String? = null)

class Backend {
    val data: BackendData = BackendServer::class.java.classLoader.getResourceAsStream("backend/data/backend.json")!!
        .reader().use { Gson().fromJson(JsonParser.parseReader(it), BackendData::class.java) }

    /** Everything sent by SMS or e-mail, oldest first. */
    val outbox = CopyOnWriteArrayList<Message>()

    /** How long a sent code and an e-mail verification session stay valid. */
    @Volatile
    var codeValidity: Duration = Duration.ofMinutes(10)

    /** Wrong tries after which a code is blocked. */
    private val maxWrongTries = 3

    private val smsCodes = ConcurrentHashMap<String, Code>()
    val sessions = ConcurrentHashMap<String, Session>()

    /** E-mail verification cookies, by the order they verify. */
    private val verifiedEmails = ConcurrentHashMap<String, String>()
    private val verifiedAt = ConcurrentHashMap<String, Instant>()
    private val tokens = ConcurrentHashMap<String, BookingData>()
    val subscriptions: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val devices = ConcurrentHashMap<String, String>()
    val carts = ConcurrentHashMap<String, Cart>()
    val cards = ConcurrentHashMap<String, Card>()
    val orders = ConcurrentHashMap<String, Order>()

    /** The last payment of each order. */
    val lastOrders = ConcurrentHashMap<String, Order>()

    /** The seats bought, by segment id and traveler id. */
    val seats = ConcurrentHashMap<String, MutableMap<String, String>>()

    /** The products bought: by order, per traveler (or "" for the whole order) the product codes. */
    val purchases = ConcurrentHashMap<String, MutableMap<String, MutableSet<String>>>()

    /** The last code sent to [to] (phone number or e-mail). */
    fun lastCode(to: String): String? = outbox.lastOrNull { it.to == to }?.code

    fun booking(orderNumber: String?, email: String?): BookingData =
        data.bookings.firstOrNull { it.orderNumber.equals(orderNumber?.trim(), true) && it.email.equals(email?.trim(), true) }
            ?: throw Failure(404, "No order $orderNumber for $email")

    fun booking(orderNumber: String?): BookingData =
        data.bookings.firstOrNull { it.orderNumber == orderNumber } ?: throw Failure(404, "No order $orderNumber")

    /** The booking an access token (Authorization: Bearer <token>) was given for. */
    fun authorized(authorization: String?): BookingData =
        tokens[authorization?.removePrefix("Bearer ")?.trim()] ?: throw Failure(401, "Unknown access token")

    private fun newCode(digits: Int) = (1..digits).joinToString("") { Random.nextInt(10).toString() }

    private fun send(to: String, text: String, code: String) = outbox.add(Message(to, text, code))

    private fun Instant.expired() = Duration.between(this, Instant.now()) > codeValidity

    /** Subscribes to the order; sends an SMS code to its phone. The phone's last two digits, or null without one. */
    fun subscribe(orderNumber: String?, email: String?): String? {
        val booking = booking(orderNumber, email)
        subscriptions += booking.orderNumber
        val phone = booking.phone ?: return null
        val code = Code(newCode(4), Instant.now())
        smsCodes[booking.orderNumber] = code
        send(phone, "Your verification code for ${booking.orderNumber} is ${code.value}", code.value)
        return phone.takeLast(2)
    }

    /**
     * An access token for the order: for its SMS code, or without one when [emailCookie] proves its e-mail verified.
     * Without either a site session is started for the e-mail verification ([startSession]) and 403 returned.
     */
    fun accessToken(orderNumber: String?, email: String?, code: String?, emailCookie: String?, startSession: (String) -> Unit): String {
        val booking = booking(orderNumber, email)
        if (code == null) {
            if (emailCookie == null || verifiedEmails[booking.orderNumber] != emailCookie) {
                val id = UUID.randomUUID().toString()
                sessions[id] = Session(booking.orderNumber, booking.email, Instant.now())
                startSession(id)
                throw Failure(403, "The e-mail of ${booking.orderNumber} must be verified")
            }
        } else {
            val sent = smsCodes[booking.orderNumber] ?: throw Failure(400, "No code was sent for ${booking.orderNumber}")
            when {
                sent.wrongTries >= maxWrongTries -> throw Failure(429, "Too many attempts")
                sent.sentAt.expired() -> throw Failure(408, "The code has expired")
                sent.value != code.trim() -> {
                    sent.wrongTries++
                    throw Failure(401, "Wrong code")
                }
            }
            smsCodes.remove(booking.orderNumber)
        }
        return UUID.randomUUID().toString().also { tokens[it] = booking }
    }

    /**
     * The locations whose code or a word of whose name starts with [text]: the airports, and first the cities with
     * several airports (airports: city, name, country, country code, continent, continent code, city code).
     */
    fun locations(text: String): List<Map<String, Any>> {
        fun matches(vararg names: String) = names.any { name -> name.split(' ').any { it.startsWith(text.trim(), true) } }
        fun location(code: String, type: String, name: String, airport: List<String>, multiple: Boolean) = mapOf(
            "iataCode" to code, "type" to type, "name" to name, "city" to airport[0], "cityCode" to airport[6],
            "country" to airport[2], "countryCode" to airport[3], "continent" to airport[4], "continentCode" to airport[5],
            "state" to "", "multipleAirports" to multiple,
        )
        val byCity = data.airports.entries.groupBy { it.value[6] }
        val airports = data.airports.filter { (code, airport) -> matches(code, airport[0], airport[1], airport[6]) }
        val cities = byCity.filter { (code, all) -> all.size > 1 && airports.values.any { it[6] == code } }
        return cities.map { (code, all) -> location(code, "CITY", all.first().value[0], all.first().value, true) } +
            airports.map { (code, airport) -> location(code, "AIRPORT", airport[1], airport, byCity.getValue(airport[6]).size > 1) }
    }

    /** Sends an e-mail code for the session's order: the instruction the site answers. */
    fun challengeEmail(sessionId: String?, orderNumber: String?, email: String?): String {
        val session = sessionId?.let { sessions[it] } ?: return "REQUIRED"
        if (session.startedAt.expired()) return "EXPIRED"
        if (!session.orderNumber.equals(orderNumber, true) || !session.email.equals(email, true)) return "INVALID"
        val code = Code(newCode(6), Instant.now())
        session.code = code
        send(session.email, "Your code to verify your e-mail for ${session.orderNumber} is ${code.value}", code.value)
        return "CHALLENGED"
    }

    /** Checks the session's e-mail code; the verification cookie when right. */
    fun verifyEmail(sessionId: String?, email: String?, code: String?): String? {
        val session = sessionId?.let { sessions[it] } ?: return null
        val sent = session.code ?: return null
        if (!session.email.equals(email, true) || sent.sentAt.expired() || sent.wrongTries >= maxWrongTries) return null
        if (sent.value != code?.trim()) {
            sent.wrongTries++
            return null
        }
        sessions.remove(sessionId)
        verifiedAt[session.orderNumber] = Instant.now()
        return UUID.randomUUID().toString().replace("-", "").also { verifiedEmails[session.orderNumber] = it }
    }

    /**
     * The trip of an order without phone is given while its e-mail verification holds ([codeValidity]); after
     * that a site session is started to verify it again ([startSession]) and 403 returned.
     */
    fun checkEmailVerified(booking: BookingData, startSession: (String) -> Unit) {
        if (booking.phone != null || verifiedAt[booking.orderNumber]?.expired() == false) return
        val id = UUID.randomUUID().toString()
        sessions[id] = Session(booking.orderNumber, booking.email, Instant.now())
        startSession(id)
        throw Failure(403, "The e-mail of ${booking.orderNumber} must be verified again")
    }

    fun purchased(booking: BookingData, travelerId: String = "") =
        purchases[booking.orderNumber]?.get(travelerId).orEmpty()

    /** The extra products the order can still buy. */
    fun available(booking: BookingData): List<String> = booking.products.filter { code ->
        when (code) {
            "CHECK_IN" -> !booking.checkedIn
            "BAGGAGE" -> booking.travelerIds.any { "BAGGAGE" !in purchased(booking, it) }
            "SEATING_SEATMAP" -> true
            else -> code !in purchased(booking)
        }
    }

    fun seatTaken(booking: BookingData, flight: FlightData, seat: String) =
        seat in flight.taken || seats[booking.segmentId(flight)]?.containsValue(seat) == true

    /** Price and markup of a seat ("12A"), or null for no seat of the map. */
    fun seatPrice(seat: String): Pair<Double, Double>? {
        val map = data.seatMap
        val row = seat.dropLast(1).toIntOrNull() ?: return null
        if (row !in 1..map.rows || map.columns.none { it[0] == seat.takeLast(1) }) return null
        val price = map.prices[seatKind(row) ?: "standard"]!!
        return price to price * map.markupShare
    }

    fun seatKind(row: Int) = when (row) {
        in data.seatMap.frontRows -> "front"
        in data.seatMap.exitRows -> "legSpace"
        else -> null
    }

    fun newCart(booking: BookingData) = Cart(UUID.randomUUID().toString(), booking).also { carts[it.id] = it }

    /** Checks the items against what the order can buy and sets them with their total. */
    fun setItems(cart: Cart, items: List<CartItem>) {
        val booking = cart.booking
        val available = available(booking)
        cart.total = items.sumOf { item ->
            if (item.code !in available) throw Failure(400, "${item.code} is not available for ${booking.orderNumber}")
            if (item.travelerIds.any { it !in booking.travelerIds || item.code in purchased(booking, it) }) {
                throw Failure(400, "${item.code} cannot be bought for ${item.travelerIds}")
            }
            val product = data.products.getValue(item.code)
            when (item.code) {
                "SEATING_SEATMAP" -> item.seats.sumOf { (travelerId, seatId) ->
                    val flight = booking.segments.firstOrNull { seatId.startsWith(booking.segmentId(it) + "-") }
                    val seat = seatId.substringAfterLast('-')
                    if (flight == null || travelerId !in booking.travelerIds || seatTaken(booking, flight, seat)) {
                        throw Failure(400, "Seat $seatId cannot be booked")
                    }
                    seatPrice(seat)?.first ?: throw Failure(400, "No seat $seatId")
                }
                "BAGGAGE" -> product.price!! * item.travelerIds.size
                else -> if (booking.includes(item.code)) 0.0 else product.price!!
            }
        }
        cart.items = items
    }

    /** Books the paid cart's products on its order. */
    fun fulfil(cart: Cart) {
        val booking = cart.booking
        val bought = purchases.getOrPut(booking.orderNumber) { ConcurrentHashMap() }
        cart.items.forEach { item ->
            when (item.code) {
                "CHECK_IN" -> booking.checkedIn = true
                "SEATING_SEATMAP" -> item.seats.forEach { (travelerId, seatId) ->
                    seats.getOrPut(seatId.substringBeforeLast('-')) { ConcurrentHashMap() }[travelerId] = seatId.substringAfterLast('-')
                }
            }
            (item.travelerIds + "").forEach { bought.getOrPut(it) { ConcurrentHashMap.newKeySet() } += item.code }
        }
        carts.remove(cart.id)
    }

    /**
     * Pays the cart: for free when it costs nothing, else with the tokenized card. SUCCESS, FAILED, or REDIRECT
     * when the card asks for 3-D Secure (the payment then waits in [orders]).
     */
    fun pay(cart: Cart, cardToken: String?): Order {
        val order = Order(UUID.randomUUID().toString(), cart, "FAILED")
        orders[order.id] = order
        lastOrders[cart.booking.orderNumber] = order
        if (cart.total == 0.0) {
            order.status = "SUCCESS"
        } else {
            val card = cardToken?.let { cards[it] } ?: return order
            val expiry = OffsetDateTime.now().let { it.year * 12 + it.monthValue }
            order.status = when {
                !luhn(card.number) || card.expirationYear * 12 + card.expirationMonth < expiry -> "FAILED"
                card.number in data.declinedCards -> "FAILED"
                card.number in data.threeDSecureCards -> "REDIRECT"
                else -> "SUCCESS"
            }
        }
        if (order.status == "SUCCESS") fulfil(cart)
        return order
    }

    private fun luhn(number: String) = number.length in 12..19 && number.all { it.isDigit() } &&
        number.reversed().mapIndexed { i, c -> (c - '0').let { if (i % 2 == 1) (it * 2).let { d -> if (d > 9) d - 9 else d } else it } }.sum() % 10 == 0

    /** The header that authorizes the boarding-pass service for a brand's bookings. */
    fun pnfAuth(brand: String): String =
        MessageDigest.getInstance("SHA-256").digest("pnf:$brand".toByteArray()).joinToString("") { "%02x".format(it) }.take(32)

    fun checkPnfAuth(booking: BookingData, auth: String?) {
        if (auth != pnfAuth(booking.brand)) throw Failure(401, "Not authorized for ${booking.brand} boarding passes")
    }

    /** The seat of a traveler on a flight: the one bought, else the next free one from the back. */
    fun seatOf(booking: BookingData, flight: FlightData, travelerIndex: Int): String {
        val bought = seats[booking.segmentId(flight)].orEmpty()
        bought[booking.travelerId(travelerIndex)]?.let { return it }
        val free = (data.seatMap.rows downTo 1).flatMap { row -> data.seatMap.columns.map { "$row${it[0]}" } }
            .filter { !seatTaken(booking, flight, it) }
        return free[booking.passengers.indices.filter { booking.travelerId(it) !in bought }.indexOf(travelerIndex)]
    }
}
