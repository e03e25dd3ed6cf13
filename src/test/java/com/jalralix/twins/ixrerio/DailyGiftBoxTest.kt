package com.jalralix.twins.ixrerio

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booster2.BoosterType
import com.jalralix.twins.activity.boosterStock
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAsReturningPlayer
import com.jalralix.twins.activity.shownFragment
import com.jalralix.twins.ixrerio.view.IxreRioDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The daily gift's rewarded box, from the gift button through its video (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class DailyGiftBoxTest {

    @Test
    fun theGiftButtonsVideoGrantsTheBoxAndShowsIt() {
        val activity = openGameAsReturningPlayer()
        val hints = boosterStock(BoosterType.HINT)
        val shuffles = boosterStock(BoosterType.SHUFFLE)

        activity.findViewById<View>(R.id.ixreRio).performClick()
        idleMainLooper(20_000) { shownFragment(activity, IxreRioDialog::class.java) != null }

        // The default context's gift: one hint and one shuffle.
        assertNotNull(shownFragment(activity, IxreRioDialog::class.java))
        assertEquals(hints + 1, boosterStock(BoosterType.HINT))
        assertEquals(shuffles + 1, boosterStock(BoosterType.SHUFFLE))
    }
}
