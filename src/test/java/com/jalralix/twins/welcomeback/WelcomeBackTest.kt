package com.jalralix.twins.welcomeback

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booster2.BoosterType
import com.jalralix.twins.activity.appComponent
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.launchMainActivity
import com.jalralix.twins.activity.shownFragment
import com.jalralix.twins.activity.storeReturningPlayer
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
        val app = ApplicationProvider.getApplicationContext<App>()
        // WorkManager runs jobs only in the app's default process (shared/notes/host.md).
        app.applicationInfo.processName = app.packageName
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        storeReturningPlayer()
        launchMainActivity().pause().stop()
        idleMainLooper(1000)
        val stock = { type: BoosterType -> appComponent().sessionStoreProvider.get().getAmountFlow(type).replayCache.single().amount }
        val hints = stock(BoosterType.HINT)
        val shuffles = stock(BoosterType.SHUFFLE)

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        alarms.fireAlarm(alarms.scheduledAlarms.first {
            shadowOf(it.operation).savedIntent.getIntExtra("EXTRA_NOTIFICATION_TYPE", -1) == NotificationType.WELCOME_BACK.value
        })
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        idleMainLooper(30_000) { notifications.allNotifications.isNotEmpty() }
        notifications.allNotifications.single().contentIntent.send()
        val activity = launchMainActivity(shadowOf(app).nextStartedActivity).get()
        idleMainLooper(30_000) { shownFragment(activity, WelcomeBackDialog::class.java) != null }
        waitForTheBoard(activity)

        // The default context's gift (one hint, one shuffle) is granted as the offer opens; its video adds it twice.
        assertEquals(listOf(hints + 1, shuffles + 1), listOf(stock(BoosterType.HINT), stock(BoosterType.SHUFFLE)))
        shownFragment(activity, WelcomeBackDialog::class.java)!!.requireView().findViewById<View>(R.id.btnStart).performClick()
        idleMainLooper(10_000) { stock(BoosterType.HINT) == hints + 3 }
        assertEquals(listOf(hints + 3, shuffles + 3), listOf(stock(BoosterType.HINT), stock(BoosterType.SHUFFLE)))
    }
}
