/*
 * Spins the wheel at level 13, compares every booster's stock against a snapshot taken before the
 * spin, and finally collects the fullscreen bonus and waits for its dialog to close.
 */
package com.jalralix.twins.fortune_wheel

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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The spin button's fortune wheel, from the default context's campaign (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class FortuneWheelTest {

    @Test
    fun aSpinGrantsTheBoosterTheWheelStopsOn() {
        val activity = openGameAtLevel(13)
        continueFromThePauseScreen(activity)
        // Maps every booster type to its current stock, so the before and after snapshots compare
        // all types at once.
        val stock = { BoosterType.values().associateWith(::boosterStock) }
        val before = stock()
        val bonusDialog = spinTheWheel(activity)

        // The bonus shown is the booster the wheel stopped on; the spin itself is used up.
        val bonus = bonusDialog.viewModel.bonus
        assertTrue(bonus.totalAmount > 0)
        // Each type must equal its old amount plus the bonus's amount of that type, with SPIN one
        // lower for the spin used; for example, a spin stock of 1 and a bonus of two hints give
        // spin 0 and hints raised by 2.
        assertEquals(before.mapValues { (type, amount) -> amount + bonus.getAmount(type) - if (type == BoosterType.SPIN) 1 else 0 }, stock())

        tap(bonusDialog.requireView().findViewById(R.id.collectBtn))
        idleMainLooper(10_000) { shownFragment(activity, FullscreenBonusDialog::class.java) == null }
        assertNull(shownFragment(activity, FullscreenBonusDialog::class.java))
    }
}
