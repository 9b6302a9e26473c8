/*
 * Supplies five pager pages and builds a new fragment for whichever position the pager asks for.
 */
package com.velvenor.app.ui.home.viewPager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.velvenor.app.ui.home.settings.SettingsFragment
import com.velvenor.app.ui.home.updates.LastUpdatesFragment

class VpAdapter(
    fm: FragmentManager, behavior: Int) :
    FragmentStatePagerAdapter(fm, behavior) {

    private var PageNum: Int = 5


    override fun getCount(): Int {
        return PageNum
    }

    /**
     * Position 4 gets the settings page, and positions 0 to 3 each get an updates fragment given
     * its own position.
     */
    override fun getItem(position: Int): Fragment {
        return when(position) {

            4 -> SettingsFragment()

            else -> LastUpdatesFragment(position)
        }
    }
}
