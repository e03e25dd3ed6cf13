/*
 * Zeroes every booster type in the session store, then walks each empty booster button through its
 * rewarded path and checks the stock each video grants. For freeze and theme the flow is the
 * simple reward dialog, its start button, then the multiply reward dialog, which is closed before
 * the next type so no dialog is left open. The wheel works differently: its SPIN button carries an
 * AD badge while no spin is stocked, a first tap earns one spin, and a second tap spins into the
 * fullscreen bonus.
 */
package com.jalralix.twins.ads

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booster2.BoosterType
import com.jalralix.twins.activity.appComponent
import com.jalralix.twins.activity.boosterStock
import com.jalralix.twins.activity.continueFromThePauseScreen
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAtLevel
import com.jalralix.twins.activity.shownFragment
import com.jalralix.twins.activity.tap
import com.jalralix.twins.ads.rewards.multiply.MultiplyRewardDialogFragment
import com.jalralix.twins.ads.rewards.simple.SimpleRewardDialogFragment
import com.jalralix.twins.fortune_wheel.dialog.FortuneWheelDialogFragment
import com.jalralix.twins.fullscreen_bonus.view.FullscreenBonusDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The default context's rewarded videos on an empty freeze, theme or wheel tap: one of that booster for a video (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class EmptyBoosterVideoTest {

    @Test
    fun anEmptyFreezeThemeOrSpinTapGivesOneForAVideo() {
        val activity = openGameAtLevel(13)
        continueFromThePauseScreen(activity)
        val boosters = appComponent().sessionStoreProvider.get()
        // Every type is set to 0, not just the ones tapped, so a stock of 1 afterwards can only
        // come from the video.
        BoosterType.values().forEach { boosters.setBoosterAmount(0, it) }

        for ((type, button) in listOf(BoosterType.FREEZE to R.id.freezeBtn, BoosterType.THEME to R.id.themeBtn)) {
            tap(activity.findViewById(button))
            idleMainLooper(10_000) { shownFragment(activity, SimpleRewardDialogFragment::class.java) != null }
            tap(shownFragment(activity, SimpleRewardDialogFragment::class.java)!!.requireView().findViewById(R.id.btnStart))
            idleMainLooper(10_000) { shownFragment(activity, MultiplyRewardDialogFragment::class.java) != null }
            assertEquals(1, boosterStock(type))
            tap(shownFragment(activity, MultiplyRewardDialogFragment::class.java)!!.requireView().findViewById(R.id.btnClose))
            // The next pass of the loop, or the spin button tap after it, needs the screen free of
            // dialogs, so this waits until the observer counts none visible.
            idleMainLooper(10_000) { appComponent().dialogObserverProvider.get().visibleCount == 0 }
        }

        // The wheel's SPIN at no spin shows its AD mark and plays the video, which grants a spin; SPIN then spins.
        tap(activity.findViewById(R.id.spinBtn))
        idleMainLooper(10_000) { shownFragment(activity, FortuneWheelDialogFragment::class.java) != null }
        val wheel = shownFragment(activity, FortuneWheelDialogFragment::class.java)!!.requireView()
        assertTrue(wheel.findViewById<View>(R.id.adBadge).isShown)
        tap(wheel.findViewById(R.id.btnSpin))
        // The spin is granted after the video plays, so this waits for the stock to reach exactly
        // one before SPIN is tapped again.
        idleMainLooper(10_000) { boosterStock(BoosterType.SPIN) == 1 }
        assertEquals(1, boosterStock(BoosterType.SPIN))
        tap(wheel.findViewById(R.id.btnSpin))
        idleMainLooper(20_000) { shownFragment(activity, FullscreenBonusDialog::class.java) != null }
        assertNotNull(shownFragment(activity, FullscreenBonusDialog::class.java))
    }
}
