/*
 * Declares a Retrofit API for fetching configuration from a backend. Each suspend method posts its
 * nested body class as the serialized request body to a relative path and returns the parsed
 * response. The flight and legal-document calls return shared model types. The hotel and car calls
 * share one single-URL response type, and the auth call returns a name and auth pair.
 */
package com.peltatia.android.net

import com.peltatia.android.model.FlightDataUrls
import com.peltatia.android.model.LegalDocUrls
import com.peltatia.android.model.OrderNumber
import retrofit2.http.Body
import retrofit2.http.POST

public interface ConfigService {
    @POST("getFlightsUrl")
    suspend fun getFlightsUrl(
        @Body body: GetFlightsUrlBody,
    ): FlightDataUrls

    @POST("getHotelsUrl")
    suspend fun getHotelsUrl(
        @Body body: GetHotelsUrlBody,
    ): GetUrlResponse

    @POST("getCarRentalUrl")
    suspend fun getCarsUrl(
        @Body body: GetCarsUrlBody,
    ): GetUrlResponse

    @POST("getPnfAuth")
    suspend fun getPnfAuth(
        @Body body: GetPnfAuthBody,
    ): GetPnfAuthResponse

    @POST("getLegalDocUrls")
    suspend fun getLegalDocUrls(
        @Body body: GetLegalDocsUrlBody,
    ): LegalDocUrls

    /**
     * ClientType defaults to "android" here and in the other bodies that have it, so callers
     * normally leave it out.
     */
    public data class GetFlightsUrlBody(
        val Language: String,
        val Country: String,
        val PartnerId: String,
        val ClientType: String = "android",
    )

    /**
     * Every field except ClientType defaults to null, so a caller fills in only the search details
     * it has.
     */
    public data class GetHotelsUrlBody(
        val Domain: String? = null,
        val Brand: String? = null,
        val Country: String? = null,
        val Language: String? = null,
        val DepartureAirport: String? = null,
        val DepartureDate: String? = null,
        val DestinationAirport: String? = null,
        val CheckInDate: String? = null,
        val CheckOutDate: String? = null,
        val ReturnDate: String? = null,
        val FlightReservationDate: String? = null,
        val Place: String? = null,
        val ResidentsAges: List<Int>? = null,
        val ItineraryId: OrderNumber? = null,
        val ClientType: String = "android",
    )

    public data class GetCarsUrlBody(
        val Language: String,
        val Country: String,
        val Brand: String? = null,
        val PickUpDate: String? = null,
        val DropOffDate: String? = null,
        val DestinationAirport: String? = null,
        val DriversAge: Int? = null,
        val ClientType: String = "android",
    )

    public data class GetPnfAuthBody(
        val Brand: String,
    )

    public data class GetLegalDocsUrlBody(
        val Country: String,
        val Language: String,
        val PartnerId: String,
        val ClientType: String = "android",
    )

    /**
     * Shared by getHotelsUrl and getCarsUrl.
     */
    public data class GetUrlResponse(
        val url: String,
    )

    public data class GetPnfAuthResponse(
        val name: String,
        val auth: String,
    )
}
