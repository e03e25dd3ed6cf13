/*
 * Leaves the game for the themes screen through the pause dialog, opens settings from there and
 * closes it with its own close button. The settings dialog is looked up among the themes
 * fragment's child fragments, so the test tracks it there rather than in the activity's fragment
 * manager.
 */
package com.jalralix.twins.dialogs

import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.backToLevels
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAsReturningPlayer
import com.jalralix.twins.activity.tap
import com.jalralix.twins.seasons.themes.ThemesFragment
import com.jalralix.twins.settings.SettingsDialogFragment
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** A dialog closed by its own close button, reached as a player reaches it (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class DialogCloseTest {

    @Test
    fun theSettingsDialogClosesByItsCloseButton() {
        val activity = openGameAsReturningPlayer()
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) }
        // Finds the first child fragment of the given class, or null once it has been removed.
        fun <T : Fragment> Fragment.child(type: Class<T>): T? = childFragmentManager.fragments.filterIsInstance(type).firstOrNull()
        // Wraps the shared tap helper so that a tap reporting false fails the test at once.
        fun View.tap() = assertTrue(tap(this))

        // The pause dialog's back-to-levels button leads to the themes screen.
        backToLevels(activity)
        idleMainLooper(10_000) { screen() is ThemesFragment }
        val themes = screen() as ThemesFragment

        themes.requireView().findViewById<View>(R.id.btnSettings).tap()
        idleMainLooper(10_000) { themes.child(SettingsDialogFragment::class.java)?.view?.isShown == true }
        themes.child(SettingsDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.btnClose).tap()
        idleMainLooper(10_000) { themes.child(SettingsDialogFragment::class.java) == null }
        assertNull(themes.child(SettingsDialogFragment::class.java))
    }
}
