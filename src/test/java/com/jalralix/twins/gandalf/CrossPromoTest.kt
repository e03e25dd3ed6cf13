/*
 * Leaves a level through the pause screen's left button and waits for the popup offered then.
 * Pressing its Yes button must start exactly one view intent, carrying the promo's link. Started
 * activities are drained from Robolectric's shadow of the application.
 */
package com.jalralix.twins.gandalf

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.openThePauseScreen
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAsReturningPlayer
import com.jalralix.twins.activity.tap
import com.jalralix.twins.core.App
import app.popup.PopupDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tile.connect.matching.game.R

/** The default context's cross-promo, offered when a player leaves a level for the level list (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class CrossPromoTest {

    @Test
    fun theCrossPromoOpensItsLink() {
        val activity = openGameAsReturningPlayer()
        tap(openThePauseScreen(activity).findViewById(R.id.btnLeft))

        // Only the most recent dialog counts, and only if it is a PopupDialog that is still
        // showing.
        val promo = { (ShadowDialog.getLatestDialog() as? PopupDialog)?.takeIf { it.isShowing } }
        idleMainLooper(10_000) { promo() != null }
        tap(promo()!!.findViewById(R.id.btnYes))
        idleMainLooper(2000)

        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        // generateSequence pulls started intents until the queue returns null; non-view intents
        // are dropped, so a missing or second link fails the assertion.
        val viewed = generateSequence { app.nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }.map { it.dataString }
        assertEquals(listOf("https://example.com/"), viewed.toList())
    }
}
