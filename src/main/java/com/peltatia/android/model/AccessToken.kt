/*
 * Parcelable wrapper for a booking's access token, stored with each booking.
 */
package com.peltatia.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccessToken(val value: String) : Parcelable
