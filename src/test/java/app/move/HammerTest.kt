package app.move

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.closeInGameTutorial
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAtLevel
import com.jalralix.twins.activity.tapAJoinedPair
import com.jalralix.twins.activity.tiles
import com.jalralix.twins.game.view.field.GameView
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** A match that takes a hammer makes a second pair vanish, one pair for each hammer it takes (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class HammerTest {

    @Test
    fun aMatchThatTakesTheHammerRemovesTwoMoreTilesForEachHammer() {
        // Level 9: a hammer from the start.
        val activity = openGameAtLevel(9)
        closeInGameTutorial(activity)
        val board = activity.findViewById<GameView>(R.id.gameView)!!

        // A hammer's tile walled in by others waits until other matches open a way to it.
        repeat(8) {
            val hammered = board.itemsByHammerId.values.map { it.position }.toSet()
            val before = tiles(board).size
            val pair = tapAJoinedPair(activity) { a, b -> a.fieldPosition in hammered || b.fieldPosition in hammered }
            val hammers = pair.count { it.fieldPosition in hammered }
            if (hammers > 0) {
                // Each hammer takes one more pair while one is left. The deal and the hammers' targets are random: a
                // pair with two hammers may come when only one other pair is left, and a target that holds a hammer
                // takes a pair of its own.
                val expected = (before - 2 - 2 * hammers).coerceAtLeast(0)
                idleMainLooper(10_000) { tiles(board).size <= expected }
                assertTrue("${tiles(board).size} tiles left, at most $expected expected", tiles(board).size <= expected)
                return
            }
        }
        fail("no match took a hammer")
    }
}
