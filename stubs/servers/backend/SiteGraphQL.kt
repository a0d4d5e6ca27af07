// Stand-in for the booking site's GraphQL endpoint (<site>/graphql, net.GraphQLClient): answers the operations the app
// sends by their root field with the request's variables (extra products, payment methods, add-on carts and orders,
// 3-D Secure confirmation, e-mail verification, the order of a site session, flight search), from Backend's state.
package stubs.backend

import com.google.gson.JsonObject
import java.time.LocalDate

class SiteGraphQL(private val server: BackendServer, private val backend: Backend, private val representations: Representations) {

    private class Request(val call: BackendServer.Call, val variables: JsonObject) {
        fun string(key: String): String? = variables.get(key)?.takeUnless { it.isJsonNull }?.asString
        fun require(key: String) = string(key) ?: throw Failure(400, "Variable $key is missing")
    }

    private val operations: Map<String, (Request) -> Any?> = mapOf(
        "availableExtraProducts" to { r -> representations.availableExtraProducts(owned(r, backend.booking(r.require("orderNumber"), r.require("email")))) },
        "paymentData" to { r -> owned(r, backend.booking(r.require("orderNumber"), r.require("email"))).let { representations.paymentData() } },
        "createAddonCart" to { r -> backend.newCart(owned(r, backend.booking(r.require("orderNumber")))).id },
        "setAddonCartItems" to { r ->
            val items = r.variables.getAsJsonArray("items").map { it.asJsonObject }.map { item ->
                CartItem(
                    item.get("code").asString,
                    item.getAsJsonArray("travelerIds")?.map { it.asString }.orEmpty(),
                    item.getAsJsonArray("seats")?.map { it.asJsonObject.let { seat -> seat.get("travelerId").asString to seat.get("seatId").asString } }.orEmpty(),
                )
            }
            backend.setItems(cart(r), items)
            true
        },
        "emptyAddonCart" to { r -> backend.carts.remove(cart(r).id) != null },
        "cardTokenizationUrl" to { r -> owned(r, backend.booking(r.require("orderNumber"))).let { "${server.siteUrl}/tokenize" } },
        "makeAddonOrder" to { r ->
            val cart = cart(r)
            val order = backend.pay(cart, r.string("cardToken"))
            order.completionUrl = r.string("completionUrl")
            mapOf(
                "status" to order.status, "orderId" to cart.booking.orderNumber,
                "redirectUrl" to "${server.siteUrl}/3ds/${order.id}".takeIf { order.status == "REDIRECT" },
            )
        },
        "bookingConfirmation" to { r ->
            val booking = owned(r, backend.booking(r.require("orderNumber")))
            backend.lastOrders[booking.orderNumber]?.let {
                mapOf("orderNumber" to booking.orderNumber, "status" to (mapOf("SUCCESS" to "CONFIRMED", "REDIRECT" to "PENDING")[it.status] ?: "FAILED"))
            }
        },
        "authenticateUserForVerification" to { r -> backend.challengeEmail(r.call.cookies["ibe.session"], r.string("orderNumber"), r.string("email")) },
        "verifyEmailChallenge" to { r ->
            backend.verifyEmail(r.call.cookies["ibe.session"], r.string("email"), r.string("code"))?.also { r.call.setCookie("ibe.ec", it) } != null
        },
        "orderNew" to { r ->
            r.call.cookies[BackendServer.SITE_SESSION]?.let { server.sessionOrders[it] }?.let { backend.booking(it) }
                ?.let { mapOf("orderNumber" to it.orderNumber, "customerDetails" to mapOf("email" to it.email)) }
        },
        "searchFlight" to { r ->
            val session = r.call.cookies[BackendServer.SITE_SESSION] ?: throw Failure(400, "No session")
            val input = r.variables.getAsJsonObject("input")
            if (input.get("adults").asInt < 1) throw Failure(400, "At least one adult travels")
            val flights = input.getAsJsonArray("tripDetails").map { it.asJsonObject }.flatMap { trip ->
                val day = LocalDate.parse(trip.get("departureDate").asString).dayOfWeek.value
                backend.data.routes.filter { it.from == trip.get("from")?.asString && it.to == trip.get("to")?.asString && day in it.days }
                    .flatMap { it.flights }
            }
            server.searches[session] = input to flights
            mapOf("searchId" to session, "numberOfFlights" to flights.size)
        },
    )

    /** The booking, when the request's access token was given for it. */
    private fun owned(r: Request, booking: BookingData): BookingData =
        booking.takeIf { server.authorized(r.call) == it } ?: throw Failure(401, "Not authorized for ${booking.orderNumber}")

    private fun cart(r: Request): Cart = backend.carts[r.require("cartId")]?.also { owned(r, it.booking) } ?: throw Failure(404, "No cart")

    fun handle(call: BackendServer.Call): Any {
        val document = call.string("query") ?: throw Failure(400, "No query")
        // Only the first word after the query's first opening brace is answered, and its whole
        // result comes back whatever subfields the query selects. A GraphQL server following the
        // specification resolves every root field of the operation and returns only the selected
        // subfields. An alias written before the root field ("{ x: searchFlight") is caught here
        // as the field name, so it gives an unknown-field failure.
        val field = Regex("""\{\s*(\w+)""").find(document)?.groupValues?.get(1) ?: throw Failure(400, "No operation")
        val operation = operations[field] ?: throw Failure(400, "Unknown field $field")
        // the session of an e-mail verification goes on with each answer
        call.cookies["ibe.session"]?.takeIf { backend.sessions.containsKey(it) }?.let { call.setCookie("ibe.session", it) }
        val variables = call.json.get("variables")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        return mapOf("data" to mapOf(field to operation(Request(call, variables))))
    }
}
