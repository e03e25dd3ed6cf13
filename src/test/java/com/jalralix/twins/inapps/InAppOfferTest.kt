/*
 * Opens level 13 with the wand and shuffle stock set to zero and meets three offers in turn: the
 * pause screen's promo banner, the single offer on an empty wand's tap, and the triple offer on an
 * empty shuffle's tap. buyStaysUnpaid taps one buy button per offer. It then checks that the
 * product waits in the purchase manager's pending purchases, that no bonus success dialog appears
 * and that both boosters stay at zero. The pause and the single offer are each closed before the
 * next booster button is tapped.
 */
package com.jalralix.twins.inapps

import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booster2.BoosterType
import com.jalralix.twins.activity.appComponent
import com.jalralix.twins.activity.shownFragment
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAtLevel
import com.jalralix.twins.activity.tap
import com.jalralix.twins.inapps.simple.SimpleInAppDialogFragment
import com.jalralix.twins.inapps.success.BonusSuccessDialogFragment
import com.jalralix.twins.inapps.triple.TripleInAppDialogFragment
import com.jalralix.twins.pause.GamePauseDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The default context's in-app offers, shown where a player meets them; with no store their buy taps stay unpaid (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class InAppOfferTest {

    @Test
    fun theOffersShowAndTheirBuyTapsStayUnpaid() {
        val activity = openGameAtLevel(13)
        // A player who has used up the wand and shuffle boosters.
        val boosters = appComponent().sessionStoreProvider.get()
        // Zero stock is what makes the wand and shuffle taps below open offers.
        boosters.setBoosterAmount(0, BoosterType.WAND)
        boosters.setBoosterAmount(0, BoosterType.SHUFFLE)
        val purchases = appComponent().purchaseManagerProvider.get()
        fun <T : Fragment> shown(type: Class<T>): T? = shownFragment(activity, type)
        // Wraps the shared tap helper and asserts it returned true, so a tap the helper reports as
        // not made stops the test there.
        fun View.tap() = assertTrue(tap(this))
        fun buyStaysUnpaid(buy: View, product: String) {
            buy.tap()
            idleMainLooper(3000)
            // The product must sit in pendingPurchases after the tap.
            assertTrue(product in purchases.pendingPurchases)
            assertNull(shown(BonusSuccessDialogFragment::class.java))
            // Both amounts must still be 0; the !! fails the test if either type has no entry.
            assertEquals(listOf(0, 0), listOf(BoosterType.WAND, BoosterType.SHUFFLE).map { boosters.amountByType[it]!!.amount })
        }

        // The pause screen the game comes back to shows the promo banner offer.
        val banner = { shown(GamePauseDialog::class.java)?.view?.findViewById<View>(R.id.promoBannerView)?.takeIf { it.isShown } }
        // The pause screen is up on its own after the level opens; banner() stays null until its
        // banner view is shown.
        idleMainLooper(10_000) { banner() != null }
        buyStaysUnpaid(banner()!!, "mixed_pack")
        // Continue closes the pause so the booster buttons on the board can be tapped.
        shown(GamePauseDialog::class.java)!!.requireView().findViewById<View>(R.id.btnCenterGreen).tap()
        idleMainLooper(10_000) { shown(GamePauseDialog::class.java) == null }

        // An empty wand's tap shows the single offer.
        val wand = activity.findViewById<View>(R.id.wandBtn)
        wand.tap()
        idleMainLooper(10_000) { shown(SimpleInAppDialogFragment::class.java) != null }
        val single = shown(SimpleInAppDialogFragment::class.java)!!
        buyStaysUnpaid(single.requireView().findViewById(R.id.btnCenterGreen), "wand_pack")
        // The single offer is closed before the shuffle tap.
        single.requireView().findViewById<View>(R.id.btnClose).tap()
        idleMainLooper(10_000) { shown(SimpleInAppDialogFragment::class.java) == null }

        // An empty shuffle's tap shows the triple offer.
        activity.findViewById<View>(R.id.shuffleBtn).tap()
        idleMainLooper(10_000) { shown(TripleInAppDialogFragment::class.java) != null }
        val triple = shown(TripleInAppDialogFragment::class.java)!!.requireView()
        // The third item of the triple offer must sell shuffle_pack_large.
        buyStaysUnpaid(triple.findViewById<View>(R.id.itemView3).findViewById(R.id.buyBtn), "shuffle_pack_large")
    }
}
