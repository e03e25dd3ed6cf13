/*
 * Checks the order the limited-time offer follows. On the first pause the promo banner shows but
 * no offer screen does. Continue then closes the pause, and the next tap on the game's pause
 * button opens the offer screen, whose product argument must be hint_pack_lto.
 */
package com.jalralix.twins.gandalf

import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.openThePauseScreen
import com.jalralix.twins.activity.shownFragment
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAsReturningPlayer
import com.jalralix.twins.activity.tap
import com.jalralix.twins.inapps.model.InAppProduct
import com.jalralix.twins.inapps.simple.SimpleInAppDialogFragment
import com.jalralix.twins.pause.GamePauseDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The default context's limited-time offer: a pause's Continue starts it, and the next pause shows it on its spot, the offer screen (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class LimitedTimeOfferTest {

    @Test
    fun aStartedOfferShowsOnTheNextPause() {
        val activity = openGameAsReturningPlayer()
        fun <T : Fragment> shown(type: Class<T>): T? = shownFragment(activity, type)
        val pause = openThePauseScreen(activity)
        // Waiting for the banner makes sure the pause screen is laid out before asserting that no
        // offer screen is shown yet.
        idleMainLooper(10_000) { pause.findViewById<View>(R.id.promoBannerView).isShown }
        assertNull(shown(SimpleInAppDialogFragment::class.java))
        tap(pause.findViewById(R.id.btnCenterGreen))
        // The pause dialog must be gone before the pause button is tapped again, so the second
        // pause starts from the game screen.
        idleMainLooper(10_000) { shown(GamePauseDialog::class.java) == null }

        tap(activity.findViewById(R.id.btnPause))
        idleMainLooper(10_000) { shown(SimpleInAppDialogFragment::class.java) != null }
        // The offer is read from the fragment's "product" argument; the !! makes a missing
        // argument fail the test.
        val offer = shown(SimpleInAppDialogFragment::class.java)!!.requireArguments().getParcelable<InAppProduct>("product")!!
        assertEquals("hint_pack_lto", offer.id)
    }
}
