/*
 * Sends GraphQL operations to a site's /graphql endpoint over the shared httpClient and reads the
 * JSON replies into Kotlin classes by reflection. The operation texts are string constants, and
 * AVAILABLE_EXTRA_PRODUCTS_QUERY carries the fragment texts it spreads appended to its end.
 * GraphQLClient.execute builds the JSON body, adds whichever optional headers are set, and maps
 * transport, HTTP, parse and GraphQL errors onto Apollo exception types. It then hands the data
 * map to readGraphQL, which fills a class's primary constructor parameter by parameter.
 * searchFlights turns SearchFormData into the mutation's input map and goes through execute.
 */
package com.peltatia.android.net

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.exception.ApolloParseException
import com.peltatia.android.common.moshi
import com.peltatia.android.model.SearchFormData
import com.squareup.moshi.Types
import java.io.IOException
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.createType
import kotlin.reflect.full.primaryConstructor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * DECK_FRAGMENT spreads PriceFragment, so any document using DeckFragment must also carry this
 * text for the server to resolve it.
 */
private const val PRICE_FRAGMENT = """
fragment PriceFragment on Price { value currencyCode markup { value currencyCode } }"""

private const val DECK_FRAGMENT = """
fragment DeckFragment on Deck {
  cabins {
    sellSeatMapColumnDetails { column type }
    rows { rowNumber characteristics sellSeatMapSeats { id name type isBookable mainCharacteristic price { ...PriceFragment } } }
  }
}"""

/**
 * ${'$'} puts a literal dollar sign into the raw string, where $name alone would be Kotlin
 * interpolation; the two fragment texts are interpolated after the query's closing brace.
 */
const val AVAILABLE_EXTRA_PRODUCTS_QUERY = """
query AvailableExtraProducts(${'$'}orderNumber: String!, ${'$'}email: String!) {
  availableExtraProducts(orderNumber: ${'$'}orderNumber, email: ${'$'}email) {
    code
    texts { name salesAbstract }
    price { ...PriceFragment }
    sellSpecification {
      __typename
      ... on SellSpecificationBaggageNew {
        sellPriceBaggage { travelerId numberOfUnits maxWeight weightUnit price { ...PriceFragment } }
      }
      ... on SellSpecificationSeatingSeatMapNew {
        sellSeatMapBounds {
          sellSeatMapSegments {
            __typename
            ... on SellSeatMapSegmentNew {
              id characteristics
              mainDeck { ...DeckFragment } lowerDeck { ...DeckFragment } upperDeck { ...DeckFragment }
            }
          }
        }
      }
    }
  }
}$PRICE_FRAGMENT$DECK_FRAGMENT"""

const val PAYMENT_DATA_QUERY = """
query PaymentData(${'$'}orderNumber: String!, ${'$'}email: String!) {
  paymentData(orderNumber: ${'$'}orderNumber, email: ${'$'}email) {
    availablePaymentMethods { __typename type ... on CardPaymentMethod { creditCards { code name } } }
  }
}"""

const val ORDER_NUMBER_AND_EMAIL_QUERY = """
query OrderNumberAndEmail { orderNew { orderNumber customerDetails { email } } }"""

const val BOOKING_CONFIRMATION_QUERY = """
query BookingConfirmation(${'$'}orderNumber: String!) { bookingConfirmation(orderNumber: ${'$'}orderNumber) { orderNumber status } }"""

const val CREATE_ADDON_CART_MUTATION = """
mutation CreateAddonCart(${'$'}orderNumber: String!) { createAddonCart(orderNumber: ${'$'}orderNumber) }"""

const val SET_ADDON_CART_ITEMS_MUTATION = """
mutation SetAddonCartItems(${'$'}cartId: ID!, ${'$'}items: [AddonCartItemInput!]!) { setAddonCartItems(cartId: ${'$'}cartId, items: ${'$'}items) }"""

const val EMPTY_ADDON_CART_MUTATION = """
mutation EmptyAddonCart(${'$'}cartId: ID!) { emptyAddonCart(cartId: ${'$'}cartId) }"""

const val CARD_TOKENIZATION_URL_QUERY = """
query CardTokenizationUrl(${'$'}orderNumber: String!) { cardTokenizationUrl(orderNumber: ${'$'}orderNumber) }"""

