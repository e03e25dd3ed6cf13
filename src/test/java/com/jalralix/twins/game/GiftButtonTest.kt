/*
 * Taps the game screen's gift button for a returning player and checks two results of that one
 * tap: a single daily_gift_tapped analytics event, and the purchase provider's current campaign
 * event set to GIFT_BUTTON_TAPPED.
 */
package com.jalralix.twins.game

import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.campaign.CampaignEvent
import app.di2.AppComponent
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalralix.twins.activity.continueFromThePauseScreen
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAsReturningPlayer
import com.jalralix.twins.activity.tap
import com.jalralix.twins.core.App
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The game screen's gift button (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class GiftButtonTest {

    @Test
    fun theGiftButtonLogsAndPresentsTheDailyGiftTap() {
        val activity = openGameAsReturningPlayer()
        continueFromThePauseScreen(activity)
        val app = ApplicationProvider.getApplicationContext<App>()
        // Casts the app's Hilt-generated component to AppComponent so the test reads the same
        // purchase provider instance the app uses.
        val component = (app as GeneratedComponentManagerHolder).componentManager().generatedComponent() as AppComponent

        tap(activity.findViewById(R.id.ixreRio))
        // One second of looper time lets the tap's posted work run before the checks.
        idleMainLooper(1000)

        // The count must be exactly one, so a tap that logs twice fails as well as one that logs
        // nothing.
        assertEquals(1, FirebaseAnalytics.getInstance(app).loggedEvents.count { it.name == "daily_gift_tapped" })
        assertEquals(CampaignEvent.GIFT_BUTTON_TAPPED, component.purchaseProvider.get().currentEvent)
    }
}
