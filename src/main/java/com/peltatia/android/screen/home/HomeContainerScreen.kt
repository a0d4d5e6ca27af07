package com.peltatia.android.screen.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.peltatia.android.databinding.HomeContainerScreenBinding

/**
 * The main container's Home tab: the home screens in their own nav host.
 */
class HomeContainerScreen : Fragment() {
    /**
     * No logic of its own; the layout's nav host holds the home screens.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        HomeContainerScreenBinding.inflate(inflater, container, false).root
}
