package com.jalralix.twins.loose

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booster2.BoosterType
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalralix.twins.activity.appComponent
import com.jalralix.twins.activity.boosterStock
import com.jalralix.twins.activity.closeTheLimitedTimeOffer
import com.jalralix.twins.activity.continueFromThePauseScreen
import com.jalralix.twins.activity.gameScreen
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAtLevel
import com.jalralix.twins.activity.shownFragment
import com.jalralix.twins.activity.tiles
import com.jalralix.twins.activity.tap
import com.jalralix.twins.core.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** Revive on the lose screen: from the stock, then, with none left, by the revive campaign's video (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class ReviveTest {

    companion object {
        /** Remote Config's server turns the automatic hint on: after one idle second, on levels below 20. */
        @BeforeClass
        @JvmStatic
        fun serverSwitchesTheAutoHintOn() {
            FirebaseRemoteConfig.server().putAll(mapOf("autoHintTimer" to 1, "autoHintMaxLevel" to 20))
        }
    }

    @Test
    fun withNoReviveLeftTheReviveButtonRevivesByVideo() {
        // The debug menu's level time multiplier makes level 13's 200 s two seconds.
        runBlocking { appComponent().debugSettingsProvider.get().setLevelTimeMultiplier(0.01f) }
        val activity = openGameAtLevel(13)
        val revives = { boosterStock(BoosterType.REVIVE) }
        val analytics = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext<App>())
        val videos = { analytics.loggedEvents.count { it.name == "rewarded_video_watched" } }
        val loseScreen = { shownFragment(activity, GameLooseDialog::class.java) }
        fun loseAndRevive() {
            idleMainLooper(120_000) { loseScreen() != null }
            closeTheLimitedTimeOffer(activity)
            tap(loseScreen()!!.requireView().findViewById(R.id.btnRevive))
            idleMainLooper(20_000) { loseScreen() == null }
        }
        continueFromThePauseScreen(activity)
        // The clock starts with the first tap on a tile.
        tiles(activity.findViewById(R.id.gameView)).first().performClick()

        loseAndRevive()
        assertEquals(0, revives())
        // The revived level starts the hint timer again: a player who waits gets the hint before the time runs out.
        val hintShown = { gameScreen(activity).viewModel.autoHintManager.isAutoHintVisible.value }
        idleMainLooper(1800) { hintShown() }
        assertTrue(hintShown())
        loseAndRevive()
        idleMainLooper(10_000) { videos() == 1 }
        assertNull(loseScreen())
        assertEquals(1, videos())
    }
}
