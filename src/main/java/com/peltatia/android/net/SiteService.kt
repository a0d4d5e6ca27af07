package com.peltatia.android.net

import com.peltatia.android.model.BinInfo
import retrofit2.http.Body
import retrofit2.http.GET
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

    data class CardBody(
        val number: String,
        val holder: String,
        val cvv: String,
        val expirationMonth: String,
        val expirationYear: String
    )

    data class CardToken(val token: String)
}
