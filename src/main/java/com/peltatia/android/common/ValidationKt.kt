/*
 * Shows, hides and resets the views of an inline error: a triangle with tooltip text, an error
 * icon, and a bottom line whose color marks the error state. setErrorFields switches the icon and
 * line color on a flag, toggleErrors flips the tooltip, and clearErrorFields resets all four
 * views. The receiver-form wrappers forward to the plain functions and need their own JVM names,
 * since each would otherwise compile to the same signature as its plain twin.
 */
@file:JvmName("ValidationKt")

package com.peltatia.android.common

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible

/* **********************************************
*                Common
************************************************/

/**
 * Toggles error tooltip visibility (error triangle + tooltip message)
 */
internal fun toggleErrors(triangle: ImageView, details: TextView) {
    // isVisible is true only for VISIBLE, so an INVISIBLE view turns VISIBLE. Each view flips on
    // its own, so two views that start out of step stay out of step.
    triangle.visibility = if (triangle.isVisible) View.GONE else View.VISIBLE
    details.visibility = if (details.isVisible) View.GONE else View.VISIBLE
}

fun setErrorFields(
    isErrorEnabled: Boolean,
    errorIcon: ImageView,
    bottomLine: View,
    errorMsg: String,
    errorDetails: TextView
) {
    // The message is set only when enabling, and disabling keeps the old text. Neither branch
    // changes the visibility of the triangle or of errorDetails.
    if (isErrorEnabled) {
        errorIcon.visibility = View.VISIBLE
        bottomLine.setBackgroundColor(Color.parseColor("#DD0000"))
        errorDetails.text = errorMsg

    } else {
        errorIcon.visibility = View.GONE
        bottomLine.setBackgroundColor(Color.parseColor("#D1D5DB"))
    }
}

/**
 * Gives the same result as calling setErrorFields with false and then clearTooltips.
 */
fun clearErrorFields(
    triangle: ImageView,
    details: TextView,
    errorIcon: ImageView,
    bottomLine: View
) {
    triangle.visibility = View.GONE
    details.visibility = View.GONE
    errorIcon.visibility = View.GONE
    bottomLine.setBackgroundColor(Color.parseColor("#D1D5DB"))
}

/**
 * Clears existing tooltips (error triangle + tooltip message)
 */
internal fun clearTooltips(triangle: ImageView, details: TextView) {
    triangle.visibility = View.GONE
    details.visibility = View.GONE
}

/* The same functions with the first argument as receiver, the form some screens call them in. */

@JvmName("toggleErrorsOf")
internal fun ImageView.toggleErrors(details: TextView) = toggleErrors(this, details)

@JvmName("setErrorFieldsOf")
fun Boolean.setErrorFields(errorIcon: ImageView, bottomLine: View, errorMsg: String, errorDetails: TextView) =
    setErrorFields(this, errorIcon, bottomLine, errorMsg, errorDetails)

@JvmName("clearErrorFieldsOf")
fun ImageView.clearErrorFields(details: TextView, errorIcon: ImageView, bottomLine: View) =
    clearErrorFields(this, details, errorIcon, bottomLine)

@JvmName("clearTooltipsOf")
internal fun ImageView.clearTooltips(details: TextView) = clearTooltips(this, details)
