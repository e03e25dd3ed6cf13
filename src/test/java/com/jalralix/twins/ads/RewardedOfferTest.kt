/*
 * Empties the hint stock, taps the hint button and follows the rewarded chain: the simple reward
 * dialog's start grants hints, then the multiply dialog's start grants more. The stock is read
 * through the hints lambda at each step, so every assertion sees the value after that step's
 * grant.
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The rewarded offer that an empty hint button opens, and the multiplier offer that follows it (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class RewardedOfferTest {

    @Test
    fun theEmptyHintOfferGrantsItsHintsAndTheMultiplierGrantsMore() {
        val activity = openGameAtLevel(13)
        continueFromThePauseScreen(activity)
        val hints = { boosterStock(BoosterType.HINT) }
        // Only HINT is zeroed, so starting from 0 the first grant reads 2 and the multiplier then
        // brings it to 4.
        appComponent().sessionStoreProvider.get().setBoosterAmount(0, BoosterType.HINT)
        val hintButton = activity.findViewById<View>(R.id.hintBtn)

        tap(hintButton)
        idleMainLooper(10_000) { shownFragment(activity, SimpleRewardDialogFragment::class.java) != null }
        tap(shownFragment(activity, SimpleRewardDialogFragment::class.java)!!.requireView().findViewById(R.id.btnStart))
        idleMainLooper(10_000) { shownFragment(activity, MultiplyRewardDialogFragment::class.java) != null }
        assertEquals(2, hints())

        tap(shownFragment(activity, MultiplyRewardDialogFragment::class.java)!!.requireView().findViewById(R.id.btnStart))
        // Waiting for any rise past 2 and then asserting 4 separates a grant that never arrived
        // from one of the wrong size.
        idleMainLooper(10_000) { hints() > 2 }
        assertEquals(4, hints())
    }
}
