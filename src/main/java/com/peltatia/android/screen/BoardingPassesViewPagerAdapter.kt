/*
 * Feeds a ViewPager2 one BoardingPassSingleViewScreen per passenger leg in the shared argument
 * bundle, each page receiving those arguments plus its own position.
 */
package com.peltatia.android.screen

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peltatia.android.common.passengerLegs
import com.peltatia.android.common.setPassengerPosition

class BoardingPassesViewPagerAdapter(
    private val args: Bundle,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    private val Bundle.noOfBoardingPasses: Int
        get() = passengerLegs.count()

    override fun getItemCount(): Int {
        return args.noOfBoardingPasses
    }

    override fun createFragment(position: Int): Fragment {
        return BoardingPassSingleViewScreen().apply {
            // A fresh Bundle per page keeps each position out of the shared args that later pages
            // copy.
            arguments = Bundle(args).apply {
                setPassengerPosition(position)
            }
        }
    }
}
