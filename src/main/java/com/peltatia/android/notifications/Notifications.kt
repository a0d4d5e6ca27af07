package com.peltatia.android.notifications

import android.content.Intent
import com.peltatia.android.model.OrderNumber

/** What a push notification is about; INVALID for an intent that is no notification. */
enum class NotificationType { INVALID, MTP, BOARDING_PASS, PROMOTE_CHECKIN }

/*
 * A notification's data arrives as string extras of the intent that opens the app.
 */
const val EXTRA_NOTIFICATION_TYPE = "notificationType"
const val EXTRA_ORDER_NUMBER = "orderNumber"
const val EXTRA_EMAIL = "email"
const val EXTRA_BOUND_INDEX = "boundIndex"
const val EXTRA_SEGMENT_INDEX = "segmentIndex"
const val EXTRA_SKIP_NOTIFICATION_TRACKING = "skipNotificationTracking"

/**
 * Matches the extra to an enum name exactly, case included; a missing or unknown type gives
 * INVALID.
 */
fun Intent.getNotificationType(): NotificationType =
    NotificationType.entries.firstOrNull { it.name == getStringExtra(EXTRA_NOTIFICATION_TYPE) } ?: NotificationType.INVALID

/**
 * A missing extra gives null.
 */
fun Intent.getOrderNumber(): OrderNumber? = getStringExtra(EXTRA_ORDER_NUMBER)?.let(::OrderNumber)

fun Intent.getBoundIndex(): String? = getStringExtra(EXTRA_BOUND_INDEX)

fun Intent.getSegmentIndex(): String? = getStringExtra(EXTRA_SEGMENT_INDEX)

/**
 * Only "true", in any case, skips tracking; a missing extra or any other text gives false.
 */
fun Intent.getSkipNotificationTracking(): Boolean = getStringExtra(EXTRA_SKIP_NOTIFICATION_TRACKING).toBoolean()

/**
 * These plain forms have the same JVM signature as the extensions above, so they need their own
 * JVM names for Java callers.
 */
@JvmName("notificationTypeOf") fun getNotificationType(intent: Intent) = intent.getNotificationType()
@JvmName("orderNumberOf") fun getOrderNumber(intent: Intent) = intent.getOrderNumber()
@JvmName("boundIndexOf") fun getBoundIndex(intent: Intent) = intent.getBoundIndex()
