/*
 * Shows the payment disclaimer in an embedded web screen. The URL and title both come from the
 * fragment's required arguments.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import com.peltatia.android.NavigationActivity
import com.peltatia.android.common.paymentDisclaimerTitle
import com.peltatia.android.common.paymentDisclaimerUrl
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.databinding.IframeScreenBinding

class PaymentDisclaimerScreen : IFrameScreen<IframeScreenBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The URL is loaded only on first creation. A view recreated with saved state does not
        // reload it.
        if (savedInstanceState == null) {
            loadUrl(requiredArgs.paymentDisclaimerUrl)
        }
    }

    /**
     * The title is set on every start, but only when the host is a NavigationActivity.
     */
    override fun onStart() {
        super.onStart()
        (activity as? NavigationActivity)?.setTitleText(requiredArgs.paymentDisclaimerTitle)
    }
}
