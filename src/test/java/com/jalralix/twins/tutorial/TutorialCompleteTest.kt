/*
 * Starts with no stored player. It accepts the GDPR screen, denies the permission request and
 * answers the ad consent form, then waits for the tutorial. Next it plays the tutorial by clicking
 * the tile that its view model highlights, round after round, until the complete dialog shows.
 * Last, it taps that dialog's green button and expects the game fragment.
 */
package com.jalralix.twins.tutorial

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.MainActivity
import com.jalralix.twins.activity.answerAdConsentForm
import com.jalralix.twins.activity.denyLastPermissionRequest
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.launchMainActivity
import com.jalralix.twins.activity.tiles
import com.jalralix.twins.activity.tap
import com.jalralix.twins.game.view.GameFragment
import com.obnenor.core.gdpr.ui.GDPRFragment
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The first-run tutorial played by its pointer, and its complete dialog's Play (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class TutorialCompleteTest {

    @Test
    fun theTutorialPlayedToItsEndOffersPlayWhichOpensTheGame() {
        val activity = launchMainActivity().get()
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) }
        idleMainLooper(30_000) { screen() is GDPRFragment }
        tap(activity.findViewById(R.id.btnAccept))
        idleMainLooper(2000)
        denyLastPermissionRequest(activity)
        answerAdConsentForm()
        idleMainLooper(30_000) { screen() is TutorialFragment }
        // The splash, gone, opens nothing more: the tutorial stays the one that opened.
        val tutorial = screen() as TutorialFragment
        idleMainLooper(10_000)
        // Compares the instance after another 10 000 ms, so a fresh tutorial fragment replacing
        // the first one would also fail.
        assertSame(tutorial, screen())
        // True only when the dialog's view exists and is shown, not merely when the dialog has
        // been added.
        val completeDialog = { tutorial.childFragmentManager.findFragmentByTag(TutorialCompleteDialog.TAG)?.view?.isShown == true }

        // Each step points at one tile; tapping it is the player's move.
        repeat(40) {
            // return@repeat ends only this round; the remaining rounds of the 40 each return at
            // once.
            if (completeDialog()) return@repeat
            // A highlight of another kind, or none, gives null, and the round only waits.
            val pointed = tutorial.viewModel.clickHighlightChange.value as? TileClickHighlight
            // The tile is found by its field position; first throws if no drawn tile holds that
            // position.
            if (pointed != null) tiles(tutorial.view).first { it.fieldPosition == pointed.tilePosition }.performClick()
            idleMainLooper(3000) { completeDialog() }
        }
        assertTrue(completeDialog())

        // The dialog is looked up again by its tag, since completeDialog only returns a Boolean.
        tutorial.childFragmentManager.findFragmentByTag(TutorialCompleteDialog.TAG)!!.requireView()
            .findViewById<View>(R.id.btnCenterGreen)!!.let(::tap)
        idleMainLooper(30_000) { screen() is GameFragment }
        assertTrue(screen() is GameFragment)
    }
}
