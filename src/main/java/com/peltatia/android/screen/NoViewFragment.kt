package com.peltatia.android.screen

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A [Fragment] implementation without UI.
 */
class NoViewFragment : Fragment() {

    /**
     * Runs at construction, so arguments is always non-null and callers can add to it.
     */
    init {
        if (arguments == null) {// Make sure that we have arguments set for passing args
            arguments = Bundle()
        }
    }
}
