/*
 * Plays a returning player's first level through the game screen. After leaving the pause screen,
 * the test reads the dealt tiles and taps a mismatched pair, then each matching pair. It checks
 * that the board shrinks only on a match, that clearing it brings up an enabled Next on the win
 * dialog, and that Next then closes that dialog.
 */
package com.jalralix.twins.game

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.closeTheLimitedTimeOffer
import com.jalralix.twins.activity.continueFromThePauseScreen
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAsReturningPlayer
import com.jalralix.twins.activity.tiles
import com.jalralix.twins.activity.tap
import com.jalralix.twins.game.view.GameFragment
import com.jalralix.twins.win.GameWinDialog
import game.tiles.view.TileView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The first bundled level, played through the game screen of a returning player (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class GamePlayTest {

    @Test
    fun equalTilesVanishDifferentOnesStayAndAClearedBoardWins() {
        val activity = openGameAsReturningPlayer()
        continueFromThePauseScreen(activity)
        // Re-reads the game view on each call, so every count after a pair sees the tiles left at
        // that moment.
        val board = { tiles(activity.findViewById(R.id.gameView)) }
        val game = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as GameFragment
        // The idle between the taps lets the first click's posted work run before the second, and
        // the longer idle lets the pair's outcome settle before the board is read.
        fun tapPair(first: TileView, second: TileView) {
            first.performClick()
            idleMainLooper(300)
            second.performClick()
            idleMainLooper(2000)
        }

        // Level1: one row of six, three kinds dealt in pairs.
        val kinds = board().groupBy { it.tile!!.kind }
        // Groups by tile kind in first-seen order; six tiles of three kinds must give sizes [2, 2,
        // 2].
        assertEquals(listOf(2, 2, 2), kinds.values.map { it.size })
        val (firstKind, secondKind, thirdKind) = kinds.values.toList()
        tapPair(firstKind[0], secondKind[0])
        // A mismatched pair must leave all six tiles.
        assertEquals(6, board().size)
        // firstKind[0] was just part of the mismatch, so it must still be tappable into a match,
        // taking six tiles to four.
        tapPair(firstKind[0], firstKind[1])
        assertEquals(4, board().size)
        tapPair(secondKind[0], secondKind[1])
        tapPair(thirdKind[0], thirdKind[1])
        assertEquals(0, board().size)
        // Null while the game fragment is detached or has no win dialog child, so the waits below
        // can watch it both appear and go.
        val winDialog = { game.takeIf { it.isAdded }?.childFragmentManager?.fragments?.filterIsInstance<GameWinDialog>()?.firstOrNull() }
        val next = { winDialog()?.view?.findViewById<View>(R.id.btnCenterGreen) }
        idleMainLooper(30_000) { next()?.isShown == true && next()!!.isEnabled }
        assertTrue(next()!!.isEnabled)

        // Next closes the win dialog (the player first closes the limited-time offer over it).
        closeTheLimitedTimeOffer(activity)
        tap(next()!!)
        // Ends once winDialog() is null, whether the dialog was removed or the game fragment was
        // detached.
        idleMainLooper(30_000) { winDialog() == null }
        assertFalse(winDialog() != null)
    }
}