const val MAKE_ADDON_ORDER_MUTATION = """
mutation MakeAddonOrder(${'$'}cartId: ID!, ${'$'}cardToken: String, ${'$'}completionUrl: String, ${'$'}taxId: String) {
  makeAddonOrder(cartId: ${'$'}cartId, cardToken: ${'$'}cardToken, completionUrl: ${'$'}completionUrl, taxId: ${'$'}taxId) { ...AddonPaymentResponseFragment }
}
fragment AddonPaymentResponseFragment on AddonPaymentResponse { status orderId redirectUrl }"""

const val AUTHENTICATE_USER_FOR_VERIFICATION_MUTATION = """
mutation AuthenticateUserForVerification(${'$'}orderNumber: String!, ${'$'}email: String!) {
  authenticateUserForVerification(orderNumber: ${'$'}orderNumber, email: ${'$'}email)
}"""

const val VERIFY_EMAIL_CHALLENGE_MUTATION = """
mutation VerifyEmailChallenge(${'$'}email: String!, ${'$'}code: String!) { verifyEmailChallenge(email: ${'$'}email, code: ${'$'}code) }"""

/**
 * Private, so only searchFlights sends it.
 */
private const val SEARCH_FLIGHT_MUTATION = """
mutation searchFlight(${'$'}input: SearchFlightInput!) { searchFlight(input: ${'$'}input) { searchId numberOfFlights } }"""

private val jsonType = "application/json; charset=utf-8".toMediaType()
/**
 * Writes the request body: operationName, query and variables as one JSON object.
 */
private val requestAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
/**
 * Reads a reply untyped into maps, lists, strings, booleans and numbers; Moshi gives every JSON
 * number as Double, which is why readGraphQL converts through Number.
 */
private val replyAdapter = moshi.adapter(Any::class.java)

/**
 * A GraphQL client for the site at [baseUrl] (its endpoint is <baseUrl>/graphql), sending each
 * request with the partner id, the referer and [operationName].
 */
class GraphQLClient internal constructor(
    private val baseUrl: String,
    private val partnerId: String?,
    private val referer: String?,
    private val operationName: String
) {
    // Filled by readGraphQL from the searchFlight object; its parameter names must match the
    // reply's keys.
    data class SearchFlightResult(val searchId: String, val numberOfFlights: Int)

    /**
     * Posts [document] with [variables] and reads the reply's data (or its [field]) into [type].
     * Fails with ApolloNetworkException without a connection, ApolloHttpException on an HTTP
     * error status and ApolloException on a reply with errors.
     */
    suspend fun <T : Any> execute(
        document: String,
        type: KClass<T>,
        variables: Map<String, Any?> = emptyMap(),
        field: String? = null,
        cookies: String? = null,
        accessToken: String? = null
    ): T = withContext(Dispatchers.IO) {
        /**
         * trim drops the newline that opens every raw-string constant. The operationName given at
         * construction goes with every document this client sends.
         */
        val body = requestAdapter.toJson(mapOf("operationName" to operationName, "query" to document.trim(), "variables" to variables))
        val request = Request.Builder()
            .url("${baseUrl.removeSuffix("/")}/graphql")
            .post(body.toRequestBody(jsonType))
            .apply {
                // Each header is added only when its value is non-null; the access token is
                // wrapped by bearer.
                partnerId?.let { header("X-Partner-Id", it) }
                referer?.let { header("Referer", it) }
                cookies?.let { header("Cookie", it) }
                accessToken?.let { header("Authorization", bearer(it)) }
            }
            .build()
        /**
         * IOException from the call, such as no connection or a timeout, surfaces as
         * ApolloNetworkException.
         */
        val response = try {
            httpClient.newCall(request).execute()
        } catch (e: IOException) {
            throw ApolloNetworkException("Failed to execute http call", e)
        }
        /**
         * use closes the response on every path, including each throw below.
         */
        response.use {
            if (!it.isSuccessful) throw ApolloHttpException(it)
            // Any failure here becomes ApolloParseException: a missing body, unreadable JSON, or a
            // reply that is not a JSON object.
            val reply = try {
                @Suppress("UNCHECKED_CAST")
                replyAdapter.fromJson(it.body!!.string()) as Map<String, Any?>
            } catch (e: Exception) {
                throw ApolloParseException("Failed to parse http response", e)
            }
            (reply["errors"] as? List<*>)?.takeIf { errors -> errors.isNotEmpty() }?.let { errors ->
                throw ApolloException(errors.joinToString { error -> (error as? Map<*, *>)?.get("message").toString() })
            }
            // Checked only after the errors list, so a reply with both errors and data still
            // fails.
            val data = reply["data"] as? Map<*, *> ?: throw ApolloParseException("No data")
            try {
                // field picks one top-level entry, e.g. "searchFlight". javaObjectType gives the
                // boxed class, so casting a read Int to Int::class works. A failed read, such as
                // an unknown enum name, becomes ApolloParseException.
                type.javaObjectType.cast(readGraphQL(if (field != null) data[field] else data, type.createType()))
            } catch (e: Exception) {
                throw ApolloParseException("Failed to read ${type.simpleName}", e)
            }
        }
    }

    /**
     * Starts a flight search on the site in the session of [cookies]; the search id and the number
     * of flights found.
     */
    suspend fun searchFlights(searchFormData: SearchFormData, cookies: String): Pair<String, Int> {
        // The cabin class goes as its enum name and each date as ISO text, e.g. 2024-05-01. A
        // missing airport or date goes as null.
        val input = with(searchFormData) {
            mapOf(
                "adults" to adults,
                "paxGroupAges" to paxGroupAges,
                "cabinClass" to cabinClass.name,
                "directFlights" to directFlights,
                "tripDetails" to tripDetails.map {
                    mapOf(
                        "from" to it.fromCity?.iataCode,
                        "to" to it.toCity?.iataCode,
                        "departureDate" to it.departureDate?.toLocalDate()?.toString()
                    )
                }
            )
        }
        // Reads data.searchFlight into SearchFlightResult, then returns its two values as a pair.
        return execute(SEARCH_FLIGHT_MUTATION, SearchFlightResult::class, mapOf("input" to input), "searchFlight", cookies)
            .let { it.searchId to it.numberOfFlights }
    }
}

