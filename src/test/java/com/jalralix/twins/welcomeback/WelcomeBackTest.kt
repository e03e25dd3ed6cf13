/*
 * Puts a returning player in the background and fires the welcome-back reminder. It launches the
 * activity that the notification starts and checks the hint stock around the welcome-back dialog.
 * The stock is read before the notification, so the grant on opening and the extra from btnStart
 * are measured as differences from that count.
 */
package com.jalralix.twins.welcomeback

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booster2.BoosterType
import com.jalralix.twins.activity.boosterStock
import com.jalralix.twins.activity.fireReminder
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.launchMainActivity
import com.jalralix.twins.activity.sendAReturningPlayerToTheBackground
import com.jalralix.twins.activity.shownFragment
import com.jalralix.twins.activity.waitForTheBoard
import com.jalralix.twins.activity.tap
import com.jalralix.twins.core.App
import com.jalralix.twins.notifications.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import tile.connect.matching.game.R

/** The welcome-back reward that the welcome-back notification's tap offers (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class WelcomeBackTest {

    @Test
    fun theNotificationsTapGrantsTheGiftItsTitleNamesAndItsVideoDoublesIt() {
        sendAReturningPlayerToTheBackground()
        val hints = boosterStock(BoosterType.HINT)

        fireReminder(NotificationType.WELCOME_BACK).contentIntent.send()
        val activity = launchMainActivity(shadowOf(ApplicationProvider.getApplicationContext<App>()).nextStartedActivity).get()
        // Waits for the dialog first; the board is waited for after it.
        idleMainLooper(30_000) { shownFragment(activity, WelcomeBackDialog::class.java) != null }
        waitForTheBoard(activity)

        // The default context's gift (two hints) is granted as the offer opens, under a title that names it; its
        // video adds it twice.
        val offer = shownFragment(activity, WelcomeBackDialog::class.java)!!.requireView()
        assertEquals("Get 2 hints", offer.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The stock has already risen by 2 before any tap.
        assertEquals(hints + 2, boosterStock(BoosterType.HINT))
        tap(offer.findViewById(R.id.btnStart))
        // 2 from the opening plus 4 from the video gives hints + 6; the wait ends once that total
        // is reached.
        idleMainLooper(10_000) { boosterStock(BoosterType.HINT) == hints + 6 }
        assertEquals(hints + 6, boosterStock(BoosterType.HINT))
    }
}
