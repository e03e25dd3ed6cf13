/*
 * Serves one LevelsFragment per season to a ViewPager2, with the fragments kept in the host
 * fragment's child manager and bound to its view lifecycle. Item ids come from each season's
 * hashCode, and containsItem checks the current list, so after updateSeasons the pager can drop
 * pages whose id no longer matches any season.
 */
package com.jalralix.twins.seasons

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jalralix.twins.seasons.levels.LevelsFragment

import model.Season

class SeasonsPagerAdapter(
    fragment: Fragment,
    private val seasons: MutableList<Season>
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Indexes the list directly, so position must be in range; getSeasonForPosition returns
        // null instead.
        return LevelsFragment.newInstance(seasons[position])
    }

    override fun getItemCount(): Int {
        return seasons.size
    }

    /**
     * Ids follow the season, not the position, so a page whose season changed is created anew.
     */
    override fun getItemId(position: Int): Long {
        return seasons[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // Linear scan, so two seasons with the same hashCode share one id.
        return seasons.any { it.hashCode().toLong() == itemId }
    }

    fun getSeasonForPosition(position: Int): Season? {
        return seasons.getOrNull(position)
    }

    fun updateSeasons(newSeasons: List<Season>) {
        // The list is edited in place, so the MutableList passed to the constructor changes as
        // well.
        seasons.clear()
        seasons.addAll(newSeasons)
        notifyDataSetChanged()
    }
}
