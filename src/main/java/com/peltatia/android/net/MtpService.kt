package com.peltatia.android.net

import com.peltatia.android.common.DeviceConfig
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.FlightDataTemp
import com.peltatia.android.model.OrderDetails
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The mobile travel plan service. A call for a booking is authorized by its access token
 * (Authorization: Bearer <token>); boarding passes also by the pass service's header from
 * ConfigService.getPnfAuth.
 */
interface MtpService {
    /**
     * Finds the order by number and e-mail and subscribes to it; with a phone number on file an
     * SMS code is sent there. 404 for an unknown order.
     */
    @POST("subscribe")
    suspend fun subscribe(@Body body: SubscribeBody, @Header("Cookie") cookies: String?): SubscribeResponse

    /**
     * The access token for the SMS code, or without a code for an e-mail verified through the
     * site (its cookie). 401 wrong code, 408 expired code, 429 too many attempts, 403 when the
     * e-mail must be verified first.
     */
    @POST("verificationCode")
    suspend fun sendVerificationCode(@Body body: VerificationCodeBody, @Header("Cookie") cookies: String?): VerificationCodeResponse

    /**
     * Expects the whole header value as bearer(token) builds it, not the bare token.
     */
    @GET("orderDetails")
    suspend fun getOrderDetails(@Header("Authorization") authorization: String): OrderDetails

    @GET("flightData")
    suspend fun getFlightData(@Header("Authorization") authorization: String): FlightDataTemp

    /**
     * pnfAuth adds the pass service's headers next to Authorization.
     */
    @GET("boardingPasses")
    suspend fun getBoardingPassMetadata(
        @Header("Authorization") authorization: String,
        @HeaderMap pnfAuth: Map<String, String>
    ): BoardingPassMetadata

    /**
     * The boarding pass of one passenger on one leg, as an image.
     */
    @GET("boardingPasses/{passengerLegId}")
    suspend fun getBoardingPass(
        @Header("Authorization") authorization: String,
        @HeaderMap pnfAuth: Map<String, String>,
        @Path("passengerLegId") passengerLegId: String
    ): ResponseBody

    /**
     * A ResponseBody holds its connection until it is closed.
     */
    @POST("unsubscribe")
    suspend fun unsubscribe(@Header("Authorization") authorization: String, @Body body: UnsubscribeBody): ResponseBody

    /**
     * Registers the device for the trip's updates.
     */
    @POST("deviceConfiguration")
    suspend fun sendDeviceConfiguration(@Header("Authorization") authorization: String, @Body body: DeviceConfigurationBody): ResponseBody

    data class SubscribeBody(val orderNumber: String, val email: String)

    /**
     * verificationCode is null when the e-mail was verified on the site rather than by SMS.
     */
    data class VerificationCodeBody(val orderNumber: String, val email: String, val verificationCode: String?)

    data class VerificationCodeResponse(val accessToken: String)

    data class UnsubscribeBody(val orderNumber: String)

    data class DeviceConfigurationBody(val deviceConfig: DeviceConfig, val skipUserUpdate: Boolean)

    /**
     * Answer to subscribing to a trip: the last digits of the phone number the verification code
     * is sent to, null when none is on file. Test environments also send the code itself.
     */
    data class SubscribeResponse(
        val phoneNumberSuffix: String?,
        val verificationCode: String? = null
    )
}
