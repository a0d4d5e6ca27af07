/*
 * Parcelable wrapper for a booking's order number, sent as orderNumber in the store URL.
 */
package com.peltatia.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderNumber(val value: String) : Parcelable
