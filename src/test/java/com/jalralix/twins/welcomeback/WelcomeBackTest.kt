package com.jalralix.twins.welcomeback

import android.view.View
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
    fun theNotificationsTapGrantsTheGiftAndItsVideoDoublesIt() {
        sendAReturningPlayerToTheBackground()
        val hints = boosterStock(BoosterType.HINT)
        val shuffles = boosterStock(BoosterType.SHUFFLE)

        fireReminder(NotificationType.WELCOME_BACK).contentIntent.send()
        val activity = launchMainActivity(shadowOf(ApplicationProvider.getApplicationContext<App>()).nextStartedActivity).get()
        idleMainLooper(30_000) { shownFragment(activity, WelcomeBackDialog::class.java) != null }
        waitForTheBoard(activity)

        // The default context's gift (one hint, one shuffle) is granted as the offer opens; its video adds it twice.
        assertEquals(listOf(hints + 1, shuffles + 1), listOf(boosterStock(BoosterType.HINT), boosterStock(BoosterType.SHUFFLE)))
        shownFragment(activity, WelcomeBackDialog::class.java)!!.requireView().findViewById<View>(R.id.btnStart).performClick()
        idleMainLooper(10_000) { boosterStock(BoosterType.HINT) == hints + 3 }
        assertEquals(listOf(hints + 3, shuffles + 3), listOf(boosterStock(BoosterType.HINT), boosterStock(BoosterType.SHUFFLE)))
    }
}
