package com.peltatia.android.screen.myTrips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.peltatia.android.R
import com.peltatia.android.databinding.MyTripsScreenBinding

/**
 * The main container's My trips tab: the user's trips in its pager.
 */
class MyTripsScreen : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        MyTripsScreenBinding.inflate(inflater, container, false).apply { title.setText(R.string.my_trips) }.root
}
