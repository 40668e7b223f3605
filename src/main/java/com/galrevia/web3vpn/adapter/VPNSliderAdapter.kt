package com.galrevia.web3vpn.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galrevia.web3vpn.fragments.WGProfileFragment

/**
 * FragmentPagerAdapter keeps created fragments in the manager. getItem runs only when none exists
 * yet for a position.
 */
class VPNSliderAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    /**
     * There is a single page, and every position yields the same fragment and title.
     */
    override fun getCount(): Int {
        // Return the number of fragments.
        return 1
    }

    override fun getItem(position: Int): Fragment {
        // Return the fragment corresponding to the position.
        return when (position) {
            0 -> WGProfileFragment()
            else -> WGProfileFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Return the title for the tab at the specified position.
        return "WireGuard"
    }
}
