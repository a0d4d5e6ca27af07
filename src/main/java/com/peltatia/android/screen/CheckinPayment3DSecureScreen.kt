package com.peltatia.android.screen

import android.os.Bundle
import com.peltatia.android.screen.threeds.ThreeDSecureScreen
import com.peltatia.android.viewmodel.AddonCartViewModel
import com.peltatia.android.viewmodel.AddonCartViewModelUser
import com.peltatia.android.viewmodel.activityAddonCartViewModel

/**
 * The screen acts as its own 3DS listener and passes the completion URL to the activity-scoped
 * cart view model, which the checkout screens share.
 */
class CheckinPayment3DSecureScreen : ThreeDSecureScreen(), ThreeDSecureScreen.On3DSAuthListener, AddonCartViewModelUser {
    override val addonCartViewModel: AddonCartViewModel by activityAddonCartViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate so the listener is in place before authentication can complete.
        setOn3DSAuthListener(this)
    }

    override fun on3DSAuthComplete(completionUrl: String) {
        addonCartViewModel.set3DSecureResult(completionUrl)
    }

}
