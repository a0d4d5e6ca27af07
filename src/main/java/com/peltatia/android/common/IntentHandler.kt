package com.peltatia.android.common

import android.content.Intent
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.notifications.EXTRA_EMAIL
import com.peltatia.android.notifications.NotificationType
import com.peltatia.android.notifications.getNotificationType
import com.peltatia.android.notifications.getOrderNumber

/** What a screen does with the notification the app was opened from. */
interface IntentHandler {
    /** A notification about a booking the app holds: go on to it. */
    fun proceed() {}

    /** A trip notification that names a booking with its email, so it can be added to the app. */
    fun mtpCase(orderNumber: OrderNumber, email: Email) {}
}

/**
 * Hands the notification intent the app was opened from to [handler]; true when it was taken as
 * the [IntentHandler.mtpCase], false otherwise.
 */
fun Intent?.handleIntent(handler: IntentHandler): Boolean {
    // With no intent or no notification type, neither handler method runs.
    val type = this?.getNotificationType() ?: return false
    if (type == NotificationType.INVALID) return false
    val orderNumber = getOrderNumber()
    val email = getStringExtra(EXTRA_EMAIL)?.let(::Email)
    // An MTP notification lacking its order number or email falls through to proceed.
    if (type == NotificationType.MTP && orderNumber != null && email != null) {
        handler.mtpCase(orderNumber, email)
        return true
    }
    handler.proceed()
    // False after proceed too; true means only that mtpCase ran.
    return false
}