fun getGraphQLClient(baseUrl: String, partnerId: String?, referer: String?, operationName: String) =
    GraphQLClient(baseUrl, partnerId, referer, operationName)

/**
 * Reads a reply value into [type] as the operation classes hold it: a field by its name, the
 * fragments of an object ("fragments") from the object itself, and an inline fragment (asX) from
 * the object when its __typename is X.
 */
private fun readGraphQL(value: Any?, type: KType): Any? {
    val kClass = type.classifier as KClass<*>
    return when {
        // A JSON null gives null whatever the target type.
        value == null -> null
        // Any value becomes text; a number would come out in Double form, e.g. "3.0".
        kClass == String::class -> value.toString()
        // E.g. 3.0 from the reply becomes 3.
        kClass == Int::class -> (value as Number).toInt()
        kClass == Long::class -> (value as Number).toLong()
        kClass == Double::class -> (value as Number).toDouble()
        kClass == Boolean::class -> value as Boolean
        // Each element is read with the list's single type argument.
        kClass == List::class -> (value as List<*>).map { readGraphQL(it, type.arguments.single().type!!) }
        // Matches the constant by name; first throws when no constant matches.
        kClass.java.isEnum -> kClass.java.enumConstants.first { (it as Enum<*>).name == value }
        else -> {
            val json = value as Map<*, *>
            // Parameters left out of the map passed to callBy take their default values.
            val constructor = kClass.primaryConstructor!!
            constructor.callBy(constructor.parameters.mapNotNull { parameter ->
                val name = parameter.name!!
                val typeName = (parameter.type.classifier as KClass<*>).simpleName!!
                when {
                    // A fragments holder, and every parameter of a class named Fragments, read the
                    // same JSON object, so each fragment class sees its parent's fields.
                    name == "fragments" || kClass.simpleName == "Fragments" -> parameter to readGraphQL(json, parameter.type)
                    // An inline fragment asX is filled only when __typename equals its class name
                    // without "As". E.g. AsSellSeatMapSegmentNew is filled when __typename is
                    // "SellSeatMapSegmentNew"; otherwise it gets null. Without __typename, the
                    // parameter falls through to the plain-field case.
                    name.matches(Regex("as[A-Z].*")) && json["__typename"] != null ->
                        parameter to json.takeIf { it["__typename"] == typeName.removePrefix("As") }?.let { readGraphQL(it, parameter.type) }
                    name in json -> parameter to readGraphQL(json[name], parameter.type)
                    // A missing field leaves an optional parameter to its default; any other
                    // parameter receives null.
                    parameter.isOptional -> null
                    else -> parameter to null
                }
            }.toMap())
        }
    }
}
