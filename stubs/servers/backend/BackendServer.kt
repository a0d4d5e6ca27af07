// Stand-in for the app's back end (net.ConfigService, MtpService, WalletService, SiteService, the booking site's
// GraphQL endpoint and pages): loopback only, answering from Backend's state and data files; a call it cannot serve
// gets the HTTP error the app handles (404 unknown order, 401 wrong code or token, 403 e-mail to verify, 408 expired
// code, 429 too many tries). Start it with main (port as argument, 0 or none for a free one).
package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class BackendServer(port: Int = 0) {
    val backend = Backend()
    private val representations = Representations(backend)
    private val gson = GsonBuilder().serializeNulls().create()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val graphQL = SiteGraphQL(this, backend, representations)

    val url: String get() = "http://${server.address.address.hostAddress}:${server.address.port}"
    val siteUrl: String get() = "$url/site"

    /** The flight searches of the site sessions, and the order booked in each session. */
    val searches = ConcurrentHashMap<String, Pair<JsonObject, List<String>>>()
    val sessionOrders = ConcurrentHashMap<String, String>()

    class Call(val exchange: HttpExchange, val body: String) {
        val path: String = exchange.requestURI.path
        val query: Map<String, String> = params(exchange.requestURI.rawQuery)
        val json: JsonObject by lazy { if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject }
        val cookies: Map<String, String> = exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }
            .map { it.trim().split("=", limit = 2) }.filter { it.size == 2 }.associate { it[0] to it[1] }

        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
        fun string(key: String): String? = json.get(key)?.takeUnless { it.isJsonNull }?.asString
        fun setCookie(name: String, value: String) = exchange.responseHeaders.add("Set-Cookie", "$name=$value; Path=/")
    }

    class Redirect(val location: String)

    private val routes: Map<String, (Call) -> Any?> = mapOf(
        "POST /mtp/subscribe" to { call -> mapOf("phoneNumberSuffix" to backend.subscribe(call.string("orderNumber"), call.string("email"))) },
        "POST /mtp/verificationCode" to { call ->
            val token = backend.accessToken(
                call.string("orderNumber"), call.string("email"), call.string("verificationCode"), call.cookies["ibe.ec"],
            ) { session -> call.setCookie("ibe.session", session) }
            mapOf("accessToken" to token)
        },
        "GET /mtp/orderDetails" to { call -> representations.orderDetails(verified(call), siteUrl) },
        "GET /mtp/flightData" to { call -> mapOf("trip" to representations.trip(verified(call))) },
        "GET /mtp/boardingPasses" to { call ->
            authorized(call).also { backend.checkPnfAuth(it, call.header(PNF_HEADER)) }.let(representations::boardingPassMetadata)
        },
        "GET /mtp/boardingPasses/" to { call ->
            val booking = authorized(call).also { backend.checkPnfAuth(it, call.header(PNF_HEADER)) }
            representations.boardingPass(booking, call.path.substringAfterLast('/'))
        },
        "POST /mtp/unsubscribe" to { call -> backend.subscriptions.remove(authorized(call).orderNumber).let { emptyMap<String, Any>() } },
        "POST /mtp/deviceConfiguration" to { call -> backend.devices.put(authorized(call).orderNumber, call.body).let { emptyMap<String, Any>() } },
        "POST /config/getFlightsUrl" to { call ->
            mapOf("url" to "$siteUrl/flights?${form(call, "Language", "Country", "PartnerId")}", "resultsUrl" to "$siteUrl/flights/results")
        },
        "POST /config/getHotelsUrl" to { call ->
            if (call.json.get("ItineraryId")?.isJsonObject == true) throw Failure(400, "ItineraryId is the order number's text")
            mapOf("url" to "$url/hotels?${form(call, *call.json.keySet().toTypedArray())}")
        },
        "POST /config/getCarRentalUrl" to { call -> mapOf("url" to "$url/cars?${form(call, *call.json.keySet().toTypedArray())}") },
        "POST /config/getPnfAuth" to { call ->
            val brand = call.string("Brand")
            if (backend.data.bookings.none { it.brand == brand }) throw Failure(404, "Unknown brand $brand")
            mapOf("name" to PNF_HEADER, "auth" to backend.pnfAuth(brand!!))
        },
        "POST /config/getLegalDocUrls" to { call ->
            val params = form(call, "Language", "Country", "PartnerId")
            mapOf("privacyPolicyUrl" to "$siteUrl/legal/privacy-policy?$params", "termsAndConditionsUrl" to "$siteUrl/legal/travel-conditions?$params")
        },
        "POST /wallet/token" to { call -> authorized(call).let { mapOf("token" to "wallet_${UUID.randomUUID()}") } },
        "GET /site/binInfo" to { call ->
            val bin = call.query["bin"]?.takeIf { it.length == 6 && it.all(Char::isDigit) } ?: throw Failure(400, "A BIN has six digits")
            val found = backend.data.bins.filter { bin.startsWith(it.prefix) }.maxByOrNull { it.prefix.length }
            mapOf("model" to mapOf("code" to found?.code, "found" to (found != null), "cardId" to found?.cardId))
        },
        "POST /site/tokenize" to { call ->
            val number = call.string("number")?.filter(Char::isDigit).orEmpty()
            val month = call.string("expirationMonth")?.toIntOrNull()
            val year = call.string("expirationYear")?.toIntOrNull()
            if (number.isEmpty() || month !in 1..12 || year == null || call.string("cvv").isNullOrBlank() || call.string("holder").isNullOrBlank()) {
                throw Failure(400, "Incomplete card")
            }
            UUID.randomUUID().toString().also { backend.cards[it] = Card(number, month!!, year) }.let { mapOf("token" to it) }
        },
        "POST /site/graphql" to graphQL::handle,
        // the flight search site (getFlightsUrl) has its GraphQL endpoint and location search at the root
        "POST /graphql" to graphQL::handle,
        "GET /locations" to { call -> backend.locations(call.query["text"].orEmpty()) },
        "GET /site/3ds/" to { call ->
            val order = backend.orders[call.path.substringAfterLast('/')] ?: throw Failure(404, "No payment")
            page("Card authentication", "<p>Confirm the payment of ${order.cart.total} for ${order.cart.booking.orderNumber}.</p>" +
                "<form method=\"post\"><button>Confirm</button></form>")
        },
        "POST /site/3ds/" to { call ->
            val order = backend.orders[call.path.substringAfterLast('/')]?.takeIf { it.status == "REDIRECT" } ?: throw Failure(404, "No payment")
            order.status = "SUCCESS"
            backend.fulfil(order.cart)
            Redirect("${order.completionUrl}${if (order.completionUrl!!.contains('?')) '&' else '?'}paymentId=${order.id}")
        },
        "GET /site/flights" to { call ->
            call.setCookie(SITE_SESSION, call.cookies[SITE_SESSION] ?: UUID.randomUUID().toString())
            page("Search flights", "<p>${call.query}</p>")
        },
        "GET /site/flights/results" to { call ->
            val flights = call.cookies[SITE_SESSION]?.let { searches[it]?.second }.orEmpty()
            page("Flights", flights.joinToString("") { "<p>$it</p>" } + if (flights.isEmpty()) "" else
                "<form method=\"post\" action=\"/site/book\"><input name=\"email\"><input name=\"first\"><input name=\"last\"><button>Book</button></form>")
        },
        "POST /site/book" to ::book,
        "GET /site/legal/" to { call -> page(call.path.substringAfterLast('/'), "<p>${call.query}</p>") },
        "GET /hotels" to { call -> page("Hotels", "<p>${call.query}</p>") },
        "GET /cars" to { call -> page("Cars", "<p>${call.query}</p>") },
        "GET /airlines/" to { call -> representations.airlineLogo(call.path.substringAfterLast('/').removeSuffix(".png")) },
        "GET /outbox" to { call -> backend.outbox.filter { it.to == call.query["to"] } },
    )

    fun authorized(call: Call) = backend.authorized(call.header("Authorization"))

    private fun verified(call: Call) = authorized(call).also { backend.checkEmailVerified(it) { session -> call.setCookie("ibe.session", session) } }

    private fun form(call: Call, vararg keys: String) = keys.mapNotNull { key ->
        call.json.get(key)?.takeUnless { it.isJsonNull }?.let { "$key=${URLEncoder.encode(if (it.isJsonPrimitive) it.asString else it.toString(), "UTF-8")}" }
    }.joinToString("&")

    private fun page(title: String, body: String) = "<!DOCTYPE html><html><head><title>$title</title></head><body><h1>$title</h1>$body</body></html>"

    /** Books the first flight the session's search found for the traveler of the form; the order becomes the session's. */
    private fun book(call: Call): String {
        val session = call.cookies[SITE_SESSION] ?: throw Failure(400, "No session")
        val (input, flights) = searches[session] ?: throw Failure(400, "No search in this session")
        val form = params(call.body)
        val email = form["email"]?.takeIf { it.contains('@') } ?: throw Failure(400, "An e-mail is needed")
        val trip = input.getAsJsonArray("tripDetails").first().asJsonObject
        val date = LocalDate.parse(trip.get("departureDate").asString)
        val flight = flights.first()
        val orderNumber = flight.take(2) + UUID.randomUUID().toString().filter(Char::isLetterOrDigit).take(5).uppercase()
        backend.data.bookings += BookingData(
            orderNumber, email, null, backend.data.airlines[flight.take(2)].orEmpty(), "peltatia.example", "EUR", LocalDate.now().toString(),
            listOf("CHECK_IN", "BAGGAGE", "SEATING_SEATMAP"), false,
            listOf(PassengerData(form["first"].orEmpty(), form["last"].orEmpty(), 30, "UNKNOWN")),
            listOf(listOf(FlightData(
                flight.drop(2), flight.take(2), trip.get("from").asString, trip.get("to").asString,
                "${date}T08:00+00:00", "${date}T10:30+00:00", null, null, null, orderNumber, emptyList(),
            ))),
        )
        sessionOrders[session] = orderNumber
        return page("Booked", "<p>$orderNumber</p>")
    }

    fun start() = apply {
        server.createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val call = Call(exchange, exchange.requestBody.readBytes().decodeToString())
        val key = "${exchange.requestMethod} ${call.path}"
        val (status, reply) = try {
            val route = routes[key] ?: routes.entries.firstOrNull { it.key.endsWith("/") && key.startsWith(it.key) }?.value
                ?: throw Failure(404, "No $key")
            200 to route(call)
        } catch (failure: Failure) {
            failure.status to mapOf("error" to failure.message)
        } catch (e: Exception) {
            500 to mapOf("error" to e.toString())
        }
        if (reply is Redirect) {
            exchange.responseHeaders.add("Location", reply.location)
            exchange.sendResponseHeaders(302, -1)
            return
        }
        val (type, bytes) = when (reply) {
            is ByteArray -> "image/png" to reply
            is String -> "text/html; charset=utf-8" to reply.toByteArray()
            else -> "application/json" to gson.toJson(reply).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        const val PNF_HEADER = "X-Pnf-Auth"
        const val SITE_SESSION = "site.session"

        fun params(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.contains('=') }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
    }
}

fun main(args: Array<String>) {
    val server = BackendServer(args.firstOrNull()?.toInt() ?: 0).start()
    println("Stand-in back end at ${server.url} (run the app with -Dpeltatia.backend.url=${server.url})")
}
