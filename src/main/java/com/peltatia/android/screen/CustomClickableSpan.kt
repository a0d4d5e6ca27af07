/*
 * A clickable text span that, when tapped, opens a legal document inside the app if a WebView is
 * available. It puts the url and the title resource into a Bundle, calls sendLegalDocAnalytics
 * with the title, and navigates from the check-in payment screen to the payment disclaimer screen.
 * Without a WebView it opens the Play Store for WebKit instead.
 */
package com.peltatia.android.screen

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.peltatia.android.R
import com.peltatia.android.common.isWebViewAvailable
import com.peltatia.android.common.openGooglePlayStoreForWebKit
import com.peltatia.android.common.setPaymentDisclaimerTitle
import com.peltatia.android.common.setPaymentDisclaimerUrl

class CustomClickableSpan(var url: String, @StringRes val titleId: Int, val fragment: Fragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (fragment.requireContext().isWebViewAvailable()) {
            val bundle = Bundle()
            bundle.setPaymentDisclaimerUrl(url)
            bundle.setPaymentDisclaimerTitle(titleId)
            sendLegalDocAnalytics(titleId)
            fragment.findNavController().navigate(R.id.from_checkin_payment_to_payment_disclaimer, bundle)
        } else {
            fragment.requireContext().openGooglePlayStoreForWebKit()
        }
    }

    /**
     * Overrides the link styling so the span is drawn blue and underlined.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
        ds.color = Color.BLUE
    }
}
