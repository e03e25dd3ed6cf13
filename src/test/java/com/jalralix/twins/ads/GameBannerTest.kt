/*
 * Opens the game as a returning player and checks the first child of the banner container: a
 * MaxAdView that is shown, spans the full width of the decor view and has a height above zero.
 */
package com.jalralix.twins.ads

import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.applovin.mediation.ads.MaxAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalralix.twins.activity.openGameAsReturningPlayer
import com.jalralix.twins.core.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The game screen's banner, presented by the default context's banner campaign (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class GameBannerTest {

    @Test
    fun theGameScreenShowsTheBannerAcrossItsWidth() {
        val activity = openGameAsReturningPlayer()
        val app = ApplicationProvider.getApplicationContext<App>()
        val container = activity.findViewById<ViewGroup>(R.id.bannerContainer)
        val banner = container.getChildAt(0) as MaxAdView

        // Exactly one analytics event named gandalf with campaign game_banner must be logged, so a
        // campaign that presents twice or not at all fails here.
        assertEquals(1, FirebaseAnalytics.getInstance(app).loggedEvents.count { it.name == "gandalf" && it.params?.getString("campaign") == "game_banner" })
        assertTrue(banner.isShown)
        assertEquals(activity.window.decorView.width, banner.width)
        assertTrue(banner.height > 0)
    }
}
