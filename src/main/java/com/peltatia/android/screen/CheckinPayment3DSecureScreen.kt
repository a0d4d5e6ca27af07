/*
 * Runs the 3-D Secure step of check-in payment on top of ThreeDSecureScreen, registering itself as
 * the listener for finished authentication. The completion URL goes to the activity-scoped add-on
 * cart view model, and while that model reports an add-on order running, the screen moves on to
 * the order progress screen.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.View
import com.peltatia.android.R
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.screen.threeds.ThreeDSecureScreen
import com.peltatia.android.viewmodel.AddonCartViewModel
import com.peltatia.android.viewmodel.AddonCartViewModelUser
import com.peltatia.android.viewmodel.activityAddonCartViewModel

class CheckinPayment3DSecureScreen : ThreeDSecureScreen(), ThreeDSecureScreen.On3DSAuthListener, AddonCartViewModelUser {
    /**
     * Activity-scoped, so the order state matches the one the payment screen started.
     */
    override val addonCartViewModel: AddonCartViewModel by activityAddonCartViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, before any view exists, so a completion is never missed for lack
        // of a listener.
        setOn3DSAuthListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // While the order goes on after the authentication, go to the make add-on order progress screen.
        observe(addonCartViewModel.isMakeAddonOrderRunning) { isRunning ->
            if (isRunning) navigate(R.id.from_checkin_3dsecure_to_makeaddonorderprogress, arguments)
        }
    }

    override fun on3DSAuthComplete(completionUrl: String) {
        addonCartViewModel.set3DSecureResult(completionUrl)
    }

}
