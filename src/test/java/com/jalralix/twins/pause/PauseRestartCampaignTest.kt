/*
 * Opens the game for a returning player, then twice opens the pause screen and taps its right
 * button. After each tap it counts the logged gandalf events whose campaign is
 * pause_restart_interstitial.
 */
package com.jalralix.twins.pause

import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalralix.twins.activity.openThePauseScreen
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAsReturningPlayer
import com.jalralix.twins.activity.tap
import com.jalralix.twins.core.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The pause screen's restart presents its campaign once a tap (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class PauseRestartCampaignTest {

    @Test
    fun eachRestartTapPresentsTheRestartCampaignOnce() {
        val activity = openGameAsReturningPlayer()
        val app = ApplicationProvider.getApplicationContext<App>()
        // Counts over the whole event log on each call, so the total rises by one for each tap
        // that presents the campaign.
        val presented = {
            FirebaseAnalytics.getInstance(app).loggedEvents
                .count { it.name == "gandalf" && it.params?.getString("campaign") == "pause_restart_interstitial" }
        }

        for (tap in 1..2) {
            // The pause screen is opened anew for each tap, because the restart leaves it.
            tap(openThePauseScreen(activity).findViewById(R.id.btnRight))
            idleMainLooper(5_000)
            // After tap n, exactly n events are expected: tap 2 expects 2, so a doubled event or a
            // missing one both fail.
            assertEquals(tap, presented())
        }
    }
}
