package com.peltatia.android.net

import com.peltatia.android.model.Airport
import com.peltatia.android.model.BinInfo
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The booking site's own service, at the site a booking was bought on.
 */
interface SiteService {
    /**
     * What the site knows of a card by its first six digits.
     */
    @GET("binInfo")
    suspend fun getBinInfo(@Query("bin") bin: String): BinInfo

    /**
     * Hands the card to the site's tokenization URL; the token an order is paid with.
     */
    @POST
    suspend fun tokenizeCard(@Url url: String, @Body card: CardBody): CardToken

    /**
     * A page of the site, with the cookies it sets.
     */
    @GET
    suspend fun getPage(@Url url: String): Response<ResponseBody>

    /**
     * The airports and cities whose code or name match [text], for the partner.
     */
    @GET("locations")
    suspend fun findLocations(@Query("text") text: String, @Header("X-Partner-Id") partnerId: String): List<Airport>

    /**
     * The Moshi converter sends these properties under their own names, so renaming one changes
     * the request.
     */
    data class CardBody(
        val number: String,
        val holder: String,
        val cvv: String,
        val expirationMonth: String,
        val expirationYear: String
    )

    /**
     * Read from the reply's token field.
     */
    data class CardToken(val token: String)
}
