/*
 * Supplies a ViewPager with fragments taken by position from a list passed in at construction.
 */
package com.android.dongsport.main.mine.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, and the other
 * pages stop at STARTED.
 */
class TabListAdapter(fm: FragmentManager,date: ArrayList<Fragment>) : FragmentPagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
    var list = date

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        return list.get(position)
    }
}
