package com.peltatia.android.screen.myTrips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.peltatia.android.R
import com.peltatia.android.databinding.MyTripsScreenBinding
import com.peltatia.android.screen.MyBookingsScreen
import com.peltatia.android.screen.showToolbar

/**
 * The main container's My trips tab: the user's trips in its pager, under its toolbar (the action bar
 * while the tab is shown, holding the trip list's "Add trip").
 */
class MyTripsScreen : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        MyTripsScreenBinding.inflate(inflater, container, false).apply {
            title.setText(R.string.my_trips)
            myTripsPager.adapter = object : FragmentStateAdapter(this@MyTripsScreen) {
                // A single page, so a single tab.
                override fun getItemCount() = 1
                // The trip list gets the container's arguments (whether a payment just succeeded).
                override fun createFragment(position: Int): Fragment = MyBookingsScreen().apply {
                    // A copy, so changes the list makes to its arguments don't reach the parent's
                    // Bundle. No arguments are set when the parent has none.
                    this@MyTripsScreen.parentFragment?.arguments?.let { arguments = Bundle(it) }
                }
            }
            // TabLayoutMediator needs the pager's adapter before attach, so the adapter is set
            // first.
            TabLayoutMediator(myTripsTabs, myTripsPager) { tab, _ -> tab.setText(R.string.upcoming_trips) }.attach()
        }.root

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar comes back each time the tab is shown again.
        showToolbar()
    }
}
