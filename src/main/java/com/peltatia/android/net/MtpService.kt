package com.peltatia.android.net

/**
 * The mobile travel plan service.
 */
interface MtpService {
    /**
     * Answer to subscribing to a trip: the last digits of the phone number the verification code
     * is sent to, null when none is on file.
     */
    data class SubscribeResponse(
        val phoneNumberSuffix: String?
    )
}
