package com.jalralix.twins.game

import android.view.View
import android.view.ViewGroup
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.MainActivity
import com.jalralix.twins.activity.denyLastPermissionRequest
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.storeReturningPlayer
import com.jalralix.twins.game.view.GameFragment
import com.jalralix.twins.win.GameWinDialog
import game.tiles.view.TileView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tile.connect.matching.game.R

/** The first bundled level, played through the game screen of a returning player (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class GamePlayTest {

    private fun tiles(view: View): List<TileView> =
        (view as? TileView)?.let { listOf(it) } ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { tiles(group.getChildAt(it)) } } ?: emptyList()

    @Test
    fun equalTilesVanishDifferentOnesStayAndAClearedBoardWins() {
        storeReturningPlayer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleMainLooper(30_000) { shadowOf(activity).lastRequestedPermission != null }
        denyLastPermissionRequest(activity)
        val board = { activity.findViewById<View>(R.id.gameView)?.let { tiles(it) } ?: emptyList() }
        idleMainLooper(30_000) { board().isNotEmpty() }
        idleMainLooper(1000)
        val game = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as GameFragment
        fun tap(first: TileView, second: TileView) {
            first.performClick()
            idleMainLooper(300)
            second.performClick()
            idleMainLooper(2000)
        }

        // Level1: one row of six, three kinds dealt in pairs.
        val kinds = board().groupBy { it.tile!!.kind }
        assertEquals(listOf(2, 2, 2), kinds.values.map { it.size })
        val (firstKind, secondKind, thirdKind) = kinds.values.toList()
        tap(firstKind[0], secondKind[0])
        assertEquals(6, board().size)
        tap(firstKind[0], firstKind[1])
        assertEquals(4, board().size)
        tap(secondKind[0], secondKind[1])
        tap(thirdKind[0], thirdKind[1])
        assertEquals(0, board().size)
        val won = { game.childFragmentManager.fragments.any { it is GameWinDialog } }
        idleMainLooper(30_000, won)
        assertTrue(won())
    }
}
