package com.peltatia.android.viewmodel

import com.peltatia.android.model.OrderNumber

/**
 * The boarding-pass metadata could not be refreshed; the booking's stored metadata still shows.
 */
class OutdatedMetadata(val orderNumber: OrderNumber, cause: Throwable? = null) :
    Exception("Boarding passes of ${orderNumber.value} not refreshed", cause)
