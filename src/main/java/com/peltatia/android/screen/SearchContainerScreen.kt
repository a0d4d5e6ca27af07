package com.peltatia.android.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.peltatia.android.databinding.SearchContainerScreenBinding

/**
 * The main container's Search flights tab: the flight search in its own nav host.
 */
class SearchContainerScreen : Fragment() {
    /**
     * attachToParent is false: the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        SearchContainerScreenBinding.inflate(inflater, container, false).root
}
