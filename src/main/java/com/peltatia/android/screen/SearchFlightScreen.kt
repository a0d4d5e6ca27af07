/*
 * Shows the search forms as pager pages under matching tabs. One list, pages, pairs each tab's
 * label with a factory for its page. The pager adapter builds pages from that list and the tab
 * mediator labels tabs from it, so its order sets both.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.peltatia.android.R
import com.peltatia.android.databinding.SearchFlightScreenBinding

/**
 * The search tab's start: the one-way and the multi-city search forms as pages under tabs.
 */
class SearchFlightScreen : BindingScreen<SearchFlightScreenBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SearchFlightScreenBinding =
        SearchFlightScreenBinding::inflate
    override val titleId: Int = R.string.search_flights
    override val hasBrandLogo: Boolean = false

    /**
     * The index here is the pager position: 0 is one-way, 1 is multi-city. Factories are kept, not
     * instances, so each call yields a fresh fragment.
     */
    private val pages: List<Pair<Int, () -> Fragment>> =
        listOf(R.string.one_way to ::OneWayTripScreen, R.string.multi_city to ::MultiStopTripScreen)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(titleId)
        // The child fragment manager and the view's lifecycle make the pages belong to this screen
        // and follow its view.
        binding.searchItems.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position].second()
        }
        // Without attach the tabs stay unlinked to the pager and get no labels.
        TabLayoutMediator(binding.searchTabs, binding.searchItems) { tab, position -> tab.setText(pages[position].first) }.attach()
    }
}
