/*
 * Plays a returning player's first level to the win dialog, closes the limited-time offer over it
 * and taps Next. It then expects a showing AlertDialog whose positive button starts exactly one
 * view intent, for the app's store page. Board playing and offer closing come from the shared
 * activity helpers, and intents are read from Robolectric's shadow application.
 */
package com.jalralix.twins.gandalf

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.playTheBoard
import com.jalralix.twins.activity.closeTheLimitedTimeOffer
import com.jalralix.twins.activity.continueFromThePauseScreen
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAsReturningPlayer
import com.jalralix.twins.activity.tap
import com.jalralix.twins.core.App
import com.jalralix.twins.game.view.GameFragment
import com.jalralix.twins.win.GameWinDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tile.connect.matching.game.R

/** The default context's rate prompt, offered on the win screen's Next (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class RatePromptTest {

    @Test
    fun theRatePromptOpensTheAppsStorePage() {
        val activity = openGameAsReturningPlayer()
        continueFromThePauseScreen(activity)
        val game = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as GameFragment
        playTheBoard(activity)
        // Looked up on each call, since the win dialog is added among the game fragment's children
        // only after the board is cleared.
        val next = { game.childFragmentManager.fragments.filterIsInstance<GameWinDialog>().firstOrNull()?.view?.findViewById<View>(R.id.btnCenterGreen) }
        // Next is tapped only once it is both shown and enabled, within 30 s of looper time.
        idleMainLooper(30_000) { next()?.isShown == true && next()!!.isEnabled }
        closeTheLimitedTimeOffer(activity)
        tap(next()!!)

        // Counts only the latest dialog, and only while it is an AlertDialog that is showing.
        val prompt = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        idleMainLooper(10_000) { prompt() != null }
        tap(prompt()!!.getButton(AlertDialog.BUTTON_POSITIVE))
        idleMainLooper(1000)

        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        // Drains every started intent and keeps the view ones; the store page is addressed by the
        // app's package id under the market scheme.
        val viewed = generateSequence { app.nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }.map { it.dataString }
        assertEquals(listOf("market://details?id=tile.connect.matching.game"), viewed.toList())
    }
}
