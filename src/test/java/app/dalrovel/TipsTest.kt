package app.dalrovel

import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalralix.twins.activity.closeInGameTutorial
import com.jalralix.twins.activity.gameScreen
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAtLevel
import com.jalralix.twins.activity.tiles
import com.jalralix.twins.game.view.field.GameView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R
import tiles.path.TilePathFinder

/** The automatic hint, the failure tip and the time tip, switched on by Remote Config's server (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class TipsTest {

    companion object {
        /**
         * The server's values, there before the app starts and fetches them: a hint after 2 idle seconds and the
         * failure tip below level 10; one time tip a level, once the time left is down to 99 % (1.5 s into level
         * 8's 150 s).
         */
        @BeforeClass
        @JvmStatic
        fun serverSwitchesTheTipsOn() {
            FirebaseRemoteConfig.server().putAll(
                mapOf("autoHintTimer" to 2, "autoHintMaxLevel" to 10, "failureStepTipMaxLevel" to 10, "timeLimitAlertCount" to 1, "levelTimeLimitAlert" to 99)
            )
        }
    }

    @Test
    fun anIdlePlayerGetsTheHintAFailedConnectionTheFailureTipAndLowTimeTheTimeTip() {
        val activity = openGameAtLevel(8)
        closeInGameTutorial(activity)
        val game = gameScreen(activity)
        val board = activity.findViewById<GameView>(R.id.gameView)!!
        fun TextView.shows(text: Int) = isShown && this.text.toString() == activity.getString(text)

        // The player waits: the hint shows a pair, and its line fades in.
        idleMainLooper(10_000) { board.hintState != null }
        assertNotNull(board.hintState)
        idleMainLooper(1000) { board.hintState!!.hintDisplay.alpha == 1f }
        assertEquals(1f, board.hintState!!.hintDisplay.alpha)

        // Two equal tiles that no path joins: the failure tip.
        val grid = game.viewModel.gameStateController.board!!.tiles
        val unjoined = tiles(board).flatMap { a -> tiles(board).map { b -> listOf(a, b) } }.first { (a, b) ->
            a !== b && a.tile!!.kind == b.tile!!.kind && TilePathFinder().findPath(grid, a.fieldPosition!!, b.fieldPosition!!, false)?.isShort() != true
        }
        unjoined.forEach { it.performClick(); idleMainLooper(300) }
        val failureTip = game.binding.failureStepTip
        idleMainLooper(2000) { failureTip.shows(R.string.wrong_connection_screen_tip_twins) }
        assertTrue(failureTip.shows(R.string.wrong_connection_screen_tip_twins))

        // The level clock, started by the first tap, passes the alert share: the time tip offers the freeze.
        val timeTip = game.binding.freezeBubble
        idleMainLooper(60_000) { timeTip.shows(R.string.freeze_screen_tip_twins) }
        assertTrue(timeTip.shows(R.string.freeze_screen_tip_twins))
    }
}
