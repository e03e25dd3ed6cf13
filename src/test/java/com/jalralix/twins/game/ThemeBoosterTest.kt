package com.jalralix.twins.game

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booster2.getThemeAmount
import com.jalralix.twins.activity.appComponent
import com.jalralix.twins.activity.fragments
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAtLevel
import com.jalralix.twins.activity.tiles
import com.jalralix.twins.activity.tap
import com.jalralix.twins.tutorial.dialog.theme.ThemeTutorDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The theme booster turns the board's tiles to a theme the player has used, for one of its stock (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class ThemeBoosterTest {

    @Test
    fun theThemeButtonTurnsTheTilesToAnotherThemeForOneOfItsStock() {
        // Level 10 (flowers) opens the theme booster's tutorial; the player has used the sweets theme.
        val activity = openGameAtLevel(10) { appComponent().debugProvider.get().saveEnabledThemes(setOf("sweets")) }
        val tutorial = { fragments(activity).filterIsInstance<ThemeTutorDialogFragment>().firstOrNull() }
        idleMainLooper(10_000) { tutorial()?.view?.isShown == true }
        // Its hand taps its theme button (the demo board's sweets tiles change), then the player closes it.
        idleMainLooper(10_000) { tiles(tutorial()!!.view).any { it.tile!!.overlay!!.id != "sweets" } }
        tap(tutorial()!!.requireView().findViewById(R.id.btnCenterGreen))
        idleMainLooper(10_000) { tutorial() == null }

        val board = { tiles(activity.findViewById(R.id.gameView)).map { it.tile!!.overlay!!.id }.toSet() }
        val boosters = appComponent().sessionStoreProvider.get()
        val button = activity.findViewById<View>(R.id.themeBtn)
        assertEquals(setOf("flowers"), board())
        assertEquals(2, boosters.getThemeAmount())
        assertTrue(button.isShown)
        tap(button)
        idleMainLooper(5_000) { board() == setOf("sweets") }
        assertEquals(setOf("sweets"), board())
        assertEquals(1, boosters.getThemeAmount())
    }
}
