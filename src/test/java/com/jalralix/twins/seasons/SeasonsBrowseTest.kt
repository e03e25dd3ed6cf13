/*
 * Walks from a returning player's game back through the themes screen to the seasons list. From
 * there it goes into the first season, its first theme and that theme's levels, checking which
 * entries are open at each step. The lists are read through each RecyclerView's ListAdapter
 * currentList, so the checks test the submitted items. The childCount conditions in the waits make
 * sure rows are laid out before view holders are looked up. It ends by tapping the second level,
 * which is locked, and expects the locked-level fragment.
 */
package com.jalralix.twins.seasons

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.backToLevels
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAsReturningPlayer
import com.jalralix.twins.activity.tap
import com.jalralix.twins.seasons.levels.LevelListItem
import com.jalralix.twins.seasons.levels.LevelsFragment
import com.jalralix.twins.seasons.levels.locked.LockedLevelFragment
import com.jalralix.twins.seasons.themes.ThemeCategory
import com.jalralix.twins.seasons.themes.ThemeListItem
import com.jalralix.twins.seasons.themes.ThemesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The seasons, themes and levels lists, browsed from the game screen of a returning player at level 1 (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class SeasonsBrowseTest {

    @Test
    fun theFirstSeasonAndThemeAreOpenAndALockedLevelShowsTheLockedNotice() {
        val activity = openGameAsReturningPlayer()
        // Reads the container's fragment fresh on each call, since every navigation replaces it.
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) }
        fun list(id: Int) = screen()!!.requireView().findViewById<RecyclerView>(id)
        fun items(id: Int) = (list(id).adapter as ListAdapter<*, *>).currentList
        // Needs the row at that position to be laid out, or the !! throws; the assertion also
        // needs tap to report true.
        fun tapItem(id: Int, position: Int) = assertTrue(tap(list(id).findViewHolderForAdapterPosition(position)!!.itemView))

        // Pause, back to levels (the themes screen), and its back button leads to the seasons list.
        backToLevels(activity)
        idleMainLooper(10_000) { screen() is ThemesFragment }
        tap(screen()!!.requireView().findViewById(R.id.btnBack))
        // Both conditions must hold: the seasons screen is shown and its list has drawn rows.
        idleMainLooper(10_000) { screen() is SeasonsFragment && list(R.id.seasonsList).childCount > 0 }

        val seasons = items(R.id.seasonsList).map { it as SeasonListItem }
        // One row per Season value, in the enum's declared order.
        assertEquals(Season.values().toList(), seasons.map { it.season })
        // Only the first of the five seasons is open for a level-1 player.
        assertEquals(listOf(true, false, false, false, false), seasons.map { it.isAvailable })
        // The open season's lock icon is hidden, checked on the drawn row rather than on the item.
        assertEquals(View.GONE, list(R.id.seasonsList).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imvLock).visibility)

        // The open season shows its themes, the first one open; it shows its levels, the first open.
        tapItem(R.id.seasonsList, 0)
        idleMainLooper(10_000) { screen() is ThemesFragment && list(R.id.themesList).childCount > 0 }
        val themes = items(R.id.themesList).map { it as ThemeListItem }
        assertEquals(ThemeCategory.Sweets, themes.first().theme)
        // The expected flags are built from the list's own size: with 4 themes this is [true,
        // false, false, false].
        assertEquals(listOf(true) + List(themes.size - 1) { false }, themes.map { it.isAvailable })
        tapItem(R.id.themesList, 0)
        idleMainLooper(10_000) { screen() is LevelsFragment && list(R.id.levelsList).childCount > 0 }
        val levels = items(R.id.levelsList).map { it as LevelListItem }
        // The first theme lists exactly two levels, labelled 1 and 2, and only the first is open.
        assertEquals(listOf("1" to true, "2" to false), levels.map { it.text to it.isAvailable })

        // A locked level shows the locked-level notice.
        tapItem(R.id.levelsList, 1)
        idleMainLooper(10_000) { screen() is LockedLevelFragment }
        assertTrue(screen() is LockedLevelFragment)
    }
}
