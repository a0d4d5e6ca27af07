/*
 * Parcelable wrapper for a booking's e-mail, sent as the email parameter of the store URL.
 */
package com.peltatia.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Email(val value: String) : Parcelable
