package com.jalralix.twins.seasons

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.backToLevels
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAtLevel
import com.jalralix.twins.activity.tap
import com.jalralix.twins.activity.waitForTheBoard
import com.jalralix.twins.game.view.GameFragment
import com.jalralix.twins.seasons.levels.LevelsFragment
import com.jalralix.twins.seasons.themes.ThemeCategory
import com.jalralix.twins.seasons.themes.ThemeListItem
import com.jalralix.twins.seasons.themes.ThemesFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** A season's themes screen, opened after a level picked in another season's levels list was played (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class SeasonThemesTest {

    @Test
    fun aSeasonTappedAfterAPlayedLevelOfAnotherSeasonShowsItsOwnThemes() {
        // A player at level 13, the first of the second season (adventure): two seasons are open.
        val activity = openGameAtLevel(13)
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) }
        fun list(id: Int) = screen()!!.requireView().findViewById<RecyclerView>(id)
        fun tapItem(id: Int, position: Int) {
            // The player scrolls the list to it.
            idleMainLooper(10_000) { list(id).adapter!!.itemCount > position }
            list(id).scrollToPosition(position)
            idleMainLooper(10_000) { list(id).findViewHolderForAdapterPosition(position) != null }
            tap(list(id).findViewHolderForAdapterPosition(position)!!.itemView)
        }

        // Back to the seasons, then the first season's first theme, and its first level played.
        backToLevels(activity)
        tap(screen()!!.requireView().findViewById<View>(R.id.btnBack))
        idleMainLooper(10_000) { screen() is SeasonsFragment }
        tapItem(R.id.seasonsList, 0)
        idleMainLooper(10_000) { screen() is ThemesFragment }
        tapItem(R.id.themesList, 0)
        idleMainLooper(10_000) { screen() is LevelsFragment }
        tapItem(R.id.levelsList, 0)
        idleMainLooper(10_000) { screen() is GameFragment }
        waitForTheBoard(activity)

        // Back through its levels list to the seasons, and the second season tapped: its own themes.
        backToLevels(activity)
        idleMainLooper(10_000) { screen() is LevelsFragment }
        tap(screen()!!.requireView().findViewById<View>(R.id.btnBack))
        idleMainLooper(10_000) { screen() is SeasonsFragment }
        tapItem(R.id.seasonsList, 1)
        idleMainLooper(10_000) { screen() is ThemesFragment && list(R.id.themesList).childCount > 0 }
        idleMainLooper(1000)
        assertEquals(ThemeCategory.Nature, ((list(R.id.themesList).adapter as ListAdapter<*, *>).currentList.first() as ThemeListItem).theme)
    }
}
