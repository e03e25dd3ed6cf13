package com.jalralix.twins.chest

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.chest.SetLevelChestStepAction
import com.jalralix.twins.activity.appComponent
import com.jalralix.twins.activity.fragments
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAsReturningPlayer
import com.jalralix.twins.activity.playTheBoard
import com.jalralix.twins.chest.bonus.view.LevelChestBoxDialog
import com.jalralix.twins.inapps.model.ProductBonus
import com.jalralix.twins.win.GameWinDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The silver level chest opens on the win that fills its last slot and shows its bonus (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class LevelChestTest {

    @Test
    fun theWinThatFillsTheLastSlotOpensTheChestAndShowsItsBonus() {
        val activity = openGameAsReturningPlayer()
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
    }
}
