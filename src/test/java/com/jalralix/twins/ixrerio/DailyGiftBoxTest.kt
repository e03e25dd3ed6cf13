package com.jalralix.twins.ixrerio

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booster2.BoosterType
import com.jalralix.twins.activity.continueFromThePauseScreen
import com.jalralix.twins.activity.boosterStock
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAsReturningPlayer
import com.jalralix.twins.activity.shownFragment
import com.jalralix.twins.activity.tap
import com.jalralix.twins.ixrerio.view.DailyGiftDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The daily gift's rewarded box, from the gift button through its video, and its double (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class DailyGiftBoxTest {

    @Test
    fun theGiftButtonsVideoGrantsTheBoxAndItsDoubleGrantsItAgain() {
        val activity = openGameAsReturningPlayer()
        continueFromThePauseScreen(activity)
        val hints = boosterStock(BoosterType.HINT)
        val shuffles = boosterStock(BoosterType.SHUFFLE)
        val box = { shownFragment(activity, DailyGiftDialog::class.java) }

        tap(activity.findViewById(R.id.ixreRio))
        idleMainLooper(20_000) { box() != null }

        // The default context's gift: one hint and one shuffle.
        assertNotNull(box())
        assertEquals(hints + 1, boosterStock(BoosterType.HINT))
        assertEquals(shuffles + 1, boosterStock(BoosterType.SHUFFLE))

        // Double: its rewarded video grants the gift once more and the box closes.
        val double = box()!!.requireView().findViewById<View>(R.id.doubleBtn)
        idleMainLooper(10_000) { double.isShown && double.alpha == 1f }
        tap(double)
        idleMainLooper(20_000) { box() == null }
        assertNull(box())
        assertEquals(listOf(hints + 2, shuffles + 2), listOf(boosterStock(BoosterType.HINT), boosterStock(BoosterType.SHUFFLE)))
    }
}
