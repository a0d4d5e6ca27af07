package com.peltatia.android.net

import com.peltatia.android.common.moshi
import com.peltatia.android.model.Booking
import com.peltatia.android.model.OrderDetails
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.create

/**
 * The system property holding the base URL of the app's back end (config, MTP and wallet services
 * and the booking site); runs and tests point it at the stand-in back end.
 */
const val BACKEND_URL_PROPERTY = "peltatia.backend.url"

/**
 * Base URL of the back end, from [BACKEND_URL_PROPERTY]; the loopback address without it.
 */
val backendUrl: String
    get() = System.getProperty(BACKEND_URL_PROPERTY, "http://127.0.0.1:8090").removeSuffix("/")

/**
 * The booking site used where no booking names its own.
 */
val siteBaseUrl: String
    get() = "$backendUrl/site"

/**
 * Headers of the last response the app's HTTP client received, e.g. the cookies a server set.
 */
@Volatile
var responseHeaders: Headers? = null

/**
 * A named function for Java callers; Kotlin code reads responseHeaders directly.
 */
@JvmName("lastResponseHeaders")
fun getResponseHeaders() = responseHeaders

/**
 * The cookies the headers set, as a Cookie header value ("a=1; b=2"); null when they set none.
 */
val Headers?.cookies: String?
    get() = this?.values("Set-Cookie")?.map { it.substringBefore(';') }?.takeIf { it.isNotEmpty() }?.joinToString("; ")

@JvmName("cookiesOf")
fun Headers?.getCookies() = cookies

/**
 * The site an order was bought on: the URL the server gives, else its domain.
 */
fun OrderDetails.getSiteUrl(): String? = siteUrl ?: domain?.let { "https://$it" }

@JvmName("siteUrlOf")
fun getSiteUrl(orderDetails: OrderDetails) = orderDetails.getSiteUrl()

/**
 * Falls back to the default site when the order gives neither a site URL nor a domain.
 */
val Booking.siteUrl: String
    get() = orderDetails.getSiteUrl() ?: siteBaseUrl

/**
 * Keeps the headers of every response. The code puts site URLs in https; a request to the
 * back end's host and port goes with the back end's own scheme.
 */
internal val httpClient: OkHttpClient = OkHttpClient.Builder()
    .addInterceptor { chain ->
        var request = chain.request()
        // Read on every request, so a changed property takes effect at once. A URL that does not
        // parse turns the rewrite off.
        val backend = runCatching { backendUrl.toHttpUrl() }.getOrNull()
        // Only host and port are compared. A URL without a port has its scheme's default, e.g. 443
        // for https, so scheme and port must agree for a match.
        if (backend != null && request.url.host == backend.host && request.url.port == backend.port) {
            request = request.newBuilder().url(request.url.newBuilder().scheme(backend.scheme).build()).build()
        }
        // Each response overwrites the shared headers, whichever call it answers.
        chain.proceed(request).also { responseHeaders = it.headers }
    }
    .build()

/**
 * Retrofit requires a base URL ending in "/". With it, a relative path such as "subscribe" is
 * appended, e.g. .../mtp/subscribe, instead of replacing "mtp".
 */
internal fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl.removeSuffix("/") + "/")
    .client(httpClient)
    .addConverterFactory(MoshiConverterFactory.create(moshi))
    .build()

fun getConfigService(): ConfigService = retrofit("$backendUrl/config").create()

fun getMtpService(): MtpService = retrofit("$backendUrl/mtp").create()

fun getWalletService(): WalletService = retrofit("$backendUrl/wallet").create()

fun getSiteService(url: String): SiteService = retrofit(url).create()

/**
 * The Authorization header value for a booking's access token.
 */
internal fun bearer(token: String) = "Bearer $token"
