/*
 * Spins the wheel, then taps the bonus dialog's double button and waits for the dialog to close
 * after the video. The snapshot is taken after the spin, when the bonus is already counted in, so
 * the final stock must gain the bonus exactly once more.
 */
package com.jalralix.twins.fullscreen_bonus

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booster2.BoosterType
import com.jalralix.twins.activity.boosterStock
import com.jalralix.twins.activity.continueFromThePauseScreen
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAtLevel
import com.jalralix.twins.activity.shownFragment
import com.jalralix.twins.activity.spinTheWheel
import com.jalralix.twins.activity.tap
import com.jalralix.twins.fullscreen_bonus.view.FullscreenBonusDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The fullscreen bonus that a wheel spin opens, doubled by a rewarded video (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class FullscreenBonusTest {

    @Test
    fun theDoubleButtonGrantsTheBonusOnceMoreByVideo() {
        val activity = openGameAtLevel(13)
        continueFromThePauseScreen(activity)
        val stock = { BoosterType.values().associateWith(::boosterStock) }
        val bonusDialog = spinTheWheel(activity)
        val bonus = bonusDialog.viewModel.bonus
        val collected = stock()

        tap(bonusDialog.requireView().findViewById(R.id.doubleBtn))
        idleMainLooper(20_000) { shownFragment(activity, FullscreenBonusDialog::class.java) == null }

        assertNull(shownFragment(activity, FullscreenBonusDialog::class.java))
        // With a bonus of two hints and 3 hints collected, the doubled stock reads 5, and types
        // the bonus lacks stay unchanged.
        assertEquals(collected.mapValues { (type, amount) -> amount + bonus.getAmount(type) }, stock())
    }
}
