package com.peltatia.android.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.peltatia.android.databinding.MoreContainerScreenBinding

/**
 * The main container's More tab: settings and the other options in their own nav host.
 */
class MoreContainerScreen : Fragment() {
    /**
     * attachToParent is false: the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        MoreContainerScreenBinding.inflate(inflater, container, false).root
}
