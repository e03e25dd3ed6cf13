package com.jalralix.twins.game

import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booster2.BoosterType
import com.jalralix.twins.activity.boosterStock
import com.jalralix.twins.activity.continueFromThePauseScreen
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAsReturningPlayer
import com.jalralix.twins.activity.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The quick-time bubble on the game screen and its rewarded video (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class QteTest {

    @Test
    fun aTappedBubbleGrantsItsBoosterByVideo() {
        val activity = openGameAsReturningPlayer()
        continueFromThePauseScreen(activity)
        val hints = { boosterStock(BoosterType.HINT) }
        val before = hints()

        // The first bubble, after the default context's hidden time, offers one hint.
        idleMainLooper(60_000) { activity.findViewById<TextView>(R.id.qteCounter).text.toString() == "+1" }
        tap(activity.findViewById(R.id.qte))
        idleMainLooper(10_000) { hints() > before }

        assertEquals(before + 1, hints())
    }
}
