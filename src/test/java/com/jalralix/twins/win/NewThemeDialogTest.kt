/*
 * Opens level 2 and closes the hint tutorial that opens on it. It then plays the board to the end
 * and checks that the new theme dialog carries Cups as its theme argument.
 */
package com.jalralix.twins.win

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.fragments
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAtLevel
import com.jalralix.twins.activity.playTheBoard
import com.jalralix.twins.activity.tap
import com.jalralix.twins.seasons.themes.ThemeCategory
import com.jalralix.twins.tutorial.dialog.hint.HintTutorDialogFragment
import com.jalralix.twins.win.new_theme.NewThemeDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** Clearing the last level of a theme opens the next theme's dialog (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class NewThemeDialogTest {

    @Test
    fun winningTheSweetsThemesLastLevelOpensTheCupsTheme() {
        val activity = openGameAtLevel(2)
        val tutorial = { fragments(activity).filterIsInstance<HintTutorDialogFragment>().firstOrNull() }
        idleMainLooper(10_000) { tutorial()?.view?.isShown == true }
        // The tutorial is closed with its green button before play begins.
        tap(tutorial()!!.requireView().findViewById(R.id.btnCenterGreen))
        // Waits until the fragment is gone from the list, not merely hidden.
        idleMainLooper(10_000) { tutorial() == null }

        playTheBoard(activity)
        val dialog = { fragments(activity).filterIsInstance<NewThemeDialog>().firstOrNull() }
        // Winning may take a while to show the dialog, so this waits up to 30 000 ms.
        idleMainLooper(30_000) { dialog()?.view?.isShown == true }
        // The theme is read from the dialog's arguments under ARG_THEME, not from its views.
        assertEquals(ThemeCategory.Cups, dialog()!!.requireArguments().getSerializable(NewThemeDialog.ARG_THEME))
    }
}
