package com.jalralix.twins.fullscreen_bonus

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booster2.BoosterType
import com.jalralix.twins.activity.appComponent
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAtLevel
import com.jalralix.twins.activity.shownFragment
import com.jalralix.twins.fortune_wheel.dialog.FortuneWheelDialogFragment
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
        val boosters = appComponent().sessionStoreProvider.get()
        val stock = { BoosterType.values().associateWith { type -> boosters.getAmountFlow(type).replayCache.single().amount } }
        val spinButton = activity.findViewById<View>(R.id.spinBtn)
        idleMainLooper(10_000) { spinButton.isShown }
        spinButton.performClick()
        idleMainLooper(10_000) { shownFragment(activity, FortuneWheelDialogFragment::class.java) != null }
        shownFragment(activity, FortuneWheelDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.btnSpin).performClick()
        idleMainLooper(20_000) { shownFragment(activity, FullscreenBonusDialog::class.java) != null }
        val bonusDialog = shownFragment(activity, FullscreenBonusDialog::class.java)!!
        val bonus = bonusDialog.viewModel.bonus
        val collected = stock()

        bonusDialog.requireView().findViewById<View>(R.id.doubleBtn).performClick()
        idleMainLooper(20_000) { shownFragment(activity, FullscreenBonusDialog::class.java) == null }

        assertNull(shownFragment(activity, FullscreenBonusDialog::class.java))
        assertEquals(collected.mapValues { (type, amount) -> amount + bonus.getAmount(type) }, stock())
    }
}
