package com.daldario.cloud.ui.structure.controller

import androidx.fragment.app.Fragment
import com.daldario.cloud.core.utils.DataStructure
import com.daldario.cloud.core.utils.NRError

/**
 * The ChatLoadResponse returned with a [ChatFragment]
 *
 * @param fragment The requested [ChatFragment]
 */
class ChatLoadResponse(fragment: Fragment?, error: NRError? = null) :
    DataStructure<Fragment>(fragment, error) {

    /**
     * The requested [Fragment],
     * will be null if an error occurred.
     *
     * Check [com.daldario.cloud.core.utils.NRError] for details
     */
    val fragment: Fragment?
        get() = data
}
