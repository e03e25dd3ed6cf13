package com.jalralix.twins.chest

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booster2.BoosterType
import app.chest.SetLevelChestStepAction
import com.jalralix.twins.activity.continueFromThePauseScreen
import com.jalralix.twins.activity.appComponent
import com.jalralix.twins.activity.boosterStock
import com.jalralix.twins.activity.fragments
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAsReturningPlayer
import com.jalralix.twins.activity.playTheBoard
import com.jalralix.twins.activity.tap
import com.jalralix.twins.chest.bonus.view.LevelChestBoxDialog
import com.jalralix.twins.inapps.model.ProductBonus
import com.jalralix.twins.win.GameWinDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The silver level chest opens on the win that fills its last slot, shows its bonus and doubles it by video (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class LevelChestTest {

    @Test
    fun theWinThatFillsTheLastSlotOpensTheChestAndShowsItsBonus() {
        val activity = openGameAsReturningPlayer()
        continueFromThePauseScreen(activity)
        val chests = appComponent().levelChestProvider.get()
        // A player who has filled two of the silver chest's three slots.
        runBlocking { SetLevelChestStepAction(chests.chestDataStore, 2)() }

        playTheBoard(activity)
        val win = { fragments(activity).filterIsInstance<GameWinDialog>().firstOrNull() }
        idleMainLooper(30_000) { win()?.view?.isShown == true }
        assertTrue(win()!!.view!!.isShown)
        val bonus = { fragments(activity).filterIsInstance<LevelChestBoxDialog>().firstOrNull() }
        idleMainLooper(30_000) { bonus()?.view?.isShown == true }
        assertTrue(bonus()!!.view!!.isShown)
        // The silver chest's one bonus (default context: a hint), and its slots empty again.
        assertEquals(ProductBonus(hintAmount = 1), bonus()!!.requireArguments().getParcelable<ProductBonus>("ARG_BONUS"))
        assertEquals(0, chests.getChestState().step)

        // Its ×2: the rewarded video grants the bonus once more and the box closes.
        val hints = boosterStock(BoosterType.HINT)
        val double = bonus()!!.requireView().findViewById<View>(R.id.doubleBtn)
        idleMainLooper(10_000) { double.isShown && double.alpha == 1f }
        tap(double)
        idleMainLooper(20_000) { bonus() == null }
        assertNull(bonus())
        assertEquals(hints + 1, boosterStock(BoosterType.HINT))
    }
}
