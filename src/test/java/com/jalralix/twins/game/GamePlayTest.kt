package com.jalralix.twins.game

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di2.AppComponent
import com.jalralix.twins.activity.MainActivity
import com.jalralix.twins.core.App
import com.jalralix.twins.game.view.GameFragment
import com.jalralix.twins.win.GameWinDialog
import dagger.hilt.internal.GeneratedComponentManagerHolder
import game.tiles.view.TileView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tile.connect.matching.game.R
import java.time.Duration

/** The first bundled level, played through the game screen of a returning player (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class GamePlayTest {

    /** Runs the main looper in steps, with a little real time for the IO threads, until [done] or [millis] pass. */
    private fun idle(millis: Long, done: () -> Boolean = { false }) {
        for (step in 0 until millis / 100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun tiles(view: View): List<TileView> =
        (view as? TileView)?.let { listOf(it) } ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { tiles(group.getChildAt(it)) } } ?: emptyList()

    @Test
    fun equalTilesVanishDifferentOnesStayAndAClearedBoardWins() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val component = (app as GeneratedComponentManagerHolder).componentManager().generatedComponent() as AppComponent
        runBlocking { component.analyticsProvider.get().setTutorialCompleted(true) }
        app.getSharedPreferences("gdpr", Context.MODE_PRIVATE).edit().putBoolean("granted", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(30_000) { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        val board = { activity.findViewById<View>(R.id.gameView)?.let { tiles(it) } ?: emptyList() }
        idle(30_000) { board().isNotEmpty() }
        idle(1000)
        val game = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as GameFragment
        fun tap(first: TileView, second: TileView) {
            first.performClick()
            idle(300)
            second.performClick()
            idle(2000)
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
        idle(30_000, won)
        assertTrue(won())
    }
}
